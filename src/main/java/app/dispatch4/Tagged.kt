package app.dispatch4

/** The name the Ad Manager request factory gives the banner SDK's consents manager (first: Consents, second: Consent). */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Tagged<A, B> = TaggedHolder
