// Stands for Compose ui's software keyboard under app.keyboard: KeyboardController is SoftwareKeyboardController.
package app.keyboard

typealias KeyboardController = androidx.compose.ui.platform.SoftwareKeyboardController
