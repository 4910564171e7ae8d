/*
 * A single (Object, Object) function class whose variant selects one of four behaviors. Variant 0
 * renders AllFoldersButton with a remembered click handler, and variant 1 renders the product
 * search field. Variant 2 calls the callback with a ContextReceiver and returns its ContextResult.
 * Variant 3 and every higher value call the callback with the first argument and return Unit.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui2.ShoppingListScreens2;

import scope.ContextReceiver;
import scope.ContextResult;

import snapshot.CompositionLocal;
import snapshot.ComposeLocals;
import snapshot.Composer;
import snapshot.ComposerImpl;
import snapshot.ComposerSentinels;
import snapshot.ComposeUpdater;

public final class SwitchLambda implements Function2 {

    public final int variant;
    public final Function1 callback;

    @Override
    public final Object invoke(Object composer, Object i) {
        int variant = this.variant;
        Function1 callback = this.callback;
        switch (variant) {
            case 0:
                Composer composer2 = (Composer) composer;
                int intValue = ((Integer) i).intValue();
                boolean valid = (intValue & 3) != 2;
                int changed = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer2;
                if (composerImpl.shouldExecute(changed, valid)) {
                    CompositionLocal compositionlocal = ComposeLocals.LOCAL;
                    // The ActionInvoker is remembered across recompositions, so a changed callback
                    // must be detected here; otherwise the button would keep calling the old one.
                    boolean changed2 = composerImpl.changed(callback);
                    Object obj = composerImpl.rememberedValue();
                    // recreate the click handler when the callback changed or nothing is remembered yet
                    boolean needsValue = changed2;
                    if (!needsValue) {
                        Composer.Companion.getClass();
                        needsValue = obj == ComposerSentinels.EMPTY;
                    }
                    if (needsValue) {
                        // Variant 1 makes the handler pass LocationClick.BUTTON to the callback.
                        obj = new ActionInvoker(callback, 1);
                        // Storing the handler keeps the same Function0 instance on later passes
                        // while the callback stays the same.
                        composerImpl.updateRememberedValue(obj);
                    }
                    HomeScreenKt.AllFoldersButton((Function0) obj, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                ((Integer) i).getClass();
                ShoppingListScreens2.ProductSearchField(callback, composer3, ComposeUpdater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                // In this variant the first argument is a ContextReceiver, not a composer; the int
                // is unboxed only for its type check, and the callback's result is cast to
                // ContextResult.
                ContextReceiver contextFunction1 = (ContextReceiver) composer;
                ((Integer) i).intValue();
                return (ContextResult) callback.invoke(contextFunction1);
            case 3:
                // The cast rejects any second argument that is neither Unit nor null.
                Unit unit = (Unit) i;
                callback.invoke(composer);
                return Unit.INSTANCE;
            default:
                Unit unit2 = (Unit) i;
                callback.invoke(composer);
                return Unit.INSTANCE;
        }
    }

    /**
     * Always builds variant 1 and does not store flags, so this constructor only ever yields the
     * search-field behavior.
     */
    public SwitchLambda(Function1 callback, int flags) {
        this.variant = 1;
        this.callback = callback;
    }

    /**
     * flags becomes variant; the byte only sets this signature apart from the two-argument one and
     * is not stored.
     */
    public SwitchLambda(Function1 callback, int flags, byte marker) {
        this.variant = flags;
        this.callback = callback;
    }
}
