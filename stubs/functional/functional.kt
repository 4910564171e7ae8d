// Stand-in for the invented package functional: t_2 is Compose ui's Modifier (t_2.Companion starts a chain).
package functional

typealias t_2 = androidx.compose.ui.Modifier
