// Stands for Compose ui's PointerInputChange.
package pointer

typealias PointerInputChange = androidx.compose.ui.input.pointer.PointerInputChange
