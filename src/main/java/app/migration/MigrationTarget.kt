package app.migration

import app.folder5.RetailerId
import kotlinx.datetime.Instant

/** Where the migrated user data is written (UserDataSyncer). */
interface MigrationTarget {
    suspend fun addFavoriteRetailers(retailerIds: List<RetailerId>)

    suspend fun addFirstOpenDate(firstOpenDate: Instant)

    suspend fun addLocation(name: String, meters: Int)
}
