/*
 * Static helpers that append context-menu and pointer-input elements to a modifier chain, and that
 * collect a hit path. collectHitPath walks the nodes under a layout node that match
 * ContentComponents.TRAVERSAL_KEY, and a FilterHost gathers filters and predicates from them. The
 * gathered nodes are then reduced to those that pass every predicate, with Unassigned sentinels
 * kept only as single separators. The result is returned as a HitPath over a read-only view.
 */
package app.contextmenu;

import app.coroutine.SwitchLambda;

import app.dispatch4.Dispatcher;

import app.datastore.TaskSuspendLambda;

import app.launch.LambdaDispatcher2;

import app.navigation3.ScopeListener;

import app.navigation3.StateListener;

import app.navigation3.SuspendAction;

import app.folder2.ReferenceCallback;

import app.layout.lookahead.ContextMenuLookup;

import app.layout.lookahead.LayoutNode;

import filters.FilterHost;

import hittest.HitPath;

import hittest.HitTestNode;

import hittest.HitTestSentinel;

import collections.MutableObjectList;

import collections.ObjectList;

import collections.ObjectListView;

import functional.Modifier;

import functional.ModifierCompanion;

import kotlin.jvm.functions.Function1;

public abstract class PointerInputModifiersKt {
    public static final Modifier applyPointerInput(Modifier modifier, LambdaDispatcher2 lambdaDispatcher2) {
        // Appends a PointerInputElement, so it runs after every element already in the chain.
        return modifier.then(new PointerInputElement(lambdaDispatcher2));
    }

    public static final HitPath collectHitPath(LayoutNode layoutNode) {
        HitPath hitPath;
        FilterHost filterHost = new FilterHost();
        // This callback is bound to FilterHost.addFilter, so each node the traversal visits can
        // add its entries to the host.
        ReferenceCallback referenceCallback = new ReferenceCallback(1, filterHost, FilterHost.class, "addFilter", "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0, 23);
        SwitchLambda switchLambda = new SwitchLambda(filterHost, 17);
        // Only nodes that report ContentComponents.TRAVERSAL_KEY are visited. PointerInputNode is
        // one such node.
        ContextMenuLookup.traverse(layoutNode, ContentComponents.TRAVERSAL_KEY, new SwitchLambda(switchLambda, referenceCallback));
        MutableObjectList list = new MutableObjectList();
        ObjectList filters = filterHost.filters;
        Object[] objArr = filters.elements;
        int size = filters.size;
        // z stays true until the first node is kept or rejected, and it is what makes sentinels at
        // the start get dropped.
        boolean z = true;
        int i = 0;
        // This is the previously kept node. A sentinel that directly follows a kept sentinel is
        // dropped.
        HitTestNode hitTestNode = null;
        // Skips leading and repeated sentinels and nodes rejected by a predicate; a trailing sentinel is removed below.
        scan:
        while (i < size) {
            HitTestNode hitTestNode2 = (HitTestNode) objArr[i];
            // Example with every predicate accepting: S A S S B S. The first S is dropped because
            // z is true. A is kept, the next S is kept, the second S is dropped, B is kept and the
            // last S is kept. The list is now A S B S, and the trailing S is removed below,
            // leaving A S B.
            if ((!z || hitTestNode2 != HitTestSentinel.Unassigned) && !(hitTestNode2 == HitTestSentinel.Unassigned && hitTestNode == HitTestSentinel.Unassigned)) {
                if (hitTestNode2 != HitTestSentinel.Unassigned) {
                    ObjectList objectList = filterHost.predicates;
                    Object[] objArr2 = objectList.elements;
                    int i2 = objectList.size;
                    int i3 = 0;
                    while (true) {
                        if (i3 >= i2) {
                            // A node is kept only after every predicate has returned true. With no
                            // predicates, every non-sentinel is kept.
                            list.add(hitTestNode2);
                            break;
                        } else if (!((Boolean) ((Function1) objArr2[i3]).invoke(hitTestNode2)).booleanValue()) {
                            // a rejected node does not become the previous node
                            z = false;
                            i++;
                            continue scan;
                        } else {
                            i3++;
                        }
                    }
                } else {
                    // A kept sentinel stays as a single separator between groups of nodes.
                    list.add(hitTestNode2);
                }
                z = false;
                hitTestNode = hitTestNode2;
            }
            i++;
        }
        // An empty list is left unchanged here. Only a final Unassigned is removed.
        if ((true ^ list.isEmpty() ? (HitTestNode) list.elements[list.size - 1] : null) == HitTestSentinel.Unassigned) {
            list.removeAt(list.size - 1);
        }
        ObjectListView objectListView = list.view;
        // The view is created once and stored on the list, so later reads reuse it.
        if (objectListView == null) {
            objectListView = new ObjectListView(list);
            list.view = objectListView;
        }
        hitPath = new HitPath(objectListView);
        return hitPath;
    }

    public static final Modifier applyContextMenu(Modifier modifier, Dispatcher dispatcher, TaskSuspendLambda taskSuspendLambda, ScopeListener scopeListener, StateListener stateListener) {
        // The ContextMenuElement carries the dispatcher, the anchor provider, the position
        // provider and the resolver. ContextMenuNode takes the same four arguments.
        return modifier.then(new ContextMenuElement(dispatcher, taskSuspendLambda, scopeListener, stateListener));
    }

    public static final Modifier createSelectionModifier(ModifierCompanion modifierCompanion, SuspendAction suspendAction) {
        SuspendActionModifier suspendActionModifier = new SuspendActionModifier(suspendAction);
        // The companion is only checked for null. The returned modifier does not wrap or chain
        // onto anything.
        modifierCompanion.getClass();
        return suspendActionModifier;
    }
}
