// Stand-in: app.layout.lookahead.i_2 is ComposeUiNode's companion again (l4's i_2: b the node factory,
// d/e/f/g the modifier, composition-locals, measure-policy and key-hash setters, h the init block).
package app.layout.lookahead

typealias i_2 = l4.i_2
