/*
 * Re-runs VisibleIndicesEffects.trackVisibleIndicesLazy with the SheetContentAction, key,
 * threshold, items and content captured at construction, using the composer passed to invoke. Both
 * kind branches are identical.
 */
package app.callbacks2;

import app.util2.VisibleIndicesEffects;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layoutstate.SheetContentAction;

import snapshot.ComposeUpdater;
import snapshot.Composer;

public final class TextLayoutContent implements Function2 {
    public final int kind;
    public final SheetContentAction action;
    public final long key;
    public final float threshold;
    public final ArrayList items;
    public final Function2 content;

    public TextLayoutContent(SheetContentAction sheetContentAction, long j, float f, ArrayList arrayList, Function2 function2, int i, int kind) {
        this.kind = kind;
        this.action = sheetContentAction;
        this.key = j;
        this.threshold = f;
        this.items = arrayList;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Calling getClass on the second argument only forces a null check; its value is
                // not used.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The flag input is the constant 384 | 1, which is 385, so every call passes the
                // same value into updateChangedFlags regardless of construction arguments.
                int y = ComposeUpdater.updateChangedFlags(384 | 1);
                VisibleIndicesEffects.trackVisibleIndicesLazy(this.action, this.key, this.threshold, this.items, this.content, composer, y);
                return Unit.a;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int y2 = ComposeUpdater.updateChangedFlags(384 | 1);
                VisibleIndicesEffects.trackVisibleIndicesLazy(this.action, this.key, this.threshold, this.items, this.content, composer2, y2);
                return Unit.a;
        }
    }
}
