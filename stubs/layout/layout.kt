// Stands for Compose ui layout under the package layout: Coordinates is LayoutCoordinates.
package layout

typealias Coordinates = androidx.compose.ui.layout.LayoutCoordinates
