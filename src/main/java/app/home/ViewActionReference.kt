/*
 * Turns many bound callbacks for the folder home, giveaway, location, shopping-list and offer
 * screens into one Function1 implementation whose branch is picked by the kind given at
 * construction. Each branch casts the bound receiver to the view model it expects and casts the
 * single argument to its payload type. It then navigates, records analytics, updates a state flow,
 * or launches a coroutine task on one of the view model's scopes, and some branches do several of
 * these in a fixed order. Only kind 9 hands back a real result; every other branch falls through
 * to Unit.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.action.IllegalActionException
import app.actions.ActionTask
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import app.analytics.events.AnalyticsScreen
import app.checkout.FolderViewModel
import app.checkout.GiveawayViewModel
import app.checkout.HomeViewState
import app.checkout.ListSelectionTask
import app.checkout.LocationClick
import app.dnr.DnrOverviewViewModel
import app.dnr.DnrOverviewViewState
import app.dnr.DnrProductIndexViewModel
import app.dnr.OfferViewState
import app.dnr.OffersViewModel
import app.folder5.AdInfo
import app.folder5.AisleData
import app.folder5.DefaultFilter
import app.folder5.OfferId
import app.folder5.OfferViewData
import app.folder5.SnackBarAction
import app.folder5.VersionId
import app.location.LocationProvider
import app.location2.LocationViewModel
import app.navigation.NavigationHandler
import app.radius.RadiusTask
import app.refresh.RefreshTask
import app.shoppinglist.AddOfferTask
import app.shoppinglist.AddProductOrOfferViewModel
import app.shoppinglist.AddProductToListState
import app.shoppinglist.AddProductToListViewModel
import app.shoppinglist.AddToListTask
import app.shoppinglist.ListActionTask
import app.shoppinglist.ListActionUiTask
import app.shoppinglist.OfferViewData as ShoppingListOfferViewData
import app.shoppinglist.ProductViewData
import app.shoppinglist.SearchTextTask
import app.shoppinglist.ShoppingListAction
import app.shoppinglist.ShoppingListDetailsViewState
import app.shoppinglist.ShoppingListFormatter
import app.shoppinglist.ShoppingListUiAction
import app.shoppinglist.ShoppingListViewModel
import app.shoppinglist.ShoppingListViewModel2
import app.shoppinglist.ShoppingListsViewModel
import app.support.SnackBarActionTask
import app.tracking.TrackingHelpers
import app.ui2.RuntimeLogs
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.routes.Destination

/**
 * paramObject is passed to FunctionReferenceImpl and comes back as receiver, so each kind must be
 * built with a receiver of the matching class, or the cast in its branch throws
 * ClassCastException.
 */
