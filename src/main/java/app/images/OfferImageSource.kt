package app.images

/** Where an offer card's image comes from besides its URL; the cards hand it on unread. */
interface OfferImageSource
