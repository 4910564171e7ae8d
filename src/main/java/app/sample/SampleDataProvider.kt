/*
 * Builds fixed sample objects for previews, anchored on the current time.
 */
package app.sample

import app.folder5.EditionId
import app.folder5.Folder
import app.folder5.RetailerId
import app.folder5.VersionId
import app.preview.SampleUrls
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.days

/** Sample data for the previews. */
object SampleDataProvider {

    /** A folder of one retailer, valid from yesterday for a week. */
    fun folder(): Folder {
        // Reading the clock once makes validFrom and visibleFrom exactly equal.
        val now = Clock.System.now()
        // The folder runs from one day before now to six days after, seven days in all.
        return Folder(
            editionId = EditionId("edition"),
            versionId = VersionId("version"),
            validFrom = now.minus(1.days),
            validThru = now.plus(6.days),
            retailerName = "dirk",
            retailerPermaName = "dirk",
            coverUrl = SampleUrls.resizerDevelopUrl,
            retailerId = RetailerId("dirk"),
            showLocationSelector = false,
            visibleOn = emptyList(),
            visibleFrom = now.minus(1.days),
            retailerCategory = "supermarkt",
        )
    }
}
