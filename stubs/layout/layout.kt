// Stands for Compose ui layout: layout.PlacementScope = Placeable.PlacementScope.
// Stands for Compose ui layout under the package layout: Coordinates is LayoutCoordinates.
package layout

typealias PlacementScope = androidx.compose.ui.layout.Placeable.PlacementScope

// Compose ui layout: Measurable, MeasureScope, Placeable.
typealias Measurable = androidx.compose.ui.layout.Measurable
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope
typealias Placeable = androidx.compose.ui.layout.Placeable

typealias Coordinates = androidx.compose.ui.layout.LayoutCoordinates
