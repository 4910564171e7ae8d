/*
 * Tracks the aisles of a category and loads their offers, or builds an ad web view, using one set
 * of untyped fields filled by either constructor. On the aisle path, updateAisles replaces the
 * aisle list and publishes a placeholder entry for each aisle. loadAisle then launches
 * loadAisleContent for an entry that is still empty, and that call copies the fetched offers into
 * the matching entry. zza reads the same fields back as web-view inputs, loads currentAisleId as a
 * URL and returns a future. Every method casts the fields to its own types, so calling a method on
 * an object built by the other constructor fails at the cast.
 */
package app.category

import android.content.Context
import app.closeable.CoroutineScopeHolder
import app.folder5.AisleData
import app.folder5.ShoppingBase
import app.future.PendingFuture
import app.lists.OfferRepository2
import app.location.LocationRepository
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel
import com.google.android.gms.ads.internal.zza
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.ac1
import com.google.android.gms.internal.ads.e20_2
import com.google.android.gms.internal.ads.g0_2
import com.google.android.gms.internal.ads.l20_2
import com.google.android.gms.internal.ads.n20_2
import com.google.android.gms.internal.ads.o20_2
import com.google.android.gms.internal.ads.ri_2
import com.google.android.gms.internal.ads.ut0
import com.google.android.gms.internal.ads.xg0
import com.google.android.gms.internal.ads.xi_2
import com.google.android.gms.internal.ads.xk0
import com.google.android.gms.internal.ads.ye_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Either tracks the aisles of a category screen or loads an ad web view,
 * depending on which constructor created it; both uses share the same fields.
 */
@Suppress("UNCHECKED_CAST")
class AisleController : ac1 {

    /**
     * Starts with no aisles, an empty entry list, the loading flag false and no id or source. For
     * example, a first updateAisles(null, ..., emptyList()) matches this state and only runs
     * onNoChange.
     */
    constructor(
        coroutineScope: CoroutineScopeHolder,
        offerRepository: OfferRepository2,
        locationRepository: LocationRepository
    ) {
        this.coroutineScope = coroutineScope
        this.offerRepository = offerRepository
        this.locationRepository = locationRepository
        this.aisles = emptyList<AisleData>()
        this.aislesState = MutableStateFlow<List<AisleViewData>>(emptyList())
        this.loadingState = MutableStateFlow(false)
        this.currentAisleId = null
        this.currentSource = null
    }

    /** Aisle constructor over a view model's scope, whose job cancels the loads. */
    constructor(
        coroutineScope: kotlinx.coroutines.CoroutineScope,
        offerRepository: OfferRepository2,
        locationRepository: LocationRepository
    ) : this(CoroutineScopeHolder(coroutineScope.coroutineContext), offerRepository, locationRepository)

    /**
     * Stores each web-view argument in the field of the same position, and the url goes into
     * currentAisleId, which zza passes to loadUrl.
     */
    constructor(
        context: Context?,
        webViewSettings: ye_2?,
        versionInfo: VersionInfoParcel?,
        adComponent: zza?,
        requestSignals: xk0?,
        eventListener: ut0?,
        adMonitor: xg0?,
        url: String?
    ) {
        this.coroutineScope = context
        this.offerRepository = webViewSettings
        this.locationRepository = versionInfo
        this.currentSource = adComponent
        this.aisles = requestSignals
        this.aislesState = eventListener
        this.loadingState = adMonitor
        this.currentAisleId = url
    }

    /**
     * The fields are typed Any? so both constructors can share them, and each method casts them
     * back to the types its constructor stored.
     */
    val coroutineScope: Any?
    val offerRepository: Any?
    val locationRepository: Any?
    var aisles: Any?
    val aislesState: Any?
    val loadingState: Any?
    var currentSource: Any? = null
    var currentAisleId: String? = null

