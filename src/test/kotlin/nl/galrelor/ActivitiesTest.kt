/*
 * Robolectric tests of the App's activity screens and some of their parts, all run with Play
 * Services shadowed by NoPlayServices. OlderVersionHosts runs one loopback HTTP server that
 * answers 404 to every request, and pointTheAppAtThem swaps App.resources so the base URL strings
 * name it, and makes Rx io and computation work run on the test thread. A parameterised test
 * starts each screen by explicit intent and checks a view from its layout, and the other classes
 * each check one behaviour. Many tests set static state such as DataManager maps,
 * ConsumerApiClient fields, RetailerCardsManager.mInstance or Events.queue, and reset it in
 * finally or After blocks so later tests do not see it.
 */
package nl.galrelor

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import io.reactivex.Single
import nl.galrelor.api.ConsumerApiClient
import nl.galrelor.coupons.CouponActivity
import nl.galrelor.coupons.CouponsActivity
import nl.galrelor.customercards.CustomerCardActivity
import nl.galrelor.customercards.CustomerCardEditActivity
import nl.galrelor.customercards.CustomerCardsActivity
import nl.galrelor.data.Offer
import nl.galrelor.folderviewer.FolderViewerActivity
import nl.galrelor.offerviewer.OfferViewerActivity
import nl.galrelor.reclamefolderandroid.R
import nl.galrelor.search.SearchActivity
import nl.galrelor.search.SearchRelatedFoldersActivity
import nl.galrelor.stats.OfferOpenSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Assert.assertNull

/** The older version's own hosts (its API, consumer API and splash ads) on this machine: a server that has nothing for
 *  them. It serves the whole run, as the older version's clients keep the base URL they were first built with. */
object OlderVersionHosts {
    /**
     * Port 0 lets the system pick a free port, and the server listens on loopback only.
     */
    private val hosts = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0).apply {
        // A length of -1 sends the 404 with no body, and closing ends the exchange, so each client
        // request fails quickly.
        createContext("/") { exchange -> exchange.sendResponseHeaders(404, -1); exchange.close() }
        start()
    }
    /**
     * The URL ends in a slash, so tests append paths such as page1, logo or splash to it directly.
     */
    val url get() = "http://${hosts.address.address.hostAddress}:${hosts.address.port}/"

    /** The clients read their base URLs from the app's strings: here they name the local server. Background work runs on
     *  the test thread, so none is left running once the test's application is gone. */
    fun pointTheAppAtThem() {
        // The current resources are kept so every string not overridden below still comes from
        // them.
        val own = App.resources
        App.resources = object : android.content.res.Resources(own.assets, own.displayMetrics, own.configuration) {
            // Both base URLs resolve to the local server; every other id falls through.
            override fun getString(id: Int): String = when (id) {
                R.string.api_base_url, R.string.consumer_api_base_url -> url
                else -> own.getString(id)
            }
            // Only the formatted overload is overridden for the splash banner, and it gives the
            // server URL plus splash whatever the arguments.
            override fun getString(id: Int, vararg formatArgs: Any?): String =
                if (id == R.string.splash_banner_url) url + "splash" else own.getString(id, *formatArgs)
        }
        // A trampoline scheduler runs work on the calling thread, so network calls and their
        // callbacks finish before setup returns.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
    }
}

/** The settings screen reads the consumer API's config while it opens, and Firebase for its push topic switches: both
 *  are given. */
private fun giveTheSettingsScreenItsConfigAndFirebase() {
    // The config is ready at once, so the screens do not wait on a request for it.
    ConsumerApiClient.configSingle = Single.just(ConsumerApiClient.ConfigResponse().apply {
        config = ConsumerApiClient.ConfigResponse.Config()
        responseTime = "2026-01-01T12:00:00.000Z"
    })
    // Firebase is set up once per process; initializeApp refuses a second default app.
    if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), FirebaseOptions.Builder()
            .setApplicationId("1:1:android:1").setApiKey("AIza" + "0".repeat(35)).setProjectId("project").build())
    }
}

