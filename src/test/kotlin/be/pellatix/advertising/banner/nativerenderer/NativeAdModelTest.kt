/*
 * Decoding tests for the native ad template tree, whose "type" field picks the view class. They
 * check nested views, defaults filled in for absent fields and keys read under other names. They
 * also check that a bad template fails with a serialization error rather than yielding a partial
 * model.
 */
package be.pellatix.advertising.banner.nativerenderer

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NativeAdModelTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun templateDecodesNestedViewsWithDefaultsAndCrossedPaddingKeys() {
        val model = json.decodeFromString<NativeAdModel>(
            """{"type":"box","views":[
                 {"type":"row","alignment":"top","views":[{"type":"label","margin":{"left":4},"padding":{"top":2},"fontSize":12}]},
                 {"type":"button","backgroundColor":{"light":"#FF0000FF"},"label":{"type":"label"}},
                 {"type":"carousel","indicator":{"style":"progress","spacing":3},"views":[]}
               ]}""",
        ) as NativeAdModel.Box
        val row = model.nativeAdModels[0] as NativeAdModel.Row
        assertEquals(VerticalAlignment.top, row.alignment)
        val label = row.nativeAdModels[0] as NativeAdModel.Label
        // The JSON "margin" lands in padding, while the JSON "padding" lands in innerPadding
        // below.
        assertEquals(4f, label.padding.left)
        assertEquals(2f, label.innerPadding.top)
        assertEquals(12f, label.textSize)
        // An absent format and line limit fall back to "%s" and Int.MAX_VALUE.
        assertEquals("%s", label.textFormatAndroid)
        assertEquals(Int.MAX_VALUE, label.maxLines)
        // backgroundColor is read into the button's color.
        assertEquals("#FF0000FF", (model.nativeAdModels[1] as NativeAdModel.Button).color.light)
        val indicator = (model.nativeAdModels[2] as NativeAdModel.Carousel).indicator as NativeAdModel.Carousel.CarouselIndicator.Progress
        assertEquals(3, indicator.spacing)
    }

    @Test
    fun missingRequiredFieldOrUnknownTypeFailsDecoding() {
        assertTrue(runCatching { json.decodeFromString<NativeAdModel>("""{"type":"line"}""") }.exceptionOrNull() is SerializationException)
        // An unknown type fails even though this Json ignores unknown keys, since that setting
        // covers keys, not type names.
        assertTrue(runCatching { json.decodeFromString<NativeAdModel>("""{"type":"nope"}""") }.exceptionOrNull() is SerializationException)
    }
}
