package art.counterstrikescreen.wallpers;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Typed request builder. Its named methods return this type so calls chain, and the one-letter
 * overloads forward to them.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {

    public RequestBuilder b(RequestOptions requestOptions) {
        return applyOptions(requestOptions);
    }


    public RequestBuilder b(String string) {
        return loadString(string);
    }

    public RequestBuilder b(Object object) {
        return loadObject(object);
    }

    public RequestBuilder c() {
        return copy();
    }

    public GlideRequestBuilder<TranscodeType> clone() {
        return copy();
    }


    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * If the result of getMutableOptions() is not yet a GlideRequestOptions, a new one is filled
     * from requestOptions first. This lets the typed call chain, and requestOptions keeps that
     * type afterwards.
     */
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            this.requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            this.requestOptions = new GlideRequestOptions().applyOptions(this.requestOptions).placeholder(resourceId);
        }

        return this;
    }

    /**
     * Applies the same conversion as placeholder before calling centerCrop.
     */
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            this.requestOptions = ((GlideRequestOptions) getMutableOptions()).centerCrop();
        } else {
            this.requestOptions = new GlideRequestOptions().applyOptions(this.requestOptions).centerCrop();
        }

        return this;
    }

    /**
     * Cross-fades the loaded drawable in over the placeholder.
     */
    public GlideRequestBuilder<TranscodeType> crossFade() {
        return (GlideRequestBuilder<TranscodeType>) transition((TransitionOptions) DrawableTransitionOptions.withCrossFade());
    }

    public GlideRequestBuilder<TranscodeType> applyOptions(RequestOptions options) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    public GlideRequestBuilder<TranscodeType> loadObject(Object obj) {
        return (GlideRequestBuilder<TranscodeType>) super.load(obj);
    }

    public GlideRequestBuilder<TranscodeType> loadString(String str) {
        return (GlideRequestBuilder<TranscodeType>) super.load(str);
    }

    public GlideRequestBuilder<TranscodeType> copy() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
