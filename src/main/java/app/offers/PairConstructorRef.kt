package app.offers

import app.folder5.LocationData

/** `::Pair` adapted as a suspend transform for combining flows. */
internal object PairConstructorRef {
    /**
     * PairConstructorRef and PairFactoryRef build equal pairs; only the construction syntax
     * differs.
     */
    suspend operator fun invoke(
        first: String,
        second: LocationData,
    ) = Pair(first, second)
}
