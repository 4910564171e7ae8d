// Stands for Coil 3's ImageRequest (what a placeholder factory receives), named app.offers.OfferDetailsRequest.
package app.offers

typealias OfferDetailsRequest = coil3.request.ImageRequest
