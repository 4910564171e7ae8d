package nl.selsaren.optoutadvertising.sdk.usecase

import android.util.Base64

/** Encodes an HTML page as base64 (UTF-8, one line) for WebView.loadData with "base64". */
class Base64EncodeUseCase {
    operator fun invoke(html: String): String = Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
