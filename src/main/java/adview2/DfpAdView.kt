/*
 * Wraps an Ad Manager banner in a RelativeLayout and ties its pause, resume and destroy calls to
 * both window attachment and the given Lifecycle. The constructor registers the view as a
 * lifecycle observer and installs an AdViewListener that passes ad callbacks to the outcome
 * listener, the loaded handler and the optional tracker. onDestroy undoes that setup in reverse.
 */
package adview2

import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import ads.dfp.DfpAdLoadedHandler
import ads.event.AdEventTracker
import ads.internal.AdOutcomeListener
import app.adrequest.AdEventForwarder
import app.adrequest.AdViewListener
import app.util2.Logger3
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.lang.ref.WeakReference

class DfpAdView(
	adManagerAdView: AdManagerAdView,
	val lifecycle: Lifecycle,
	listener: AdOutcomeListener,
	dfpAdLoadedHandler: DfpAdLoadedHandler,
	impressionTracker: AdEventTracker?
) : RelativeLayout(adManagerAdView.context), DefaultLifecycleObserver {

	/**
	 * Held weakly and cleared on destroy, so later attach, detach or lifecycle callbacks get null
	 * and skip the ad calls.
	 */
	val adViewRef = WeakReference(adManagerAdView)

	init {
		adManagerAdView.contentDescription = "Ad View"
		contentDescription = "DfpAd"

		// Full width but zero height as set here.
		val params = LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			0
		)
		gravity = Gravity.CENTER_VERTICAL
		adManagerAdView.layoutParams = params
		addView(adManagerAdView)
		lifecycle.addObserver(this)

		val delegationAdListener = AdEventForwarder(listener)
		adManagerAdView.adListener = AdViewListener(adViewRef, dfpAdLoadedHandler, listener, delegationAdListener, impressionTracker)
	}

	private fun getAdView(): AdManagerAdView? {
		return adViewRef.get()
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		Logger3.debug("DFP Ad attached")
		getAdView()?.resume()
	}

	override fun onCreate(owner: LifecycleOwner) {}

	/**
	 * Destroys the ad, drops the reference and child view, then unregisters so no further
	 * lifecycle callbacks arrive.
	 */
	override fun onDestroy(owner: LifecycleOwner) {
		Logger3.debug("DFP Ad Destroyed")
		getAdView()?.destroy()
		adViewRef.clear()
		removeAllViews()
		lifecycle.removeObserver(this)
	}

	/**
	 * Pairs with the resume in onAttachedToWindow; onPause and onResume below make the same calls
	 * from the lifecycle side.
	 */
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		Logger3.debug("DFP Ad detached")
		getAdView()?.pause()
	}

	override fun onPause(owner: LifecycleOwner) {
		Logger3.debug("DFP Ad paused")
		getAdView()?.pause()
	}

	override fun onResume(owner: LifecycleOwner) {
		Logger3.debug("DFP Ad resumed")
		getAdView()?.resume()
	}

	override fun onStart(owner: LifecycleOwner) {}

	override fun onStop(owner: LifecycleOwner) {}
}
