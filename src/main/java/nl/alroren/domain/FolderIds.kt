package nl.alroren.domain

/** The folder ids of app.folder5 under the domain package the screens import. */
typealias VersionId = app.folder5.VersionId

typealias EditionId = app.folder5.EditionId

/** An ad slot of a list screen: the slot enum app.folder5.AdInfo. */
typealias AdSlot = app.folder5.AdInfo

/** The offer id of app.folder5 under the domain package the screens import. */
typealias OfferId = app.folder5.OfferId

/** The folder-list order of app.folder5 under the domain package the screens import. */
typealias Ordering = app.folder5.Ordering

/** The retailer id of app.folder5 under the domain package the screens import. */
typealias RetailerId = app.folder5.RetailerId

/** The aisle id of app.folder5 under the domain package the screens import. */
typealias AisleId = app.folder5.AisleId

/** An aisle by its slug, as the previews name one. */
fun AisleId(slug: String): AisleId = app.folder5.Slug(slug)
