/*
 * Wraps many parameterless actions in one function object. The constructor stores an action id and
 * a receiver, and invoke() picks the action by id and casts the receiver to the type that action
 * needs. Most actions call the receiver's navigator, start a coroutine in the receiver's scope, or
 * drive a video view or banner config. One action instead walks a focus hierarchy and assigns
 * focus states to scheduled event nodes. The id and receiver must agree, because each case casts
 * without a check and a receiver of the wrong type throws ClassCastException.
 */
package app.compose.panels

import app.folder5.AdInfo
import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import banner.BannerConfigProvider
import app.analytics.events.AnalyticsScreen
import feedback.FeedbackSendAction
import feedback.FeedbackViewModel
import app.folders2.FavoritesBadgeUpdater
import app.folders2.FavoritesSyncJob
import app.folders2.FoldersViewModel2
import i4.a_2
import kotlinx.coroutines.launch
import functional.s_2
import app.layout.lookahead.m
import app.layout.lookahead.o0_2
import app.loyalty.cards.LoadCardsCoroutine
import app.loyalty.cards.LoyaltyCardListViewModel
import app.loyalty.cards.PrideRelViewModel
import app.loyalty.cards.PrideRelViewModel2
import loyalty.RetailerListViewModel
import app.messages.AddTagsToFavoritesViewModel
import app.messages.OfferDetailLaunchBlock
import app.messages.OfferDetailViewModel
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.MessageKeys
import player.AdVideoView
import q3.b0_2
import q3.h_2
import q3.j_2
import app.shoppinglist.TaskContinuation

/**
 * Implements () -> Any? so an instance can be passed wherever a no-argument lambda is expected;
 * actionId and receiver are fixed at construction.
 */
