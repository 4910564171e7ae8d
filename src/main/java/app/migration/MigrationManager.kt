package app.migration

import analytics.AnalyticsEvent
import analytics.FirebaseTracker
import android.content.Context
import app.config2.Logger2
import app.config2.SafeRunner
import app.database.ReadFolder
import app.folder5.LoyaltyCard2
import app.folder5.RetailerId
import app.folder5.ShoppingList
import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.UUID

/**
 * Moves the user data that the legacy app version left behind into this one: the legacy fields
 * are read from a [MigrationSource], each parsed by its parser (CaseDispatchFunction,
 * FolderListParser) through [parseList], [parseObject] and [parseInt], and written to a
 * [MigrationTarget]. A field that does not parse is logged and skipped; the others still migrate.
 */
class MigrationManager(
    private val context: Context,
    val logger: Logger2,
    private val firebaseTracker: FirebaseTracker,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun migrate(from: MigrationSource, to: MigrationTarget) {
        val fields = from.readFields()
        fun parse(key: String, parser: (Any?) -> Any?): Any? = fields[key]?.let(parser)
        (parse("customerCards", CaseDispatchFunction(this, 0)) as List<LoyaltyCard2>?)?.let { to.addPrideRel(it) }
        (parse("favoriteRetailers", CaseDispatchFunction(this, 11)) as List<RetailerId>?)?.let { to.addFavoriteRetailers(it) }
        (parse("lists", CaseDispatchFunction(this, 15)) as List<ShoppingList>?)?.let { to.addShoppingLists(it) }
        (parse("readFolders", FolderListParser(this, System.currentTimeMillis(), 2)) as List<ReadFolder>?)?.let { to.addReadFolders(it) }
        (parse("@RF/FinishedOnBoarding", CaseDispatchFunction(this, 10)) as Boolean?)?.let { to.addOptionalFlag(it) }
        (parse("@RF/Tokens", CaseDispatchFunction(this, 12)) as Pair<*, *>?)?.let { (refreshToken, installationId) ->
            to.addRefreshToken(refreshToken as String?)
            (installationId as UUID?)?.let { to.addInstallationId(it) }
        }
        (parse("@RF/FirstOpenTimeStamp", CaseDispatchFunction(this, 13)) as Instant?)?.let { to.addFirstOpenDate(it) }
        (parse("user", CaseDispatchFunction(this, 14)) as Pair<*, *>?)?.let { (postalCode, radius) ->
            if (postalCode != null) to.addLocation(postalCode as String, radius as Int)
        }
        firebaseTracker.onEvent(AnalyticsEvent.MIGRATION_DATA_PROCESSED, emptyMap())
    }

    /** Each element of a JSON array through [parser], leaving out those that give null; null for another shape. */
    fun parseList(element: JsonElement, parser: (Any?) -> Any?): List<Any>? =
        if (element is JsonArray) {
            element.mapNotNull(parser)
        } else {
            logger.logError(Exception("Couldn't process migration data as array"), details = "expected array, got $element")
            null
        }

    /** A JSON object through [parser]; what it throws is logged and gives null, as does another shape. */
    fun parseObject(element: JsonElement, parser: (Any?) -> Any?): Any? =
        if (element is JsonObject) {
            logger.runOrNull(message = "migration data of wrong format") { parser(element) }
        } else {
            logger.logError(Exception("Couldn't process migration data as object"), details = "expected object, got $element")
            null
        }

    /** A JSON object through [parser]; another shape throws. */
    fun mapObject(element: JsonElement, parser: (Any?) -> Any?): Any? = parser(element as JsonObject)

    /** An int given as a JSON number or as a numeric string. */
    fun parseInt(element: JsonElement?): Int = element!!.jsonPrimitive.content.toInt()

    fun logMigrated(count: Int, key: String) {
        y80.a_2.a.o("migrated $count $key")
    }
}

/** Logs [throwable] with [details] as its detail, no tag. */
fun Logger2.logError(throwable: Throwable, details: String?) = (this as SafeRunner).logError(null, details, throwable)

/** Runs [block]; what it throws is logged under [tag] with [details], and gives null. */
fun <T> Logger2.tryOrLog(tag: String?, details: String?, block: () -> T): T? =
    (this as SafeRunner).runLoggedBlock(tag, details, block)

/** Runs [block]; what it throws is logged under [message], and gives null. */
fun <T> Logger2.runOrNull(message: String? = null, block: () -> T): T? = logTrace(message, block)
