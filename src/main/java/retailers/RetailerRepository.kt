package retailers

/** The retailer repository under the name the category search uses. */
typealias RetailerRepository = app.retailer.RetailerRepository2
