/*
 * Captures every argument the offers content needs and, when invoked with a composer, forwards all
 * nineteen captured values to OffersContent. invoke does not use its changed argument and passes
 * updateChangedFlags(1) instead. The constructor's changed parameter is not stored either. All
 * fields are final and set once, so every invocation renders the same inputs.
 */
package app.category2;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.dnr.MetaInfo;
import callbacks.ComposeFunction3;
import callbacks.ComposeFunction5;
import snapshot.Composer;
import snapshot.RecomposeScopeImplKt;

public final class ScaffoldContentLambda implements Function2 {
    public final MetaInfo metaInfo;
    public final Map primaryMap;
    public final Map secondaryMap;
    public final List entries;
    public final Function1 onSelect;
    public final Function1 onToggle;
    public final Function1 onOpen;
    public final Function2 onPairSelect;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function2 onPairAction;
    public final ComposeFunction5 headerContent;
    public final Function0 onShowMore;
    public final Function0 onShowLess;
    public final Function1 onFilter;
    public final Function0 onDismiss;
    public final Function1 onSearch;
    public final Function1 onSort;
    public final ComposeFunction3 footerContent;

    /**
     * Parameter order must match the field order used in invoke. Several fields share a type, so a
     * swap would still compile but pass callbacks to the wrong slots.
     */
    public ScaffoldContentLambda(MetaInfo metaInfo, Map primaryMap, Map secondaryMap, List entries, Function1 onSelect, Function1 onToggle, Function1 onOpen, Function2 onPairSelect, Function0 onRefresh, Function0 onRetry, Function2 onPairAction, ComposeFunction5 headerContent, Function0 onShowMore, Function0 onShowLess, Function1 onFilter, Function0 onDismiss, Function1 onSearch, Function1 onSort, ComposeFunction3 footerContent, int changed) {
        this.metaInfo = metaInfo;
        this.primaryMap = primaryMap;
        this.secondaryMap = secondaryMap;
        this.entries = entries;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.onOpen = onOpen;
        this.onPairSelect = onPairSelect;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onPairAction = onPairAction;
        this.headerContent = headerContent;
        this.onShowMore = onShowMore;
        this.onShowLess = onShowLess;
        this.onFilter = onFilter;
        this.onDismiss = onDismiss;
        this.onSearch = onSearch;
        this.onSort = onSort;
        this.footerContent = footerContent;
    }

    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // These flags are computed fresh on each call and are not taken from changedArg.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        OffersScreenKtKt.OffersContent(this.metaInfo, this.primaryMap, this.secondaryMap, this.entries, this.onSelect, this.onToggle, this.onOpen, this.onPairSelect, this.onRefresh, this.onRetry, this.onPairAction, this.headerContent, this.onShowMore, this.onShowLess, this.onFilter, this.onDismiss, this.onSearch, this.onSort, this.footerContent, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
