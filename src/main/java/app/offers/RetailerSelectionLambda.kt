package app.offers

import app.favorites.Retailers
import app.folder5.WeatherSearchState

// Marks each retailer that appears among the favourites as favourite.
fun retailerSelection(
  retailers: List<WeatherSearchState>,
  favorites: List<Retailers>,
): List<WeatherSearchState> {
  // Matches favourite key against retailer col. Non-matches get isFavorite false, and order and
  // count are kept.
  val mappedRetailers = retailers
    .map { retailer -> retailer.copy(isFavorite = favorites.any { it.key == retailer.col }) }
  return mappedRetailers
}