class NavigationActionFunction(
    private val actionId: Int,
    private val receiver: Any,
) : () -> Any? {

    /**
     * Defaults the receiver to the BannerConfigProvider object, which is the type cases 10 and 11
     * cast to.
     */
    constructor(actionId: Int) : this(actionId, BannerConfigProvider)

    /**
     * Returns whatever the chosen branch evaluates to, such as the result of goBack() or
     * getConfig(); branches that launch a coroutine end in Unit, so the launched Job is never
     * returned.
     */
    override fun invoke(): Any? = when (actionId) {
            0 -> {
                (receiver as RetailerListViewModel).navigator.goBack()
            }
            1 -> {
                (receiver as PrideRelViewModel).navigator.goBack()
            }
            2 -> {
                (receiver as category.RetailerListViewModel).navigator.goBack()
            }
            3 -> {
                (receiver as PrideRelViewModel2).navigator.navigateTo(Destination.AddLoyaltyCardManually)
            }
            4 -> {
                (receiver as LoyaltyCardListViewModel).navigator.goBack()
            }
            // The coroutine is only launched, not awaited, so goBack() runs at once while
            // TaskContinuation may still be running.
            5 -> {
                (receiver as LoyaltyCardListViewModel).scope.launch(
                    block = TaskContinuation(receiver as LoyaltyCardListViewModel, null, 9)
                )
                (receiver as LoyaltyCardListViewModel).navigator.goBack()
            }
            6 -> {
                (receiver as PrideRelViewModel2).navigator.goBack()
            }
            7 -> {
                (receiver as PrideRelViewModel2).navigator.navigateTo(Destination.AddLoyaltyCard)
            }
            8 -> {
                (receiver as PrideRelViewModel2).navigator.openInBrowser(
                    (receiver as PrideRelViewModel2).authManager.getLoginUri()
                )
            }
            9 -> {
                (receiver as PrideRelViewModel2).viewModelScope.launch(
                    block = LoadCardsCoroutine(receiver as PrideRelViewModel2, null, 1)
                )
                Unit
            }
            10 -> {
                (receiver as BannerConfigProvider).getConfig()
            }
            // Cases 10 and 11 do the same thing and both return the result of getConfig().
            11 -> {
                (receiver as BannerConfigProvider).getConfig()
            }
            12 -> {
                (receiver as AdVideoView).togglePlayback()
            }
            13 -> {
                (receiver as AdVideoView).state.hasUserInteracted.value = true
                (receiver as AdVideoView).play()
            }
            14 -> {
                (receiver as AdVideoView).close()
            }
            15 -> {
                (receiver as AdVideoView).replay()
            }
            16 -> {
                // Delivers pending focus changes to the scheduled focus event nodes.
                val manager = receiver as j_2
                val focusTargetNodes = manager.c
                val focusEventNodes = manager.d
                val focusOwner = manager.a
                // A null activeNode selects the sweep that gives every scheduled node Inactive. A
                // non-null node whose n is false skips both passes and goes straight to the check
                // after them.
                val activeNode = focusOwner.g()
                if (activeNode == null) {
                    // Nothing is focused: every scheduled event node becomes inactive.
                    val elements = focusEventNodes.b
                    val metadata = focusEventNodes.a
                    // Each Long in metadata packs eight one-byte slot markers, so group g covers
                    // elements g*8 to g*8+7. The final Long is never scanned as a group of its
                    // own, and a metadata array with fewer than two Longs skips the loop entirely.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // A group is scanned unless every one of its bytes has the high bit
                            // set and the low bit clear; such a group has no byte below 128, so
                            // none of its slots would be acted on anyway.
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Worked example: with three Longs in metadata, lastGroup is 1.
                                // For group 0, (0 - 1).inv() is 0, so count is 8. For group 1,
                                // (0).inv() is -1, whose ushr 31 is 1, so count is 7.
                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // A low byte below 128 marks an occupied slot; shifting slots
                                    // right by 8 after each slot brings the next marker into the
                                    // low byte.
                                    if ((slots and 0xffL) < 128L) {
                                        (elements[(group shl 3) + slot] as h_2).Y(b0_2.Inactive)
                                    }
                                    slots = slots shr 8
                                }
                                // Only the last group yields a count other than 8, so this break
                                // ends the scan there; the group == lastGroup check below ends it
                                // instead when the mask test skipped that group.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                } else if (activeNode.n) {
                    // Y0() runs before X0() is read, so focusState reflects any change Y0() makes
                    // to the focused node.
                    if (focusTargetNodes.a(activeNode)) {
                        activeNode.Y0()
                    }
                    val focusState = activeNode.X0()
                    // Execution continues past this call only if a_2.b returns.
                    if (!activeNode.a.n) {
                        a_2.b("visitAncestors called on an unattached node")
                    }
                    // Walk up from the focused node; event nodes above a second focus target see ActiveParent.
                    var node: s_2? = activeNode.a
                    var layoutNode: o0_2? = m.g(activeNode)
                    // targetCount counts nodes whose kind bits include 0x400, and each such node
                    // is counted before it is given a state. Nodes met while the count is 0 or 1
                    // get focusState. The second such node, and every node after it, gets
                    // ActiveParent.
                    var targetCount = 0
                    while (layoutNode != null) {
                        // A layout node whose G.f.d shares no bit with 0x1400 is skipped without
                        // walking its node chain; 0x1400 is the same mask each node's c is tested
                        // against below.
                        if ((layoutNode.G.f.d and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.c
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        targetCount++
                                    }
                                    // Nodes for which focusEventNodes.a returns false are left
                                    // untouched. Each node that is handled is then passed to
                                    // focusEventNodes.l, and the sweep below acts on whatever
                                    // focusEventNodes still holds.
                                    if (node is h_2 && focusEventNodes.a(node)) {
                                        if (targetCount <= 1) {
                                            node.Y(focusState)
                                        } else {
                                            node.Y(b0_2.ActiveParent)
                                        }
                                        focusEventNodes.l(node)
                                    }
                                }
                                node = node.e
                            }
                        }
                        // Once a layout node's chain is exhausted, the walk moves to
                        // layoutNode.v() and restarts at its G.e; a null from v() ends the walk.
                        layoutNode = layoutNode.v()
                        node = layoutNode?.G?.e
                    }
                    // Event nodes not reached from the focused node become inactive.
                    val elements = focusEventNodes.b
                    val metadata = focusEventNodes.a
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xffL) < 128L) {
                                        (elements[(group shl 3) + slot] as h_2).Y(b0_2.Inactive)
                                    }
                                    slots = slots shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }
                // Runs after either branch: focusOwner.d() is called when nothing is focused or
                // when focusOwner.c reports Inactive.
                if (focusOwner.g() == null || focusOwner.c.X0() == b0_2.Inactive) {
                    focusOwner.d()
                }
                // Both collections get e(), and manager.e is cleared, only after every Y call
                // above, because both passes read focusEventNodes while assigning states.
                focusTargetNodes.e()
                focusEventNodes.e()
                manager.e = false
                Unit
            }
            // The eventRouter is cast to AnalyticsTracker, so a FoldersViewModel2 whose router has
            // another type throws here.
            17 -> {
                ((receiver as FoldersViewModel2).eventRouter as AnalyticsTracker).trackAdNotFilled(
                    AdInfo.MID1,
                    AnalyticsScreen.HomeFavorites
                )
            }
            18 -> {
                (receiver as FoldersViewModel2).navigator.openInBrowser(
                    (receiver as FoldersViewModel2).authManager.getLoginUri()
                )
            }
            19 -> {
                (receiver as FoldersViewModel2).viewModelScope.launch(
                    block = FavoritesSyncJob(receiver as FoldersViewModel2, null, 3)
                )
                Unit
            }
            20 -> {
                (receiver as FoldersViewModel2).viewModelScope.launch(
                    block = FavoritesBadgeUpdater(receiver as FoldersViewModel2, null)
                )
                Unit
            }
            21 -> {
                (receiver as FoldersViewModel2).locationManagerImpl.openLocationSettings()
            }
            22 -> {
                (receiver as FoldersViewModel2).navigator.navigateTo(Destination.AddFavoriteFolderDialog)
            }
            23 -> {
                (receiver as FoldersViewModel2).navigator.navigateTo(Destination.AddFavoriteProductDialog)
            }
            24 -> {
                (receiver as AddTagsToFavoritesViewModel).navigator.goBack()
            }
            25 -> {
                (receiver as FeedbackViewModel).navigator.goBack()
            }
            26 -> {
                (receiver as FeedbackViewModel).viewModelScope.launch(
                    block = FeedbackSendAction(receiver as FeedbackViewModel, null, 1)
                )
                Unit
            }
            27 -> {
                (receiver as OfferDetailViewModel).navigator.navigateTo(
                    Destination.OfferDetailsOverlay(
                        (receiver as OfferDetailViewModel).offerId,
                        null
                    )
                )
            }
            28 -> {
                (receiver as OfferDetailViewModel).viewModelScope.launch(
                    block = OfferDetailLaunchBlock(receiver as OfferDetailViewModel, null, 1)
                )
                Unit
            }
            else -> {
                // Reached for every actionId outside 0..28, including negative ones, so any
                // unmatched id treats the receiver as an OfferDetailViewModel.
                val navigator = (receiver as OfferDetailViewModel).navigator
                // addedToList is cleared before sendMessage, so the AddToListResult message
                // carrying offerId.value is sent at most once each time the flag is set; goBack()
                // runs in either case.
                if ((receiver as OfferDetailViewModel).addedToList) {
                    (receiver as OfferDetailViewModel).addedToList = false
                    navigator.sendMessage(
                        MessageKeys.AddToListResult.key,
                        (receiver as OfferDetailViewModel).offerId.value
                    )
                }
                navigator.goBack()
            }
        }
  }
