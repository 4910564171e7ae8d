/*
 * Checks parseDeepLink, which turns a Uri and a source screen into a DeepLink or into null for
 * links it does not know, across folder, retailer, settings and home links.
 */
package nl.alroren.androidapp.navigation

import android.net.Uri
import app.analytics.events.AnalyticsScreen
import app.folder5.VersionId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkTest {
    /**
     * Every case passes External as the source, so only link types that carry a source, such as
     * FolderDetails, show it in their expected value.
     */
    private fun parse(link: String) = parseDeepLink(Uri.parse(link), AnalyticsScreen.External)

    @Test
    fun folderLinkTakesIdAndZeroBasedPage() {
        // The page in the link is one-based and the result is zero-based: page=3 gives pageNumber
        // 2.
        assertEquals(
            DeepLink.FolderDetails(VersionId("abc"), pageNumber = 2, source = AnalyticsScreen.External),
            parse("https://example.nl/f/folders/abc?page=3"),
        )
        // A folder path without an id yields null instead of a link with an empty id.
        assertNull(parse("https://example.nl/f/folders"))
    }

    @Test
    fun queryParametersWinOverThePath() {
        // The retailer query parameter is preferred over the name in the path, so r1 is taken
        // rather than x, and it becomes an id rather than a name.
        assertEquals(DeepLink.RetailerDetailsId("r1"), parse("https://example.nl/winkels/x?retailer=r1"))
        assertEquals(DeepLink.DarkModeSettings, parse("https://example.nl/?settings=darkmode"))
        // An unknown settings value gives null instead of falling back to the screen of the path.
        assertNull(parse("https://example.nl/favorieten?settings=other"))
    }

    @Test
    fun pathsMapToTheirScreens() {
        assertEquals(DeepLink.RetailerDetails("jumbo"), parse("https://example.nl/winkels/jumbo"))
        assertEquals(DeepLink.Home, parse("https://example.nl"))
        assertNull(parse("https://example.nl/unknown/path"))
        // A link path with an empty url parameter maps to nothing.
        assertNull(parse("https://example.nl/link?url="))
    }
}
