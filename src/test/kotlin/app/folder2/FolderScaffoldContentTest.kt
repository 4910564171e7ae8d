/*
 * Checks that a folder detail screen given no pages shows the empty-state text and no page
 * counter.
 */
package app.folder2

import app.folder4.FolderDetailsViewData
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.showContent
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FolderScaffoldContentTest {

    @Test
    fun aFolderWithoutPagesShowsTheEmptyStateInsteadOfThePager() {
        val activity = showContent {
            // Position 0 with data that is done loading but has no pages. All callbacks are
            // no-ops.
            FolderDetailScreen(
                0, FolderDetailsViewData(isLoading = false, retailerName = "Winkel"),
                {}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}, { _, _ -> }, {}, {},
            )
        }

        val texts = activity.texts()
        assertTrue(texts.toString(), "Geen aanbiedingen gevonden" in texts)
        // No "x / 0" counter means the pager is not drawn.
        assertFalse(texts.toString(), texts.any { it.endsWith(" / 0") })
    }
}
