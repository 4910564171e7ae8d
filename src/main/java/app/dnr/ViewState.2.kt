package app.dnr

import nl.alroren.data.greenfield.RetailerContent

/**
 * Defaults describe an idle screen: not loading, no content, no error and a plusCounter of 0.
 */
data class ViewState(
    val isLoading: Boolean = false,
    val data: RetailerContent? = null,
    val offerCount: Int? = null,
    val weekNumber: Int? = null,
    val enableWeekfilter: Boolean = false,
    val aisleSelectedString: String? = null,
    val plusCounter: Int = 0,
    val retailerName: String? = null,
    val filteredDate: String? = null,
    val isError: Boolean = false
)
