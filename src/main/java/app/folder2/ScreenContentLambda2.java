/*
 * Stores the arguments of one of two large calls and repeats that call when invoked with a
 * Composer: kind 0 calls FolderScreens.SpreadScreen and kind 1 calls o6_2.b. Both constructors
 * spread their parameters over the shared first to thirteenth slots, and invoke reads them back in
 * exactly the constructor's parameter order. Several slots are typed sx.g_2, so the functions
 * stored there are cast to g_2 on the way in and back to their declared interface on the way out.
 */
package app.folder2;

import app.folder4.FolderDetailsViewData;

import iy.ComposeFunction3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import functional.Modifier;

import app.layout3.a2_2;

import sx.g_2;

import app.jobs.o6_2;
import app.jobs.p6_2;

import snapshot.Composer;

public final class ScreenContentLambda2 implements Function2 {
    /**
     * Set by the constructor used: 0 for the FolderDetailsViewData form and 1 for the Modifier
     * form, which the default branch handles.
     */
    public final int kind;
    /**
     * Kind 0 passes it as the first argument of SpreadScreen; kind 1 uses it as the first flags
     * word, ORed with 1.
     */
    public final int number;
    public final Object first;
    public final g_2 second;
    public final g_2 third;
    public final Object fourth;
    public final Object fifth;
    public final Function2 sixth;
    public final g_2 seventh;
    public final g_2 eighth;
    public final g_2 ninth;
    public final g_2 tenth;
    public final Function2 eleventh;
    public final g_2 twelfth;
    public final Object thirteenth;
    /**
     * Kind 0 turns it into the only flags word, with bit 1 set. Kind 1 passes it through
     * updateChangedFlags without that bit, as the second flags word.
     */
    public final int changed;

    public ScreenContentLambda2(int number, FolderDetailsViewData folderDetailsViewData, Function0 function0, Function0 function02, Function1 function1, Function1 function12, Function2 function2, Function1 function13, Function1 function14, Function0 function03, Function0 function04, Function2 function22, Function0 function05, Function1 function15, int changed) {
        this.kind = 0;
        this.number = number;
        this.first = folderDetailsViewData;
        // Each cast to g_2 throws ClassCastException at construction if the passed function is not
        // a g_2, so callers must supply such instances for these parameters.
        this.second = (g_2) function0;
        this.third = (g_2) function02;
        this.fourth = function1;
        this.fifth = function12;
        this.sixth = function2;
        this.seventh = (g_2) function13;
        this.eighth = (g_2) function14;
        this.ninth = (g_2) function03;
        this.tenth = (g_2) function04;
        this.eleventh = function22;
        this.twelfth = (g_2) function05;
        this.thirteenth = function15;
        this.changed = changed;
    }

    public ScreenContentLambda2(Modifier modifier, Function2 function2, Function2 function22, ComposeFunction3 composeFunction3, Function2 function23, Function2 function24, Function2 function25, Function2 function26, p6_2 screenModel, v2.v0_2 viewState, f3.e_2 composableLambda, Function2 function27, a2_2 boxScope, int number, int changed) {
        this.kind = 1;
        this.first = modifier;
        this.sixth = function2;
        this.eleventh = function22;
        // The ComposeFunction3 and the composable lambda are also stored as g_2; invoke casts them
        // back to ComposeFunction3 and f3.e_2.
        this.second = (g_2) composeFunction3;
        this.third = (g_2) function23;
        this.ninth = (g_2) function24;
        this.tenth = (g_2) function25;
        this.twelfth = (g_2) function26;
        this.fourth = screenModel;
        this.fifth = viewState;
        this.seventh = (g_2) composableLambda;
        this.eighth = (g_2) function27;
        this.thirteenth = boxScope;
        this.number = number;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                FolderDetailsViewData folderDetailsViewData = (FolderDetailsViewData) this.first;
                Function0 function0 = (Function0) this.second;
                Function0 function02 = (Function0) this.third;
                Function1 function1 = (Function1) this.fourth;
                Function1 function12 = (Function1) this.fifth;
                Function1 function13 = (Function1) this.seventh;
                Function1 function14 = (Function1) this.eighth;
                Function0 function03 = (Function0) this.ninth;
                Function0 function04 = (Function0) this.tenth;
                Function0 function05 = (Function0) this.twelfth;
                Function1 function15 = (Function1) this.thirteenth;
                ((Integer) obj2).getClass();
                FolderScreens.SpreadScreen(this.number, folderDetailsViewData, function0, function02, function1, function12, this.sixth, function13, function14, function03, function04, this.eleventh, function05, function15, (Composer) obj, x2.j_2.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Modifier modifier = (Modifier) this.first;
                ComposeFunction3 composeFunction3 = (ComposeFunction3) this.second;
                Function2 function2 = (Function2) this.third;
                Function2 function22 = (Function2) this.ninth;
                Function2 function23 = (Function2) this.tenth;
                Function2 function24 = (Function2) this.twelfth;
                p6_2 screenModel = (p6_2) this.fourth;
                v2.v0_2 viewState = (v2.v0_2) this.fifth;
                f3.e_2 composableLambda = (f3.e_2) this.seventh;
                Function2 function25 = (Function2) this.eighth;
                a2_2 boxScope = (a2_2) this.thirteenth;
                ((Integer) obj2).getClass();
                // Two flags words are sent: number with bit 1 set, and changed as is. For example,
                // number 0 and changed 2 reach updateChangedFlags as 1 and 2.
                int updateChangedFlags = x2.j_2.updateChangedFlags(this.number | 1);
                int updateChangedFlags2 = x2.j_2.updateChangedFlags(this.changed);
                o6_2.b(modifier, this.sixth, this.eleventh, composeFunction3, function2, function22, function23, function24, screenModel, viewState, composableLambda, function25, boxScope, (Composer) obj, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
