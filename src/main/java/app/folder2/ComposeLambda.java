/*
 * Stores the arguments of one of five calls that take a Composer in a single Function2, so that
 * call can be repeated later with a fresh Composer. Each constructor fixes kind and spreads its
 * arguments over the six Object slots and number in its own order. invoke switches on kind, casts
 * the slots back and calls the matching target with them in that constructor's parameter order.
 * The slots are final, so every repeat reuses the same captured values; only the Composer and the
 * Integer passed to invoke change between calls.
 */
package app.folder2;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavBackStackEntry;

import i3.NavigationState;

import iy.ComposeFunction3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.theme.ThemeController;

import functional.Modifier;

import nl.alroren.navigation.loading.LoadState;
import nl.alroren.navigation.scaffold.TopAppBarKt;

import app.layout3.f3_2;
import app.layout3.s2_2;

import app.advertising.navigation.NavHostContent;

import app.jobs.e4_2;
import app.jobs.x3_2;

import snapshot.Composer;
import snapshot.ComposerImpl;
import snapshot.e1_2;
import snapshot.i1_2;

import app.address.form.EmailCardContent;

public final class ComposeLambda implements Function2 {
    /**
     * Chooses the branch in invoke. Each constructor hard-codes it as 0, 1, 2, 3 or 4, and kind 4
     * is handled by the default branch.
     */
    public final int kind;
    /**
     * Its meaning differs by kind. Kinds 0 and 2 OR it with 1 to build the flags word, kinds 1 and
     * 3 pass it as a plain argument, and kind 4 forwards it into EmailCardContent.
     */
    public final int number;
    /**
     * The six slots are untyped and hold different things for each kind. The slot a constructor
     * writes a value into must be the one its invoke branch casts it back from, or the cast throws
     * ClassCastException.
     */
    public final Object fifth;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object sixth;

    /**
     * Kind 3 does not store the trailing int, and invoke sends updateChangedFlags(1) instead of a
     * stored flags value.
     */
    public ComposeLambda(int number, Function2 function2, f3.e_2 composableLambda, Function2 function22, Function2 function23, f3_2 contentSlot, Function2 function24, int unused) {
        this.kind = 3;
        this.number = number;
        this.fifth = function2;
        this.first = composableLambda;
        this.second = function22;
        this.third = function23;
        this.fourth = contentSlot;
        this.sixth = function24;
    }

    /**
     * Kind 4 puts the three e1_2 values in second, sixth and fifth, in that order, and invoke
     * hands them to EmailCardContent in the same order.
     */
    public ComposeLambda(Integer num, Function1 function1, Function0 function0, int number, e1_2 mutableState, e1_2 mutableState2, e1_2 mutableState3) {
        this.kind = 4;
        this.first = num;
        this.third = function1;
        this.fourth = function0;
        this.number = number;
        this.second = mutableState;
        this.sixth = mutableState2;
        this.fifth = mutableState3;
    }

    /**
     * Kind 1 keeps the second Function0 in sixth and the ComposeFunction3 in fifth, the reverse of
     * the field order, and invoke reads them back the same way.
     */
    public ComposeLambda(String str, String str2, y3.g_2 imageVector, Function0 function0, Function0 function02, ComposeFunction3 composeFunction3, int number) {
        this.kind = 1;
        this.first = str;
        this.second = str2;
        this.third = imageVector;
        this.fourth = function0;
        this.sixth = function02;
        this.fifth = composeFunction3;
        this.number = number;
    }

    public ComposeLambda(String str, LoadState loadState, Function1 function1, Function0 function0, Function2 function2, Function0 function02, int number) {
        this.kind = 0;
        this.first = str;
        this.second = loadState;
        this.third = function1;
        this.fourth = function0;
        this.fifth = function2;
        this.sixth = function02;
        this.number = number;
    }

