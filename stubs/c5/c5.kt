// Stand-in for the minified package c5: Compose ui text input (androidx.compose.ui.text.input):
// i0_2 = TextInputService, q_2 = ImeOptions, h0_2 = TextFieldValue, y_2 = OffsetMapping,
// n0_2 = TextInputSession.
package c5

typealias i0_2 = androidx.compose.ui.text.input.TextInputService
typealias q_2 = androidx.compose.ui.text.input.ImeOptions
typealias h0_2 = androidx.compose.ui.text.input.TextFieldValue
typealias y_2 = androidx.compose.ui.text.input.OffsetMapping
@Suppress("DEPRECATION")
typealias n0_2 = androidx.compose.ui.text.input.TextInputSession