class ViewActionReference(paramInt: Int, paramObject: Any?, owner: Class<*>, name: String, signature: String, extra: Int, val kind: Int)
    : FunctionReferenceImpl(paramInt, paramObject, owner, name, signature, extra), Function1<Any?, Any?> {
  /**
   * p1 is cast without checks in every branch, so a caller must pass exactly the payload type its
   * kind expects.
   */
  override operator fun invoke(p1: Any?): Any? {
    // Kinds 0 to 28 have explicit branches, and any other value falls into the lifecycle branch at
    // the end.
    when (kind) {
        0 -> {
          val locationProvider = p1 as LocationProvider
          val vm = receiver as FolderViewModel
          vm.locationManagerImpl.setLocationProvider(locationProvider)
        }

        1 -> {
          val feedProvider = p1 as String
          val vm = receiver as FolderViewModel
          vm.navigator.navigateTo(Destination.DigitalNativeRetailerOverview(feedProvider))
        }

        2 -> {
          val versionId = p1 as VersionId
          val vm = receiver as FolderViewModel
          val stateObj = vm.uiState.flow.value
          // homeIndex is null when the state is not LoadState.Loaded, and -1 when no folder has
          // that versionId. If the third folder matches, the position is 2.
          val homeIndex = ((stateObj as? LoadState.Loaded<*>)?.result as HomeViewState?)?.folders?.indexOfFirst { it.folder.versionId == versionId }
          vm.navigator.navigateTo(Destination.FolderDetails(versionId, position = homeIndex, analyticsScreen = AnalyticsScreen.HomeDiscover))
        }

        3 -> {
          val loc = p1 as LocationClick
          val vm = receiver as FolderViewModel
          vm.navigator.navigateTo(Destination.AllFoldersOverview)
          val tracker = vm.eventRouter as AnalyticsTracker
          // Navigation happens first, then the SHOW_ALL_FOLDERS event is sent with the click
          // location as its only extra parameter.
          TrackingHelpers.trackEvent(tracker, AnalyticsScreen.HomeDiscover, mapOf<AnalyticsParam, Any>(AnalyticsParam.CLICK_LOCATION to loc.clickLocation), AnalyticsEvent.SHOW_ALL_FOLDERS)
        }

        4 -> {
          val adSlot = p1 as AdInfo
          val vm = receiver as FolderViewModel
          (vm.eventRouter as AnalyticsTracker).trackAdSlot(adSlot, AnalyticsScreen.HomeDiscover)
        }

        5 -> {
          val url = p1 as String
          val vm = receiver as GiveawayViewModel
          vm.navigator.openInBrowser(url)
        }

        6 -> {
          val email = p1 as String
          val vm = receiver as GiveawayViewModel
          val tracker = vm.eventRouter as AnalyticsTracker
          val bundleName = vm.giveaway.itemType ?: ""
          // A null itemType is tracked as an empty string, and if the screen params share a key
          // with ITEM_TYPE, the right-hand map of the plus wins. The event is recorded before the
          // submit task is launched.
          tracker.trackEvent(AnalyticsEvent.WIN_ACTIE_SUBMITTED, mapOf<AnalyticsParam, Any>(AnalyticsParam.ITEM_TYPE to bundleName) + tracker.screenParams(AnalyticsScreen.giveAwayDialog))
          vm.viewModelScope.launch(block = ActionTask(4, vm, email, null))
        }

        7 -> {
          val isEnabled = p1 as Boolean
          val vm = receiver as k1.g_2
          val offerMap = vm.D
          // When the flag is true, only c1 runs. When it is false, the walk and the F launch
          // happen only if q is non-null, but offerMap.c(), clearing F and d1 always run.
          if (isEnabled) {
            vm.c1()
          } else {
            if (vm.q != null) {
              val values = offerMap.c
              val metadata = offerMap.a
              // With three metadata words, lastGroup is 1, so groups 0 and 1 are visited. With
              // fewer than two words, lastGroup is negative and the walk is skipped.
              val lastGroup = metadata.size - 2
              // Walks the occupied slots of each metadata group
              if (lastGroup >= 0) {
                var group = 0
                while (true) {
                  var slots = metadata[group]
                  // Groups that fail this bit test are skipped without scanning their slots.
                  if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // For every group before lastGroup, the difference is negative, its inverse is
                    // non-negative and the shift yields 0, giving 8 slots. At lastGroup, the
                    // difference is 0, its inverse is -1 and the shift yields 1, giving 7 slots.
                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                      // Each slot owns one byte of the word, and a slot is taken only when its low
                      // byte is below 128. The shift after it brings the next slot's byte down.
                      if ((slots and 0xffL) < 128L) {
                        // The values index is group times 8 plus slot, so group 1, slot 5 reads
                        // index 13.
                        val offData = values[(group shl 3) + slot] as o1.n_2
                        vm.G0().launch(block = k1.e_2(vm, offData, null, 0))
                      }
                      slots = slots shr 8
                    }
                    // Only the last group scans 7 slots, so this break ends the walk right after
                    // it.
                    if (slotCount != 8) {
                      break
                    }
                  }
                  if (group == lastGroup) {
                    break
                  }
                  group++
                }
              }
              val headerData = vm.F
              if (headerData != null) {
                vm.G0().launch(block = k1.e_2(vm, headerData, null, 1))
              }
            }
            offerMap.c()
            vm.F = null
            vm.d1()
          }
        }

        8 -> {
          val intValue = (p1 as Number).toInt()
          val vm = receiver as LocationViewModel
          // The radius task is launched before the selection is tracked, and toInt truncates
          // fractional numbers, so 2.7 becomes 2.
          vm.viewModelScope.launch(block = RadiusTask(vm, intValue, null, 3))
          (vm.eventRouter as AnalyticsTracker).trackRadiusSelected(intValue, AnalyticsScreen.Location)
        }

        9 -> {
          val postalCode = p1 as String
          val vm = receiver as LocationViewModel
          // This is the only branch whose result reaches the caller instead of Unit.
          return vm.postalCodeValidator.validate(postalCode)
        }

        10 -> {
          val shoppingListId = p1 as ShoppingListId
          val vm = receiver as AddProductOrOfferViewModel
          vm.viewModelScope.launch(block = AddToListTask(vm, shoppingListId, null))
        }

        11 -> {
          val snackBarAction = p1 as SnackBarAction?
          val vm = receiver as AddProductOrOfferViewModel
          vm.viewModelScope.launch(block = SnackBarActionTask(22, snackBarAction, vm, null))
        }

        12 -> {
          val searchQuery = p1 as String
          val vm = receiver as ShoppingListViewModel2
          // searchText is set synchronously so the UI holds the query before the task in mode 0
          // runs. Kind 14 skips this step and uses mode 1 on vm.scope instead.
          vm.searchText.value = searchQuery
          vm.viewModelScope.launch(block = SearchTextTask(vm, searchQuery, null, 0))
        }

        13 -> {
          val offerData = p1 as OfferViewData
          val vm = receiver as ShoppingListViewModel2
          vm.scope.launch(block = AddOfferTask(vm, offerData, null))
        }

        14 -> {
          val text = p1 as String
          val vm = receiver as ShoppingListViewModel2
          vm.scope.launch(block = SearchTextTask(vm, text, null, 1))
        }

        15 -> {
          val shoppingListId = p1 as ShoppingListId
          val vm = receiver as AddProductToListViewModel
          // The list is looked up by id in the current state, and when none matches, no task is
          // launched.
          val selectedList = (vm.state.value as AddProductToListState).lists.find { it.list.id == shoppingListId }
          if (selectedList != null) {
            vm.scope.launch(block = ListSelectionTask(selectedList, vm, shoppingListId, null, 23))
          }
        }

        16 -> {
          val snackBarAction = p1 as SnackBarAction?
          val vm = receiver as AddProductToListViewModel
          vm.snackBarHandler.handleSnackBarAction(snackBarAction)
          // The snackbar action is handled first, and only then is a refresh launched.
          vm.viewModelScope.launch(block = RefreshTask(vm, null, 6))
        }

        17 -> {
          val state = p1 as j4.e0_2
          val callbacks = receiver as NavigationHandler
          callbacks.attach(state)
        }

        18 -> {
          val action = p1 as ShoppingListAction
          val vm = receiver as ShoppingListViewModel
          val resolver = vm.state
          val scope = vm.scope
          val nav = vm.navigator
          // Ordinal 0 opens the rename dialog, 1 shares the list as text, and 2 and 3 start the
          // list and UI tasks in mode 0 or mode 1. Any other ordinal throws.
          when (action.ordinal) {
            0 -> {
              nav.navigateTo(Destination.ShoppingListRenameDialog(vm.listId))
            }

            1 -> {
              val listSnapshot = resolver.value as ShoppingListDetailsViewState
              val stringsRes = vm.strings
              val listName = listSnapshot.name
              val rawItems = listSnapshot.doneItems
              val notFound = ShoppingListFormatter.joinLines(listSnapshot.products)
              val onSale = ShoppingListFormatter.groupAndJoin(listSnapshot.offers)
              val expired = listSnapshot.expiredOffers
              // The expired section is added only when there are expired offers, as a newline, a
              // title, a newline and the grouped offers.
              val headerText = if (expired.isEmpty()) {
                ""
              } else {
                "\n" + stringsRes.getString(nl.galrelor.reclamefolderandroid.R.string.list_details_expired) + "\n" + ShoppingListFormatter.groupAndJoin(expired)
              }
              // Done items are split by type, with products joined as lines followed by grouped
              // offers, under their own title.
              val clearedText = if (rawItems.isNotEmpty()) {
                "\n" + stringsRes.getString(nl.galrelor.reclamefolderandroid.R.string.list_details_done) + "\n" +
                  ShoppingListFormatter.joinLines(rawItems.filterIsInstance<ProductViewData>()) +
                  ShoppingListFormatter.groupAndJoin(rawItems.filterIsInstance<ShoppingListOfferViewData>())
              } else {
                ""
              }
              // For a list named Weekly with no expired or done items, the shared text is Weekly,
              // a newline, the product lines, then the grouped offers.
              nav.share(listName + "\n" + notFound + onSale + headerText + clearedText)
              (vm.eventRouter as AnalyticsTracker).trackShare("list", (resolver.value as ShoppingListDetailsViewState).name, AnalyticsScreen.ShoppingList)
            }

            2 -> {
              // The data task runs on vm.scope while the UI task in the same mode runs on
              // viewModelScope, so the two run independently.
              scope.launch(block = ListActionTask(vm, null, 0))
              vm.viewModelScope.launch(block = ListActionUiTask(vm, null, 0))
            }

            3 -> {
              scope.launch(block = ListActionTask(vm, null, 1))
              vm.viewModelScope.launch(block = ListActionUiTask(vm, null, 1))
            }

            else -> {
              throw IllegalActionException(0)
            }
          }
        }

        19 -> {
          val action = p1 as ShoppingListUiAction
          val vm = receiver as ShoppingListViewModel
          // The action text is logged before its task is launched.
          y80.a_2.a.k("takeAction: " + action)
          vm.scope.launch(block = ActionTask(28, action, vm, null))
        }

        20 -> {
          // Kinds 20 and 21 report an impression or a click for the MID1 slot on the shopping list
          // screen. Kinds 23 and 24 do the same on the overview screen.
          val slotName = p1 as String
          val vm = receiver as ShoppingListViewModel
          (vm.eventRouter as AnalyticsTracker).trackAdImpression(AdInfo.MID1, slotName, AnalyticsScreen.ShoppingList)
        }

        21 -> {
          val slotName = p1 as String
          val vm = receiver as ShoppingListViewModel
          (vm.eventRouter as AnalyticsTracker).trackAdClick(AdInfo.MID1, slotName, AnalyticsScreen.ShoppingList)
        }

        22 -> {
          val shoppingListId = p1 as ShoppingListId
          val vm = receiver as ShoppingListsViewModel
          vm.navigator.navigateTo(Destination.ShoppingListDetails(shoppingListId))
        }

        23 -> {
          val slotName = p1 as String
          val vm = receiver as ShoppingListsViewModel
          (vm.eventRouter as AnalyticsTracker).trackAdImpression(AdInfo.MID1, slotName, AnalyticsScreen.ShoppingListOverview)
        }

        24 -> {
          val slotName = p1 as String
          val vm = receiver as ShoppingListsViewModel
          (vm.eventRouter as AnalyticsTracker).trackAdClick(AdInfo.MID1, slotName, AnalyticsScreen.ShoppingListOverview)
        }

        25 -> {
          val aisleData = p1 as AisleData
          val vm = receiver as OffersViewModel
          val aisles = vm.selectedAisles
          // A mutable copy is edited and then assigned back, so the flow receives a new list
          // instead of an in-place change.
          val list = (aisles.value as Collection<AisleData>).toMutableList()
          // The selection toggles: with [A, B] selected, tapping B leaves [A], and tapping C gives
          // [A, B, C]. The result is then saved under vm.feedId.
          val existing = RuntimeLogs.findMatchingItem(list, aisleData)
          if (existing != null) {
            list.remove(existing)
          } else {
            list.add(aisleData)
          }
          aisles.value = list
          vm.aisleStore.saveSelection(vm.feedId, aisles.value as List<AisleData>)
        }

        26 -> {
          val offerId = p1 as String?
          val vm = receiver as DnrProductIndexViewModel
          vm.navigator.navigateTo(Destination.DigitalNativeOfferDetails(vm.feedId, offerId, AnalyticsScreen.DnrOfferBundleDetails))
        }

        27 -> {
          val offerId = p1 as OfferId
          val vm = receiver as DnrProductIndexViewModel
          val externalId = offerId.externalId
          if (externalId != null) {
            // Without an externalId nothing opens. Otherwise a new OfferId is built from the view
            // model's feedId and that externalId.
            vm.navigator.navigateTo(Destination.AddOfferToShoppingListDialog(OfferId(vm.feedId, externalId), null, null, AnalyticsScreen.DnrOfferBundleDetails, Destination.AddOfferToShoppingListDialog.Origin.BUNDLE))
          }
        }

        28 -> {
          val shoppingListId = p1 as ShoppingListId
          val vm = receiver as DnrProductIndexViewModel
          vm.navigator.navigateTo(Destination.ShoppingListDetails(shoppingListId))
          val orderState = vm.viewState
          while (true) {
            val current = orderState.value as OfferViewState
            // The compareAndSet loop retries until the filter reset is applied to the state it
            // read, so a concurrent update is not overwritten.
            if (orderState.compareAndSet(current, current.copy(filter = DefaultFilter)))
              break
          }
        }

        else -> {
          // Only ON_RESUME changes anything, and every other lifecycle event is ignored.
          val event = p1 as Lifecycle.Event
          val vm = receiver as DnrOverviewViewModel
          val shoppingListsFlow = vm.viewState
          val offersFlow = vm.aisles
          if (event == Lifecycle.Event.ON_RESUME) {
            val feedId = vm.feedId
            // A missing or empty saved selection for this feed falls back to defaultAisles and
            // defaultCount.
            val feed = vm.aisleStore.selections[feedId] as MutableStateFlow<List<AisleData>>?
            val aisles = feed?.value
            if (aisles != null && aisles.isNotEmpty()) {
              offersFlow.value = aisles
              var itemCount = 0
              for (aisleItem in aisles) {
                // A null count adds nothing, so counts of 3, null and 2 give a filterCount of 5.
                itemCount += aisleItem.count ?: 0
              }
              while (true) {
                val currentList = shoppingListsFlow.value as DnrOverviewViewState
                // The filter count is written with the same retry loop as kind 28, so the update
                // lands on the latest state.
                if (shoppingListsFlow.compareAndSet(currentList, currentList.copy(filterCount = itemCount)))
                  break
              }
            } else {
              offersFlow.value = vm.defaultAisles
              while (true) {
                val currentList = shoppingListsFlow.value as DnrOverviewViewState
                if (shoppingListsFlow.compareAndSet(currentList, currentList.copy(filterCount = vm.defaultCount)))
                  break
              }
            }
          }
        }
    }
    // Every branch except kind 9 and the throwing shopping-list ordinal ends here with Unit.
    return Unit
  }
}
