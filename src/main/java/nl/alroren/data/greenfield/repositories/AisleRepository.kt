/*
 * Builds a retailer's aisle list for one week by combining offer counts from the content API with
 * aisle titles taken from the retailer view in the view API. Counts become AisleData entries with
 * empty names. Titles are read from the view's blocks into a map from aisle slug to title.
 * getAislesDetailsForRetailer fetches both at once and joins them on the aisle id's string form.
 * Each function returns a cold Flow that calls its API each time it is collected and emits a
 * single value.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.folder5.AisleData
import app.folder5.Slug
import nl.alroren.api.greenfield.content.GreenFieldContentApi
import nl.alroren.api.greenfield.content.OfferCountByAisleRequest
import nl.alroren.api.greenfield.view.GreenFieldViewApi
import nl.alroren.greenfield.content.models.ApiLanguage

class AisleRepository(
    private val viewApi: GreenFieldViewApi,
    private val contentApi: GreenFieldContentApi,
) {
    fun getAislesAndCountsForRetailer(retailerSlug: String, weekNumber: Int): Flow<List<AisleData>> {
        return getOfferCountByAisle(retailerSlug, weekNumber).map {
            // Builds one entry per aisle key in the counts map. The name is left empty for
            // getAislesDetailsForRetailer to fill in.
            it.keys.map { slug ->
                AisleData(
                    id = Slug(slug),
                    name = "",
                    googleTaxonomyDisplayNames = emptyList(),
                    offerCount = it.getOrDefault(slug, 0)
                )
            }
        }
    }

    // Loads the offer counts and the aisle titles in parallel and names each aisle by its title.
    fun getAislesDetailsForRetailer(retailerSlug: String, weekNumber: Int): Flow<List<AisleData>> {
        return flow {
            // Both fetches run concurrently, and if either one fails, the other is cancelled and
            // the error leaves the flow.
            val (aisles, names) = coroutineScope {
                val countsDeferred = async { getAislesAndCountsForRetailer(retailerSlug, weekNumber).first() }
                val aislesDeferred = async { getAislesForRetailer(retailerSlug).first() }
                countsDeferred.await() to aislesDeferred.await()
            }
            // Only aisles that have a count are emitted. For example, counts {a=3} and titles
            // {a=Fruit, b=Bread} give one aisle "a" named Fruit, and an aisle with no title is
            // named "-".
            emit(
                aisles.map { aisle ->
                    aisle.copy(
                        name = names.getOrDefault(aisle.id.toString(), "-")
                    )
                }
            )
        }
    }

    fun getAislesForRetailer(
        retailerSlug: String,
        language: String = ApiLanguage.NL_NL.value
    ): Flow<Map<String, String>> {
        return flow {
            val result = viewApi.getRetailer(language, retailerSlug)
            emit(result)
        }.map {
            val res: MutableMap<String, String> = mutableMapOf()
            // Missing content gives an empty map. Blocks without a slug or a title are skipped,
            // and a repeated slug keeps the last block's title.
            val blocks = it.content?.blocks ?: emptyList()
            for (block in blocks) {
                val key = block.query?.aisleSlug
                val value = block.title
                if (key != null && value != null)
                    res[key] = value
            }
            res
        }
    }

    fun getOfferCountByAisle(retailerSlug: String, weekNumber: Int): Flow<Map<String, Int>> {
        return flow {
            emit(contentApi.getOfferCountByAisle(OfferCountByAisleRequest(weekNumber, retailerSlug)))
        }
    }
}
