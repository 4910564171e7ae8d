/*
 * Pins a context menu to a position that a resolver computes. Attaching registers the node as the
 * Dispatcher's primary and marks it Attached; detaching clears the primary and marks it Detached.
 * While attached, getTextStyle asks the resolver for a position and remembers each non-null answer
 * in lastPosition. When the resolver returns null, or the node is detached, it falls back to that
 * cached value. measureWidth returns the packed form of the same position, and getDisplay returns
 * the hit path held in cachedRange.
 */
package app.contextmenu;

import app.compose.state.StateHost;

import app.datastore.TaskSuspendLambda;

import app.dispatch3.LambdaDispatcher;

import app.dispatch4.Dispatcher;

import app.layout.lookahead.LookaheadModifier;

import app.layout.lookahead.LookaheadNode;

import app.navigation3.ScopeListener;

import app.navigation3.StateListener;

import app.ui3.ScreenEvent;

import hittest.HitPath;

import concurrent.SyncJob;

import geometry.PointerOffset;

import snapshot.CachedRange;

public final class ContextMenuNode extends LookaheadNode implements LookaheadModifier, StateHost {


    public SyncJob scope;
    /**
     * The value is built from a LambdaDispatcher over this node, and getDisplay reads it from
     * here.
     */
    public final CachedRange cachedRange;
    /**
     * The dispatcher is shared state: onAttach and onDetach write this node and its status into
     * it, so other code can find the active menu node.
     */
    public Dispatcher nodeRef;
    /**
     * This is the last non-null position from the resolver. It starts as Unspecified, so queries
     * made before any position is resolved return Unspecified.
     */
    public PointerOffset lastPosition;
    public TaskSuspendLambda anchorProvider;
    public ScopeListener positionProvider;
    public StateListener resolver;

    public ContextMenuNode(Dispatcher nodeRef, TaskSuspendLambda taskSuspendLambda, ScopeListener scopeListener, StateListener stateListener) {
        this.nodeRef = nodeRef;
        this.anchorProvider = taskSuspendLambda;
        this.positionProvider = scopeListener;
        this.resolver = stateListener;
        this.cachedRange = androidx.compose.runtime.d_2.d(new LambdaDispatcher(this, 6));
        PointerOffset.Companion.getClass();
        this.lastPosition = PointerOffset.Unspecified;
    }

    @Override
    public final void onDetach() {
        Dispatcher nodeRef = this.nodeRef;
        nodeRef.secondary = NodeState.Detached;
        // Clearing primary drops the dispatcher's reference to a node that has left the tree.
        nodeRef.primary = null;
    }

    @Override
    public final HitPath getDisplay() {
        return (HitPath) this.cachedRange.getValue();
    }

    @Override
    public final void onAttach() {
        Dispatcher nodeRef = this.nodeRef;
        nodeRef.secondary = NodeState.Attached;
        nodeRef.primary = this;
    }

    @Override
    public final PointerOffset getTextStyle(ScreenEvent ScreenEvent2) {
        // When the node is detached, the resolver is not called and the cached position is
        // returned unchanged.
        if (this.isAttached) {
            PointerOffset position = (PointerOffset) this.resolver.invoke(ScreenEvent2);
            if (position != null) {
                this.lastPosition = position;
            } else {
                position = this.lastPosition;
            }
            return position;
        }
        return this.lastPosition;
    }

    @Override
    public final long measureWidth(ScreenEvent ScreenEvent2) {
        // This goes through getTextStyle, so a width query also refreshes lastPosition when the
        // node is attached.
        return this.getTextStyle(ScreenEvent2).position();
    }
}
