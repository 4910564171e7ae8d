/*
 * Renders the scaffold body of an offer detail screen and shows its snackbars. invoke emits one
 * box layout node whose only child is the filtered offers list, with OfferDetailsBody supplied as
 * the list content. Then, outside that node, it remembers a ShowSnackbarEffect built from the view
 * state, three callbacks and five resolved strings, and launches it alongside the state's pending
 * value. Callbacks and the snackbar host are fixed at construction, and composition state lives
 * only in the Composer passed to each call.
 */
package app.offer

import app.drawing.background
import app.functional.AlignmentDefaults
import functional.ComposedModifier
import androidx.compose.material3.SnackbarHostState
import app.layout.lookahead.ComposeNodes
import app.lists.ListHolder
import app.messages.OfferDetailViewState
import app.offers.details.OfferDetailsBody
import app.offers.lambdas.OfferLambdas
import app.offers.ui.OfferComposables
import app.padding.BoxMeasurePolicies
import app.padding.PaddingValues
import app.padding.fillMaxSize
import app.padding.padding
import app.resources.stringResource
import app.runtime.ComposeLambdas
import app.shapes.Shapes
import androidx.compose.runtime.Composer
import app.support.ComposeRuntime
import androidx.compose.ui.Modifier
import snapshot.ComposerSentinels
import app.theme.AppTheme
import app.ui3.ComposeFunction3
import kotlinx.coroutines.CoroutineScope
import nl.galrelor.reclamefolderandroid.R

/**
 * onDetailClick and onSnackbarAction go to the offer list. onBack, onOfferClick and onRemoveClick
 * go to the snackbar effect, and the six remaining callbacks go to OfferDetailsBody.
 */
class AddToListScaffold(
    private val state: OfferDetailViewState,
    private val onBack: () -> Unit,
    private val onOfferClick: (String) -> Unit,
    private val onRemoveClick: (String) -> Unit,
    private val onDetailClick: (String) -> Unit,
    private val onSnackbarAction: (String, Boolean) -> Unit,
    private val onRetryClick: () -> Unit,
    private val onFavoriteChanged: (Boolean) -> Unit,
    private val onShareClick: () -> Unit,
    private val onCloseClick: () -> Unit,
    private val onError: (String) -> Unit,
    private val onResult: (String) -> Unit,
    private val snackbarHostState: SnackbarHostState
) : ComposeFunction3 {
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        var changedValue = changed
        // If neither bit of mask 6 says anything about paddingValues, the composer is asked
        // directly, and 4 is recorded when the padding changed, 2 when it did not.
        if (changedValue and 6 == 0) {
            changedValue = changedValue or (if ((composer as Composer).changed(paddingValues)) 4 else 2)
        }
        val composerImpl = composer as Composer
        // When the masked flags equal 18, the second argument is false, which gives the composer
        // the option to skip this call and keep what was emitted before.
        if (composerImpl.shouldExecute(changedValue and 1, changedValue and 19 != 18)) {
            // Only the top and bottom scaffold padding are applied; the start and end values are
            // ignored.
            val modifier = Modifier.background(AppTheme.current(composerImpl).colors.background, Shapes.Rectangle)
                .fillMaxSize(1.0f)
                .padding(top = paddingValues.topPadding(), bottom = paddingValues.bottomPadding())
            // Container node holding the offer list
            val measurePolicy = BoxMeasurePolicies.measurePolicy(AlignmentDefaults.TopStart, false)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap()
            val materialized = ComposedModifier.materialize(modifier, composerImpl)
            val factory = ComposeNodes.Constructor
            // A node is created only while inserting; on recomposition the existing one is reused,
            // and the setters below update it in place.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            ComposeRuntime.set(measurePolicy, ComposeNodes.SetMeasurePolicy, composerImpl)
            ComposeRuntime.set(localMap, ComposeNodes.SetLocalMap, composerImpl)
            ComposeRuntime.setCompositeKeyHash(composerImpl, keyHash, ComposeNodes.SetKeyHash)
            ComposeRuntime.reconcile(composerImpl, ComposeNodes.OnReuse)
            ComposeRuntime.set(materialized, ComposeNodes.SetModifier, composerImpl)
            val viewState = state
            val relatedOffers = viewState.relatedOffers
            // A null relatedOffers list is passed on as an empty list.
            val items = ListHolder(6, relatedOffers ?: emptyList())
            val content = ComposeLambdas.rememberComposableLambda(
                1388307811,
                OfferDetailsBody(viewState, onRetryClick, onFavoriteChanged, onShareClick, onCloseClick, onError, onResult),
                composerImpl
            )
            val detailClick = onDetailClick
            val detailChanged = composerImpl.changed(detailClick)
            // The click lambda is kept in the composer's slot table and rebuilt only when
            // onDetailClick changes or nothing is stored yet, so the list keeps receiving one
            // instance.
            var onItemClick = composerImpl.rememberedValue()
            if (detailChanged || onItemClick === ComposerSentinels.Empty) {
                onItemClick = OfferLambdas(detailClick, 20)
                composerImpl.updateRememberedValue(onItemClick)
            }
            // Called between startReusableNode and endNode, so whatever it emits becomes children
            // of the box.
            OfferComposables.showFilteredOffers(
                items,
                content,
                onItemClick as (String) -> Unit,
                onSnackbarAction,
                null,
                null,
                composerImpl,
                56,
                48
            )
            composerImpl.endNode(true)
            // These strings are resolved on each composition and included in the change check
            // below, so a different resolved text rebuilds the snackbar effect.
            val resolve = composerImpl.stringResource(R.string.added_to_list)
            val resolve2 = composerImpl.stringResource(R.string.view)
            val resolve3 = composerImpl.stringResource(R.string.removed_from_list)
            val resolve4 = composerImpl.stringResource(R.string.restore)
            val resolve5 = composerImpl.stringResource(R.string.generic_error_page)
            val pending = viewState.pending
            val stateChanged = composerImpl.changedInstance(viewState)
            val back = onBack
            val changed1 = stateChanged or composerImpl.changed(back) or composerImpl.changed(resolve) or
                    composerImpl.changed(resolve2)
            val added = onOfferClick
            val changed2 = changed1 or composerImpl.changed(added) or composerImpl.changed(resolve3) or
                    composerImpl.changed(resolve4)
            val removed = onRemoveClick
            val changed3 = changed2 or composerImpl.changed(removed) or composerImpl.changed(resolve5)
            // Any change to the state instance, the three callbacks or the five strings replaces
            // the remembered effect; otherwise the stored one is reused.
            var effect = composerImpl.rememberedValue()
            if (changed3 || effect === ComposerSentinels.Empty) {
                val snackbarEffect = ShowSnackbarEffect(
                    viewState,
                    back,
                    snackbarHostState,
                    resolve,
                    resolve2,
                    resolve3,
                    resolve4,
                    resolve5,
                    added,
                    removed
                )
                composerImpl.updateRememberedValue(snackbarEffect)
                effect = snackbarEffect
            }
            // The effect is handed to launchedEffect to run as a suspend lambda rather than during
            // composition itself.
            ComposeRuntime.launchedEffect(pending, effect as suspend (CoroutineScope) -> Unit, composerImpl)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
