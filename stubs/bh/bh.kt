// Stands for androidx.webkit's asset helper (WebViewAssetLoader internals, not public): reads the
// app's assets and guesses a file's MIME type.
package bh

import android.content.Context
import java.net.URLConnection

class AssetLoader(val context: Context) {
    companion object {
        fun guessMimeType(path: String): String =
            URLConnection.guessContentTypeFromName(path) ?: "text/plain"
    }
}
