/*
 * Wraps one of two composable calls as a two-argument function returning Unit. Each constructor
 * fixes kind and stores its arguments in shared fields typed loosely as Object or Function. invoke
 * switches on kind, casts those fields back to the types that constructor accepted, and calls
 * DistanceFilter for kind 0 or SpacerComposable.Render otherwise. The casts hold only because kind
 * is set by the same constructor that chose the field types.
 */
package app.folder2;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.color.ColorHolder;

import app.folder5.LocationData;

import kotlin.Function;

import app.jobs.FileWatcher;
import app.jobs.SpacerComposable;

import functional.Modifier;

import snapshot.Composer;
import snapshot.ComposeUpdater;

public final class ScreenContentWrapper implements Function2 {

    public final int kind;
    public final Function0 block;
    public final Modifier state;
    public final boolean enabled;
    /**
     * source, holder and content hold different types per kind: a Map, LocationData and Function1
     * for kind 0, or a FileWatcher, ColorHolder and Function2 for kind 1.
     */
    public final Object source;
    public final Object holder;
    public final Function content;
    public final int changedBits;
    public final int defaultBits;

    /** kind == 0 */
    public ScreenContentWrapper(Modifier state, boolean enabled, Map source, int changedBits, LocationData holder, Function1 content, Function0 block, int defaultBits) {
        this.kind = 0;
        this.state = state;
        this.enabled = enabled;
        this.source = source;
        this.changedBits = changedBits;
        this.holder = holder;
        this.content = content;
        this.block = block;
        this.defaultBits = defaultBits;
    }

    /** kind == 1 */
    public ScreenContentWrapper(Function0 block, Modifier state, boolean enabled, FileWatcher source, ColorHolder holder, Function2 content, int changedBits, int defaultBits) {
        this.kind = 1;
        this.block = block;
        this.state = state;
        this.enabled = enabled;
        this.source = source;
        this.holder = holder;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int i = kind;
        Function0 queue_block = block;
        Modifier queue_state = state;
        boolean queue_enabled = enabled;
        Object queue_source = source;
        int queue_changedBits = changedBits;
        Object queue_holder = holder;
        Function queue_content = content;
        int queue_defaultBits = defaultBits;
        switch (i) {
            case 0:
                Map emptyList = (Map)queue_source;
                LocationData params = (LocationData)queue_holder;
                Function1 content = (Function1)queue_content;
                Composer changed2 = (Composer)composer;
                Integer num = (Integer)changed;
                int value = num.intValue();
                int i3 = 1;
                // Kind 0 forces bit 0 of defaultBits into the update, so 4 becomes 5, while
                // changedBits goes in unchanged as an ordinary argument.
                NearbyScreenKt.DistanceFilter(queue_state, queue_enabled, emptyList, queue_changedBits, (LocationData)params, (Function1)content, (Function0)queue_block, (snapshot.Composer)changed2, ComposeUpdater.updateChangedFlags(defaultBits | i3));
                return Unit.INSTANCE;
            default:
                FileWatcher groups = (FileWatcher)queue_source;
                ColorHolder grouping = (ColorHolder)queue_holder;
                Function2 item = (Function2)queue_content;
                Composer key = (Composer)composer;
                Integer intValue = (Integer)changed;
                int intValue2 = intValue.intValue();
                int i2 = 1;
                // Kind 1 swaps the roles: changedBits gets bit 0 forced on, so 2 becomes 3, and
                // defaultBits is passed through unchanged as the last argument.
                SpacerComposable.Render(queue_block, queue_state, queue_enabled, (FileWatcher)groups, (ColorHolder)grouping, (Function2)item, (snapshot.Composer)key, ComposeUpdater.updateChangedFlags(changedBits | i2), defaultBits);
                return Unit.INSTANCE;
        }
    }
}