    /**
     * Kind 2 fills first, second, fourth, sixth, third and fifth in parameter order, so invoke
     * must read them back in that order.
     */
    public ComposeLambda(q1.z_2 bottomSheetScope, NavBackStackEntry navBackStackEntry, ThemeController themeController, NavigationState navigationState, Function1 function1, Function1 function12, int number) {
        this.kind = 2;
        this.first = bottomSheetScope;
        this.second = navBackStackEntry;
        this.fourth = themeController;
        this.sixth = navigationState;
        this.third = function1;
        this.fifth = function12;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) this.first;
                LoadState loadState = (LoadState) this.second;
                Function1 function1 = (Function1) this.third;
                Function0 function0 = (Function0) this.fourth;
                Function2 function24 = (Function2) this.fifth;
                Function0 function02 = (Function0) this.sixth;
                ((Integer) obj2).intValue();
                // number with bit 1 set goes through updateChangedFlags, so a stored 4 becomes 5
                // before that call.
                OfferSearchScreenKt.OfferSearchContent(str, loadState, function1, function0, function24, function02, (Composer) obj, x2.j_2.updateChangedFlags(1 | this.number));
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) this.first;
                String str3 = (String) this.second;
                y3.g_2 imageVector = (y3.g_2) this.third;
                Function0 function03 = (Function0) this.fourth;
                Function0 function04 = (Function0) this.sixth;
                ComposeFunction3 composeFunction3 = (ComposeFunction3) this.fifth;
                // Unlike the other kinds, this one forwards the incoming Integer unchanged as the
                // last argument. It also returns the target's result instead of Unit.
                int changed = (Integer) obj2;
                return TopAppBarKt.callTopAppBarBase(str2, str3, imageVector, function03, function04, composeFunction3, this.number, (Composer) obj, changed);
            case 2:
                q1.z_2 bottomSheetScope = (q1.z_2) this.first;
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) this.second;
                ThemeController themeController = (ThemeController) this.fourth;
                NavigationState navigationState = (NavigationState) this.sixth;
                Function1 function12 = (Function1) this.third;
                Function1 function13 = (Function1) this.fifth;
                ((Integer) obj2).intValue();
                NavHostContent.NavBackStackEntryContent(bottomSheetScope, navBackStackEntry, themeController, navigationState, function12, function13, (Composer) obj, x2.j_2.updateChangedFlags(1 | this.number));
                return Unit.INSTANCE;
            case 3:
                Function2 function2 = (Function2) this.fifth;
                f3.e_2 composableLambda2 = (f3.e_2) this.first;
                Function2 function22 = (Function2) this.second;
                Function2 function23 = (Function2) this.third;
                f3_2 contentSlot = (f3_2) this.fourth;
                Function2 function25 = (Function2) this.sixth;
                ((Integer) obj2).getClass();
                // The flags are built from the constant 1 alone, so the value in number never
                // reaches the flags word in this branch.
                int flags = x2.j_2.updateChangedFlags(1);
                e4_2.b(this.number, function2, composableLambda2, function22, function23, contentSlot, function25, (Composer) obj, flags);
                return Unit.INSTANCE;
            default:
                Integer num = (Integer) this.first;
                Function1 function14 = (Function1) this.third;
                Function0 function05 = (Function0) this.fourth;
                e1_2 mutableState = (e1_2) this.second;
                e1_2 mutableState2 = (e1_2) this.sixth;
                e1_2 mutableState3 = (e1_2) this.fifth;
                int intValue = (Integer) obj2;
                // Here the incoming Integer drives the test. O receives its low bit and whether
                // its two low bits differ from 2: flags 2 give O(0, false) and flags 3 give O(1,
                // true). When O returns false, the branch calls skipToGroupEnd instead of drawing.
                if (((ComposerImpl) ((Composer) obj)).O(intValue & 1, (intValue & 3) != 2)) {
                    i1_2 compositionLocal = x2.u_2.a;
                    // screenWidthDp is read through consume on every run, and 90 percent of it
                    // becomes the width given to s2_2.t; for example, 400 becomes 360.
                    float screenWidth = ((Configuration) ((ComposerImpl) ((Composer) obj)).consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp;
                    y1.f_2 shape = y1.g_2.c(8);
                    // The card content is an EmailCardContent built from the kind-4 slots, so it
                    // receives the same num, callbacks and states on every call.
                    x3_2.d(s2_2.t(Modifier.Companion, screenWidth * 0.9f), shape, null, null, null,
                            f3.f_2.e(1792851776, new EmailCardContent(num, function14, function05, this.number, mutableState, mutableState2, mutableState3),
                            (ComposerImpl) ((Composer) obj)), (ComposerImpl) ((Composer) obj), 196608, 28);
                } else {
                    ((ComposerImpl) ((Composer) obj)).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
