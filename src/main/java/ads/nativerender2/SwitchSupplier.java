/*
 * Returns one value per kind from a fixed table each time invoke runs. Most kinds ask a model type
 * for a serializer, while others yield Unit, a state object made for Source.External, a new o1_2
 * or k5.o_2, or null. This class caches nothing, so every call repeats the work of its branch.
 */
package ads.nativerender2;

import be.pellatix.advertising.banner.base.model.Condition;
import be.pellatix.advertising.banner.base.model.ConditionalConfig;
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel;
import be.pellatix.advertising.banner.nativerenderer.NativeTemplate;
import be.pellatix.advertising.banner.nativerenderer.Product;
import be.pellatix.advertising.banner.nativerenderer.Template;
import be.pellatix.advertising.banner.nativerenderer.VerticalAlignment;
import be.pellatix.advertising.banner.nativerenderer.model.DSAConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.alroren.events.core.rfevents.EventsResponse;
import nl.alroren.events.core.rfevents.RfEnvelop;
import nl.alroren.events.core.rfevents.RfEvent;

import app.color.l0_2;
import app.color.o1_2;

import source.Source;

import state.StateFactory;

import snapshot.l3_2;

import z1.o_2;

/**
 * Supplies a lazily created value, selected by {@code kind}.
 */
public final class SwitchSupplier implements Function0 {
    /**
     * Values 0 to 28 select a specific branch; any other value, including negatives, yields the
     * DSAConfig child serializer.
     */
    public final int kind;

    public SwitchSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NativeAdModel.Row.createChildSerializer();
            case 1:
                return NativeAdModel.Row.createSerializer();
            case 2:
                return NativeAdModel.VideoCountdown.createChildSerializer();
            case 3:
                return NativeAdModel.VideoMute.createSerializer();
            case 4:
                return NativeAdModel.VideoPlayPause.createSerializer();
            case 5:
                return NativeTemplate.createSerializer();
            case 6:
                return Product.createSerializer();
            case 7:
                return Template.createSerializer();
            case 8:
                return VerticalAlignment.createSerializer();
            case 9:
                return EventsResponse.createSerializer();
            case 10:
                return RfEnvelop.createSerializer();
            case 11:
                return RfEvent.FolderOpen.createSerializer();
            case 12:
                // Kinds 12, 15 and 16 return the shared Unit instance and create nothing.
                return Unit.INSTANCE;
            case 13:
                // Kinds 13 and 14 make the same call with Source.External, so they behave alike.
                return StateFactory.create(Source.External);
            case 14:
                return StateFactory.create(Source.External);
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Condition.createSerializer();
            case 18:
                return ConditionalConfig.createSerializer();
            case 19:
                return ConditionalConfig.ArrayChange.createSerializer();
            case 20:
                return ConditionalConfig.ArrayChange.createChildSerializer();
            case 21:
                return ConditionalConfig.Deletion.createSerializer();
            case 22:
                return ConditionalConfig.Edit.createSerializer();
            case 23:
                return ConditionalConfig.New.createSerializer();
            case 24:
                // Builds a new o1_2 around l0_2.c applied to a fixed constant, so each call yields
                // a new wrapper.
                return new o1_2(l0_2.c(1308617531));
            case 25:
                {
                    // Only touches the static field; the value itself is null.
                    l3_2 ignored = o_2.a;
                    // Callers asking for kind 25 get null and must handle it.
                    return null;
                }
            case 26:
                // Kinds 26 and 27 each return a new k5.o_2 built from 0L, never a shared instance.
                return new k5.o_2(0L);
            case 27:
                return new k5.o_2(0L);
            case 28:
                return DSAConfig.createSerializer();
            default:
                // Reached by 29 and by any unlisted kind, so an out-of-range kind does not throw.
                return DSAConfig.createChildSerializer();
        }
    }
}
