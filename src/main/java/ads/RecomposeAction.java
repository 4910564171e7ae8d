/*
 * Captures every argument of an AdView call so the composition runtime can replay it later as a
 * two-argument function. invoke receives the composer and an integer, rebuilds the change flags,
 * calls AdView again with the captured values and returns Unit.
 */
package ads;

import java.util.Map;

import app.ui2.AdViewKt;
import functional.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import snapshot.Composer;
import snapshot.ComposeUpdater;

// Recomposition callback: re-invokes AdView with the updated change flags.
public final class RecomposeAction implements Function2 {
    /**
     * Selects a branch of the switch in invoke; every branch makes the same call, so its value
     * does not change the result.
     */
    public final int variant;
    public final TargetedAdConfig state;
    public final Modifier controller;
    public final Map arguments;
    public final Function1 onBack;
    public final Function1 onNavigate;
    public final Function0 onDismiss;
    public final Function2 content;
    /**
     * Change flags of the original call; changedDefault is passed on to AdView unchanged.
     */
    public final int changed;
    public final int changedDefault;

    public RecomposeAction(TargetedAdConfig state, Modifier controller, Map arguments, Function1 onBack, Function1 onNavigate, Function0 onDismiss, Function2 content, int changed, int changedDefault, int variant) {
        this.variant = variant;
        this.state = state;
        this.controller = controller;
        this.arguments = arguments;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object oldValue, Object newValue) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) oldValue;
                ((Integer) newValue).intValue();
                // Bit 0 is forced on before updateChangedFlags, so a changed value of 6 goes in as
                // 7, and an odd value goes in unchanged.
                int changed = ComposeUpdater.updateChangedFlags(this.changed | 1);
                AdViewKt.AdView(this.state, this.controller, this.arguments, this.onBack, this.onNavigate, this.onDismiss, this.content, composer, changed, this.changedDefault);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) oldValue;
                ((Integer) newValue).intValue();
                int changed = ComposeUpdater.updateChangedFlags(this.changed | 1);
                AdViewKt.AdView(this.state, this.controller, this.arguments, this.onBack, this.onNavigate, this.onDismiss, this.content, composer, changed, this.changedDefault);
                return Unit.INSTANCE;
            }
        }
    }
}
