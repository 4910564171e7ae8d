package offers

/**
 * The repository the category search asks for a category's folders and aisles (getFolderCategory):
 * the retailer categories, with their folders and aisles, come from the retailer repository.
 */
typealias OfferRepository = app.retailer.RetailerRepository2
