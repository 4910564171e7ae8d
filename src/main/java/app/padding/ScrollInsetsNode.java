/*
 * Forwards pointer events and cancellation to a PageNode delegate, tracks whether this node is
 * focused, and reports how far its bounds extend beyond its layout. The extension is
 * ScrollPaddingKt.defaultPadding, converted to pixels using the density of the layout node that
 * holds this node.
 */
package app.padding;

import app.contextmenu.PointerEventSwitch;
import app.focus.FocusState;
import app.focus.FocusTarget;
import app.focus.ImpressionState;
import app.pages.EmptyPage;
import app.pages.LoadMode;
import app.pages.PageList;
import app.pages.PageNode;
import kotlin.jvm.functions.Function0;
import layout.lookahead.InsetsCompanion;
import layout.lookahead.Insets;
import layout.lookahead.LookaheadLayoutAware;
import layout.lookahead.NodeBase;
import app.layout.lookahead.NodeTraversal;

public final class ScrollInsetsNode extends NodeBase implements LookaheadLayoutAware, FocusTarget, ImpressionState {
    public final PageNode delegate;
    public Function0 onPaddingChanged;
    public boolean hasFocus;

    public ScrollInsetsNode(Function0 onPaddingChanged) {
        super();
        this.onPaddingChanged = onPaddingChanged;
        PointerEventSwitch eventSwitch = new PointerEventSwitch(this, 1);
        PageList emptyPages = EmptyPage.instance;
        // The PageNode gets a PointerEventSwitch built from this node with index 1, and
        // attachDelegate ties it to this node. onEvent and onCancel pass straight through to it.
        var node = new PageNode(null, null, eventSwitch);
        this.attachDelegate(node);
        this.delegate = node;
    }

    @Override
    public final void onCancel() {
        this.delegate.onCancel();
    }

    @Override
    public final void onEvent(PageList ordering, LoadMode overflowFactory, long constraints) {
        this.delegate.onEvent(ordering, overflowFactory, constraints);
    }

    @Override
    public final void onFocusChanged(FocusState focusState) {
        // hasFocus reflects only the most recent focus change.
        this.hasFocus = focusState.isFocused();
    }

    @Override
    public final long boundsExpansion() {
        // Each side is converted from density-independent units to pixels separately, then the
        // four values are packed into one long in left, top, right, bottom order.
        var padding = ScrollPaddingKt.defaultPadding;
        var density = NodeTraversal.layoutNodeOf(this).density;
        padding.getClass();
        var insetsCompanion = Insets.Companion;
        var left = density.toPixels(padding.left);
        var top = density.toPixels(padding.top);
        var right = density.toPixels(padding.right);
        var bottom = density.toPixels(padding.bottom);
        insetsCompanion.getClass();
        return InsetsCompanion.pack(left, top, right, bottom);
    }
}
