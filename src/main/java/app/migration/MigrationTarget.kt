/*
 * Declares where MigrationManager.migrate writes the parsed legacy fields, one suspend call per
 * field that parsed. It also holds the store keys and the indexing setters that a writer uses to
 * put those values into a PreferencesEditor.
 */
package app.migration

import analytics.ContactKeys
import app.config2.PreferencesEditor
import app.database.ReadFolder
import app.folder5.LoyaltyCard2
import app.folder5.RetailerId
import app.folder5.ShoppingList
import app.ui2.fieldKey
import kotlinx.datetime.Instant
import nl.alroren.api.AuthManager
import java.util.UUID

/** Where the migrated user data is written (UserDataSyncer). */
interface MigrationTarget {
    suspend fun addFavoriteRetailers(retailerIds: List<RetailerId>)

    suspend fun addFirstOpenDate(firstOpenDate: Instant)

    /**
     * Called only when the legacy user's postal code is non-null; meters receives that user's
     * radius.
     */
    suspend fun addLocation(name: String, meters: Int)

    suspend fun addOptionalFlag(isNewMapHintShowed: Boolean)

    suspend fun addPrideRel(prideRel: List<LoyaltyCard2>)

    suspend fun addReadFolders(readFolders: List<ReadFolder>)

    suspend fun addShoppingLists(shoppingLists: List<ShoppingList>)

    /**
     * May receive null: migrate calls this whenever the tokens field parses, but calls
     * addInstallationId only for a non-null id.
     */
    suspend fun addRefreshToken(refreshToken: String?)

    suspend fun addInstallationId(installationId: UUID)
}

/** The keys of the app's store that UserDataSyncer writes: those the app reads them under. */
internal val FIRST_OPEN = ContactKeys.FIRST_OPEN_TIME.fieldKey
internal val AUTH_ID = ContactKeys.INSTALL_ID.fieldKey
internal const val REFRESH_TOKEN = AuthManager.REFRESH_TOKEN
internal const val NEW_MAP_HINT_SHOWN = "new-map-hint-shown"

internal operator fun PreferencesEditor.set(key: String, value: String) = putString(key, value)

internal operator fun PreferencesEditor.set(key: String, value: Boolean) = putBoolean(key, value)

/**
 * A UUID is stored as its text form, so it reads back as a string.
 */
internal operator fun PreferencesEditor.set(key: String, value: UUID) = putString(key, value.toString())
