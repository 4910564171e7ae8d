/*
 * Wraps GreenField content API calls in cold flows, so each collection makes the requests again.
 * getRetailersFlow fetches the raw retailer list, and getRetailers adds a details request for each
 * entry in it to build RetailerData values. getRetailerDetailsFlow emits the details of a single
 * retailer.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import nl.alroren.api.greenfield.content.GreenFieldContentApi
import nl.alroren.api.greenfield.content.RetailerDataRaw
import nl.alroren.api.greenfield.content.RetailerRaw
import nl.alroren.api.greenfield.view.GreenFieldViewApi
import nl.alroren.greenfield.content.models.ApiLanguage

/**
 * RetailerRepository provides flows of retailer data from the GreenField content API
 */
class RetailerRepository(
    private val contentApi: GreenFieldContentApi,
    private val viewApi: GreenFieldViewApi,
){
    /**
     * Emits exactly one value per collection.
     */
    fun getRetailerDetailsFlow(
        reference: String,
        language: String = ApiLanguage.NL_NL.value): Flow<RetailerRaw> = flow {
        emit (contentApi.getRetailerDetails(language, reference))
    }

    fun getRetailers(
        size: Int? = 8,
        language: String = ApiLanguage.NL_NL.value): Flow<List<RetailerData>> =
            getRetailersFlow(size).flatMapConcat {
            // Details requests run one after another in list order. An empty list emits an empty
            // list, and a failing request ends the flow with its exception.
            list ->
                flowOf(list.map {
                    // one details request per retailer
                    val details = contentApi.getRetailerDetails(language, it.reference)
                    RetailerData(
                    it.reference,
                    details.name,
                    details.slug,
                    details.retailerCategoryName) })
        }

    /**
     * The size is sent to the API as a string.
     */
    fun getRetailersFlow(
        size: Int? = 8): Flow<List<RetailerDataRaw>> = flow {
        emit(contentApi.getRetailers(size.toString()))
    }
}
