// Stand-in for the minified package wo: the shape of a registry entry that a merged lambda releases
// (D() unregisters it); nothing in the build constructs it.
package wo

abstract class d_2 { abstract fun D() }