/** Each screen of the older version starts by explicit intent and shows its layout. */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(application = App::class, shadows = [NoPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class ActivitiesTest(private val activity: Class<out Activity>, private val viewId: Int) {

    /**
     * Each row pairs a screen with a view id its layout must contain; the {0} name puts the class
     * in each test's name.
     */
    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun screens() = listOf(
            arrayOf(WelcomeActivity::class.java, R.id.buttonBegin),
            arrayOf(ConsentActivity::class.java, R.id.buttonAccept),
            arrayOf(NavigationActivity::class.java, R.id.navigation_view),
            arrayOf(LoadingScreenActivity::class.java, R.id.loadingProgressBar),
            arrayOf(LocationEditorActivity::class.java, R.id.postal_code_edittext),
            arrayOf(OfferActivity::class.java, R.id.viewOfferHeader),
            arrayOf(OfferViewerActivity::class.java, R.id.viewOfferHeader),
            arrayOf(FolderViewerActivity::class.java, R.id.viewpager),
            arrayOf(RetailersActivity::class.java, R.id.retailers_listview),
            arrayOf(RetailerActivity::class.java, R.id.fragment_meer_retailer_detail_logo),
            arrayOf(RetailerMapActivity::class.java, R.id.toolbar),
            arrayOf(SearchActivity::class.java, R.id.instructionTextView),
            arrayOf(SearchRelatedFoldersActivity::class.java, R.id.recyclerViewActivitySearchResults),
            arrayOf(CouponsActivity::class.java, R.id.recyclerview_recycler),
            arrayOf(CouponActivity::class.java, R.id.image_view),
            arrayOf(CustomerCardsActivity::class.java, R.id.fragment_klantenkaarten_export_button),
            arrayOf(CustomerCardEditActivity::class.java, R.id.fragment_klantenkaarten_new_card_save_card_button),
            arrayOf(CustomerCardActivity::class.java, R.id.barcodeImage),
            arrayOf(SettingsActivity::class.java, R.id.appVersionTextView),
            arrayOf(WebViewActivity::class.java, R.id.web_view),
        )
    }

    // The older version talks to the local hosts, and its background work runs on the test thread.
    @org.junit.Before
    fun runRxOnTheTestThread() {
        // Runs before each test, and resetRx clears the scheduler handlers after it so none carry
        // over to other test classes.
        OlderVersionHosts.pointTheAppAtThem()
    }

    @org.junit.After
    fun resetRx() = io.reactivex.plugins.RxJavaPlugins.reset()

    @Test
    fun startsAndShowsItsLayout() {
        // Given for every screen, although only the settings screen reads it.
        giveTheSettingsScreenItsConfigAndFirebase()
        // One intent carries the extras every listed screen may read; screens that read none
        // ignore them.
        val intent = Intent(RuntimeEnvironment.getApplication(), activity)
            .putExtra("offer", Offer().apply { offerId = "1"; heading = "Kaas" })
            .putExtra("offerOpenSource", OfferOpenSource.Folder)
            .putExtra("folders", ArrayList<nl.galrelor.data.Folder>())
            .putExtra("url", "about:blank")
        // setup takes the activity through create, start, resume and making it visible, so its
        // layout is inflated by now.
        val screen = Robolectric.buildActivity(activity, intent).setup().get()
        // A found view shows the screen's own layout was set, not just that the activity started.
        assertNotNull(screen.findViewById(viewId))
    }
}

/** Each push switch of the settings screen subscribes and unsubscribes the topic it is named for. */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = App::class, shadows = [NoPlayServices::class, SettingsActivityTest.Topics::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.messaging"])
/**
 * Opens the settings screen with both push switches and checks that clicking each asks Firebase to
 * change only its own topic. The Topics shadow stands in for FirebaseMessaging's topic calls and
 * records each as a plus or minus sign followed by the topic name.
 */
class SettingsActivityTest {
    /** Firebase's topic requests, kept here instead of reaching its servers. */
    @org.robolectric.annotation.Implements(com.google.firebase.messaging.FirebaseMessaging::class)
    class Topics {
        /**
         * A static list shared by all instances, so it keeps requests made while the screen opened
         * until the test clears it.
         */
        companion object { val asked = ArrayList<String>() }
        @org.robolectric.annotation.Implementation
        fun subscribeToTopic(topic: String): com.google.android.gms.tasks.Task<Void> =
            com.google.android.gms.tasks.Tasks.forResult<Void>(null).also { asked += "+$topic" }
        @org.robolectric.annotation.Implementation
        fun unsubscribeFromTopic(topic: String): com.google.android.gms.tasks.Task<Void> =
            com.google.android.gms.tasks.Tasks.forResult<Void>(null).also { asked += "-$topic" }
    }

    @org.junit.After
    fun resetRx() = io.reactivex.plugins.RxJavaPlugins.reset()

    @Test
    fun eachSwitchChangesItsOwnTopic() {
        OlderVersionHosts.pointTheAppAtThem()
        giveTheSettingsScreenItsConfigAndFirebase()
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Cleared after setup, so only the requests caused by the clicks below are compared.
        Topics.asked.clear()
        screen.specialeAanbiedingenPushSwitch.performClick()
        screen.nieuwsPushSwitch.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Both switches start on here, so one click each gives one unsubscribe, in click order.
        assertEquals(listOf("-speciale_aanbiedingen", "-nieuws"), Topics.asked)
    }
}

/** The launcher router sends a first-time user to the welcome screen, passing the link on. */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = App::class, shadows = [NoPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class LoadingActivityTest {
    /**
     * Starts the router with a deep link and no stored state, as on a first start, and reads the
     * activity it launched next.
     */
    @Test
    fun firstStartGoesToWelcome() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoadingActivity::class.java)
            .setData(android.net.Uri.parse("alroren://?lists"))
        val router = Robolectric.buildActivity(LoadingActivity::class.java, intent).setup().get()
        // nextStartedActivity takes the latest started intent out of the shadow's queue.
        val next = shadowOf(router).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        // The deep link reaches the welcome screen unchanged.
        assertEquals("alroren://?lists", next.dataString)
    }
}

/** The retailer screen's row of folder covers. */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = App::class, shadows = [NoPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class RetailerFoldersAdapterTest {
    /**
     * Builds two folder covers for one retailer and a horizontal RecyclerView to create holders
     * in; one holder is bound to the last cover and then to the first, and its right margin must
     * come back to the value it had when created.
     */
    @Test
    fun aCoverShownAfterTheLastKeepsItsSpacing() {
        val context = RuntimeEnvironment.getApplication()
        val retailer = nl.galrelor.data.Retailer(nl.galrelor.api.ApiClient.AllResponse.Retailer().apply { id = "1"; name = "Bakker" },
            nl.galrelor.api.ApiClient.AllResponse.CategoriesHolder.RetailersCategory().apply { id = 1; name = "Eten" })
        val folders = (1..2).map { n ->
            nl.galrelor.data.Folder(nl.galrelor.api.ApiClient.AllResponse.Folder().apply {
                folderEditionId = "$n"; folderVersionId = "$n"; retailerId = "1"; name = "Folder $n"; pages = 4
                startAt = "2026-01-01"; expireAt = "2026-01-07"; updatedAt = "2026-01-01 00:00:00"; order = intArrayOf(1, 1)
            }, retailer, java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
        }
        val adapter = RetailerActivity.RetailerFoldersAdapter(folders, context)
        val row = androidx.recyclerview.widget.RecyclerView(context).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
        }
        // View type 0 is asked for; the holder's container carries the margin checked below.
        val holder = adapter.onCreateViewHolder(row, 0) as RetailerActivity.RetailerFoldersAdapter.RetailerFoldersViewHolder
        val spacing = (holder.container.layoutParams as android.view.ViewGroup.MarginLayoutParams).rightMargin
        // Spacing must be set when the holder is created, or the equality at the end would prove
        // nothing.
        org.junit.Assert.assertTrue(spacing > 0)
        // The holder of the last cover is used again for the first one.
        adapter.onBindViewHolder(holder, 1)
        adapter.onBindViewHolder(holder, 0)
        // Binding the last cover must not leave the margin changed when the holder is bound again
        // to the first.
        assertEquals(spacing, (holder.container.layoutParams as android.view.ViewGroup.MarginLayoutParams).rightMargin)
    }
}

/** The search screen keeps its query and opens a found offer's folder. */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = App::class, shadows = [NoPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class SearchActivityTest {
    @Test
    fun withoutDataTheQueryGoesIntoTheDeeplink() {
        // The ampersand would split the query into two parameters if it were not encoded, so
        // reading it back whole shows it was.
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java).putExtra("searchRequest", "koffie & thee")
        try {
            Robolectric.buildActivity(SearchActivity::class.java, intent).setup()
            assertEquals("koffie & thee", App.deeplinkUri.getQueryParameter("search"))
        } finally {
            // deeplinkUri is static on App, so it is cleared here even when the assertion fails.
            App.deeplinkUri = null
        }
    }

    @Test
    fun anOfferWithAnEmptyPageListOpensItsFolder() {
        val category = nl.galrelor.api.ApiClient.AllResponse.CategoriesHolder.RetailersCategory().apply { id = 1; name = "Supermarkt" }
        val retailer = nl.galrelor.data.Retailer(nl.galrelor.api.ApiClient.AllResponse.Retailer().apply { id = "1"; name = "Winkel" }, category)
        val folder = nl.galrelor.data.Folder(nl.galrelor.api.ApiClient.AllResponse.Folder().apply {
            folderVersionId = "101"; retailerId = "1"; startAt = "2026-01-01"; expireAt = "2026-01-31"; updatedAt = "2026-01-01 00:00:00"; order = intArrayOf(1, 1)
        }, retailer, java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US))
        // Category, retailer and folder 101 are put into DataManager so the offer's
        // folderVersionId finds its folder.
        nl.galrelor.data.DataManager.categories["1"] = nl.galrelor.data.Category(category, emptySet(), 0)
        nl.galrelor.data.DataManager.retailers["1"] = retailer
        nl.galrelor.data.DataManager.folders["101"] = folder
        // The config is saved and put back in finally, so later tests get what they had before.
        val config = ConsumerApiClient.configSingle
        ConsumerApiClient.configSingle = Single.just(ConsumerApiClient.ConfigResponse())
        try {
            val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
            search.onOfferClick(Offer().apply {
                offerId = "1"; heading = "Kaas"
                // An empty page array is the edge case tested: the offer names no page, yet its
                // folder must still open.
                offerSource = Offer.OfferSource().apply { folderVersionId = "101"; pages = arrayOf() }
            })
            assertEquals(FolderViewerActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
        } finally {
            nl.galrelor.data.DataManager.categories.clear()
            nl.galrelor.data.DataManager.retailers.clear()
            nl.galrelor.data.DataManager.folders.clear()
            ConsumerApiClient.configSingle = config
        }
    }

    @Test
    fun anOfferOfAFolderOutsideTheRegionIsKeptApart() {
        val category = nl.galrelor.api.ApiClient.AllResponse.CategoriesHolder.RetailersCategory().apply { id = 1; name = "Supermarkt" }
        val retailer = nl.galrelor.data.Retailer(nl.galrelor.api.ApiClient.AllResponse.Retailer().apply { id = "1"; name = "Winkel" }, category)
        // The folder is kept only in foldersOutsideRegion, keyed by its edition id 7, while the
        // offer below names its version id 701.
        nl.galrelor.data.DataManager.foldersOutsideRegion["7"] = nl.galrelor.data.Folder(nl.galrelor.api.ApiClient.AllResponse.Folder().apply {
            folderEditionId = "7"; folderVersionId = "701"; retailerId = "1"; startAt = "2026-01-01"; expireAt = "2026-01-31"; updatedAt = "2026-01-01 00:00:00"; order = intArrayOf(1, 1)
        }, retailer, java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US))
        val offer = Offer().apply { type = "offer"; offerId = "1"; subType = Offer.SubType.offer; offerSource = Offer.OfferSource().apply { folderVersionId = "701" } }
        try {
            // toSearchResults must find the folder by version id among those outside the region
            // and list the offer apart.
            val results = nl.galrelor.api.SearchClient.toSearchResults(nl.galrelor.api.SearchClient.SearchResponse().apply { offers.add(offer) })
            assertEquals(listOf(offer), results.offersOutsideRegion)
        } finally {
            nl.galrelor.data.DataManager.foldersOutsideRegion.clear()
        }
    }
}

/** A retailer row that is shown again for another retailer changes no favourite. */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = App::class, shadows = [NoPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class RetailersItemViewTest {
    @Test
    fun rebindingARowKeepsTheFormerRetailersFavourite() {
        val category = nl.galrelor.api.ApiClient.AllResponse.CategoriesHolder.RetailersCategory().apply { id = 1; name = "Supermarkt" }
        fun retailer(retailerId: String) = nl.galrelor.data.Retailer(nl.galrelor.api.ApiClient.AllResponse.Retailer().apply { id = retailerId; name = "Winkel $retailerId" }, category)
        // Retailer 1 is a favourite; the consumer API, which hears of each change, answers nothing here.
        nl.galrelor.database.DatabaseHelper.getInstance().writableDatabase.delete("favorite_retailer_ids", null, null)
        // The database and DataManager both hold retailer 1 as a favourite, so the row starts from
        // one agreed state.
        nl.galrelor.database.DatabaseHelper.getInstance().writableDatabase.insert("favorite_retailer_ids", null, android.content.ContentValues().apply { put("retailer_id", "1") })
        nl.galrelor.data.DataManager.favoriteRetailerIds.clear()
        nl.galrelor.data.DataManager.favoriteRetailerIds.add("1")
        val api = ConsumerApiClient.service
        // Every service call returns a Single that never completes or fails, so no answer can
        // change favourites during the test.
        ConsumerApiClient.service = java.lang.reflect.Proxy.newProxyInstance(ConsumerApiClient.Service::class.java.classLoader,
            arrayOf(ConsumerApiClient.Service::class.java)) { _, _, _ -> Single.never<Any>() } as ConsumerApiClient.Service
        try {
            val row = android.view.LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.view_retailers_item, null) as nl.galrelor.view.RetailersItemView
            // Binding the row to retailer 1 and then to retailer 2 must leave the stored
            // favourites as they were.
            row.setRetailer(retailer("1"))
            row.setRetailer(retailer("2"))
            assertEquals(listOf("1"), nl.galrelor.data.DataManager.favoriteRetailerIds.toList())
        } finally {
            // Service, table and set are put back even when the assertion fails.
            ConsumerApiClient.service = api
            nl.galrelor.database.DatabaseHelper.getInstance().writableDatabase.delete("favorite_retailer_ids", null, null)
            nl.galrelor.data.DataManager.favoriteRetailerIds.clear()
        }
    }
}

/** Locating by device where location services are unavailable. */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = App::class, shadows = [NoPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class LocationEditorActivityTest {
    @Test
    fun locatingWithoutLocationServicesAsksForAPostalCode() {
        // The fine location permission is granted so the screen goes on to ask for a location
        // instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // The client is replaced after setup, so only the click below meets the failing task.
        val screen = Robolectric.buildActivity(LocationEditorActivity::class.java).setup().get()
        // Location services are unavailable: the last-location task fails.
        screen.fusedLocationProviderClient = java.lang.reflect.Proxy.newProxyInstance(
            com.google.android.gms.location.FusedLocationProviderClient::class.java.classLoader,
            arrayOf(com.google.android.gms.location.FusedLocationProviderClient::class.java)
        ) { _, method, _ ->
            if (method.name == "getLastLocation") com.google.android.gms.tasks.Tasks.forException<android.location.Location>(
                com.google.android.gms.common.api.ApiException(com.google.android.gms.common.api.Status(com.google.android.gms.common.ConnectionResult.API_UNAVAILABLE, null))
            ) else null
        } as com.google.android.gms.location.FusedLocationProviderClient
        screen.locateMeButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The failure must show the toast asking for a postal code.
        assertEquals("Het bepalen van je locatie lukt niet. Vul een postcode in.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}

/** A link from outside whose offer id is not a number opens no offer, and the main screen stays. */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = App::class, shadows = [NoPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class NavigationActivityTest {
    @Test
    fun offerLinkWithoutANumberOpensNothing() {
        // The activity is started without data and without a link.
        val screen = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        // No data is loaded here, so the loading screen was started first.
        assertEquals(LoadingScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // The offer parameter is present but empty, so it is not a number.
        screen.openDeeplink(android.net.Uri.parse("alroren://?offer="))
        // The earlier assertion took the loading screen out of the queue, so null here means the
        // link started nothing.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}

/** A rotation while the splash banner shows rebuilds the screen but counts the banner once. */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = App::class, shadows = [NoPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class LoadingScreenActivityTest {
    /**
     * Sets up Firebase as giveTheSettingsScreenItsConfigAndFirebase does, only when no app exists
     * yet.
     */
    @Test
    fun rotationCountsTheBannerOnce() {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setApiKey("AIza" + "0".repeat(35)).setProjectId("project").build())
        }
        // The config does not arrive here, so only the banner result given below is shown.
        ConsumerApiClient.configSingle = Single.never()
        // Kept as the controller, not the activity, so the same screen can be recreated below.
        val loading = Robolectric.buildActivity(LoadingScreenActivity::class.java).setup()
        // Cleared after setup, so only events from the banner result are counted.
        nl.galrelor.events.Events.queue.clear()
        // Setting the value makes the screen show the banner and queue its event.
        loading.get().loadingViewModel.bannerResultLiveData.value = nl.galrelor.api.AdsClient.BannerResult()
        // The recreated screen gets the same stored banner value again; the assertion requires
        // that this second delivery adds no event.
        loading.recreate()
        nl.galrelor.events.Events.timer?.cancel()

        assertEquals(1, nl.galrelor.events.Events.queue.size)
        nl.galrelor.events.Events.queue.clear()
        // The queue and the config are cleared so later tests start without them.
        ConsumerApiClient.configSingle = null
    }
}

/** The cards screen exports its image even when a stored card names a barcode format that the encoder does not know. */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = App::class, shadows = [NoPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class CustomerCardsExportTest {
    @Test
    fun exportsACardWithAnUnknownBarcodeFormat() {
        // Clearing the shared instance makes sharedInstance build a new manager, so only the card
        // added here is present.
        nl.galrelor.library.RetailerCardsManager.mInstance = null
        // The stored format EAN13 is the one the encoder must cope with.
        nl.galrelor.library.RetailerCardsManager.sharedInstance().mCards.add(nl.galrelor.data.CustomerCard("Winkel", "12345670", null, "EAN13"))
        try {
            val screen = Robolectric.buildActivity(CustomerCardsActivity::class.java).setup().get()
            screen.exportButton.performClick()
            val chooser = shadowOf(screen).nextStartedActivity
            // The export is offered through a chooser wrapping the share intent.
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // A file: address handed to another app throws on Android 7 and newer; the image goes out as a content: address.
            assertEquals("content", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)?.scheme)
        } finally {
            // Cleared again even on failure, so other tests get a fresh manager.
            nl.galrelor.library.RetailerCardsManager.mInstance = null
        }
    }
}

/** A card whose number and retailer are stored already is not saved twice when the name is typed in other case or spacing. */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = App::class, shadows = [NoPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class CustomerCardEditDuplicateTest {
    @Test
    fun storedCardTypedInOtherCaseIsNotAddedAgain() {
        val retailer = nl.galrelor.data.Retailer(nl.galrelor.api.ApiClient.AllResponse.Retailer().apply { id = "1"; name = "Albert Heijn" },
            nl.galrelor.api.ApiClient.AllResponse.CategoriesHolder.RetailersCategory())
        // The retailer is registered under its id 1, the same id the stored card carries.
        nl.galrelor.data.DataManager.retailers[retailer.id] = retailer
        nl.galrelor.library.RetailerCardsManager.mInstance = null
        val cards = nl.galrelor.library.RetailerCardsManager.sharedInstance().mCards
        // The stored card: number 12345670 for retailer 1.
        cards.add(nl.galrelor.data.CustomerCard("Albert Heijn", "12345670", "1", "EAN_8"))
        try {
            val screen = Robolectric.buildActivity(CustomerCardEditActivity::class.java).setup().get()
            screen.enterBarcodeView.setText("12345670")
            // Same number, and the retailer name typed in lower case.
            screen.enterRetailerNameView.setText("albert heijn")
            screen.saveCard()
            // Still one card, so the typed entry was matched to the stored one and not added.
            assertEquals(1, cards.size)
        } finally {
            nl.galrelor.library.RetailerCardsManager.mInstance = null
            nl.galrelor.data.DataManager.retailers.clear()
        }
    }
}

/** The folder viewer of the older version, with a folder of one page handed to its model. */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = App::class, shadows = [NoPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class FolderViewerActivityTest {

    /**
     * Collects every Rx error no subscriber handled, so a test can require there were none.
     */
    private val errors = mutableListOf<Throwable>()
    /** The viewer's page tracking installs its crash handler as the process's default one; it is put back after each test. */
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Runs before each test: local hosts, the error sink and a config that is ready at once.
     */
    @org.junit.Before
    fun runRxOnTheTestThread() {
        OlderVersionHosts.pointTheAppAtThem()
        // An error that no subscriber handles ends up here; on a device it ends the app.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        ConsumerApiClient.configSingle = Single.just(ConsumerApiClient.ConfigResponse().apply {
            config = ConsumerApiClient.ConfigResponse.Config()
            responseTime = "2026-01-01T12:00:00.000Z"
        })
    }

    @org.junit.After
    fun resetRx() {
        io.reactivex.plugins.RxJavaPlugins.reset()
        // Rx plugins are reset and the crash handler saved when the class was built is put back,
        // so neither leaks into later tests.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    /**
     * One page of 100 by 100 with one hotspot that opens offer 7; the page and logo addresses
     * point at the local server, which answers 404 to both.
     */
    private fun folder(logoUrl: String) = ConsumerApiClient.FolderResponse.Folder().apply {
        folderVersionId = 11; folderEditionId = 12; folderName = "Week 1"; retailerId = 13; retailerName = "Winkel"
        retailerCategoryName = "Super"
        assets = ConsumerApiClient.FolderResponse.Folder.Assets().apply {
            retailerLogoImage = ConsumerApiClient.Image().apply { imageUrl = logoUrl }
        }
        pages.add(ConsumerApiClient.FolderResponse.Folder.Page().apply {
            pageId = 1
            assets = ConsumerApiClient.FolderResponse.Folder.Page.Assets().apply {
                pageImage = ConsumerApiClient.Image().apply { imageUrl = OlderVersionHosts.url + "page1"; width = 100; height = 100 }
            }
            hotspots.add(ConsumerApiClient.FolderResponse.Folder.Page.Hotspot().apply {
                offerId = 7; action = ConsumerApiClient.FolderResponse.Folder.Page.Hotspot.Action.offerViewer
                x = 0.2f; y = 0.2f; w = 0.5f; h = 0.5f
            })
        })
    }

    private fun openViewer(): FolderViewerActivity =
        Robolectric.buildActivity(FolderViewerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FolderViewerActivity::class.java)).setup().get()

    /**
     * Landscape, so the folder is laid out as in that orientation.
     */
    @Test
    @Config(qualifiers = "land")
    fun aRetailerLogoThatFailsToLoadLeavesTheFolderOpen() {
        val screen = openViewer()
        // The folder is handed straight to the model, as a loaded response would be.
        screen.model.onFolderLoaded(1, "Test", ConsumerApiClient.FolderResponse().apply { folder = folder(OlderVersionHosts.url + "logo") })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The first page shows, beside the place of the retailer's logo.
        assertNotNull(screen.findViewById(R.id.page_retailer_retailer_logo))
        // The logo fails to load, yet no Rx error may go unhandled.
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun aHotspotTappedBeforeTheOverlayHasFadedOpensItsOffer() {
        val screen = openViewer()
        val shown = folder(OlderVersionHosts.url + "logo")
        // The zoom view is built on its own with the screen as its hotspot listener, so the tap
        // below reaches the screen.
        val zoomView = nl.galrelor.folderviewer.FolderZoomView(screen, null)
        zoomView.setFolderPagerModel(nl.galrelor.folderviewer.PortraitPageModel(shown, shown.pages[0]))
        zoomView.setOnHotspotClickListener(screen)
        // Exactly 1000 by 1000 px, the same as the bitmap below, so view pixels match page pixels
        // one to one.
        zoomView.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY))
        zoomView.layout(0, 0, 1000, 1000)
        zoomView.setImage(com.davemorrissey.labs.subscaleview.ImageSource.bitmap(
            android.graphics.Bitmap.createBitmap(1000, 1000, android.graphics.Bitmap.Config.RGB_565)))
        // The view reports ready only with an image and a size, and taps need both.
        assertEquals(true, zoomView.isReady)

        // A tap in the middle of the hotspot (from 200 to 700 on a 1000 px view of the page)
        val down = android.os.SystemClock.uptimeMillis()
        // 400 px lies inside the hotspot on both axes: it spans 0.2 × 1000 = 200 to (0.2 + 0.5) ×
        // 1000 = 700.
        zoomView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 400f, 400f, 0))
        zoomView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50, android.view.MotionEvent.ACTION_UP, 400f, 400f, 0))
        // Letting one second pass runs delayed click and fade work queued on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        // The last screen started (after the loading screen that the viewer opens without data)
        assertEquals(OfferViewerActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun spreadsBuiltAgainForTheSameFolderKeepTheirHotspots() {
        // The same folder object is used for all four builds, so a build that changed its hotspots
        // would show in a later one.
        val shown = folder(OlderVersionHosts.url + "logo")
        // The page's hotspot (x 0.2, w 0.5) on the right half of a spread, then on the left half; each spread is built
        // twice, as when the device turns back to landscape.
        repeat(2) {
            val right = nl.galrelor.folderviewer.LandscapeFirstPageModel(shown, shown.pages[0]).clickRects.single()
            // On the right half of a spread the hotspot maps to 0.5 + 0.2 × 0.5 = 0.6 and 0.5 +
            // 0.7 × 0.5 = 0.85, the same on both builds.
            assertEquals(listOf(0.6f, 0.85f), listOf(right.relativeLeft, right.relativeRight))
        }
        repeat(2) {
            val left = nl.galrelor.folderviewer.LandscapeLastPageSuggestionsModel(shown, shown.pages[0]).clickRects.single()
            // On the left half it maps to 0.2 × 0.5 = 0.1 and 0.7 × 0.5 = 0.35, again unchanged by
            // the earlier builds.
            assertEquals(listOf(0.1f, 0.35f), listOf(left.relativeLeft, left.relativeRight))
        }
    }
}
