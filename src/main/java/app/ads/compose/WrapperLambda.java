/*
 * Defers one of four composable calls, chosen by caseIndex, each of which takes two captured
 * objects, a boolean and the composer. Case 0 calls ContentComponents.showAddTextRow, case 1
 * CarouselViewModel.syncPlayback, case 2 AisleScreenKt.OfferItem, and any other index
 * OfferScreens.DialogHeader. Every branch passes x2.j_2.y(count | 1) as the final argument.
 */
package app.ads.compose;

import app.address.form.OfferScreens;
import app.nativead.CarouselViewModel;
import app.navigation3.PreferenceStore;
import app.style.Style;
import app.ui2.AisleScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import v1.PlaybackState;

public final /* synthetic */ class WrapperLambda implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;
    public final /* synthetic */ boolean flag;
    public final /* synthetic */ int count;

    /**
     * Sets caseIndex to 1; i3 is stored as count.
     */
    public /* synthetic */ WrapperLambda(CarouselViewModel first, PlaybackState second, boolean compact, int i3) {
        this.caseIndex = 1;
        this.first = first;
        this.second = second;
        this.flag = compact;
        this.count = i3;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                String str = (String) this.first;
                Function1 callback = (Function1) this.second;
                x2.p_2 currentComposer = (x2.p_2) composer;
                ((Integer) changed).intValue();
                // count | 1 sets the lowest bit whatever count holds: 0 becomes 1, 6 becomes 7,
                // and 5 stays 5.
                int updateChangedFlags = x2.j_2.y(this.count | 1);
                ContentComponents.showAddTextRow(str, this.flag, callback, currentComposer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                CarouselViewModel carousel = (CarouselViewModel) this.first;
                PlaybackState playback = (PlaybackState) this.second;
                x2.p_2 currentComposer2 = (x2.p_2) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags1 = x2.j_2.y(this.count | 1);
                carousel.syncPlayback(playback, this.flag, currentComposer2, updateChangedFlags1);
                return Unit.INSTANCE;
            case 2:
                Style style = (Style) this.first;
                PreferenceStore preferenceStore = (PreferenceStore) this.second;
                x2.p_2 currentComposer3 = (x2.p_2) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags2 = x2.j_2.y(this.count | 1);
                AisleScreenKt.OfferItem(this.flag, style, preferenceStore, currentComposer3, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                String str2 = (String) this.first;
                androidx.fragment.app.l host = (androidx.fragment.app.l) this.second;
                x2.p_2 currentComposer4 = (x2.p_2) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags3 = x2.j_2.y(this.count | 1);
                OfferScreens.DialogHeader(str2, this.flag, host, currentComposer4, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Serves case 0 and the default branch. first is a String in both, but second must be a
     * Function1 for index 0 and an androidx.fragment.app.l otherwise. Passing 1 or 2 would make
     * invoke cast the String to CarouselViewModel or Style and fail.
     */
    public /* synthetic */ WrapperLambda(String key, boolean compact, Object fragment, int startArgs, int i) {
        this.caseIndex = i;
        this.first = key;
        this.flag = compact;
        this.second = fragment;
        this.count = startArgs;
    }

    /**
     * Sets caseIndex to 2. The value named updateChangedFlags is stored in count, and invoke still
     * sets its low bit before use.
     */
    public /* synthetic */ WrapperLambda(boolean compact, Style style, PreferenceStore aisleSearchData, int updateChangedFlags) {
        this.caseIndex = 2;
        this.flag = compact;
        this.first = style;
        this.second = aisleSearchData;
        this.count = updateChangedFlags;
    }
}
