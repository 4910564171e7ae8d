/*
 * Checks how TemplateResolver picks a native template: a product lists its templates in order, the
 * first whose conditions match the ad's values wins, and its name is looked up among the native
 * templates.
 */
package ads.nativerender2

import be.pellatix.advertising.banner.base.model.Condition
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import be.pellatix.advertising.banner.nativerenderer.NativeTemplate
import be.pellatix.advertising.banner.nativerenderer.Product
import be.pellatix.advertising.banner.nativerenderer.Template
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TemplateResolverTest {
    private val video = NativeTemplate("video", NativeAdModel.Video())
    private val image = NativeTemplate("image", NativeAdModel.Image())
    /**
     * "promo" tries "video" first, whose one group needs format equal to video and duration above
     * 5; "image" has no conditions and takes the rest. "broken" names a template that no native
     * template has.
     */
    private val resolver = TemplateResolver(
        products = listOf(
            Product("promo", listOf(
                Template("video", listOf(listOf(Condition.Equals("format", "video"), Condition.GreaterThan("duration", "5")))),
                Template("image"),
            )),
            Product("broken", listOf(Template("missing"))),
        ),
        nativeTemplates = listOf(video, image),
    )

    @Test
    fun firstTemplateWhoseConditionGroupMatchesWins() {
        // A duration of 10 passes GreaterThan "5" and gives video; 3 fails it, so the list falls
        // through to image. The value is an Int checked against the string "5".
        assertEquals(video, resolver.resolveProductTemplate("promo", mapOf("format" to "video", "duration" to 10)))
        assertEquals(image, resolver.resolveProductTemplate("promo", mapOf("format" to "video", "duration" to 3)))
        // A matched template name with no native template gives null, not an exception.
        assertNull(resolver.resolveProductTemplate("broken", emptyMap()))
    }

    @Test
    fun productReferenceLosesItsBangAndFallsBackToTheTemplateReference() {
        // "!promo" resolves as product promo once its leading "!" is dropped; empty values fail
        // video's group, so image wins.
        assertEquals(image, resolver.resolveTemplate("!promo", null, emptyMap()))
        // When the first reference names no product, the second one is tried.
        assertEquals(image, resolver.resolveTemplate("unknown", "promo", emptyMap()))
        assertNull(resolver.resolveTemplate(null, "broken", emptyMap()))
    }
}
