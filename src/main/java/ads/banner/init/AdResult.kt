package ads.banner.init

import android.view.View

/** The state of a slot's ad selection: a loaded ad ([LoadSuccess]), a failure ([Failure]) or none yet ([AdNoResult]). */
interface AdResult {
    /** A terminal result ends the wait for the slot's ads. */
    fun isTerminal(): Boolean
}

/** Nothing can be chosen yet. */
object AdNoResult : AdResult {
    override fun isTerminal(): Boolean = false

    override fun toString(): String = "NoResult"
}

/** The name the loader and the selection give [Failure]. */
typealias LoadFailure = Failure

/** The load's request: the provider of one config, the primary (main) or an alternative. */
typealias AdRequest = AdProvider

val AdProvider.isPrimary: Boolean get() = main

/** The key a request's view and outcomes are watched under. */
typealias ViewKey = DispatchedAd

val DispatchedAd.request: AdProvider get() = provider

val DispatchedAd.store: AdResponseStore get() = listener

val LoadSuccess.ad: DispatchedAd get() = dispatchedAd

/** The dispatcher of the three network managers, as BannerComponents names AdFlowCoordinator. */
typealias AdDispatcher = AdFlowCoordinator

/** The DFP (Google Ad Manager) manager, as AdLoadCallback names it. */
val AdFlowCoordinator.dfpConfigBuilder: app.adrequest.AdManagerLoader? get() = deviceInfo

/** The opt-out manager, as AdLoadCallback names it. */
val AdFlowCoordinator.optOutConfigBuilder: app.optout.OptOutAdManager? get() = adConfigLoader
