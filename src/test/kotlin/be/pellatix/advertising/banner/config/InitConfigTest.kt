/*
 * Decodes the banner init config and checks the sections it reads, the defaults it fills in, and
 * that unknown keys such as "newKey" are skipped by this lenient Json instance.
 */
package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class InitConfigTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun bannerInitConfigDecodesItsSectionsAndLeavesAbsentOnesNull() {
        val config = json.decodeFromString<InitConfigModel>(
            """{"initConfig":{"debug":true,"newKey":1,
                 "xandr":{"memberId":7,"products":[{"name":"promo"}],
                          "templates":[{"name":"promo","template":{"type":"spacer"}}]},
                 "criteo":{"publisherId":"p","warmUpSizes":[{"width":320,"height":50}]},
                 "optout":{"publisherId":"o"},
                 "tracking":{"enabledEvents":null}}}""",
        ).initConfig
        assertEquals(7, config.xandr?.memberId)
        // A "spacer" template decodes to a Space with all its defaults.
        assertEquals(NativeAdModel.Space(), config.xandr?.templates?.single()?.template)
        assertEquals(InitConfig.Size(320, 50), config.criteo?.warmUpSizes?.single())
        // The optout section gives no offset, so 200 is the decoder's default.
        assertEquals(200, config.optout?.lazyLoadingOffset)
        assertNull(config.tracking?.enabledEvents)
        // A section absent from the JSON decodes to null rather than failing.
        assertNull(config.dfp)
    }
}
