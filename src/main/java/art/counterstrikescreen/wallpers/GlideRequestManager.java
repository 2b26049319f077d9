/*
 * Hands out typed request builders for Glide loads. The one-letter methods forward to named ones.
 * asType builds a GlideRequestBuilder tied to this manager, and the other named methods cast the
 * base class's results to that type. setRequestOptions wraps incoming options so that only
 * GlideRequestOptions are passed on to the base class.
 */
package art.counterstrikescreen.wallpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class GlideRequestManager extends RequestManager {

    public RequestBuilder b(String url) {
        return load(url);
    }

    /**
     * When the base class declares a generic as(Class), this raw signature has the same erasure
     * and overrides it, so calls through as yield the GlideRequestBuilder built by asType.
     */
    public RequestBuilder as(Class resourceClass) {
        return asType(resourceClass);
    }

    public RequestBuilder c() {
        return asDrawable();
    }


    public RequestBuilder d() {
        return asBitmap();
    }

    public GlideRequestManager(Glide glide, Lifecycle lifecycle,
                               RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Builds the typed builder directly from the inherited fields glide and context rather than
     * through a super call.
     */
    public <ResourceType> GlideRequestBuilder<ResourceType> asType(
            Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<ResourceType>(
                glide, this, resourceClass, context);
    }

    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The cast succeeds only if the base method produces its builder through the as method
        // above. Otherwise a ClassCastException is thrown here.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    public GlideRequestBuilder<Drawable> load(String url) {
        return (GlideRequestBuilder<Drawable>) super.load(url);
    }

    /**
     * Every options object that reaches super.setRequestOptions is a GlideRequestOptions. Any other
     * type is copied into a new one first.
     */
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().applyOptions(requestOptions));
        }
    }
}
