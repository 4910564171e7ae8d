// Stands for Compose ui geometry's Offset, named geometry.PackedOffset.
package geometry

typealias PackedOffset = androidx.compose.ui.geometry.Offset
