// Stand-in for the package animation: Compose animation names under readable aliases.
// AnimatedScope = AnimatedContentScope (the receiver of a navigation composable destination).
package animation

typealias AnimatedScope = androidx.compose.animation.AnimatedContentScope
