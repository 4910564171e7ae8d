/*
 * Holds every argument of one ShareIconDialogs.ShowLinkTypeDialog call. When invoked with a
 * Composer and an Integer, it repeats that call with the stored values. The Integer is only
 * type-checked; the flags word comes from the stored changed value, so each repeat sends the same
 * flags.
 */
package app.folder2;

import app.folder.SpreadItem2;

import app.util2.ShareIconDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class PanelLambda implements Function2 {
    public final Modifier modifier;
    public final SpreadItem2 spreadItem;
    public final float firstValue;
    public final float secondValue;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function2 action;
    /**
     * This is the flags word from the caller. invoke ORs in 1 and passes the result to
     * updateChangedFlags, so a stored 6 reaches that step as 7.
     */
    public final int changed;

    public PanelLambda(Modifier modifier, SpreadItem2 spreadItem2, float firstValue, float secondValue, boolean firstFlag, boolean secondFlag, Function1 function1, Function1 function12, Function2 function2, int changed) {
        this.modifier = modifier;
        this.spreadItem = spreadItem2;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.action = function2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        int updateChangedFlags = x2.j_2.updateChangedFlags(this.changed | 1);
        ShareIconDialogs.ShowLinkTypeDialog(this.modifier, this.spreadItem, this.firstValue, this.secondValue, this.firstFlag, this.secondFlag, this.firstCallback, this.secondCallback, this.action, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
