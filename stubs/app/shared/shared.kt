// Stand-in for app.shared as a merged lambda names it: IntentFactory is the shape of a merged singleton the
// banner SDK's pipeline holds.
package app.shared

import androidx.compose.ui.graphics.drawscope.DrawTransform

/** A merged singleton of a kind that the banner SDK's dispatcher and its Priority hold; nothing reads it. */
class IntentFactory(val kind: Int)
