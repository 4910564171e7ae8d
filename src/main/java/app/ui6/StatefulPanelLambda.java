/*
 * Captures every argument of one ComposeComponentsKt.searchField call and replays them when
 * invoked as a two-argument lambda with the composer first. Three flag words are kept: flags goes
 * through j_2.y after bit 0 is set, flags2 goes through j_2.y unchanged, and flags3 is passed as
 * is.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import functional.t_2;
import snapshot.j_2;
import snapshot.p_2;
import z1.p0_2;

public final class StatefulPanelLambda implements Function2 {
    public final String title;
    public final t_2 modifier;
    public final int icon;
    public final boolean isDestructive;
    public final boolean isEnabled;
    public final boolean isReadOnly;
    public final Integer docTypes;
    public final int iconTint;
    public final p0_2 actions;
    public final Function1 callback;
    public final Function0 contentComponents;
    public final int flags;
    public final int flags2;
    public final int flags3;

    /**
     * All fourteen arguments are stored one-to-one in the fields of the same names and never
     * change afterwards.
     */
    public StatefulPanelLambda(String title, t_2 modifier, int icon, boolean isDestructive, boolean isEnabled, boolean isReadOnly, Integer docTypes, int iconTint, p0_2 actions, Function1 callback, Function0 contentComponents, int flags, int flags2, int flags3) {
        this.title = title;
        this.modifier = modifier;
        this.icon = icon;
        this.isDestructive = isDestructive;
        this.isEnabled = isEnabled;
        this.isReadOnly = isReadOnly;
        this.docTypes = docTypes;
        this.iconTint = iconTint;
        this.actions = actions;
        this.callback = callback;
        this.contentComponents = contentComponents;
        this.flags = flags;
        this.flags2 = flags2;
        this.flags3 = flags3;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        p_2 composer = (p_2) first;
        // Only the first flag word gets bit 0 forced on. For example, flags 6 becomes 7, while
        // flags2 of 6 stays 6 before j_2.y.
        int updatedFlags = j_2.y(flags | 1);
        int updatedFlags2 = j_2.y(flags2);
        ComposeComponentsKt.searchField(this.title, this.modifier, this.icon, this.isDestructive, this.isEnabled, this.isReadOnly, this.docTypes, this.iconTint, this.actions, this.callback, this.contentComponents, composer, updatedFlags, updatedFlags2, this.flags3);
        return Unit.INSTANCE;
    }
}
