// Stands for androidx.webkit WebViewAssetLoader internals under minified names:
// AdError = AssetsPathHandler (serves the app's assets), ContentComponents = PathMatcher (a path
// prefix on the loader's default domain with its handler).
package wb

import android.content.Context
import bh.AssetLoader

class AdError(context: Context) {
    val assetLoader = AssetLoader(context)
}

class ContentComponents(val path: String, val handler: AdError) {
    val authority: String = "appassets.androidplatform.net"
}
