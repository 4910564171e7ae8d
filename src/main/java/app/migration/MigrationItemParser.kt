/*
 * Converts each kind of value from the legacy storage into new domain objects, and caseNr picks
 * the value kind. The outer cases (0, 10 to 14 and the fallback) take one raw stored value. Each
 * uses MigrationManager's parseList, parseObject or logger helpers, reports a count or a 1/0 flag
 * to logMigrated, and returns the result, which may be null. Inner cases are passed on as new
 * CaseDispatchFunction instances, so they form chains: shopping lists run fallback→3→4, and their
 * entries run 6→9 for offers and 7→8 for text. Customer cards run 0→2→5, and favourite retailers
 * run 11→1. The only state involved is the migration manager.
 */
package app.migration

import app.folder5.LoyaltyCard2
import app.folder5.Offer2
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.ShoppingList
import app.folder5.ShoppingListItem
import app.folder5.Text
import app.folder5.VersionId
import app.storage.StoredValueParsers
import app.util2.AnimationController
import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import nl.alroren.domain.ShoppingListId
import nl.alroren.domain.ShoppingListItemId

/**
 * Parses the individual values of the legacy storage during migration.
 * [caseNr] selects which value or item kind is parsed.
 */
class CaseDispatchFunction(val migration: MigrationManager, val caseNr: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (caseNr) {
            0 -> {
                val rawValue = input as JsonElement
                // Each card goes through case 2 and then case 5. A null from parseList is logged
                // as 0 migrated cards.
                val cards = migration.parseList(rawValue, CaseDispatchFunction(migration, 2))
                migration.logMigrated(cards?.size ?: 0, "customerCards")
                return cards
            }
            1 -> {
                val rawItem = input as JsonElement
                // Reads only retailer_id. A non-object entry is logged with its content and gives
                // null instead of throwing.
                return if (rawItem is JsonObject) {
                    RetailerId(migration.parseInt(rawItem["retailer_id"]).toString())
                } else {
                    migration.logger.logError(
                        Exception("Couldn't process migration data as object"),
                        details = "expected object, got $rawItem",
                    )
                    null
                }
            }
            2 -> {
                val rawItem = input as JsonElement
                // Case 2 only passes the element to parseObject. The card fields are mapped in
                // case 5.
                return migration.parseObject(rawItem, CaseDispatchFunction(migration, 5))
            }
            3 -> {
                val rawItem = input as JsonElement
                return migration.parseObject(rawItem, CaseDispatchFunction(migration, 4))
            }
            4 -> {
                val item = input as JsonObject
                // A missing title key makes this cast throw, while a JSON null title becomes "???"
                // below.
                val title = item["title"] as JsonPrimitive
                // A missing offerItems or listItems key and a null from parseList both give an
                // empty list, so a list without entries still migrates.
                val offerItems = item["offerItems"]
                    ?.let { migration.parseList(it, CaseDispatchFunction(migration, 6)) }
                    ?: emptyList()
                val listItems = item["listItems"]
                    ?.let { migration.parseList(it, CaseDispatchFunction(migration, 7)) }
                    ?: emptyList()
                // Text items come first and offers follow, e.g. listItems [A] and offerItems [B]
                // give [A, B]. Every migrated list gets ShoppingListId.UNKNOWN.
                return ShoppingList(ShoppingListId.UNKNOWN, title.contentOrNull ?: "???", ArrayList((listItems + offerItems) as List<ShoppingListItem>))
            }
            5 -> {
                val item = input as JsonObject
                // Code and type are required casts, while the retailer fields below use as? and
                // end up null when absent or not primitive.
                val code = item["code"] as JsonPrimitive
                val type = item["type"] as JsonPrimitive
                // Legacy barcode type flags mapped to barcode format names
                val format = when (type.intOrNull) {
                    1 -> "CODE_128"
                    2 -> "CODE_39"
                    4 -> "CODE_93"
                    8 -> "CODABAR"
                    16 -> "DATA_MATRIX"
                    32 -> "EAN_13"
                    64 -> "EAN_8"
                    128 -> "ITF"
                    256 -> "QR_CODE"
                    512 -> "UPC_A"
                    1024 -> "UPC_E"
                    2048 -> "PDF417"
                    4096 -> "AZTEC"
                    else -> "UNKNOWN"
                }
                val retailerName = item["retailer_name"] as? JsonPrimitive
                val retailerColor = item["retailer_color"] as? JsonPrimitive
                val retailerId = item["retailer_id"] as? JsonPrimitive
                val retailerLogoImage = item["retailer_logo_image"] as? JsonObject
                // The logo URL is read only when retailer_logo_image is an object holding a
                // primitive image_url; otherwise it stays null.
                val imageUrl = retailerLogoImage?.get("image_url") as? JsonPrimitive
                return LoyaltyCard2(
                    0,
                    retailerName?.contentOrNull,
                    imageUrl?.contentOrNull,
                    retailerColor?.contentOrNull,
                    retailerId?.contentOrNull,
                    code.content,
                    format,
                )
            }
            6 -> {
                val rawOffer = input as JsonElement
                return migration.parseObject(rawOffer, CaseDispatchFunction(migration, 9))
            }
            7 -> {
                val rawTextItem = input as JsonElement
                return migration.parseObject(rawTextItem, CaseDispatchFunction(migration, 8))
            }
            8 -> {
                val textItem = input as JsonObject
                val title = textItem["title"] as JsonPrimitive
                // When present as a primitive, completed must read as a boolean or .boolean
                // throws. An absent value gives false.
                val completed = (textItem["completed"] as? JsonPrimitive)?.boolean ?: false
                // A missing amount counts as 1.
                val count = textItem["amount"]?.let { migration.parseInt(it) } ?: 1
                return Text(title.contentOrNull ?: "???", completed, count, ShoppingListItemId.UNKNOWN)
            }
            9 -> {
                val offer = input as JsonObject
                val title = offer["title"] as JsonPrimitive
                val normalPrice = offer["normal_price"] as? JsonPrimitive
                val offerPrice = offer["offer_price"] as? JsonPrimitive
                val retailerName = offer["retailer_name"] as? JsonPrimitive
                // Reads each date through JsonObjectFieldReader, case 0 for valid_thru and case 1
                // for valid_from, under withFailureLog. The result is cast to Instant?, so an
                // offer can carry no date.
                val validUntil = AnimationController.withFailureLog(
                    "Failed to call block",
                    JsonObjectFieldReader(offer, 0),
                ) as Instant?
                val validFrom = AnimationController.withFailureLog(
                    "Failed to call block",
                    JsonObjectFieldReader(offer, 1),
                ) as Instant?
                val completed = (offer["completed"] as? JsonPrimitive)?.booleanOrNull ?: false
                // Unlike text items, completed above uses booleanOrNull, so a non-boolean value
                // becomes false. A missing amount counts as 1.
                val count = offer["amount"]?.let { migration.parseInt(it) } ?: 1
                // offer_id is required and becomes an OfferId whose second part is null.
                val offerListItemId = OfferId((offer["offer_id"] as JsonPrimitive).content, null)
                // Every level of assets.offer_image.image_url must be present, because a missing
                // level makes a cast throw for this offer.
                val imageUrl = ((offer["assets"] as JsonObject)["offer_image"] as JsonObject)["image_url"] as JsonPrimitive
                // Prices become null when absent or non-numeric, and the retailer name falls back
                // to empty text.
                return Offer2(
                    title.content,
                    imageUrl.content,
                    normalPrice?.doubleOrNull,
                    offerPrice?.doubleOrNull,
                    retailerName?.contentOrNull ?: "",
                    "",
                    "",
                    validFrom,
                    validUntil,
                    null,
                    completed,
                    count,
                    offerListItemId,
                    ShoppingListItemId.UNKNOWN,
                    VersionId("invalid"),
                )
            }
            10 -> {
                val rawValue = input as JsonElement
                // JsonValueReader case 0 turns a primitive that is not a boolean into false. The
                // raw value is handed to tryOrLog as its log detail.
                val hasSeenOnBoarding = migration.logger.tryOrLog(
                    "hasSeenOnBoarding of wrong type",
                    "type=$rawValue",
                    JsonValueReader(0, rawValue),
                ) as Boolean?
                migration.logMigrated(if (hasSeenOnBoarding == null) 0 else 1, "@RF/FinishedOnBoarding")
                return hasSeenOnBoarding
            }
            11 -> {
                val rawValue = input as JsonElement
                // Each entry becomes a RetailerId through case 1. The logged count is the list
                // size, or 0 when parseList returns null.
                val favoriteRetailers = migration.parseList(rawValue, CaseDispatchFunction(migration, 1))
                migration.logMigrated(favoriteRetailers?.size ?: 0, "favoriteRetailers")
                return favoriteRetailers
            }
            12 -> {
                val rawValue = input as JsonElement
                // StoredValueParsers(27) parses the tokens and a Pair is expected; logMigrated
                // gets 1 only when one came back.
                val tokens = migration.parseObject(rawValue, StoredValueParsers(27)) as Pair<*, *>?
                migration.logMigrated(if (tokens == null) 0 else 1, "@RF/Tokens")
                return tokens
            }
            13 -> {
                val rawValue = input as JsonElement
                // JsonValueReader case 1 parses the primitive's text with Instant.parse, which
                // expects ISO-8601 text.
                val firstOpenTime = migration.logger.tryOrLog(
                    "firstOpenTime not an timestamp",
                    "firstOpenTIme=$rawValue",
                    JsonValueReader(1, rawValue),
                ) as Instant?
                migration.logMigrated(if (firstOpenTime == null) 0 else 1, "@RF/FirstOpenTimeStamp")
                return firstOpenTime
            }
            14 -> {
                val rawValue = input as JsonElement
                // Only an object is read. JsonObjectFieldReader case 2 returns the postal_code
                // text and the integer radius as a Pair.
                val user = if (rawValue is JsonObject) {
                    migration.logger.runOrNull(block = JsonObjectFieldReader(rawValue, 2)) as Pair<*, *>?
                } else {
                    migration.logger.logError(
                        Exception("Couldn't process migration data as object"),
                        details = "expected object, got $rawValue",
                    )
                    null
                }
                // Counts as migrated only when the pair exists and its postal code is non-null,
                // e.g. Pair("x", 5) logs 1.
                migration.logMigrated(if (user?.first as String? == null) 0 else 1, "user")
                return user
            }
            else -> {
                val rawValue = input as JsonElement
                // In the fallback case, each stored list goes through case 3 and then case 4, and
                // the count is the number of lists parseList returned.
                val lists = migration.parseList(rawValue, CaseDispatchFunction(migration, 3))
                migration.logMigrated(lists?.size ?: 0, "lists")
                return lists
            }
        }
    }
}
