package image

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import imagerequest.ListHelper
import imagerequest.OfferDetailsRequest
import paths.PathCompanion
import kotlin.math.max
import kotlin.math.min

/**
 * Builds the URI directly without parsing; a null path yields "file:" with a null path.
 */
fun createFileUri(path: String?): ParsedUri {
    val separator = PathCompanion.separator
    return ParsedUri("file:${path ?: ""}", separator, "file", null, path)
}

fun ImageContent.toDrawable(resources: Resources): Drawable {
    if (this is DrawableImage) {
        return drawable
    } else if (this is BitmapImage) {
        val bitmap = bitmap
        return BitmapDrawable(resources, bitmap)
    }
    // Any other content is wrapped in a fallback drawable.
    return ImageFallbackDrawable(this, 0)
}

fun Drawable.toImage(): ImageContent {
    // A BitmapDrawable is unwrapped, so it becomes a shareable BitmapImage.
    if (this is BitmapDrawable) {
        val bitmap = bitmap
        return BitmapImage(bitmap)
    }
    return DrawableImage(this)
}

@JvmField
val DEFAULT_TRUE_KEY = ExtraKey(true)

/**
 * Returns the value for [name] from the request extras, then from the default extras,
 * or the default from the key.
 */
fun getExtra(options: OfferDetailsRequest, name: ExtraKey): Any? {
    // Request extras take precedence over settings extras; a null value counts as absent and falls
    // through.
    with(options.extras.data) {
        get(name)?.let { return it }
    }
    with(options.settings.extras.data) {
        get(name)?.let { return it }
    }
    return name.value
}

/**
 * Returns the value for [key] in the map held by this, or default from the key.
 */
fun ListHelper.getOrDefaultExtra(key: ExtraKey): Any? = extras.data[key] ?: key.value

/**
 * Joins the non-empty path segments with the separator, keeping a leading separator;
 * null when there are no segments.
 */
val ParsedUri.filePath: String?
    get() {
        val segments = segments
        if (segments.isEmpty()) return null
        // Segments are only non-empty when path is non-null. With separator "/", "/a//b/" gives
        // "/a/b".
        val prefix = if (path!!.startsWith(separator)) separator else ""
        return segments.joinToString(separator, prefix)
    }

/**
 * Always splits on '/', which parseUri has already normalized the separator to.
 */
val ParsedUri.segments: List<String> get() = path?.splitToSequence('/')?.filter(String::isNotEmpty)?.toList() ?: emptyList()

/**
 * A very simple URI parser that splits [uri] into scheme, authority and path and
 * percent-decodes those parts.
 */
fun parseUri(uri: String): ParsedUri {
    val separator = PathCompanion.separator
    // The platform separator is first replaced by '/', so the scan only looks for '/'.
    val separated = if (separator != "/") {
        uri.replace(separator, "/")
    } else {
        uri
    }

    // Start indices of the parts and end of the scheme, -1 while not found
    var schemeAllowed = true
    var fragmentStart = -1
    var pathStart = -1
    var queryStart = -1
    var authorityStart = -1
    var schemeEnd = -1
    var index = 0
    while (index < separated.length) {
        when (separated[index]) {
            '#' -> if (fragmentStart == -1) {
                fragmentStart = index + 1
            }
            '/' -> if (pathStart == -1 && queryStart == -1 && fragmentStart == -1) {
                // Without an authority the path starts at index 0, so "a/b" yields path "a/b".
                pathStart = if (authorityStart == -1) 0 else index
                schemeAllowed = false
            }
            ':' -> if (schemeAllowed && queryStart == -1 && fragmentStart == -1) {
                val next = index + 2
                if (next < separated.length && separated[index + 1] == '/' && separated[next] == '/') {
                    authorityStart = index + 3
                    schemeAllowed = false
                    schemeEnd = index
                    index = next
                } else if (separated == uri) {
                    pathStart = index + 1
                    schemeEnd = index
                    index = pathStart
                    authorityStart = index
                }
            }
            '?' -> if (queryStart == -1 && fragmentStart == -1) {
                queryStart = index + 1
            }
        }
        index++
    }
    // Each part ends just before the next delimiter; fragmentStart - 1 is the '#'.
    val queryEnd = min(if (fragmentStart == -1) Int.MAX_VALUE else fragmentStart - 1, separated.length)
    val pathEnd = min(if (queryStart == -1) Int.MAX_VALUE else queryStart - 1, queryEnd)
    var scheme: String? = null
    var authority: String? = null
    if (authorityStart != -1) {
        scheme = separated.substring(0, schemeEnd)
        authority = separated.substring(authorityStart, min(if (pathStart != -1) pathStart else Int.MAX_VALUE, pathEnd))
    }
    val path = if (pathStart != -1) separated.substring(pathStart, pathEnd) else null
    val query = if (queryStart != -1) separated.substring(queryStart, queryEnd) else null
    val fragment = if (fragmentStart != -1) separated.substring(fragmentStart, separated.length) else null
    // One scratch buffer is reused for every decode, sized from the longest part minus 2.
    val buffer = ByteArray(
        max(
            0,
            max(
                scheme?.length ?: 0,
                max(
                    authority?.length ?: 0,
                    max(path?.length ?: 0, max(query?.length ?: 0, fragment?.length ?: 0))
                )
            ) - 2
        )
    )
    val decodedScheme = scheme?.percentDecode(buffer)
    val decodedAuthority = authority?.percentDecode(buffer)
    val decodedPath = path?.percentDecode(buffer)
    query?.percentDecode(buffer)
    fragment?.percentDecode(buffer)

    // Keeps the undecoded, separator-normalized string next to the decoded parts.
    return ParsedUri(separated, separator, decodedScheme, decodedAuthority, decodedPath)
}

/**
 * Decodes %XX escapes using [buffer] as scratch space; returns this string when nothing was decoded.
 */
fun String.percentDecode(buffer: ByteArray): String {
    val size = length
    val end = max(0, size - 2)
    var i = 0
    var n = 0
    while (true) {
        // The last two characters can't start an escape and are copied as is. If every character
        // maps to one output byte (i == n), the original string is returned unchanged.
        if (i >= end) {
            if (i == n) {
                return this
            }
            if (i >= size) {
                // "a%20b" decodes to "a b" here.
                return buffer.decodeToString(0, n)
            }
        } else if (this[i] == '%') {
            try {
                // i < size - 2 guarantees two characters after the '%'.
                buffer[n] = substring(i + 1, i + 3).toInt(16).toByte()
                n++
                i += 3
                continue
            } catch (e: NumberFormatException) {
                // Not a valid escape, the '%' is copied as is
            }
        }
        buffer[n] = this[i].code.toByte()
        n++
        i++
    }
}
