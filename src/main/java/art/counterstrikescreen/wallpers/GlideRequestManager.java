package art.counterstrikescreen.wallpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.c.h;
import com.bumptech.glide.c.m;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f.e;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

public class GlideRequestManager extends l {

    public k b(String url) {
        return load(url);
    }

    public k b(Class resourceClass) {
        return asType(resourceClass);
    }

    public k c() {
        return asDrawable();
    }


    public k d() {
        return asBitmap();
    }

    public GlideRequestManager(e_2 glide, h lifecycle,
                               m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Builds the typed builder directly from the inherited fields a and b rather than through a
     * super call.
     */
    public <ResourceType> GlideRequestBuilder<ResourceType> asType(
            Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<ResourceType>(
                a, this, resourceClass, b);
    }

    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.d();
    }

    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.c();
    }

    public GlideRequestBuilder<Drawable> load(String url) {
        return (GlideRequestBuilder<Drawable>) super.b(url);
    }

    /**
     * Every options object that reaches super.a is a GlideRequestOptions. Any other type is copied
     * into a new one first.
     */
    protected void a(e requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideRequestOptions().applyOptions(requestOptions));
        }
    }
}
