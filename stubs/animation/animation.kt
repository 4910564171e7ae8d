// Stands for Compose animation: animation.AnimatedScope = AnimatedContentScope (the receiver of a
// navigation-compose destination's content).
package animation

typealias AnimatedScope = androidx.compose.animation.AnimatedContentScope
