package app.dnr

/**
 * Measures the time spent on the retailer page screens: a start stores the moment under a key
 * prefix and the retailer name; the offer call reads it back, clears it and reports the time.
 */
interface DnrTimerManager {
    fun startRetailerTimer(key: String, retailerName: String)

    fun startOfferTimer(
        key: String,
        retailerSlug: String?,
        retailerName: String,
        retailerCategory: String,
        offerId: String,
    )

    /** The screen's start of the retailer time: [key] is the timer's key prefix. */
    fun onDnrStart(key: String, retailerName: String) = startRetailerTimer(key, retailerName)

    /** The screen's end of the time: reports the time since [onDnrStart] for the offer. */
    fun onDnrEnd(key: String, retailerSlug: String, retailerName: String, retailerCategory: String, offerId: String) =
        startOfferTimer(key, retailerSlug, retailerName, retailerCategory, offerId)
}
