/*
 * Holds the full argument list for one of two NavHost composables and replays it when called with
 * a composer and changed flags. Kind 0 calls NavHostKt.g, where target is an arbitrary object
 * passed second. Kind 1 calls NavHostKt.h, where target must be a TypeRef passed fifth and typeRef
 * goes second. Both branches hand over the incoming int unchanged and return the callee's result.
 */
package androidx.navigation.compose;

import androidx.navigation.NavHostController;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class m implements Function2 {
    /**
     * Set only by the constructor: 0 by the first, 1 by the second; any other value would also
     * reach the kind 1 branch.
     */
    public final int kind;
    public final NavHostController navController;
    /**
     * Any object under kind 0; under kind 1 it must be a TypeRef, because invoke casts it back.
     */
    public final Object target;
    public final functional.Modifier modifier;
    public final ui.Alignment alignment;
    public final reflect.TypeRef typeRef;
    public final Map typeMap;
    public final Function1 firstFunction;
    public final Function1 secondFunction;
    public final Function1 thirdFunction;
    public final Function1 fourthFunction;
    public final Function1 fifthFunction;
    public final Function1 sixthFunction;
    /**
     * Three flag words stored as given and passed unchanged to the callee, after the six
     * functions.
     */
    public final int firstFlags;
    public final int secondFlags;
    public final int thirdFlags;

    /**
     * Parameter order matches NavHostKt.g's argument order, with target in the second slot.
     */
    public m(NavHostController navController, Object target, functional.Modifier modifier, ui.Alignment alignment, reflect.TypeRef typeRef, Map typeMap, Function1 firstFunction, Function1 secondFunction,
            Function1 thirdFunction, Function1 fourthFunction, Function1 fifthFunction, Function1 sixthFunction, int firstFlags, int secondFlags, int thirdFlags) {
        kind = 0;
        this.navController = navController;
        this.target = target;
        this.modifier = modifier;
        this.alignment = alignment;
        this.typeRef = typeRef;
        this.typeMap = typeMap;
        this.firstFunction = firstFunction;
        this.secondFunction = secondFunction;
        this.thirdFunction = thirdFunction;
        this.fourthFunction = fourthFunction;
        this.fifthFunction = fifthFunction;
        this.sixthFunction = sixthFunction;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
        this.thirdFlags = thirdFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // The composer and raw changed int go last, and the callee's return value is
                    // passed back.
                    return NavHostKt.g(navController, this.target, modifier, alignment, typeRef, typeMap, firstFunction, secondFunction, thirdFunction, fourthFunction, fifthFunction, sixthFunction, firstFlags, secondFlags, this.thirdFlags, composer, intValue);
                }
            default:
                {
                    reflect.TypeRef target = (reflect.TypeRef) this.target;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // typeRef and target swap slots compared with kind 0, matching this
                    // constructor's parameter order.
                    return NavHostKt.h(navController, typeRef, modifier, alignment, target, typeMap, firstFunction, secondFunction, thirdFunction, fourthFunction, fifthFunction, sixthFunction, firstFlags, secondFlags, this.thirdFlags, composer, intValue);
                }
        }
    }

    /**
     * Same fields as the kind 0 constructor, but typeRef is second and the TypeRef target is
     * fifth, the order NavHostKt.h receives them in.
     */
    public m(NavHostController navController, reflect.TypeRef typeRef, functional.Modifier modifier, ui.Alignment alignment, reflect.TypeRef target, Map typeMap, Function1 firstFunction, Function1 secondFunction,
            Function1 thirdFunction, Function1 fourthFunction, Function1 fifthFunction, Function1 sixthFunction, int firstFlags, int secondFlags, int thirdFlags) {
        kind = 1;
        this.navController = navController;
        this.typeRef = typeRef;
        this.modifier = modifier;
        this.alignment = alignment;
        this.target = target;
        this.typeMap = typeMap;
        this.firstFunction = firstFunction;
        this.secondFunction = secondFunction;
        this.thirdFunction = thirdFunction;
        this.fourthFunction = fourthFunction;
        this.fifthFunction = fifthFunction;
        this.sixthFunction = sixthFunction;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
        this.thirdFlags = thirdFlags;
    }
}
