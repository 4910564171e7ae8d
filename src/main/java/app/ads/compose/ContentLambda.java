/*
 * Defers a call to one of two screen composables until it is invoked with a composer and an
 * Integer. Each instance captures the screen's arguments when it is constructed. invoke casts them
 * back to their real types and forwards them, with the composer and the value x2.j_2.y returns for
 * 1, to ContentComponents.showFolderSearchResults for case indices 0 and 1, or to
 * NearbyScreenKt.NearbyContent for any other index. The case index therefore decides how every
 * generic field is read, so the constructor used and the index it sets must agree.
 */
package app.ads.compose;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import iy.ComposeFunction3;

import nl.alroren.navigation.loading.LoadState;

import app.folder2.NearbyScreenKt;

/**
 * Fields are set once in a constructor and read only by invoke. Their names do not describe their
 * content, which changes with caseIndex.
 */
public final /* synthetic */ class ContentLambda implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ Object firstArg;
    public final /* synthetic */ Object secondArg;
    public final /* synthetic */ Object thirdArg;
    public final /* synthetic */ Function1 callback1;
    public final /* synthetic */ Function2 callback2;
    public final /* synthetic */ Function1 callback3;
    public final /* synthetic */ Function2 callback4;
    public final /* synthetic */ Function1 callback5;
    /**
     * Typed as the general Function because it holds a ComposeFunction3 for cases 0 and 1 but a
     * Function0 for case 2.
     */
    public final /* synthetic */ Function callback6;
    public final /* synthetic */ Function0 callback7;

    /**
     * Use this constructor only with caseIndex 0 or 1. It puts a List in firstArg and Strings in
     * secondArg and thirdArg, and the default branch would cast these to LoadState, Function0 and
     * Function2 and throw a ClassCastException.
     */
    public /* synthetic */ ContentLambda(List list, String s, String s2, Function1 function, Function2 function2, Function1 function3, Function2 function4, Function1 function5, ComposeFunction3 composeFunction3, Function0 function0, int marker, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = list;
        this.secondArg = s;
        this.thirdArg = s2;
        this.callback1 = function;
        this.callback2 = function2;
        this.callback3 = function3;
        this.callback4 = function4;
        this.callback5 = function5;
        this.callback6 = composeFunction3;
        this.callback7 = function0;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                List list = (List) this.firstArg;
                String str = (String) this.secondArg;
                String str2 = (String) this.thirdArg;
                ComposeFunction3 composeFunction3 = (ComposeFunction3) this.callback6;
                x2.p_2 currentComposer = (x2.p_2) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags = x2.j_2.y(1);
                ContentComponents.showFolderSearchResults(list, str, str2, this.callback1, this.callback2, this.callback3, this.callback4, this.callback5, composeFunction3, this.callback7, currentComposer, updateChangedFlags);
                return Unit.INSTANCE;
            // Case 1 reads the same fields and makes the same call as case 0, so both indices
            // render the same way.
            case 1:
                List list2 = (List) this.firstArg;
                String str3 = (String) this.secondArg;
                String str4 = (String) this.thirdArg;
                ComposeFunction3 composeFunction32 = (ComposeFunction3) this.callback6;
                x2.p_2 currentComposer2 = (x2.p_2) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags2 = x2.j_2.y(1);
                ContentComponents.showFolderSearchResults(list2, str3, str4, this.callback1, this.callback2, this.callback3, this.callback4, this.callback5, composeFunction32, this.callback7, currentComposer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                LoadState state = (LoadState) this.firstArg;
                Function0 function0 = (Function0) this.secondArg;
                Function2 function2 = (Function2) this.thirdArg;
                Function0 function02 = (Function0) this.callback6;
                x2.p_2 currentComposer3 = (x2.p_2) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags3 = x2.j_2.y(1);
                // Arguments are not passed in field order: callback7 goes second, secondArg fourth
                // and callback6 tenth. Renaming or reordering fields must keep this mapping.
                NearbyScreenKt.NearbyContent(state, this.callback1, this.callback7, function0, this.callback3, this.callback2, this.callback4, function2, this.callback5, function02, currentComposer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets caseIndex to 2 so invoke takes the default branch. Each parameter is stored in the
     * field its name gives, not the one its position suggests.
     */
    public /* synthetic */ ContentLambda(LoadState first, Function1 callback1, Function0 callback7, Function0 second, Function1 callback3, Function2 callback2, Function2 callback4, Function2 third, Function1 callback5, Function0 callback6, int marker) {
        this.caseIndex = 2;
        this.firstArg = first;
        this.callback1 = callback1;
        this.callback7 = callback7;
        this.secondArg = second;
        this.callback3 = callback3;
        this.callback2 = callback2;
        this.callback4 = callback4;
        this.thirdArg = third;
        this.callback5 = callback5;
        this.callback6 = callback6;
    }
}
