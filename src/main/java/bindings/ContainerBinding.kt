package bindings

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of layout view_loading_container in the ad container (its view binding). */
class ContainerBinding(
    val root: LinearLayout,
    val labelTextView: TextView,
    val titleTextView: TextView,
    val layout: ConstraintLayout,
)
