/*
 * Shows an ad inside Compose by hosting an Android view that the application's AdViewProvider
 * builds through prepareDialog. The provider's callbacks write local state: onAdReady stores the
 * ad id in adRequested, and onDismissed sets isClosed. That state decides whether a layout
 * modifier is attached that calls onLoaded once. isLoaded is set only after the first composition
 * has been applied. The Bundle helpers and rememberMap below are small wrappers used elsewhere.
 */
package app.ui2

import ads.AdViewProvider
import ads.TargetedAdConfig
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import theme.appTheme

@Composable
fun AdView(
    config: TargetedAdConfig?,
    modifier: Modifier = Modifier,
    targeting: Map<String, String>? = null,
    onClick: (String) -> Unit,
    onLoaded: ((String) -> Unit)?,
    onImpression: (() -> Unit)?,
    content: (String, String) -> Unit = { _, _ -> },
) {
    // Without a config nothing is composed, so no view is built and no callbacks are registered.
    config ?: return
    val dialogContext = LocalContext.current
    // The cast throws ClassCastException if the application object does not implement
    // AdViewProvider. The composition's own context is kept apart so that it can be passed to
    // prepareDialog.
    val context = dialogContext.applicationContext as AdViewProvider
    val lifecycleOwner = LocalLifecycleOwner.current
    var adRequested by remember {
        mutableStateOf<String?>(null)
    }
    var isLoaded by remember {
        mutableStateOf(false)
    }
    var isClosed by remember {
        mutableStateOf(false)
    }
    var adModifier = modifier.background(appTheme().colors.blue400, RectangleShape)
    // This runs once, after the first composition has been applied, so canReport is false on the
    // first pass and true on every later one.
    LaunchedEffect(Unit) {
        isLoaded = true
    }
    // A new config discards everything remembered inside this block, including the factory and
    // isRead, so AndroidView creates a new view.
    key(config) {
        // The factory ignores the Context that AndroidView passes in. AndroidView calls it only
        // when it creates the view, so rebuilding the lambda after an input changes does not
        // rebuild an existing view.
        val adViewFactory = remember(
            targeting, config, context, dialogContext, lifecycleOwner,
            onClick, onImpression, content
        ) {
            { _: Context ->
                context.prepareDialog(
                    dialogContext,
                    lifecycleOwner,
                    config,
                    targeting ?: emptyMap(),
                    content,
                    onDismissed = {
                        isClosed = true
                    },
                    onAdReady = {
                        adRequested = it
                    },
                    onAdClicked = onClick,
                    onAdImpression = onImpression
                )
            }
        }
        // Reporting is attached only once the provider has handed over an ad id and the ad has not
        // been dismissed.
        if (adRequested != null && !isClosed) {
            val canReport = isLoaded
            // adRequested is read when the lambda is called, not when it is remembered, so
            // onLoaded receives the latest id.
            val reportImpression = remember(onLoaded) {
                { adRequested?.let { onLoaded?.invoke(it) } }
            }
            // This flag lives inside the if. If the branch leaves the composition and comes back,
            // it starts again at false.
            var isRead by remember {
                mutableStateOf(false)
            }
            // Reports the impression once, after the loaded ad has been laid out.
            adModifier = adModifier.then(
                Modifier.onGloballyPositioned(remember(canReport, reportImpression) {
                    { _: LayoutCoordinates ->
                        if (canReport && !isRead) {
                            // The flag is set before reporting, so later layout passes skip the
                            // report.
                            isRead = true
                            reportImpression()
                        }
                    }
                })
            )
        }
        AndroidView(
            factory = adViewFactory,
            modifier = adModifier
        )
    }
}

/**
 * Kotlin prefers member functions over extensions, so each of these wrappers calls the Bundle
 * method with the same name.
 */
fun Bundle.putBundle(key: String, value: Bundle) = putBundle(key, value)

/**
 * A list that is already an ArrayList is stored as is; any other list is copied, because Bundle
 * only accepts ArrayList.
 */
@Suppress("UNCHECKED_CAST")
fun Bundle.putStringList(key: String, value: List<String>) =
    putStringArrayList(key, value as? ArrayList<String> ?: ArrayList(value))

fun Bundle.putString(key: String, value: String) =
    putString(key, value)

fun Bundle.putStringArray(key: String, value: Array<String>) =
    putStringArray(key, value)

/**
 * Stores a null String under the key.
 */
fun Bundle.putNull(key: String) = putString(key, null)

fun Bundle.putDeepLinkIntent(value: Intent) =
    putParcelable("android-support-nav:controller:deepLinkIntent", value)

@Composable
fun rememberMap(
    vararg keys: Any?,
): MutableMap<Any?, Any?> {
    // Any key that differs from the previous composition yields a new empty map; otherwise the
    // same map instance is returned.
    return remember(*keys) { mutableMapOf() }
}

/**
 * The name the ad-placing screens use for [rememberMap]: one insertion-ordered map per key, kept
 * across recompositions, in which they cache the state of their ad slots.
 */
@Composable
fun rememberLinkedMap(
    vararg keys: Any?,
): MutableMap<Any?, Any?> = rememberMap(*keys)
