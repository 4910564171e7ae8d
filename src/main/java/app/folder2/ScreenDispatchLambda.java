/*
 * Stores five arguments plus a flags word and replays one of six calls chosen by kind. Kind 0
 * calls PagerOverlay, kind 1 calls b on an f3.e_2 lambda, and kinds 2, 3 and 4 call e2_2.a,
 * q1.o0_2.b and u1_2.a; any other kind calls v2.k_2.a. The typed constructor always builds kind 0,
 * while the Object constructor takes kind from its caller, so that caller must put each value in
 * the slot its branch casts. Every branch type-checks the Integer argument and ignores its value.
 */
package app.folder2;

import app.di.PageCountItem;

import app.folder4.FolderDetailsViewData;

import app.animation.a2_2;
import app.animation.e2_2;
import app.animation.w1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import functional.Modifier;

import app.jobs.h4;
import app.jobs.k7_2;
import app.jobs.l7_2;
import app.jobs.u1_2;
import app.jobs.z2_2;

import snapshot.Composer;

public final class ScreenDispatchLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * The typed constructor puts the Function1 in fifth and the trailing Function0 in fourth, and
     * PagerOverlay receives them back in that parameter order.
     */
    public final Object fifth;
    public final Object fourth;
    public final int changed;

    public ScreenDispatchLambda(FolderDetailsViewData folderDetailsViewData, PageCountItem pageCountItem, Function0 function0, Function1 function1, Function0 function02, int changed) {
        this.kind = 0;
        this.first = folderDetailsViewData;
        this.second = pageCountItem;
        this.third = function0;
        this.fifth = function1;
        this.fourth = function02;
        this.changed = changed;
    }

    /**
     * kind is not checked here, so values placed in slots that do not match the branch's casts
     * fail with ClassCastException only when invoke runs.
     */
    public ScreenDispatchLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int changed, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                FolderDetailsViewData folderDetailsViewData = (FolderDetailsViewData) this.first;
                PageCountItem pageCountItem = (PageCountItem) this.second;
                Function0 function0 = (Function0) this.third;
                Function1 function1 = (Function1) this.fifth;
                Function0 function02 = (Function0) this.fourth;
                ((Integer) obj2).getClass();
                FolderScreens.PagerOverlay(folderDetailsViewData, pageCountItem, function0, function1, function02, (Composer) obj, x2.j_2.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                f3.e_2 composableLambda = (f3.e_2) this.first;
                ((Integer) obj2).intValue();
                // Here 1 is ORed in after updateChangedFlags, not before it as in the other
                // branches. For changed 4, updateChangedFlags receives 4 and its result then gains
                // bit 1.
                int flags = x2.j_2.updateChangedFlags(this.changed) | 1;
                // The four other slots are passed on as Object without any cast.
                composableLambda.b(this.second, this.third, this.fourth, this.fifth, (Composer) obj, flags);
                return Unit.INSTANCE;
            case 2:
                a2_2 animationState = (a2_2) this.first;
                w1_2 animationTarget = (w1_2) this.second;
                i1.b0_2 animationEasing = (i1.b0_2) this.fifth;
                ((Integer) obj2).intValue();
                // third and fourth go to e2_2.a uncast; only first, second and fifth are cast to
                // specific types.
                e2_2.a(animationState, animationTarget, this.third, this.fourth, animationEasing, (Composer) obj, x2.j_2.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                Modifier modifier = (Modifier) this.first;
                q1.h_2 arrangementSpec = (q1.h_2) this.second;
                q1.j_2 alignmentSpec = (q1.j_2) this.third;
                q1.v0_2 layoutOptions = (q1.v0_2) this.fourth;
                f3.e_2 composableLambda2 = (f3.e_2) this.fifth;
                ((Integer) obj2).getClass();
                q1.o0_2.b(modifier, arrangementSpec, alignmentSpec, layoutOptions, composableLambda2, (Composer) obj, x2.j_2.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                u2.n0_2 colorRef = (u2.n0_2) this.first;
                z2_2 textOptions = (z2_2) this.second;
                h4 textStyleRef = (h4) this.third;
                l7_2 settings = (l7_2) this.fourth;
                Function2 function2 = (Function2) this.fifth;
                ((Integer) obj2).getClass();
                u1_2.a(colorRef, textOptions, textStyleRef, settings, function2, (Composer) obj, x2.j_2.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // This branch runs for any kind other than 0 to 4, including negative values from the
            // Object constructor.
            default:
                o5.y_2 positionProvider = (o5.y_2) this.first;
                f3.e_2 composableLambda3 = (f3.e_2) this.second;
                k7_2 pageCallback = (k7_2) this.third;
                Modifier modifier2 = (Modifier) this.fourth;
                f3.e_2 composableLambda4 = (f3.e_2) this.fifth;
                ((Integer) obj2).getClass();
                int updateChangedFlags = x2.j_2.updateChangedFlags(this.changed | 1);
                v2.k_2.a(positionProvider, composableLambda3, pageCallback, modifier2, composableLambda4, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
