package app.action

import be.pellatix.advertising.banner.nativerenderer.NativeAdModel

/**
 * Formats a label based on its textFormatAndroid property and uppercase flag.
 */
internal fun NativeAdModel.AbstractLabel.formatLabel(value: String): String {
    // Format the value according to textFormatAndroid
    val format = textFormatAndroid
    // Uppercasing happens before formatting, so literal text in the format keeps its case.
    val displayValue = if (uppercase) value.uppercase() else value
    return format.format(displayValue)
}
