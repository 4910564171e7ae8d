/*
 * Restart callback that picks one of three screens by mode: 0 reruns CookieScreen, 1 reruns
 * WebViewScreen, and any other value reruns PrivacyScreen, each with the stored ui and
 * PrivacyViewModel.
 */
package app.scaffold;

import app.consent.PrivacyViewModel;

import app.util2.PrivacyScreens;
import app.util2.ScreenComposables;
import app.util2.WebViewScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.alroren.navigation.scaffold.AppUi;

import snapshot.ComposeUpdater;
import androidx.compose.runtime.Composer;

public final class ScaffoldLambda implements Function2 {
    public final int mode;
    public final AppUi ui;
    public final PrivacyViewModel content;

    /**
     * The flags argument is not stored; every branch recomputes its flags from 1.
     */
    public ScaffoldLambda(AppUi ui, PrivacyViewModel privacyViewModel, int flags, int mode) {
        this.mode = mode;
        this.ui = ui;
        this.content = privacyViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o, Object o2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) o;
                ((Number) o2).intValue();
                // Each screen call also passes 0 as its last argument, and the Integer given to
                // invoke does not change the call.
                int i = ComposeUpdater.updateChangedFlags(1);
                ScreenComposables.CookieScreen(this.ui, this.content, composer, i, 0);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) o;
                ((Number) o2).intValue();
                int i2 = ComposeUpdater.updateChangedFlags(1);
                WebViewScreens.WebViewScreen(this.ui, this.content, composer2, i2, 0);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) o;
                ((Number) o2).intValue();
                int i3 = ComposeUpdater.updateChangedFlags(1);
                PrivacyScreens.PrivacyScreen(this.ui, this.content, composer3, i3, 0);
                return Unit.INSTANCE;
        }        
    }
}
