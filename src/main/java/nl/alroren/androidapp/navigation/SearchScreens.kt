package nl.alroren.androidapp.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.folder2.OfferSearch
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/** The offers found for the route's query, which comes URL-encoded ("+" a space, "%26" an "&"). */
@Composable
fun ShoppingListProductOverviewScreen() {
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    val query = entry.arguments?.getString("query") ?: error("query is null")
    OfferSearch(URLDecoder.decode(query, StandardCharsets.UTF_8.name()))
}
