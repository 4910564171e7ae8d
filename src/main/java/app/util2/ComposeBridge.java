/*
 * Static helpers with no fields and so no shared state: renderPlaceholder emits one node built by
 * element.PlaceholderConstructor inside a restart group, containsPlaceholder searches an
 * emit.UiNode tree for an element.PlaceholderElement, and isUtf8LeadByte classifies a single byte.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Iterator;

import snapshot.Composer;

public abstract class ComposeBridge {
    public static final void renderPlaceholder(Composer composer, int i) {
        runtime.ComposerState composerState = (runtime.ComposerState) composer;
        composerState.startRestartGroup(1257244356);
        // When i is 0 and the composer reports skipping, skipToGroupEnd bypasses the whole body
        // and the node emitted earlier stays.
        if (i == 0 && composerState.getSkipping()) {
            composerState.skipToGroupEnd();
        } else {
            runtime.LocalKey localKey = runtime.Locals.DEFAULT;
            element.PlaceholderConstructor placeholderConstructor = element.PlaceholderConstructor.INSTANCE;
            composerState.startReplaceableGroup(-1115894518);
            composerState.startReplaceableGroup(1886828752);
            if (!(composerState.applier instanceof emit.NodeApplier)) {
                runtime.ComposeChecks.invalidApplier();
                throw null;
            }
            composerState.startNode();
            // While inserting, a new node is made through a NodeFactory around the constructor;
            // otherwise the node already in that slot is taken with useNode.
            if (composerState.inserting) {
                composerState.createNode(new emit.NodeFactory(1, placeholderConstructor));
            } else {
                composerState.useNode();
            }
            // These end calls close, innermost first, the node and the two replaceable groups
            // opened above; each start needs its matching end.
            composerState.end(true);
            composerState.end(false);
            composerState.end(false);
        }
        runtime.RestartScope restartScope = composerState.endRestartGroup();
        if (restartScope != null) {
            restartScope.calculation = new element.PlaceholderRestart(i);
        }
    }

    // True when the byte is not a UTF-8 continuation byte.
    public static boolean isUtf8LeadByte(byte b) {
        return b > -65;
    }

    public static final boolean containsPlaceholder(emit.UiNode node) {
        if (node instanceof element.PlaceholderElement) {
            return true;
        }
        // Group children are searched depth first and the first match returns true; an empty child
        // list gives false.
        if (node instanceof emit.UiNodeGroup) {
            ArrayList children = ((emit.UiNodeGroup) node).children;
            if (children == null || !children.isEmpty()) {
                Iterator it = children.iterator();
                while (it.hasNext()) {
                    if (ComposeBridge.containsPlaceholder((emit.UiNode) it.next())) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }
}
