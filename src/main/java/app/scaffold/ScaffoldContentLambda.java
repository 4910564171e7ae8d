/*
 * Restart callback for two web-view screens, which the composer calls with a Composer and an
 * Integer. Mode 0 reruns ScreenComposables.CookiePolicyWebView, and any other mode reruns
 * PrivacyScreens.PrivacyPolicyWebView, each with the stored ui and content.
 */
package app.scaffold;

import app.util2.PrivacyScreens;
import app.util2.ScreenComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.alroren.navigation.scaffold.AppUi;

import snapshot.ComposeUpdater;
import androidx.compose.runtime.Composer;

public final class ScaffoldContentLambda implements Function2 {
    public final int mode;
    public final AppUi ui;
    public final Function0 content;
    public final int flags;

    public ScaffoldContentLambda(AppUi ui, Function0 content, int flags, int mode) {
        this.mode = mode;
        this.ui = ui;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o, Object o2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) o;
                ((Number) o2).intValue();
                // Bit 1 is forced on in the stored flags before updateChangedFlags, so flags 6
                // becomes 7; the Integer argument does not change the result.
                int i = ComposeUpdater.updateChangedFlags(this.flags | 1);
                ScreenComposables.CookiePolicyWebView(this.ui, this.content, composer, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) o;
                ((Number) o2).intValue();
                int i2 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                PrivacyScreens.PrivacyPolicyWebView(this.ui, this.content, composer2, i2);
                return Unit.INSTANCE;
        }        
    }
}
