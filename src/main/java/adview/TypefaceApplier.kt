package adview

import android.graphics.Typeface
import android.widget.TextView

/**
 * Callback passed to FontLoader that sets the loaded typeface on the wrapped text view.
 */
class TypefaceApplier(
    private val textView: TextView,
    private val type: Int
) : (Typeface) -> Unit {
    override fun invoke(requestedTypeface: Typeface) {
        when (type) {
            0 -> textView.typeface = requestedTypeface
            else -> textView.typeface = requestedTypeface
        }
    }
}
