/*
 * Pairs a folder version id with an optional retailer id.
 */
package app.folder

import app.folder5.RetailerId
import app.folder5.VersionId

data class RetailerFolder(
    val versionId: VersionId,
    val retailerId: RetailerId?,
)
