// Stands for Compose ui-geometry under the package app.geometry: Rect is androidx.compose.ui.geometry.Rect.
package app.geometry

typealias Rect = androidx.compose.ui.geometry.Rect
