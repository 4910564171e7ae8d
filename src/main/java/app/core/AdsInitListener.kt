/*
 * Forwards Mobile Ads initialization completion to AppInitializerImpl by calling U on its
 * consentGate, which awaitDone waits on.
 */
package app.core

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import g10.U

class AdsInitListener(
    val initializer: AppInitializerImpl
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        initializer.consentGate.U(Unit)
    }
}
