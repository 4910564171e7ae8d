package folders

import androidx.navigation.NavController
import app.navigation2.navigateToWebView
import java.net.URLEncoder

/** Shows the terms page in the in-app web view; the url travels encoded in one path segment. */
fun NavController.navigateToTermsAndConditions(url: String) {
    navigateToWebView(URLEncoder.encode(url, Charsets.UTF_8.name()))
}
