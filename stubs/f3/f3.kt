// Stand-in for the minified package f3: Compose runtime composable lambdas
// (androidx.compose.runtime.internal).
package f3

/** e_2 = ComposableLambda (the type of a remembered composable lambda). */
typealias e_2 = androidx.compose.runtime.internal.ComposableLambda
