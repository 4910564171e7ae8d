package be.pellatix.advertising.banner.config

/** The name the ad-load pipeline gives the alternatives' strategy of a slot's config. */
typealias AlternativeConfigStrategy = app.admodel.AlternativeConfigStrategy
