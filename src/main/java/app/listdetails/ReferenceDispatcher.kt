/*
 * Routes a two-argument call to one view-model or type-checking member, picked by the kind number
 * fixed at construction. Each branch casts receiver and both arguments to the types its member
 * expects, so a kind paired with the wrong receiver or argument types throws ClassCastException.
 * Most branches only forward the arguments. Kind 3 creates and toggles impression timers itself,
 * kind 6 pins or releases a handle when focus changes, and kind 10 computes a strict subtype test
 * without using receiver.
 */
package app.listdetails

import analytics.ImpressionTimer
import androidx.navigation.internal.d_2
import app.aisles.AisleDetailViewModel
import app.aisles.CategoriesViewModel
import app.aisles.OffersViewModel
import app.analytics.events.AnalyticsScreen
import app.callbacks2.LambdaDispatch
import app.callbacks2.SwitchLambda
import app.category.CategoryDetailsViewModel
import app.category.CategoryViewModel
import app.dnr.DnrOverviewViewModel
import app.dnr.DnrProductIndexViewModel
import app.dnr.OfferDetailViewModel
import app.folder5.AdInfo
import app.folder5.OfferId
import app.folders2.FoldersViewModel2
import app.messages.MessagesViewModel
import app.shoppinglist.ShoppingListViewModel
import app.shoppinglist.ShoppingListsViewModel
import app.util2.we_2
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import nl.alroren.data.greenfield.Offer
import org.jetbrains.kotlin.types.KotlinType

/**
 * Shared two-argument function reference; [kind] selects which bound member is invoked.
 */
