/*
 * Re-runs VisibleIndicesEffects.trackVisibleIndices with the state, key, threshold, items, content
 * and changed flags captured at construction, using the composer passed to invoke. Both kind
 * branches make the same call, so kind does not alter behaviour.
 */
package app.callbacks2;

import app.advertising.core.CategoryState;

import app.util2.VisibleIndicesEffects;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import snapshot.ComposeUpdater;
import snapshot.Composer;

public final class TextFieldContent implements Function2 {
    public final int kind;
    public final long key;
    public final CategoryState state;
    public final float threshold;
    public final List items;
    public final Function2 content;
    public final int changed;

    public TextFieldContent(CategoryState state, long j, float f, List list, Function2 function2, int i, int kind) {
        this.kind = kind;
        this.state = state;
        this.key = j;
        this.threshold = f;
        this.items = list;
        this.content = function2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The second argument is unboxed only as a type check: a null or non-Integer
                // throws, and the value itself is discarded.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored changed value gets its lowest bit set before
                // ComposeUpdater.updateChangedFlags turns it into the flags passed on to
                // trackVisibleIndices.
                int y = ComposeUpdater.updateChangedFlags(this.changed | 1);
                VisibleIndicesEffects.trackVisibleIndices(this.state, this.key, this.threshold, this.items, this.content, composer, y);
                return Unit.a;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int y2 = ComposeUpdater.updateChangedFlags(this.changed | 1);
                VisibleIndicesEffects.trackVisibleIndices(this.state, this.key, this.threshold, this.items, this.content, composer2, y2);
                return Unit.a;
        }
    }
}
