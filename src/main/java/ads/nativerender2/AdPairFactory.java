/*
 * Turns an integer argument into a renderer component plus the child model it was built from,
 * returned as a Pair. The kind field picks how the argument is used: as the position for a
 * carousel's first child, or as a list index into a leadform's children.
 */
package ads.nativerender2;

import android.content.Context;

import be.pellatix.advertising.banner.nativerenderer.NativeAdBannerView;
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel;

import app.nativead.NativeAdRenderer;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Creates a renderer and model pair for a position in a carousel or leadform model.
 */
public final class AdPairFactory implements Function1 {
    /**
     * 0 requires a Carousel model and any other value requires a Leadform; a mismatch makes the
     * cast in invoke throw ClassCastException.
     */
    public final int kind;
    public final NativeAdModel model;
    public final NativeAdBannerView renderer;
    public final Context context;

    public AdPairFactory(NativeAdModel model, NativeAdBannerView renderer, Context context, int kind) {
        this.kind = kind;
        this.model = model;
        this.renderer = renderer;
        this.context = context;
    }

    @Override
    public final Object invoke(Object argument) {
        Integer position = (Integer) argument;
        switch (this.kind) {
            case 0: {
                // Always the first child, whatever the position; first throws
                // NoSuchElementException if the carousel has no children.
                NativeAdModel adModel = (NativeAdModel) CollectionsKt.first(((NativeAdModel.Carousel) this.model)
                        .getNativeAdModels());
                NativeAdRenderer component = this.renderer.createComponent(this.context, adModel, position);
                return new Pair<>(component, adModel);
            }
            default: {
                int index = position;
                // The unboxed argument indexes the list, so a null argument or an out-of-range
                // index throws; for example 2 picks the third child.
                NativeAdModel adModel = ((NativeAdModel.Leadform) this.model).getNativeAdModels().get(index);
                NativeAdRenderer component = this.renderer.createComponent(this.context, adModel, null);
                return new Pair<>(component, adModel);
            }
        }
    }
}
