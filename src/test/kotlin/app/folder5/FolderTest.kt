/*
 * Checks Folder's screen visibility and its unversioned rule, using a helper that fixes every
 * field except version, location selector and visibility list.
 */
package app.folder5

import kotlinx.datetime.Instant
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FolderTest {
    private fun folder(versionId: VersionId?, showLocationSelector: Boolean, visibleOn: List<String>) = Folder(
        EditionId("e1"), versionId, Instant.fromEpochSeconds(0), Instant.fromEpochSeconds(1), "Shop", "shop",
        null, null, showLocationSelector, visibleOn, Instant.fromEpochSeconds(0), null,
    )

    @Test
    fun visibilityMatchesTheLowercasedScreenName() {
        val folder = folder(VersionId("v"), false, listOf("all_folders", "Suggestions"))
        // "all_folders" matches ALL_FOLDERS. "Suggestions" is stored capitalised and fails to
        // match, so the list entries are compared case-sensitively against the lowercased name.
        assertTrue(folder.isVisibleOn(SlideShowItem.ALL_FOLDERS))
        assertFalse(folder.isVisibleOn(SlideShowItem.SUGGESTIONS))
    }

    @Test
    fun unversionedOnlyWithoutVersionAndWithoutLocationSelector() {
        // Only a folder with no version and no location selector counts as unversioned.
        assertTrue(folder(null, false, emptyList()).isUnversioned)
        assertFalse(folder(null, true, emptyList()).isUnversioned)
        assertFalse(folder(VersionId("v"), false, emptyList()).isUnversioned)
    }
}
