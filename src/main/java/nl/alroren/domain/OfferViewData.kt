package nl.alroren.domain

/** The name the add-product screen uses for app.folder5's offer row data. */
typealias OfferViewData = app.folder5.OfferViewData
