/*
 * Builds renderer components when invoked, with kind choosing what is built. For kinds 0, 1 and 2
 * the model is a Box, Column or Row whose children are each passed to createComponent with the
 * same context and index, and the result is a list of component and model pairs in iteration
 * order. Any other kind treats the model as a DSA and returns the single component for its one
 * child, without a pair.
 */
package ads.nativerender2;

import android.content.Context;

import be.pellatix.advertising.banner.nativerenderer.NativeAdBannerView;
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel;

import app.nativead.NativeAdRenderer;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Creates the renderers for the child models of a container model, or for the single model of a DSA model.
 */
public final class NativeAdLoader implements Function0 {
    /**
     * Must match the model's actual subtype or the cast in invoke throws ClassCastException; the
     * second constructor fixes it at 3, the DSA branch.
     */
    public final int kind;
    public final NativeAdModel model;
    public final NativeAdBannerView renderer;
    public final Context context;
    /**
     * Passed unchanged to every createComponent call, so all children of one container share the
     * same index.
     */
    public final Integer index;

    public NativeAdLoader(NativeAdModel model, NativeAdBannerView renderer, Context context, Integer index,
            int kind) {
        this.kind = kind;
        this.model = model;
        this.renderer = renderer;
        this.context = context;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Iterable<NativeAdModel> nativeAdModels = ((NativeAdModel.Box) this.model).getNativeAdModels();
                // Capacity comes from the collection size when the children form a Collection,
                // otherwise 10; the list still grows if needed.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nativeAdModels, 10));
                for (NativeAdModel item : nativeAdModels) {
                    NativeAdRenderer component = this.renderer.createComponent(this.context, item, this.index);
                    list.add(new Pair(component, item));
                }
                // Children that yield no items give an empty list rather than null.
                return list;
            }
            case 1: {
                Iterable<NativeAdModel> nativeAdModels = ((NativeAdModel.Column) this.model).getNativeAdModels();
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nativeAdModels, 10));
                for (NativeAdModel item : nativeAdModels) {
                    NativeAdRenderer component = this.renderer.createComponent(this.context, item, this.index);
                    list.add(new Pair(component, item));
                }
                return list;
            }
            case 2: {
                Iterable<NativeAdModel> nativeAdModels = ((NativeAdModel.Row) this.model).getNativeAdModels();
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nativeAdModels, 10));
                for (NativeAdModel item : nativeAdModels) {
                    NativeAdRenderer component = this.renderer.createComponent(this.context, item, this.index);
                    list.add(new Pair(component, item));
                }
                return list;
            }
            default: {
                NativeAdModel adModel = ((NativeAdModel.DSA) this.model).getNativeAdModel();
                // Returns the bare component, so callers get a different type from this branch
                // than from the list branches.
                return this.renderer.createComponent(this.context, adModel, this.index);
            }
        }
    }

    public NativeAdLoader(NativeAdBannerView renderer, Context context, NativeAdModel model, Integer index) {
        this.kind = 3;
        this.renderer = renderer;
        this.context = context;
        this.model = model;
        this.index = index;
    }
}
