// Stand-in for the minified package l4: the shape of a Compose content draw scope (q0_2, b = drawContent);
// nothing in the build constructs it.
package l4

abstract class q0_2 { abstract fun b() }
