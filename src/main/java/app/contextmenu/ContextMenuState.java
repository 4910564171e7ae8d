/*
 * Records where the context menu anchor was last placed, as observable state. anchorState starts
 * empty and is replaced on each onPlaced call. ContextMenuAnchor reads it to position the menu.
 * The constructor also delegates pointer input to a PointerInputScopeImpl driven by
 * PointerEventSwitch kind 0, which hands this state to the pointer-handling callback.
 */
package app.contextmenu;

import pointer.PageList;

import pointer.PageListDefaults;

import pointer.PointerInputScopeImpl;

import app.layout.lookahead.LookaheadLayout;

import app.layout.lookahead.LookaheadModifier;

import app.layout.lookahead.LookaheadNode;

import app.layout.lookahead.ScopedNode;

import app.navigation3.SuspendAction;

import snapshot.EmptyComposerSlot;

import snapshot.MutableState;

import snapshot.MutableStateImpl;

import org.jetbrains.annotations.NotNull;

public final class ContextMenuState extends LookaheadNode implements LookaheadModifier, ScopedNode {
    @NotNull
    private static final ContextMenuCompanion Companion = new ContextMenuCompanion();

    public SuspendAction source;
    public final MutableState anchorState;

    public ContextMenuState(SuspendAction suspendAction) {
        this.source = suspendAction;
        androidx.compose.runtime.d_2.k();
        // The state starts as null, and measureWidth in ContextMenuAnchor throws until onPlaced
        // has run at least once.
        this.anchorState = androidx.compose.runtime.d_2.i(null, EmptyComposerSlot.INSTANCE);
        PointerEventSwitch pointerEventSwitch = new PointerEventSwitch(this, 0);
        PageList pageList = PageListDefaults.Empty;
        // Delegation makes pointer events on this node run through the kind-0 branch of
        // PointerEventSwitch, with this state as its target.
        this.delegate(new PointerInputScopeImpl(null, null, pointerEventSwitch));
    }

    @Override
    public final void onPlaced(LookaheadLayout lookaheadLayout) {
        ((MutableStateImpl) this.anchorState).setValue(lookaheadLayout);
    }
}
