/*
 * Extends Glide's RequestBuilder so the builders handed out by GlideRequests carry this type. Most
 * overrides only forward to the superclass, while the two load overloads, listener and apply
 * change behaviour. The load methods set model and isModelSet themselves and return this, so a
 * call chain keeps using the same builder. listener clears requestListeners before adding, while
 * addListener appends. clone narrows its return type so a copied request stays a GlideRequest.
 */
package nl.galrelor;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Ignores the value super.addListener returns and hands back this, so chained calls stay on
     * this builder.
     */
    @Override
    public RequestBuilder addListener(RequestListener requestListener) {
        super.addListener(requestListener);
        return this;
    }

    @Override
    public RequestBuilder apply_2(BaseRequestOptions baseRequestOptions) {
        return super.apply_2(baseRequestOptions);
    }

    @Override
    public BaseRequestOptions decode(Class aClass) {
        return super.decode(aClass);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return super.downsample(downsampleStrategy);
    }

    @Override
    public RequestBuilder listener(RequestListener requestListener) {
        // Replaces any previously added listeners
        requestListeners = null;
        super.addListener(requestListener);
        return this;
    }

    /**
     * Stores the model directly without calling super.load, so no other option is touched;
     * isModelSet marks that a model was given, even when o is null.
     */
    @Override
    public RequestBuilder load(Object o) {
        this.model = o;
        isModelSet = true;
        return this;
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        return super.optionalCenterCrop();
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        return super.optionalCenterInside();
    }

    @Override
    public BaseRequestOptions optionalFitCenter() {
        return super.optionalFitCenter();
    }

    @Override
    public BaseRequestOptions override(int i, int i1) {
        return super.override(i, i1);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return super.priority(priority);
    }

    @Override
    public BaseRequestOptions set(Option option, Object o) {
        return super.set(option, o);
    }

    @Override
    public BaseRequestOptions signature(Key key) {
        return super.signature(key);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean b) {
        return super.skipMemoryCache(b);
    }

    @Override
    public BaseRequestOptions useAnimationPool(boolean b) {
        return super.useAnimationPool(b);
    }

    /**
     * Routes apply to the superclass's apply_2, so apply and apply_2 end in the same code.
     */
    @Override
    public BaseRequestOptions apply(BaseRequestOptions baseRequestOptions) {
        return super.apply_2(baseRequestOptions);
    }

    /**
     * Matches load(Object) for String models; keeping this separate overload lets
     * GlideRequests.load(String) reach it.
     */
    @Override
    public RequestBuilder load(String string) {
        this.model = string;
        isModelSet = true;
        return this;
    }

    /**
     * The cast assumes super.clone returns an object of this same class; otherwise it throws
     * ClassCastException.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
