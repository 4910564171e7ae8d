/*
 * Runs one of many suspend tasks chosen by an integer kind, using two captured values, first and
 * second, plus the argument passed to invoke. Callers build an instance with a kind and whatever
 * objects that kind casts first and second to, then invoke it from a coroutine. Each branch casts
 * the captured values to its own types, so a kind paired with the wrong objects fails with a
 * ClassCastException. The tasks include shopping-list inserts, offer and loyalty-card loading with
 * analytics, favorite toggles, widget action handling and session lifecycle setup. Most branches
 * return Unit; kinds 7, 14 and 27 return the value of their last call.
 */
package app.shoppinglist

import ads.AdPage
import analytics.ProductImpression
import analytics.Screen
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.ui.platform.withInfiniteAnimationFrameNanos
import com.google.firebase.sessions.SessionData
import events.EventsViewModel
import events.logEvent
import home.FavoriteCategoryViewModel
import home.FavoriteRetailerViewModel
import home.HomeFavoritesViewModel
import homeitems.RetailerRow
import impressions.trackImpressions
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.listcontext.ShoppingListRepository
import listdb.ShoppingListEntity
import loyalty.CardRetailersViewModel
import loyalty.LoyaltyCardState
import loyalty.LoyaltyCardViewModel
import model.AdPosition
import model.CategoryFavorite
import model.RetailerRef
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.api.ProfileQuery
import offers.OfferPagerViewModel
import offers.OfferProductsState
import offers.OfferProductsViewModel
import profile.ProfileLoader
import strings.StringResolver
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import tracking.ImpressionSource
import androidx.compose.ui.geometry.Rect
import coil3.network.NetworkResponse

// One suspend block per kind; the values it works on are captured in first and second.
class WidgetTaskSuspendLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : suspend (Any?) -> Any? {

    /**
     * Secondary constructor for kinds that only need second; first is left null, so those branches
     * must not read it.
     */
    constructor(second: Any?, kind: Int) : this(kind, null, second)

