/*
 * Defers a call to CategoryFoldersScreenKt.CategoryFolderList. The constructors capture the
 * categories state and eleven callbacks and settings, and invoke forwards them unchanged with the
 * composer it receives. mode, fixed by the chosen constructor, decides how flags are handled. Mode
 * 0 uses the caller's flags to decide whether to render at all. Mode 1 ignores them and always
 * renders with j_2.y(1).
 */
package app.navigation.actions;

import app.aisles.CategoriesViewState;

import iy.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import snapshot.i1_2;
import snapshot.j_2;
import snapshot.p_2;
import snapshot.s_2;
import snapshot.u_2;

public final class ScreenContentLambda implements Function2 {
    /**
     * 0 from the twelve-argument constructor, 1 from the one ending in an int; never changed after
     * construction.
     */
    public final int mode;

    public final Function0 onReady;

    public final CategoriesViewState state;
    public final Function1 onRetry;
    public final Function1 onSelect;
    public final Function2 content;
    public final Function1 onDismiss;
    public final Function2 header;
    public final Function1 onBack;
    public final n_2 config;
    public final Function2 footer;
    public final Function2 overlay;
    public final Function1 onLoad;

    /**
     * Parameters are stored under the same names and forwarded to CategoryFolderList in this
     * order, so reordering them changes which callback the screen receives.
     */
    public ScreenContentLambda(CategoriesViewState state,
                               Function1 onRetry,
                               Function1 onSelect,
                               Function2 content,
                               Function1 onDismiss,
                               Function2 header,
                               Function1 onBack,
                               n_2 config,
                               Function2 footer,
                               Function2 overlay,
                               Function1 onLoad,
                               Function0 onReady) {
        this.mode = 0;
        this.state = state;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.content = content;
        this.onDismiss = onDismiss;
        this.header = header;
        this.onBack = onBack;
        this.config = config;
        this.footer = footer;
        this.overlay = overlay;
        this.onLoad = onLoad;
        this.onReady = onReady;
    }

    @Override
    public final Object invoke(Object composer, Object flagsObj) {
        switch (mode) {
            case 0: {
                s_2 composer2 = (s_2) composer;
                int flags = (Integer) flagsObj;
                // O gets bit 0 and whether the low two bits differ from 2: flags 2 gives (0,
                // false), and flags 1 gives (1, true). The list is rendered, with 0 as its flags,
                // only when O returns true.
                if (composer2.O(flags & 1, (flags & 3) != 2)) {
                    i1_2 localCollection = u_2.a;
                    CategoryFoldersScreenKt.CategoryFolderList(state,
                            onRetry,
                            onSelect,
                            content,
                            onDismiss,
                            header,
                            onBack,
                            config,
                            footer,
                            overlay,
                            onLoad,
                            onReady,
                            composer2,
                            0);
                } else {
                    // Called in place of rendering when O returns false.
                    composer2.R();
                }
                return Unit.a;
            }
            default: {
                // In mode 1 the composer is cast to p_2 rather than s_2; a composer of another
                // type fails here with ClassCastException.
                p_2 composer2 = (p_2) composer;
                // flagsObj is not read; j_2.y(1) is passed whatever the caller supplied.
                int maskedFlags = j_2.y(1);
                CategoryFoldersScreenKt.CategoryFolderList(state,
                        onRetry,
                        onSelect,
                        content,
                        onDismiss,
                        header,
                        onBack,
                        config,
                        footer,
                        overlay,
                        onLoad,
                        onReady,
                        composer2,
                        maskedFlags);
                return Unit.a;
            }
        }
    }

    /**
     * Same parameters as the mode 0 constructor; marker is never read and only selects mode 1.
     */
    public ScreenContentLambda(CategoriesViewState state,
                               Function1 onRetry,
                               Function1 onSelect,
                               Function2 content,
                               Function1 onDismiss,
                               Function2 header,
                               Function1 onBack,
                               n_2 config,
                               Function2 footer,
                               Function2 overlay,
                               Function1 onLoad,
                               Function0 onReady,
                               int marker) {
        this.mode = 1;
        this.state = state;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.content = content;
        this.onDismiss = onDismiss;
        this.header = header;
        this.onBack = onBack;
        this.config = config;
        this.footer = footer;
        this.overlay = overlay;
        this.onLoad = onLoad;
        this.onReady = onReady;
    }
}
