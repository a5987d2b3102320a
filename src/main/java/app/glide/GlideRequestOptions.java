/*
 * Glide request options subclass. Each override calls the parent and casts the result back to
 * GlideRequestOptions, so chained option calls keep this type. It adds no fields and changes no
 * behaviour. GlideRequestManager creates one with the public constructor and applies plain options
 * onto it, which keeps the manager's stored options of this type. The class is final, so every
 * cast targets this exact class.
 */
package app.glide;

import android.content.res.Resources;

import com.bumptech.glide.Priority;

import downsampling.DownsampleStrategy;
import engine.DiskCacheStrategy;
import load.Key;
import load.Option;
import load.Transformation;
import request.BaseRequestOptions;
import request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Public and argument-free, so GlideRequestManager can create a fresh instance to wrap plain
     * options.
     */
    public GlideRequestOptions() {
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float f) {
        return (GlideRequestOptions) super.sizeMultiplier(f);
    }

    @Override
    public GlideRequestOptions m0(boolean z) {
        return (GlideRequestOptions) super.m0(z);
    }

    @Override
    public GlideRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions set(Option option, Object obj) {
        return (GlideRequestOptions) super.set(option, obj);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions options) {
        // Merges the given options onto these. GlideRequestManager uses this to carry a plain
        // RequestOptions over into this type.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions p0(Transformation transformation) {
        return (GlideRequestOptions) super.p0(transformation);
    }

    @Override
    public GlideRequestOptions U() {
        return (GlideRequestOptions) super.U();
    }

    @Override
    public GlideRequestOptions W() {
        return (GlideRequestOptions) super.W();
    }

    @Override
    public GlideRequestOptions X() {
        return (GlideRequestOptions) super.X();
    }

    @Override
    public GlideRequestOptions Z() {
        return (GlideRequestOptions) super.Z();
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions override(int i, int i2) {
        // Width first, then height, forwarded unchanged.
        return (GlideRequestOptions) super.override(i, i2);
    }

    @Override
    public GlideRequestOptions s0(boolean z) {
        return (GlideRequestOptions) super.s0(z);
    }

    @Override
    public GlideRequestOptions clone() {
        // A copy made by Object.clone keeps the runtime class, so the cast to this final type
        // succeeds.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }
}
