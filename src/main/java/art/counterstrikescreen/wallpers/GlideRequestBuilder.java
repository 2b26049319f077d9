package art.counterstrikescreen.wallpers;

import android.content.Context;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f.e;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

/**
 * Typed request builder. Calls to b and c through the base type are routed to the named methods
 * here.
 */
public class GlideRequestBuilder<TranscodeType> extends k<TranscodeType>
        implements Cloneable {

    public k b(e requestOptions) {
        return applyOptions(requestOptions);
    }


    public k b(String string) {
        return loadString(string);
    }

    public k b(Object object) {
        return loadObject(object);
    }

    public k c() {
        return copy();
    }

    public Object clone() throws CloneNotSupportedException {
        return copy();
    }


    GlideRequestBuilder(e_2 glide, l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * If the result of d() is not yet a GlideRequestOptions, a new one is filled from this.b
     * first. This lets the typed call chain, and this.b keeps that type afterwards.
     */
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        if (d() instanceof GlideRequestOptions) {
            this.b = ((GlideRequestOptions) d()).placeholder(resourceId);
        } else {
            this.b = new GlideRequestOptions().applyOptions(this.b).placeholder(resourceId);
        }

        return this;
    }

    /**
     * Applies the same conversion as placeholder before calling centerCrop.
     */
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        if (d() instanceof GlideRequestOptions) {
            this.b = ((GlideRequestOptions) d()).centerCrop();
        } else {
            this.b = new GlideRequestOptions().applyOptions(this.b).centerCrop();
        }

        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyOptions(e options) {
        return (GlideRequestBuilder<TranscodeType>) super.b(options);
    }

    public GlideRequestBuilder<TranscodeType> loadObject(Object obj) {
        return (GlideRequestBuilder<TranscodeType>) super.b(obj);
    }

    public GlideRequestBuilder<TranscodeType> loadString(String str) {
        return (GlideRequestBuilder<TranscodeType>) super.b(str);
    }

    public GlideRequestBuilder<TranscodeType> copy() {
        return (GlideRequestBuilder<TranscodeType>) super.c();
    }
}
