/*
 * Captures every argument of FolderListContent so that screen can be rerun as a two-argument
 * composable callback. The constructor stores the load state, title, callbacks and slot lambdas in
 * fields. invoke copies them to locals, casts its first argument to Composer, and forwards
 * everything in the same order with freshly computed change flags before returning Unit.
 */
package app.folder2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.alroren.navigation.loading.LoadState;

import app.overview.ComposeFunction3;

import snapshot.Composer;
import snapshot.ComposeUpdater;

public final class LoadStateContent implements Function2 {

    /**
     * Fields are final and set once by the constructor, so every invocation renders with the same
     * captured values; changing any of them needs a new instance.
     */
    public final LoadState state;
    public final String title;
    public final Function0 onRetry;
    public final Function1 onBack;
    public final Function1 onNext;
    public final Function1 onSkip;
    public final Function1 onClose;
    public final Function2 onBuild;
    public final Function2 onDone;
    public final Function2 footer;
    public final Function1 onCancel;
    public final Function0 onRefresh;
    public final Function1 onChange;
    public final Function2 header;
    public final Function1 onDismiss;
    public final ComposeFunction3 colors;
    public final Function0 onReady;

    public LoadStateContent(LoadState state, String title, Function0 onRetry, Function1 onBack, Function1 onNext, Function1 onSkip, Function1 onClose, Function2 onBuild, Function2 onDone, Function2 footer, Function1 onCancel, Function0 onRefresh, Function1 onChange, Function2 header, Function1 onDismiss, ComposeFunction3 colors, Function0 onReady, int changedBits) {
        this.state = state;
        this.title = title;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSkip = onSkip;
        this.onClose = onClose;
        this.onBuild = onBuild;
        this.onDone = onDone;
        this.footer = footer;
        this.onCancel = onCancel;
        this.onRefresh = onRefresh;
        this.onChange = onChange;
        this.header = header;
        this.onDismiss = onDismiss;
        this.colors = colors;
        this.onReady = onReady;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        LoadState loadState = state;
        String value = title;
        Function0 function0 = onRetry;
        Function1 function1 = onBack;
        Function1 function12 = onNext;
        Function1 function13 = onSkip;
        Function1 function14 = onClose;
        Function2 function2 = onBuild;
        Function2 function22 = onDone;
        Function2 function23 = footer;
        Function1 function15 = onCancel;
        Function0 function02 = onRefresh;
        Function1 function16 = onChange;
        Function2 function24 = header;
        Function1 function17 = onDismiss;
        ComposeFunction3 composeFunction3 = colors;
        Function0 function03 = onReady;
        // Both casts run before the call, so a composer that is not a Composer, or a changed that
        // is not an Integer, fails with ClassCastException and nothing is rendered.
        Object scope = (Composer)composer;
        int value2 = ((Integer)changed).intValue();
        int i2 = 1;
        // The flags are built from the constant 1 alone, so they come out the same on every call
        // whatever value arrives in changed.
        int changed2 = ComposeUpdater.updateChangedFlags(i2);
        // Argument order must match FolderListContent's parameter list exactly, because several
        // neighbouring parameters share the types Function1 or Function2 and a swap would still
        // compile.
        FolderListScreenKt.FolderListContent(loadState, value, function0, function1, function12, function13, function14, function2, function22, function23, function15, function02, function16, function24, function17, composeFunction3, function03, (snapshot.Composer)scope, changed2);
        return Unit.INSTANCE;
    }
}
