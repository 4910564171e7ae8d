/*
 * A lookahead node whose only content is a mutable LambdaDispatcher2 in its delegate field.
 */
package app.contextmenu;

import app.launch.LambdaDispatcher2;

import app.layout.lookahead.LookaheadNode;

import app.layout.lookahead.LookaheadModifier;

public final class LayoutDelegateNode extends LookaheadNode implements LookaheadModifier {

    public LambdaDispatcher2 delegate;
}
