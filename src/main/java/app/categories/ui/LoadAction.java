/*
 * Composable lambda that renders FolderScreens.FolderList. It captures the item list, a
 * TargetedAdConfig, a boolean, a String and ten callbacks, and on invoke replays them in the same
 * order together with the Composer it is given.
 */
package app.categories.ui;

import app.functions.ComposeFunction3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ads.TargetedAdConfig;

import snapshot.ComposeUpdater;
import snapshot.Composer;

public final class LoadAction implements Function2 {
    public final ComposeFunction3 $onStoreSelected;
    public final Function0 $onStoreViewed;
    public final Function1 $onStoreVisible;
    public final Function2 $onStoreCounted;
    public final Function1 $onScanError;
    public final Function1 $onStoreSelect;
    public final Function2 $onScanSelect;
    public final Function1 $onScanViewed;
    public final TargetedAdConfig $onScanVisible;
    public final Function1 $onStoreActivated;
    public final Function0 $onStoreClicked;
    /**
     * Boolean passed as the third FolderList argument; the Function2 with the similar name is
     * $onStoreCounted.
     */
    public final boolean $onStoreCounted$1;
    public final List $items;
    public final String $modifier;

    public LoadAction(List $items, TargetedAdConfig $onScanVisible, boolean $onStoreCounted, String $modifier, Function1 $onStoreSelect, Function2 $onScanSelect, Function1 $onScanViewed, Function1 $onScanError, Function0 $onStoreViewed, Function1 $onStoreVisible, Function2 $onStoreCounted2, Function1 $onStoreActivated, ComposeFunction3 $onStoreSelected, Function0 $onStoreClicked, int $$changed) {
        this.$items = $items;
        this.$onScanVisible = $onScanVisible;
        this.$onStoreCounted$1 = $onStoreCounted;
        this.$modifier = $modifier;
        this.$onStoreSelect = $onStoreSelect;
        this.$onScanSelect = $onScanSelect;
        this.$onScanViewed = $onScanViewed;
        this.$onScanError = $onScanError;
        this.$onStoreViewed = $onStoreViewed;
        this.$onStoreVisible = $onStoreVisible;
        // Parameter $onStoreCounted2, a Function2, goes into field $onStoreCounted, while the
        // boolean parameter $onStoreCounted went into $onStoreCounted$1 above; mixing them up
        // changes which value FolderList receives.
        this.$onStoreCounted = $onStoreCounted2;
        this.$onStoreActivated = $onStoreActivated;
        this.$onStoreSelected = $onStoreSelected;
        this.$onStoreClicked = $onStoreClicked;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).getClass();
        // changed is only cast to Integer, so any other type throws ClassCastException; the flags
        // passed on come from the constant 1.
        int flags = ComposeUpdater.adjustFlags(1);
        // Passes the fourteen captured values in constructor order, followed by the composer and
        // the flags.
        FolderScreens.FolderList(this.$items, this.$onScanVisible, this.$onStoreCounted$1, this.$modifier, this.$onStoreSelect, this.$onScanSelect, this.$onScanViewed, this.$onScanError, this.$onStoreViewed, this.$onStoreVisible, this.$onStoreCounted, this.$onStoreActivated, this.$onStoreSelected, this.$onStoreClicked, composer, flags);
        return Unit.INSTANCE;
    }
}
