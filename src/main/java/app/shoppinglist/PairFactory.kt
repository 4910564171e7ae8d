/*
 * Exposes the Pair constructor as a suspend function that pairs a string with location data.
 */
package app.shoppinglist

import app.folder5.LocationData

internal object PairFactory {
    internal val FACTORY: suspend (String, LocationData) -> Pair<String, LocationData> = ::Pair
}
