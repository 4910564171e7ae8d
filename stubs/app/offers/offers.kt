// Stands for Coil 3's ImageRequest (what a placeholder factory receives), named app.offers.OfferDetailsRequest.
package app.offers

typealias OfferDetailsRequest = coil3.request.ImageRequest

// kotlinx.coroutines' SharingStarted.Eagerly, which the view models here call as SharingStarted.Companion.b.
val kotlinx.coroutines.flow.SharingStarted.Companion.b: kotlinx.coroutines.flow.SharingStarted
    get() = kotlinx.coroutines.flow.SharingStarted.Eagerly
