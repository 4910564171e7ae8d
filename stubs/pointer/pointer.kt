// Stands for Compose ui's PointerInputChange under the package pointer.
package pointer

typealias PointerInputChange = androidx.compose.ui.input.pointer.PointerInputChange
