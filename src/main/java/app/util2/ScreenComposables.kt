/*
 * Displays a fixed cookie policy page in a web view whose close action calls
 * PrivacyViewModel.onBackClicked. Also picks one of two dimensions from a layout entry.
 */
@file:JvmName("ScreenComposables")

package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.consent.PrivacyViewModel
import nl.alroren.navigation.intents.CustomWebView
import nl.alroren.navigation.scaffold.AppUi
import org.koin.androidx.compose.koinViewModel

@Composable
fun CookieScreen(
    appUi: AppUi,
    viewModel: PrivacyViewModel = koinViewModel()
) {
    val uiState = viewModel.state.collectAsState().value

    CookiePolicyWebView(
        appUi = appUi,
        onClose = viewModel::onBackClicked
    )
}

@Composable
fun CookiePolicyWebView(appUi: AppUi, onClose: () -> Unit) {
    CustomWebView(
        appUi = appUi,
        url = "https://policy.example/nl/document/cookie-policy",
        onClose = onClose
    )
}

/**
 * Reads the entry at index of layoutInfo.m as t1.v_2 and returns its p when isMainAxisWidth is
 * true, otherwise its q.
 */
fun selectDimension(
    isMainAxisWidth: Boolean,
    layoutInfo: t1.u_2,
    index: Int,
): Int = if (isMainAxisWidth) (layoutInfo.m[index] as t1.v_2).p else (layoutInfo.m[index] as t1.v_2).q
