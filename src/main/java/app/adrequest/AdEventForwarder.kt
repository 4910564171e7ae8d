/*
 * Turns ad SDK listener callbacks into outcome objects and passes each one to a single
 * AdOutcomeListener. Known load-failure codes map to fixed outcome instances, and any other code
 * becomes an ErrorMessage. The legacy integer failure callback wraps its code in a LoadAdError, so
 * both failure paths share one mapping.
 */
package app.adrequest

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import ads.internal.AdOutcomeListener
import ads.internal.AdReceived
import ads.internal.ErrorMessage
import ads.internal.InternalError
import ads.internal.InvalidRequest
import ads.internal.ImpressionRecorded
import ads.internal.NetworkError
import ads.internal.NoAdResponse
import ads.internal.NoFill
import ads.internal.OverlayOpened
import ads.internal.ReturnToApp

/**
 * A listener class used to catch ad specific events and communicate about these events with back into our application
 */
class AdEventForwarder(private val listener: AdOutcomeListener) : AdListener() {


  override fun onAdClicked() {
    listener.onOutcome(NoAdResponse.instance)
  }

  override fun onAdClosed() {
    listener.onOutcome(ReturnToApp.instance)
  }
  /**
   * Only the four named AdRequest error constants get their own outcome. Any other code becomes an
   * ErrorMessage whose text ends with that raw code, so the listener still receives an outcome for
   * it.
   */
  fun onAdFailedToLoad(loadAdError: LoadAdError) {
    listener.onOutcome(when (loadAdError.code) {
      AdRequest.ERROR_CODE_INTERNAL_ERROR -> InternalError.instance
      AdRequest.ERROR_CODE_INVALID_REQUEST -> InvalidRequest.instance
      AdRequest.ERROR_CODE_NETWORK_ERROR -> NetworkError.instance
      AdRequest.ERROR_CODE_NO_FILL -> NoFill.instance
      else -> ErrorMessage("Some unknown failure happened while loading the ad. The error code is: ${loadAdError.code}")
    })
  }

  override fun onAdImpression() {
    listener.onOutcome(ImpressionRecorded.instance)
  }

  override fun onAdLoaded() {
    listener.onOutcome(AdReceived(null, false))
  }
  override fun onAdOpened() {
    listener.onOutcome(OverlayOpened.instance)
  }

  /** Play services ads 19.0.1 reports a failure by its error code. */
  override fun onAdFailedToLoad(errorCode: Int) = onAdFailedToLoad(LoadAdError(errorCode))

  companion object

}
