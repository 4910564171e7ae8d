// Stands for Compose UI's PointerInputScope (the receiver of a pointerInput block, in which gesture
// detectors run), named PointerScope, and for Compose ui's PointerInputChange.
package pointer

typealias PointerScope = androidx.compose.ui.input.pointer.PointerInputScope

typealias PointerInputChange = androidx.compose.ui.input.pointer.PointerInputChange
