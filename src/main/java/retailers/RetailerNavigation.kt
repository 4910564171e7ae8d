package retailers

import androidx.navigation.NavController
import app.analytics.events.AnalyticsScreen
import app.folder5.RetailerId

/** Opens the retailer's page; the route is "RetailerDetails/{retailerId}?source={source}". */
fun NavController.navigateToRetailerDetails(id: RetailerId, source: AnalyticsScreen) {
    navigate("RetailerDetails/${id.value}?source=${source.name}")
}
