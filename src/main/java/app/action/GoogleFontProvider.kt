package app.action

import androidx.compose.ui.text.googlefonts.GoogleFont

/** The app's Google Fonts provider, through which FontLoader loads a font that the assets do not hold. */
val googleFontProvider: GoogleFont.Provider = GoogleFont.Provider(
    providerAuthority = "com.google.android.gms.fonts",
    providerPackage = "com.google.android.gms",
    certificates = emptyList(),
)
