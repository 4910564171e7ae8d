// Stand-in for the minified package x30: a settings key (t_2) and state (i_2.k, the values by key) shape.
package x30

abstract class t_2
abstract class i_2 { abstract val k: Map<Any?, Any?> }
