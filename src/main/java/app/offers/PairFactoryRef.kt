package app.offers

import app.folder5.LocationData

/** `::Pair` adapted as a suspend transform for combining flows. */
internal object PairFactoryRef {
    /**
     * `first to second` builds the same Pair as calling the constructor directly.
     */
    suspend operator fun invoke(
        first: String,
        second: LocationData,
    ) = first to second
}
