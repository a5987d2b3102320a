/*
 * Glide request manager subclass. It makes as create GlideRequestBuilder instances and keeps its
 * stored options as GlideRequestOptions. The other overrides cast the parent's builders to the
 * subclass, which relies on the parent creating them through as.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;

import java.io.File;

import manager.Lifecycle;
import manager.RequestManagerTreeNode;
import request.RequestOptions;

public class GlideRequestManager extends com.bumptech.glide.RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public GlideRequestBuilder e() {
        return (GlideRequestBuilder) super.e();
    }

    @Override
    public GlideRequestBuilder i() {
        return (GlideRequestBuilder) super.i();
    }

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

    @Override
    public GlideRequestBuilder as(Class cls) {
        // Overriding this factory is what supplies the subclass builder. It is given this manager
        // together with the parent's glide and context fields.
        return new GlideRequestBuilder(this.glide, this, cls, this.context);
    }

    // Wraps plain options so that the stored options are always GlideRequestOptions.
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
            return;
        }
        // A plain RequestOptions is copied onto a fresh GlideRequestOptions through apply, so any
        // later cast of the stored options to the subclass holds.
        super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
    }
}