    /**
     * Any kind not matched by 0 to 28, including negative ones, falls into the else branch.
     */
    override suspend fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val repository = (first as AddListViewModel).repository
                // Inserts a new list whose name is the string held in second.
                repository.dao.insert(ShoppingListEntity(second as String))
                Unit
            }
            1 -> {
                val viewModel = second as OfferProductsViewModel
                // A missing bundle ends the task at once, so no state, impressions or analytics
                // are produced.
                val found = viewModel.retailerPageRepository.getOfferBundle(viewModel.offerId)
                    ?: return Unit
                val bundle = viewModel.loadProducts(found)
                // State is published before tracking, so the UI gets the products even if tracking
                // throws; false is the second field of the new state.
                viewModel.state.value = OfferProductsState(bundle, false)
                viewModel.impressionTracker.trackImpressions(
                    bundle.products.map { offer ->
                        ProductImpression(
                            bundle.offer.id,
                            bundle.offer.ref,
                            offer.retailerName,
                            offer.categoryName
                        )
                    },
                    ImpressionSource(Screen.OfferProductsOverview)
                )
                val offerId = bundle.offer.id
                val retailerName = bundle.offer.retailerName ?: ""
                val categoryName = bundle.offer.categoryName ?: ""
                // Taxonomy ids are joined with pipes before trimming.
                var taxonomies = bundle.offer.taxonomies.map { it.id }.joinToString("|")
                // Keep only whole taxonomy ids within 100 characters.
                if (taxonomies.length > 100) {
                    // length counts the joined size so far: the first id adds its own length and
                    // each later id adds one more for its pipe. With ids of 60, 30 and 20
                    // characters, length reaches 60, then 91, then 112, so only the first two are
                    // kept, giving 91 characters. If the first id alone is over 100, nothing is
                    // kept.
                    var length = 0
                    val kept = ArrayList<String>()
                    for (part in taxonomies.split("|")) {
                        length += if (kept.isEmpty()) part.length else part.length + 1
                        if (length > 100) {
                            break
                        }
                        kept.add(part)
                    }
                    taxonomies = kept.joinToString("|")
                }
                // Names, when null, are sent as empty strings.
                val tracker = viewModel.analytics as AnalyticsTracker
                val params = mapOf(
                    AnalyticsParam.OFFER_ID to offerId,
                    AnalyticsParam.RETAILER_NAME to retailerName,
                    AnalyticsParam.CATEGORY_NAME to categoryName,
                    AnalyticsParam.TAXONOMIES to taxonomies
                )
                tracker.logEvent(Screen.DnrOverview, params, AnalyticsEvent.OFFER_PRODUCTS_OVERVIEW_OPEN)
                Unit
            }
            2 -> {
                val viewModel = second as OfferPagerViewModel
                // A null argument keeps the current index, but showPage is still called with null.
                val index = arg as Int?
                viewModel.currentIndex = index ?: viewModel.currentIndex
                viewModel.showPage(index)
                Unit
            }
            3 -> {
                val viewModel = second as OfferPagerViewModel
                // Suspends until the pager's selected-index flow gives its first value, then shows
                // that page.
                val index = viewModel.pager.selectedIndex.first()
                viewModel.showPage(index)
                Unit
            }
            4 -> {
                gk.ja.a(first as n5.r_2, b7.o0_2(second as Rect, 22))
                Unit
            }
            5 -> {
                val loader = second as ProfileLoader
                val result = loader.api.query(ProfileQuery())
                loader.onProfile(result.toString())
                Unit
            }
            6 -> {
                val scope = arg as CoroutineScope
                // Loops once per animation frame until the scope is cancelled.
                while (scope.isActive) {
                    withInfiniteAnimationFrameNanos { }
                    val popup = second as o5.w_2
                    val location = popup.B
                    // While the object in second is not attached to a window, frames are skipped
                    // and the stored location is left unchanged.
                    if (!popup.isAttachedToWindow) {
                        continue
                    }
                    // The old coordinates are saved before getLocationOnScreen overwrites the
                    // shared array B, so any move can be detected; m() is called only when x or y
                    // changed since the last frame.
                    val oldX = location[0]
                    val oldY = location[1]
                    popup.l.getLocationOnScreen(location)
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    popup.m()
                }
                Unit
            }
            7 -> {
                val owner = first as oc.w_2
                owner.c.c.collect(a60.x_2(11, second as oc.h_2, owner))
            }
            8 -> {
                val dao = (first as ShoppingListRepository).dao
                // Inserts a list with the default name only when the table is empty, so a repeated
                // call adds at most one default list.
                if (dao.countLists() == 0) {
                    val name = (second as StringResolver).getString(R.string.list_default_name)
                    dao.insert(ShoppingListEntity(name))
                }
                Unit
            }
            9 -> {
                val viewModel = second as CardRetailersViewModel
                viewModel.retailers = viewModel.retailerRepository.getRetailers()
                Unit
            }
            10 -> {
                val viewModel = first as LoyaltyCardViewModel
                // A missing card ends the task without changing state or logging.
                val card = viewModel.cardRepository.getCard(viewModel.cardId) ?: return Unit
                @Suppress("UNCHECKED_CAST")
                (second as MutableStateFlow<LoyaltyCardState>).value = LoyaltyCardState(card, false)
                // eventData is read after prepareEventData, which runs first so the three names
                // below come from this card.
                viewModel.prepareEventData(card)
                val retailerName = viewModel.eventData.retailerName
                val categoryName = viewModel.eventData.categoryName
                val customCardName = viewModel.eventData.customCardName
                val tracker = viewModel.analytics as AnalyticsTracker
                val params = mapOf(
                    AnalyticsParam.RETAILER_NAME to retailerName,
                    AnalyticsParam.CATEGORY_NAME to categoryName,
                    AnalyticsParam.CUSTOM_CARD_NAME to customCardName
                )
                tracker.logEvent(Screen.LoyaltyCard, params, AnalyticsEvent.LOYALTY_CARD_OPEN)
                Unit
            }
            11 -> {
                val key = gk.n1_2.b((second as p7.c_2).a)
                // The entry is removed from the map in arg under a key derived from second; only
                // when one was present are its three fields reset.
                val session = (arg as x7.r_2).a.remove(key) as p7.m?
                if (session != null) {
                    session.c.n(null)
                    session.b.set(false)
                    session.l_2.h(null)
                }
                Unit
            }
            12 -> {
                try {
                    // Any failure other than cancellation is logged under the Glance widget tag
                    // and not rethrown, so the task still returns Unit.
                    p7.l0_2(first as Context).c(second as p7.o0_2, o50.d_2.b)
                } catch (e: CancellationException) {
                    // Cancellation is ignored.
                } catch (t: Throwable) {
                    Log.e("GlanceAppWidget", "Error in Glance App Widget", t)
                }
                Unit
            }
            13 -> {
                val intent = first as Intent
                try {
                    // The checks run in order: extras, parameters bundle, callback class name,
                    // widget id. The first missing item throws IllegalArgumentException, which is
                    // logged below.
                    val extras = intent.extras
                        ?: throw IllegalArgumentException("The intent must have action parameters extras.")
                    val bundle = extras.getBundle("ActionCallbackBroadcastReceiver:parameters")
                        ?: throw IllegalArgumentException(
                            "The intent must contain a parameters bundle using extra: ActionCallbackBroadcastReceiver:parameters"
                        )
                    val parameters = xl.b_2.a().a
                    for (key in bundle.keySet()) {
                        val parameterKey = o7.b_2<Any>(key)
                        @Suppress("DEPRECATION")
                        val value = bundle.get(key)
                        // A null value removes that key from the parameters rather than storing
                        // null.
                        if (value == null) {
                            parameters.remove(parameterKey)
                            continue
                        }
                        parameters[parameterKey] = value
                    }
                    // The checkbox state is copied only when the extra is present, so an absent
                    // extra leaves that parameter unset instead of false.
                    if (extras.containsKey("android.widget.extra.CHECKED")) {
                        parameters[q7.g_2.a] = extras.getBoolean("android.widget.extra.CHECKED")
                    }
                    val className = extras.getString("ActionCallbackBroadcastReceiver:callbackClass")
                        ?: throw IllegalArgumentException(
                            "The intent must contain a work class name string using extra: ActionCallbackBroadcastReceiver:callbackClass"
                        )
                    if (!intent.hasExtra("ActionCallbackBroadcastReceiver:appWidgetId")) {
                        throw IllegalArgumentException(
                            "To update the widget, the intent must contain the AppWidgetId integer using extra: ActionCallbackBroadcastReceiver:appWidgetId"
                        )
                    }
                    extras.getInt("ActionCallbackBroadcastReceiver:appWidgetId")
                    // The class is loaded by name and must be assignable to q7.a_2, or an
                    // IllegalStateException is thrown before its no-argument constructor is
                    // called.
                    val callbackClass = Class.forName(className)
                    if (!q7.a_2::class.java.isAssignableFrom(callbackClass)) {
                        throw IllegalStateException("Provided class must implement ActionCallback.")
                    }
                    callbackClass.getDeclaredConstructor().newInstance() as q7.a_2
                } catch (e: CancellationException) {
                    // Cancellation is rethrown here so the coroutine can stop.
                    throw e
                } catch (t: Throwable) {
                    Log.e("GlanceAppWidget", "Error in Glance App Widget", t)
                }
                Unit
            }
            14 -> {
                val fetcher = second as qf.r_2
                val response = arg as NetworkResponse
                // A response without a body fails with an IllegalStateException.
                val body = response.e ?: throw IllegalStateException("body == null")
                val source = fetcher.b(body) as gf.t_2
                val mimeType = qf.r_2.f(fetcher.a, response.d.a())
                // This call's result is the value of the branch.
                jf.l(source, mimeType, gf.h_2.NETWORK)
            }
            15 -> {
                (first as r30.e_2).a.b(k1.s_2(second as r30.a_2, 28))
                Unit
            }
            16 -> {
                val category = first as CategoryFavorite
                val viewModel = second as FavoriteCategoryViewModel
                // Toggles the category; only adding a favorite is logged to analytics.
                if (category.isFavorite) {
                    viewModel.favorites.removeCategory(category)
                } else {
                    viewModel.favorites.addCategory(category.slug, category.name, category.type)
                    (viewModel.analytics as AnalyticsTracker).logCategoryFavorite(category, Screen.HomeFavorites)
                }
                Unit
            }
            17 -> {
                val retailer = second as RetailerRef
                val viewModel = first as FavoriteRetailerViewModel
                // An existing favorite is removed and the task ends without analytics.
                if (viewModel.favorites.isFavorite(retailer)) {
                    viewModel.favorites.removeRetailer(retailer)
                    return Unit
                }
                viewModel.favorites.addRetailer(retailer)
                // The favorite is added first, so a failed lookup still leaves it added; the event
                // is logged only when details are found, with null perma names sent as empty
                // strings.
                val details = viewModel.retailerRepository.getRetailer(retailer, null)
                if (details != null) {
                    (viewModel.analytics as AnalyticsTracker).logRetailerFavorite(
                        details.permaName ?: "",
                        details.category?.permaName ?: "",
                        Screen.HomeFavorites
                    )
                }
                Unit
            }
            18 -> {
                val viewModel = second as HomeFavoritesViewModel
                val ads = viewModel.adsRepository.getAds(AdPage.FAVORITES)
                // Only the MID1 slot of the favorites-page ads is published.
                viewModel.adState.value = ads.forPosition(AdPosition.MID1, null)
                Unit
            }
            19 -> {
                // Rows without a retailer ref are ignored.
                val retailer = (first as RetailerRow).item.retailerRef
                if (retailer != null) {
                    (second as HomeFavoritesViewModel).favorites.removeRetailer(retailer)
                }
                Unit
            }
            20 -> {
                val retailer = second as RetailerRef
                val viewModel = first as HomeFavoritesViewModel
                // Same toggle as kind 17, run against the home favorites model.
                if (viewModel.favorites.isFavorite(retailer)) {
                    viewModel.favorites.removeRetailer(retailer)
                    return Unit
                }
                viewModel.favorites.addRetailer(retailer)
                val details = viewModel.retailerRepository.getRetailer(retailer, null)
                if (details != null) {
                    (viewModel.analytics as AnalyticsTracker).logRetailerFavorite(
                        details.permaName ?: "",
                        details.category?.permaName ?: "",
                        Screen.HomeFavorites
                    )
                }
                Unit
            }
            21 -> {
                val owner = second as rg.l
                // use closes owner.j after c returns or throws.
                owner.j.use {
                    owner.c(arg as CoroutineScope)
                }
                Unit
            }
            22 -> {
                (first as rg.l).g.j(sg.l(second as eg.d_2))
                Unit
            }
            23 -> {
                val owner = first as rp.q_2
                val settings = owner.b
                val subscribers = sp.c_2.b()
                // Stops early when no subscriber's a.d() is true.
                if (subscribers.values.none { it.a.d() }) {
                    Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                    return Unit
                }
                // settings.b() runs before the flags are read. The first non-null of the two
                // sources wins, and the default is true, so only an explicit false disables
                // listening.
                settings.b()
                val enabled = settings.a.a() ?: settings.b.a() ?: true
                if (!enabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    val app = owner.a
                    val listener = ma.t_2(22)
                    app.a()
                    app.j.add(listener)
                }
                Unit
            }
            24 -> {
                val callbacks = first as rp.j1_2
                val sessionData = second as SessionData
                try {
                    // On any exception, the fallback path runs only when d(sessionData) is true.
                    // It stores a copy with new details, launches an update on the controller's
                    // context and reports the session id with FALLBACK.
                    callbacks.e.a(rp.h1_2(callbacks, null, 1))
                } catch (e: Exception) {
                    Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + e.message)
                    if (callbacks.d(sessionData)) {
                        val details = callbacks.b.a(sessionData.sessionDetails)
                        val data = sessionData.copy(details, null)
                        callbacks.h = data
                        val controller = callbacks.c as rp.x0_2
                        CoroutineScope(controller.e).launch(block = e60.n_2(controller, details, null))
                        callbacks.a(details.sessionId, rp.g1_2.FALLBACK)
                    }
                }
                Unit
            }
            25 -> {
                val navigator = second as s2.e_2
                // When navigator.b is false, an empty back stack is collected instead of the
                // navigator's state.
                val backStack = if (navigator.b.value) {
                    navigator.state.backStack
                } else {
                    MutableStateFlow(emptyList())
                }
                flow(i50.s_2(backStack, null, navigator)).collect(e8.a_2(arg as x2.w1_2, 2))
                Unit
            }
            26 -> {
                val sheet = first as s4.c_2
                val animatable = sheet.f
                // Passes the negated current b to animatable.b, then clears the flag before
                // running the Runnable from second.
                animatable.b(0.0f - animatable.b)
                sheet.c.b.value = false
                (second as Runnable).run()
                Unit
            }
            27 -> {
                val preferences = (arg as f7.b_2).g()
                (second as ae.l).invoke(preferences)
                // The preferences read from arg, after the callback in second has seen them, are
                // the value of this branch.
                preferences
            }
            28 -> {
                val scope = arg as CoroutineScope
                val viewModel = second as EventsViewModel
                // Collects the events flow with a collector built from the view model and the
                // scope from arg.
                viewModel.events.asFlow().collect(a60.x_2(21, viewModel, scope))
                Unit
            }
            else -> {
                // Calls c on the animatable with a target of 0 and the spec held in second.
                val animatable = (first as a70.j_2).c as i1.c_2
                animatable.c(0.0f, second as i1.j_2)
                Unit
            }
        }
    }
}
