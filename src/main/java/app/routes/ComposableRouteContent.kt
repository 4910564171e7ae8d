/*
 * Chooses the screen to draw for a navigation entry from the fixed index. 0, 1 and 2 show the
 * privacy, web-view and cookie screens. Any other index shows the barcode-scan route for the
 * entry's retailerId argument and fails with an error when that argument is absent.
 */
package app.routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import app.folder5.RetailerId
import app.compose.panels.ScanBarcodeRoute
import app.util2.CookieScreen
import app.util2.PrivacyScreen
import app.util2.WebViewScreen

import nl.alroren.navigation.scaffold.AppUi
import nl.alroren.navigation.scaffold.AppUiController

// Screen content for a navigation route; index selects which screen is shown.
class ComposableRouteContent(
  controller: AppUiController,
  private val index: Int,
) {
  private val appUi: AppUi = controller

  @Composable
  operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    when (index) {
      0 -> PrivacyScreen(appUi, null)
      1 -> WebViewScreen(appUi, null)
      2 -> CookieScreen(appUi, null)
      else -> {
        val id = entry.arguments?.getString("retailerId") ?: error("retailerId is null")
        ScanBarcodeRoute(RetailerId(id), appUi, null)
      }
    }
  }
}
