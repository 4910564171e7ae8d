// Stand-in for the invented package functional: t_2 is Compose ui's Modifier (t_2.Companion starts a chain).
package functional

typealias t_2 = androidx.compose.ui.Modifier

/** Modifier = Compose ui's Modifier under its own name (Modifier as a value is its companion, the empty chain). */
typealias Modifier = androidx.compose.ui.Modifier
