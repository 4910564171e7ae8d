// Stand-in: ComposeFunction3 is Kotlin's Function3 (a composable lambda with one argument: the argument, the
// composer and $changed), as in the iy stand-in.
package composables

typealias ComposeFunction3<P1, P2, P3, R> = kotlin.jvm.functions.Function3<P1, P2, P3, R>
