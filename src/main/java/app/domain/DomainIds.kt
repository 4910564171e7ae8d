package app.domain

/** The ids of app.folder5 under the domain package the search screens import. */
typealias AisleId = app.folder5.AisleId

typealias CategoryBrandLabel = app.folder5.CategoryBrandLabel

typealias EditionId = app.folder5.EditionId

typealias OfferId = app.folder5.OfferId

typealias VersionId = app.folder5.VersionId
