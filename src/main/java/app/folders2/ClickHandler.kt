package app.folders2

import android.content.Context
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel

/** The clicks of a native ad's template: its buttons, its lead form's close button, its DSA label. */
interface ClickHandler {
    /** The carousel slides clicked, in order. */
    val clickEvents: MutableList<Int>

    fun onButtonClick(context: Context, model: NativeAdModel, label: String, parentElementId: Int?)

    fun handleLeadformClose(label: String)

    fun openDsaInformation(context: Context)
}
