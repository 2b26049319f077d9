package art.counterstrikescreen.wallpers;

import android.graphics.Bitmap;

import com.bumptech.glide.f.e;
import com.bumptech.glide.i;
import com.bumptech.glide.load.d.a.j;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.l;

/**
 * The one-letter overloads forward to the named methods, and the named methods call super's
 * one-letter versions. Without the super. prefix these calls would recurse until the stack
 * overflows.
 */
public final class GlideRequestOptions extends e implements Cloneable {

    public e b(float sizeMultiplier) {
        return sizeMultiplier(sizeMultiplier);
    }


    public e b(int placeholderId) {
        return placeholder(placeholderId);
    }

    public e b(int width, int height) {
        return override(width, height);
    }

    public e b(i priority) {
        return priority(priority);
    }


    public e b(com.bumptech.glide.load.b.i diskCacheStrategy) {
        return diskCacheStrategy(diskCacheStrategy);
    }

    public e b(j downsampleStrategy) {
        return downsample(downsampleStrategy);
    }

    public e b(l transformation) {
        return transform(transformation);
    }

    public e b(Class resourceClass) {
        return decodeType(resourceClass);
    }

    public e b(h option, Object value) {
        return set(option, value);
    }


    public e b(e other) {
        return applyOptions(other);
    }

    public e b(g key) {
        return signature(key);
    }

    /**
     * clone() returns copy() and never calls Object.clone, so CloneNotSupportedException is never
     * thrown here.
     */
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public e c(boolean dontAnimate) {
        return dontAnimate(dontAnimate);
    }

    public e d(boolean skipMemoryCache) {
        return skipMemoryCache(skipMemoryCache);
    }

    public e h() {
        return autoClone();
    }

    public e i() {
        return lock();
    }

    public e j() {
        return fitCenter();
    }

    public e k() {
        return optionalFitCenter();
    }

    public e l() {
        return centerCrop();
    }

    public e m() {
        return optionalCenterCrop();
    }

    public e n() {
        return copy();
    }

    /**
     * Each typed method casts super's result and throws ClassCastException if that result is not a
     * GlideRequestOptions.
     */
    public final GlideRequestOptions sizeMultiplier(float value) {
        return (GlideRequestOptions) super.b(value);
    }

    public final GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.d(skipMemoryCache);
    }

    public final GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.b.i strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    public final GlideRequestOptions priority(i priority) {
        return (GlideRequestOptions) super.b(priority);
    }

    public final GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.b(resourceId);
    }

    public final GlideRequestOptions dontAnimate(boolean dontAnimate) {
        return (GlideRequestOptions) super.c(dontAnimate);
    }

    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.b(width, height);
    }

    public final GlideRequestOptions signature(g key) {
        return (GlideRequestOptions) super.b(key);
    }

    public final GlideRequestOptions copy() {
        return (GlideRequestOptions) super.n();
    }

    /**
     * The generic h<T> ties the value's type to the option at compile time. The b(h, Object)
     * overload passes values through without that check.
     */
    public final <T> GlideRequestOptions set(h<T> option, T value) {
        return (GlideRequestOptions) super.b(option, value);
    }

    public final GlideRequestOptions decodeType(Class<?> clazz) {
        return (GlideRequestOptions) super.b(clazz);
    }

    public final GlideRequestOptions downsample(j strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.m();
    }

    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.l();
    }

    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.k();
    }

    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.j();
    }

    /**
     * Accepts only l<Bitmap>, while the b(l) override forwards a raw l unchecked.
     */
    public final GlideRequestOptions transform(l<Bitmap> value) {
        return (GlideRequestOptions) super.b(value);
    }


    public final GlideRequestOptions applyOptions(e other) {
        return (GlideRequestOptions) super.b(other);
    }

    public final GlideRequestOptions lock() {
        return (GlideRequestOptions) super.i();
    }

    public final GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.h();
    }
}
