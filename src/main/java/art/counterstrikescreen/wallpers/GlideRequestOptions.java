/*
 * Wraps Glide's RequestOptions so each setter returns GlideRequestOptions, letting typed calls
 * chain without casts at the call site. Each named method delegates to the base class's method and
 * casts the result. The one-letter methods are overloads chosen by argument types at compile time.
 * copy and clone both go through super.clone, and lock and autoClone reach the base class's
 * behaviour of the same names.
 */
package art.counterstrikescreen.wallpers;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * The one-letter overloads forward to the named methods, and the named methods call the base
 * class's methods of the same name. Without the super. prefix these calls would recurse until the
 * stack overflows.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * A float argument picks this overload, so b(0.5f) forwards to sizeMultiplier(0.5f), whereas
     * an int literal such as b(1) picks placeholder instead.
     */
    public RequestOptions b(float sizeMultiplier) {
        return sizeMultiplier(sizeMultiplier);
    }


    public RequestOptions b(int placeholderId) {
        return placeholder(placeholderId);
    }

    /**
     * Two ints select this overload rather than b(int). For example, b(300, 200) becomes
     * override(300, 200), a 300 by 200 pixel target size, while b(300) would set placeholder
     * resource 300.
     */
    public RequestOptions b(int width, int height) {
        return override(width, height);
    }

    public RequestOptions b(Priority priority) {
        return priority(priority);
    }


    public RequestOptions b(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return diskCacheStrategy(diskCacheStrategy);
    }

    public RequestOptions b(DownsampleStrategy downsampleStrategy) {
        return downsample(downsampleStrategy);
    }

    public RequestOptions b(Transformation transformation) {
        return transform(transformation);
    }

    public RequestOptions b(Class resourceClass) {
        return decodeType(resourceClass);
    }

    public RequestOptions b(Option option, Object value) {
        return set(option, value);
    }


    public RequestOptions b(RequestOptions other) {
        return applyOptions(other);
    }

    public RequestOptions b(Key key) {
        return signature(key);
    }

    /**
     * clone and n both end in copy, so all three return the same kind of duplicate from
     * super.clone.
     */
    public GlideRequestOptions clone() {
        return copy();
    }

    public RequestOptions c(boolean dontAnimate) {
        return dontAnimate(dontAnimate);
    }

    public RequestOptions d(boolean skipMemoryCache) {
        return skipMemoryCache(skipMemoryCache);
    }

    public RequestOptions h() {
        return autoClone();
    }

    public RequestOptions i() {
        return lock();
    }

    public RequestOptions j() {
        return fitCenter();
    }

    public RequestOptions k() {
        return optionalFitCenter();
    }

    public RequestOptions l() {
        return centerCrop();
    }

    public RequestOptions m() {
        return optionalCenterCrop();
    }

    public RequestOptions n() {
        return copy();
    }

    /**
     * Each cast below holds as long as the base method returns this object or a copy with the same
     * runtime class. A base result of any other class would throw ClassCastException.
     */
    public final GlideRequestOptions sizeMultiplier(float value) {
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    public final GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    public final GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    public final GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    public final GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    public final GlideRequestOptions dontAnimate(boolean dontAnimate) {
        // Passing false leaves any earlier dontAnimate setting in place and returns this same
        // instance without calling the base class.
        return (GlideRequestOptions) (dontAnimate ? super.dontAnimate() : this);
    }

    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    public final GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    /**
     * The cast relies on super.clone keeping the runtime class GlideRequestOptions.
     */
    public final GlideRequestOptions copy() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * The generic Option<T> ties the value's type to the option at compile time. The
     * b(Option, Object) overload passes values through without that check.
     */
    public final <T> GlideRequestOptions set(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    /**
     * Named decodeType here but calls the base class's decode, so the one-letter b(Class) reaches
     * decode through it.
     */
    public final GlideRequestOptions decodeType(Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    /**
     * Accepts only Transformation<Bitmap>, while the b(Transformation) overload forwards a raw
     * Transformation unchecked.
     */
    public final GlideRequestOptions transform(Transformation<Bitmap> value) {
        return (GlideRequestOptions) super.transform(value);
    }


    /**
     * Merges other into this object via the base apply. GlideRequestManager and
     * GlideRequestBuilder use it to turn a plain RequestOptions into a GlideRequestOptions by
     * applying it onto a fresh instance.
     */
    public final GlideRequestOptions applyOptions(RequestOptions other) {
        return (GlideRequestOptions) super.apply(other);
    }

    /**
     * Reached from i(). The result is cast like the others, so a chain continued after lock keeps
     * the GlideRequestOptions type.
     */
    public final GlideRequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    public final GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }
}
