// Stand-in for the minified package iy: Kotlin function types (kotlin.jvm.functions.FunctionN) under the
// names the decompiled classes implement or cast to. n_2 and ComposeFunction3 take three arguments
// (a composable's two plus the composer and $changed, or a suspend lambda's two plus the continuation),
// o_2 four.
package iy

typealias n_2<P1, P2, P3, R> = kotlin.jvm.functions.Function3<P1, P2, P3, R>
typealias ComposeFunction3<P1, P2, P3, R> = kotlin.jvm.functions.Function3<P1, P2, P3, R>
typealias o_2<P1, P2, P3, P4, R> = kotlin.jvm.functions.Function4<P1, P2, P3, P4, R>
