/*
 * Adapts one-argument callbacks to a single function type, with the integer kind fixed at
 * construction choosing the behaviour of each call. invoke casts the incoming value to the type
 * that kind expects, sometimes reduces it to an id, and hands the result to the callback. Most
 * kinds then return Unit. The JSON mapper, timestamp and address-state kinds return a value
 * instead, and the throw kind always raises. Any kind outside the named constants is handled as a
 * webshop flyer.
 */
package app.ads.compose

import com.fasterxml.jackson.databind.json.JsonMapper
import com.fasterxml.jackson.module.kotlin.ExtensionsKt
import app.closeable.d_2
import j3.i_2
import j3.n_2
import j3.o_2
import nl.alroren.domain.ShoppingListId
import nl.alroren.filter.WeeklyAdsFilterForm
import nl.alroren.flyer.WebshopFlyer
import nl.alroren.model.OfferEntry
import app.folder5.RetailerId
import nl.alroren.model.SortModeValue
import app.folder5.SortOption
import nl.alroren.model.SortingOption

/**
 * Forwards a value to [callback]. The [kind] selects how the value is cast,
 * what is passed on and what is returned.
 */
internal class ActionAdapter(
    private val callback: (Any?) -> Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Every branch casts with as, so a value of the wrong type for the kind throws
     * ClassCastException before the callback runs. A null value throws for non-null casts; only
     * the n_2? and WeeklyAdsFilterForm? casts let null through.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            KIND_STRING -> {
                callback(value as String)
                Unit
            }
            KIND_JSON_MAPPER_BUILDER -> {
                // The callback is passed along rather than called here, and the return value of
                // ExtensionsKt.e is returned as is.
                ExtensionsKt.e(callback, value as JsonMapper.Builder)
            }
            KIND_SORT_CATEGORY -> {
                callback(value as Int)
                Unit
            }
            KIND_ADS_SORTID -> {
                callback(value as Int)
                Unit
            }
            KIND_OFFER_FAVOURITE -> {
                // Only the offer id reaches the callback, not the whole entry; KIND_OFFER_WEBSHOP
                // does the same.
                val entry = value as OfferEntry
                callback(entry.offer.id)
                Unit
            }
            KIND_ADS_RETRIEVE_CALLBACK -> {
                callback(value as String)
                Unit
            }
            KIND_WEEK_ADS_CALLBACK -> {
                callback(value as String)
                Unit
            }
            KIND_SORT_OPTION -> {
                val mode = value as SortModeValue
                // Any SortModeValue that is not a SortOption falls back to NAME_ASC, so the
                // callback always receives a SortingOption.
                callback(if (mode is SortOption) mode.option else SortingOption.NAME_ASC)
                Unit
            }
            KIND_FILTER_OPTION_COMMIT -> {
                callback(value as String)
                Unit
            }
            KIND_FILTER_OPTION_RESET -> {
                callback(value as String)
                Unit
            }
            KIND_LOCATION_SUCCESS -> {
                callback(value as String)
                Unit
            }
            KIND_LOCATION_FAILURE -> {
                callback(value as String)
                Unit
            }
            KIND_WEEKLY_FILTER_VALIDATE -> {
                callback(value as String)
                Unit
            }
            KIND_URL -> {
                callback(value as String)
                Unit
            }
            KIND_ADS_TIMESTAMP -> {
                // Unlike most kinds, the callback's own result is returned instead of Unit.
                callback(value as Long)
            }
            KIND_ADDRESS_STATE -> {
                // If the callback returns anything other than i_2, the cast fails before the
                // shared holder is touched.
                val response = callback(value as n_2?) as i_2
                // Updates the shared holder with the returned value while holding its lock.
                synchronized(o_2.c) {
                    o_2.d = o_2.d.v(response.g())
                }
                response
            }
            KIND_SHOPPINGLIST_ID -> {
                callback(value as ShoppingListId)
                Unit
            }
            KIND_RETAILER_ID -> {
                callback(value as RetailerId)
                Unit
            }
            KIND_THROW -> {
                // This kind never completes normally.
                throw d_2.e(value)
            }
            KIND_WEEK_FILTER -> {
                callback(value as WeeklyAdsFilterForm?)
                Unit
            }
            KIND_OFFER_WEBSHOP -> {
                val entry = value as OfferEntry
                callback(entry.offer.id)
                Unit
            }
            else -> {
                // An unlisted kind also lands here, for example 21 or -1, and then the value must
                // be a WebshopFlyer.
                val flyer = value as WebshopFlyer
                callback(flyer.id)
                Unit
            }
        }
    }

    /**
     * The kinds run from 0 to 20 and each has its own branch; a new constant without a branch
     * silently takes the flyer path.
     */
    companion object {
        const val KIND_STRING: Int = 0
        const val KIND_JSON_MAPPER_BUILDER: Int = 1
        const val KIND_SORT_CATEGORY: Int = 2
        const val KIND_ADS_SORTID: Int = 3
        const val KIND_OFFER_FAVOURITE: Int = 4
        const val KIND_ADS_RETRIEVE_CALLBACK: Int = 5
        const val KIND_WEEK_ADS_CALLBACK: Int = 6
        const val KIND_SORT_OPTION: Int = 7
        const val KIND_FILTER_OPTION_COMMIT: Int = 8
        const val KIND_FILTER_OPTION_RESET: Int = 9
        const val KIND_LOCATION_SUCCESS: Int = 10
        const val KIND_LOCATION_FAILURE: Int = 11
        const val KIND_WEEKLY_FILTER_VALIDATE: Int = 12
        const val KIND_URL: Int = 13
        const val KIND_ADS_TIMESTAMP: Int = 14
        const val KIND_ADDRESS_STATE: Int = 15
        const val KIND_SHOPPINGLIST_ID: Int = 16
        const val KIND_RETAILER_ID: Int = 17
        const val KIND_THROW: Int = 18
        const val KIND_WEEK_FILTER: Int = 19
        const val KIND_OFFER_WEBSHOP: Int = 20
    }
}