    /**
     * Looks up the aisle data and its state entry by id, and launches a load only when both exist,
     * the entry has no offers and it has not loaded yet.
     */
    fun loadAisle(aisleId: ShoppingBase) {
        val aisleData = (this.aisles as List<AisleData>).firstOrNull { it.id == aisleId }
        val stateEntry = (this.aislesState as MutableStateFlow<List<AisleViewData>>).value.firstOrNull { it.aisleId == aisleId }

        // hasLoaded stops an aisle whose fetch returned nothing from being fetched again on the
        // next call, since its offers stay empty.
        if (stateEntry != null && aisleData != null && stateEntry.offers.isEmpty() && !stateEntry.hasLoaded) {
            (this.coroutineScope as CoroutineScopeHolder).launch {
                loadAisleContent(
                    offerRepositories = offerRepository as OfferRepository2,
                    verifiedAisle = aisleData,
                    aislesData = aislesState,
                    aislesLoading = loadingState as MutableStateFlow<Boolean>,
                    uniqueId = aisleId
                )
            }
        }
    }

    fun updateAisles(
        aisleId: String?,
        source: String?,
        aisleList: List<AisleData>,
        onNoChange: () -> Unit
    ) {
        // Both the id and the list must equal the stored ones, and the list is compared element by
        // element through List equality, for the call to count as no change; in that case nothing
        // is published.
        if (aisleId == this.currentAisleId && aisleList == this.aisles) {
            onNoChange()
            return
        }
        this.currentAisleId = aisleId
        this.aisles = aisleList
        this.currentSource = source
        (this.aislesState as MutableStateFlow<List<AisleViewData>>).value = aisleList.map {
            AisleViewData(
                isLoading = true,
                aisleId = it.id,
                aisleName = it.name,
                offers = emptyList()
            )
        }
    }

    @Throws(n20_2::class)
    override fun zza(): PendingFuture {
        zzt.zzd()
        val context = this.coroutineScope as Context?
        val sizeSpec = g0_2(0, 0, 0)
        val adComponent = this.currentSource as zza?
        val clientSettings = xi_2()
        val requestSignals = this.aisles as xk0?
        val eventListener = this.aislesState as ut0?
        val adMonitor = this.loadingState as xg0?
        val versionInfo = this.locationRepository as VersionInfoParcel?
        val webView: e20_2 = o20_2.a(
            context, sizeSpec, "", false, false, this.offerRepository as ye_2?, null, versionInfo, null,
            adComponent, clientSettings, null, null, requestSignals, eventListener, adMonitor
        )
        // The future is attached to the web view before the URL is loaded and is then returned to
        // the caller.
        val future = ri_2(webView)
        webView.zzP().g = l20_2(future, 0)
        webView.loadUrl(this.currentAisleId)
        return future
    }

    /** One entry per aisle of the last [updateAisles], in its order. */
    val aisleViews: kotlinx.coroutines.flow.StateFlow<List<AisleViewData>>
        get() = aislesState as MutableStateFlow<List<AisleViewData>>

    /** True once the offers of an aisle have come in. */
    val isLoading: kotlinx.coroutines.flow.StateFlow<Boolean>
        get() = loadingState as MutableStateFlow<Boolean>

    /**
     * Loads the offers of [verifiedAisle] ([uniqueId]) of every retailer near the active postal code
     * into its entry of [aislesData], which then counts as loaded; a failed load leaves it with none.
     */
    private suspend fun loadAisleContent(
        offerRepositories: OfferRepository2,
        verifiedAisle: AisleData,
        aislesData: MutableStateFlow<List<AisleViewData>>,
        aislesLoading: MutableStateFlow<Boolean>,
        uniqueId: ShoppingBase,
    ) {
        // The postal code is read when the coroutine runs, not when loadAisle launched it.
        val postalCode = (locationRepository as LocationRepository).activeLocation.value.postalCode
        // Any exception from getOffers becomes an empty list, and items that are not BaseOffer are
        // dropped; for example, a failed fetch stores zero offers but still marks the aisle
        // loaded.
        val offers = runCatching { offerRepositories.getOffers(verifiedAisle.id, app.offers.AllRetailersFilter, postalCode) }
            .getOrNull().orEmpty().filterIsInstance<app.folder5.BaseOffer>()
        // Only the entry with the matching id is replaced. If updateAisles swapped the list in the
        // meantime and that id is gone, the list is left as it is.
        aislesData.value = aislesData.value.map {
            if (it.aisleId == uniqueId) it.copy(isLoading = false, hasLoaded = true, offers = offers) else it
        }
        // The flag is set to true after every load and is not reset anywhere in this class.
        aislesLoading.value = true
    }
}
