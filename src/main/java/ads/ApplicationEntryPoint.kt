package ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

/**
 * Marks the app's Application class as the entry point the ad views are created from.
 */
interface ApplicationEntryPoint {
    /**
     * Builds the view that app.ui2 AdView shows for [config]. The app's own version is case 1 of
     * app.ads.compose.AdSlotLazyContent (kept out: it needs the app component's AdService and the
     * banner ad SDK, which is not part of this build). Like that version without an IAB consent
     * string, this gives an empty container: none of the callbacks is called and AdView never
     * reports a loaded ad.
     */
    fun prepareDialog(
        dialogContext: Context,
        lifecycleOwner: LifecycleOwner,
        config: TargetedAdConfig,
        targeting: Map<String, String>,
        content: (String, String) -> Unit,
        onDismissed: () -> Unit,
        onAdReady: (String) -> Unit,
        onAdClicked: (String) -> Unit,
        onAdImpression: (() -> Unit)?,
    ): View = FrameLayout(dialogContext)
}

/** The name app.ui2 AdView casts the application context to. */
typealias AdViewProvider = ApplicationEntryPoint
