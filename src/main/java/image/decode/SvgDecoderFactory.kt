package image.decode

import fetch.FetchResult
import imaging.Decoder
import imaging.DecoderFactory
import request.DecodeOptions

/**
 * Builds an SVG decoder when the fetched mime type is exactly image/svg+xml. Otherwise it sniffs
 * the data and builds a decoder only if it starts with the header prefix and holds the SVG tag
 * within the first 1024 bytes.
 */
class SvgDecoderFactory : DecoderFactory {

    val options = SvgOptions.Default
    val transform = SvgRequest.transform
    val checkHeader: Boolean = true
    val trustMime: Boolean = true
    override fun create(result: FetchResult, decodeOptions: DecodeOptions): Decoder? {
        if (result.mimeType != "image/svg+xml") {
            // Without the SVG mime type, look for the SVG markers in the first bytes
            val source = result.source.openSource()
            // If either marker is missing, the result is null and no decoder is created.
            if (!source.rangeEquals(0L, AnalyticsListener.headerPrefix) || source.indexOfWithin(1024L, AnalyticsListener.svgTag) == -1L) {
                return null
            }
        }
        return SvgRequest(result.source, decodeOptions, options, transform, checkHeader, trustMime)
    }
}
