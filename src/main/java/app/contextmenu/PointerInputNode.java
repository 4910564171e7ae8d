/*
 * A modifier node that holds a replaceable pointer filter and reports
 * ContentComponents.TRAVERSAL_KEY, so key-based traversals such as collectHitPath visit it.
 */
package app.contextmenu;

import app.coroutine.SwitchLambda;

import functional.NodeLink;

import app.layout.lookahead.PointerInputModifierNode;

public final class PointerInputNode extends NodeLink implements PointerInputModifierNode {

    public SwitchLambda pointerFilter;

    @Override
    public final Object getTraversalKey() {
        return ContentComponents.TRAVERSAL_KEY;
    }
}