class ReferenceDispatcher(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

  /**
   * Binds receiver to equalTypes with arity 2 and kind 11, so invoke takes the branch that calls
   * equalTypes on that receiver.
   */
  constructor(receiver: Any?) : this(
    2, receiver, s00.l::class.java, "equalTypes",
    "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z", 0, 11
  )

  override fun invoke(p0: Any?, p1: Any?): Any? = when (kind) {
    // Kind 0 wraps p0 with d_2 and the number 20, then passes the database, true, false and the
    // continuation from p1 to we_2.e and returns its result.
    0 -> we_2.e((receiver as ShoppingListsViewModel).repository.dao.database, true, false,
      d_2(p0 as String, 20), p1 as Continuation<Any?>)
    1 -> {
      (receiver as ShoppingListViewModel).offerImpressionTracker.setVisible(p0 as OfferId,
        p1 as Boolean)
    }
    2 -> {
      (receiver as DnrProductIndexViewModel).dnrProductIndexImpressionTracker.update((p0 as Number).toInt(),
        (p1 as Number).toInt())
    }
    3 -> {
      val offer = p0 as Offer
      val visible = p1 as Boolean
      val manager = (receiver as DnrOverviewViewModel).greenfieldImpressionManager
      // Offers without an id are ignored. Bundles use greenfieldImpressionTimers with a
      // SwitchLambda callback. Other offers use adImpressionTimers with a LambdaDispatch that also
      // receives the first product id.
      if (offer.id != null) {
        if (offer.isBundle) {
          val offerId = offer.id
          // A missing retailer or category name becomes an empty string before it reaches the
          // callback.
          val retailerName = offer.retailerName ?: ""
          val categoryName = offer.categoryName ?: ""
          val timers = manager.greenfieldImpressionTimers
          // A timer is created only on the first event for an offer id, so visible true and then
          // false for the same id starts and then stops that one ImpressionTimer.
          if (!timers.containsKey(offerId)) {
            timers.put(
              offerId, ImpressionTimer(
                offerId,
                manager.scope,
                manager.minimumDuration,
                SwitchLambda(0, manager, offerId, retailerName, categoryName)
              )
            )
          }
          // The timer is read back from the map, so a timer stored by an earlier event is the one
          // toggled.
          val timer = timers.get(offerId) as ImpressionTimer?
          if (timer != null) {
            if (visible) timer.start() else timer.stop()
          }
        } else {
          // An offer with no product ids gets an empty product id.
          val productId = offer.productIds.firstOrNull() ?: ""
          val offerId = offer.id
          val retailerName = offer.retailerName ?: ""
          val categoryName = offer.categoryName ?: ""
          val timers = manager.adImpressionTimers
          if (!timers.containsKey(offerId)) {
            timers.put(
              offerId, ImpressionTimer(
                offerId,
                manager.scope,
                manager.minimumDuration,
                LambdaDispatch(manager, productId, offerId, retailerName, categoryName, 0)
              )
            )
          }
          val timer = timers.get(offerId) as ImpressionTimer?
          if (timer != null) {
            if (visible) timer.start() else timer.stop()
          }
        }
      }
      Unit
    }
    4 -> {
      (receiver as DnrOverviewViewModel).dnrTimerManager.set(p0 as String, p1 as String)
    }
    5 -> {
      (receiver as OfferDetailViewModel).dnrTimerManager.set(p0 as String, p1 as String)
    }
    6 -> {
      // Focus change: pin the node's handle while focused, release it when focus is lost.
      val previous = p0 as q3.a0_2
      val current = p1 as q3.a0_2
      val node = receiver as n5.x_2
      // Nothing happens unless node.n is true and the value of a() differs between the previous
      // and current states.
      if (node.n) {
        val isFocused = (current as q3.b0_2).a()
        if (isFocused != (previous as q3.b0_2).a()) {
          var handle: u1.j0_2? = null
          if (isFocused) {
            // The ObjectRef collects a value set through the n5.w_2 callback passed to l4.o_2.o.
            // If none is set, node.r ends up null.
            val ref = Ref.ObjectRef<u1.j0_2?>()
            l4.o_2.o(node, n5.w_2(ref, node))
            val element = ref.element
            if (element != null) {
              // a() is called on the element before it is kept in node.r, and b() is called on the
              // kept value when focus is lost.
              element.a()
              handle = element
            }
            node.r = handle
          } else {
            val pinned = node.r
            if (pinned != null) {
              pinned.b()
            }
            // Cleared after b(), so a later focus loss does not call b() on the same handle again.
            node.r = null
          }
        }
      }
      Unit
    }
    7 -> {
      (receiver as FoldersViewModel2).folderImpressionTracker.update((p0 as Number).toInt(), (p1 as Number).toInt())
    }
    8 -> {
      (receiver as FoldersViewModel2).offerImpressionTracker.setVisible(p0 as OfferId,
        p1 as Boolean)
    }
    // Kinds 9, 17 and 20 pass a string and a Continuation to a location manager's update and
    // return its result.
    9 -> ((receiver as FoldersViewModel2).locationManagerImpl.update(p0 as String,
      p1 as Continuation<Any?>))
    10 -> {
      // Strict subtype: first is a subtype of second but not the other way round.
      val subtype = p0 as KotlinType
      val supertype = p1 as KotlinType
      val checker = s00.j_2.b
      // The same checker runs in both directions. If the first check passes and the reverse fails,
      // the result is true. If both pass, as for two equal types, it is false.
      checker.b(subtype, supertype) && !checker.b(supertype, subtype)
    }
    11 -> {
      (receiver as s00.l).equalTypes(p0 as KotlinType, p1 as KotlinType)
    }
    12 -> {
      (receiver as MessagesViewModel).impressionTracker.update((p0 as Number).toInt(), (p1 as Number).toInt())
    }
    13 -> {
      (receiver as AisleDetailViewModel).offerImpressionTracker.setVisible(p0 as OfferId, p1 as Boolean)
    }
    14 -> {
      (receiver as CategoriesViewModel).eventRouter.trackAdClicked(p1 as AdInfo, p0 as String, AnalyticsScreen.CategoryFolders)
    }
    15 -> {
      (receiver as CategoriesViewModel).eventRouter.trackAdImpression(p1 as AdInfo, p0 as String, AnalyticsScreen.CategoryFolders)
    }
    16 -> {
      (receiver as CategoriesViewModel).impressionTracker.update((p0 as Number).toInt(), (p1 as Number).toInt())
    }
    17 -> {
      (receiver as CategoriesViewModel).locationManager.update(p0 as String, p1 as Continuation<Any?>)
    }
    18 -> {
      (receiver as OffersViewModel).offerImpressionTracker.setVisible(p0 as OfferId, p1 as Boolean)
    }
    19 -> {
      (receiver as CategoryDetailsViewModel).offerImpressionTracker.setVisible(p0 as OfferId, p1 as Boolean)
    }
    20 -> {
      (receiver as CategoryDetailsViewModel).locationManagerImpl.update(p0 as String, p1 as Continuation<Any?>)
    }
    21 -> {
      (receiver as CategoryDetailsViewModel).folderImpressionTracker.update(
        (p0 as Number).toInt(),
        (p1 as Number).toInt()
      )
    }
    22 -> {
      (receiver as CategoryViewModel).folderImpressionTracker.update((p0 as Number).toInt(), (p1 as Number).toInt())
    }
    23 -> {
      (receiver as CategoryViewModel).offerImpressionTracker.setVisible(
        p0 as OfferId,
        p1 as Boolean
      )
    }
    24 -> {
      (receiver as CategoryViewModel).folderImpressionTracker.update((p0 as Number).toInt(), (p1 as Number).toInt())
    }
    25 -> {
      (receiver as CategoryViewModel).offerImpressionTracker.setVisible(
        p0 as OfferId,
        p1 as Boolean
      )
    }
    // Kind 26 repeats kinds 22 and 24. Any kind from 27 upward or below 0 falls into the else
    // branch, which makes the same call as kinds 23 and 25.
    26 -> {
      (receiver as CategoryViewModel).folderImpressionTracker.update(
        (p0 as Number).toInt(),
        (p1 as Number).toInt()
      )
    }
    else -> {
      (receiver as CategoryViewModel).offerImpressionTracker.setVisible(
        p0 as OfferId,
        p1 as Boolean
      )
    }
  }
}
