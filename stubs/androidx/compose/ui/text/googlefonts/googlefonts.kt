// Stands for Compose's downloadable Google Fonts (androidx.compose.ui:ui-text-google-fonts), which the
// registry does not serve: a Google Fonts family is looked up among the device's fonts by its name.
package androidx.compose.ui.text.googlefonts

import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

class GoogleFont(val name: String) {
    class Provider(val providerAuthority: String, val providerPackage: String, val certificates: List<List<ByteArray>>)
}

fun Font(
    googleFont: GoogleFont,
    @Suppress("UNUSED_PARAMETER") fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.Normal,
    style: FontStyle = FontStyle.Normal,
): androidx.compose.ui.text.font.Font = androidx.compose.ui.text.font.Font(DeviceFontFamilyName(googleFont.name), weight, style)
