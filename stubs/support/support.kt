// Stands for androidx.core's typeface utilities under the package support: FontFiles.mapFont(context, uri) is
// TypefaceCompatUtil.mmap (the font file mapped into memory, or null).
package support

object FontFiles {
    fun mapFont(context: android.content.Context, uri: android.net.Uri): java.nio.ByteBuffer? =
        androidx.core.graphics.TypefaceCompatUtil.mmap(context, null, uri)
}
