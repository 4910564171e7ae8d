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
     * Builds the view that app.ui2 AdView shows for [config]. The banner ad SDK that loads an ad
     * into it is not part of this build (ad SDKs are never rebuilt), so the container stays empty:
     * none of the callbacks is called and AdView never reports a loaded ad.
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
