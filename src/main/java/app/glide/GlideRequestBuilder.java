/*
 * Glide request builder subclass. Each override calls the parent method and casts the result back
 * to this type, so chained calls keep GlideRequestBuilder instead of the base builder. It adds no
 * state and changes no behaviour. GlideRequestManager.as creates the instances, which is why the
 * builders that manager returns can be cast to this type. Each cast holds only while the parent
 * returns this builder or a copy with the same runtime class.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import downsampling.DownsampleStrategy;
import engine.DiskCacheStrategy;

import java.io.File;

import load.Key;
import load.Option;
import load.Transformation;
import request.BaseRequestOptions;
import request.RequestListener;

public class GlideRequestBuilder extends com.bumptech.glide.RequestBuilder implements Cloneable {
    /**
     * Package-private, so outside code gets these builders from GlideRequestManager rather than
     * constructing them.
     */
    GlideRequestBuilder(Glide glide, com.bumptech.glide.RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public GlideRequestBuilder t0(RequestListener requestListener) {
        return (GlideRequestBuilder) super.t0(requestListener);
    }

    @Override
    public GlideRequestBuilder apply(BaseRequestOptions options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public GlideRequestBuilder d() {
        return (GlideRequestBuilder) super.d();
    }

    /**
     * A copy made by Object.clone keeps the runtime class, which is what lets this cast succeed.
     */
    @Override
    public GlideRequestBuilder clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder U() {
        return (GlideRequestBuilder) super.U();
    }

    @Override
    public GlideRequestBuilder W() {
        return (GlideRequestBuilder) super.W();
    }

    @Override
    public GlideRequestBuilder downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder H0(RequestListener requestListener) {
        return (GlideRequestBuilder) super.H0(requestListener);
    }

    /**
     * Each load overload sets the model and returns the builder; the cast keeps the chain on this
     * type.
     */
    @Override
    public GlideRequestBuilder load(Bitmap bitmap) {
        return (GlideRequestBuilder) super.load(bitmap);
    }

    @Override
    public GlideRequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public GlideRequestBuilder load(File file) {
        return (GlideRequestBuilder) super.load(file);
    }

    /**
     * Java picks the overload from the argument's static type. A Uri, File or String held in an
     * Object variable therefore comes here instead of to its own overload.
     */
    @Override
    public GlideRequestBuilder load(Object obj) {
        return (GlideRequestBuilder) super.load(obj);
    }

    @Override
    public GlideRequestBuilder load(String str) {
        return (GlideRequestBuilder) super.load(str);
    }

    @Override
    public GlideRequestBuilder X() {
        return (GlideRequestBuilder) super.X();
    }

    /**
     * Width first, then height; both are passed to the parent unchanged.
     */
    @Override
    public GlideRequestBuilder override(int i, int i2) {
        return (GlideRequestBuilder) super.override(i, i2);
    }

    @Override
    public GlideRequestBuilder priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public GlideRequestBuilder set(Option option, Object obj) {
        return (GlideRequestBuilder) super.set(option, obj);
    }

    @Override
    public GlideRequestBuilder sizeMultiplier(float f) {
        return (GlideRequestBuilder) super.sizeMultiplier(f);
    }

    @Override
    public GlideRequestBuilder theme(Resources.Theme theme) {
        return (GlideRequestBuilder) super.theme(theme);
    }

    @Override
    public GlideRequestBuilder decode(Class cls) {
        // The class passed here is forwarded as is; the raw Class parameter gives callers no
        // compile-time check on it.
        return (GlideRequestBuilder) super.decode(cls);
    }

    @Override
    public GlideRequestBuilder p0(Transformation transformation) {
        return (GlideRequestBuilder) super.p0(transformation);
    }

    @Override
    public GlideRequestBuilder Z() {
        return (GlideRequestBuilder) super.Z();
    }

    @Override
    public GlideRequestBuilder m0(boolean z) {
        return (GlideRequestBuilder) super.m0(z);
    }

    @Override
    public GlideRequestBuilder signature(Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public GlideRequestBuilder s0(boolean z) {
        return (GlideRequestBuilder) super.s0(z);
    }
}
