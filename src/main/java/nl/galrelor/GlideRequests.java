/*
 * Supplies Glide request builders: as creates a GlideRequest for each resource type, asDrawable
 * and load(String) route through it, and setRequestOptions makes sure stored options are
 * GlideOptions.
 */
package nl.galrelor;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link RequestManager} subclass for this application that creates {@link GlideRequest}s
 * and wraps request options in {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        // Plain RequestOptions are copied onto a fresh GlideOptions by apply, so the options
        // stored here are always GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Passes this manager and its context, so every builder made by as belongs to this
        // manager.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public RequestBuilder asBitmap() {
        return super.asBitmap();
    }

    @Override
    public RequestBuilder<Drawable> asDrawable() {
        return this.as(Drawable.class);
    }

    @Override
    public RequestBuilder load(String string) {
        // The cast holds because asDrawable goes through as, which builds a GlideRequest, and
        // GlideRequest.load(String) returns that same builder.
        return (GlideRequest) this.asDrawable().load(string);
    }
}
