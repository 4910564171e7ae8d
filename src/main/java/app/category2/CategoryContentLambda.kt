/*
 * Supplies two composable bodies, and kind picks which one runs. Kind 0 renders a load state in a
 * bottom sheet, passing it a remembered sheet content built from the state, the list scroll state,
 * the select callback and onClick. Any other kind emits a full-width header row inside a lazy list
 * item and shows the categories header in that row. The values in first, second and third are cast
 * to different types for each kind, and both paths use onClick.
 */
package app.category2

import app.actions.ActionLambda
import app.compose.ComposableLambdas
import app.dialog.SheetContentAction
import app.drawing.Backgrounds
import app.folder5.Category
import app.functions.ComposableLambda
import app.layout.lookahead.NodeSetters
import app.layout3.Arrangements
import app.layout3.BottomSheetScope
import app.layout3.Paddings
import app.layout3.RowPolicies
import app.layout3.SizeModifiers
import androidx.compose.foundation.lazy.LazyItemScope
import app.lazylist.ListScrollState
import app.shapes.Shapes
import app.sheet.SheetContentLambda
import app.theme.AppTheme
import app.ui6.CategoryHeaders
import functional.Alignments
import androidx.compose.runtime.Composer
import functional.ModifierMaterializer
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.RenderSate
import snapshot.ComposeUpdater
import androidx.compose.ui.Modifier
import snapshot.ComposerSentinels

/**
 * first, second and third are untyped and each branch casts them, so values that do not match the
 * kind throw ClassCastException when invoke runs.
 */
class CategoryContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val onClick: () -> Any?,
    @JvmField val kind: Int
) : ComposableLambda {

    /**
     * The casts on p1 and p2 only check types, and neither value is read afterwards; kind 0
     * ignores p4, and the other kind ignores p2.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = first as LoadState
                val listState = second as ListScrollState
                val onSelect = third as (Any?) -> Any?
                p1 as BottomSheetScope
                p2 as SheetContentAction
                val composer = p3 as Composer

                RenderSate(
                    state,
                    ComposableLambdas.remember(604276527, SheetContentLambda(11, state, listState, onSelect, onClick), composer),
                    composer,
                    48
                )
                Unit
            }
            else -> {
                val categories = first as List<*>
                val categoryCounts = second as Map<*, *>
                val groups = third as Map<*, *>
                p1 as LazyItemScope
                val composer = p3 as Composer
                val changed = p4 as Int
                // Worked values: changed 128 (0x80) gives parameterBitSet false and forceFlag 0,
                // changed 129 gives true and 1, and changed 0 gives true and 0.
                val parameterBitSet = (changed and 0x81) != 128
                val forceFlag = changed and 1
                val compose = composer as Composer

                // When shouldExecute returns false, skipToGroupEnd skips the whole group, so no
                // row or header is emitted in this pass.
                if (compose.shouldExecute(forceFlag, parameterBitSet)) {
                    val modifierCompanion = Modifier.Companion
                    val background = Backgrounds.background(
                        SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f),
                        AppTheme.current(compose).colors.headerBackground,
                        Shapes.RECTANGLE
                    )
                    val spacing = 8f
                    val modifier = Paddings.paddingWithDefaults(background, spacing, 0.0f, 2)
                    val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, Alignments.TOP, compose, 0)
                    val keyHash = compose.compoundKeyHash.hashCode()
                    val locals = compose.currentLocals()
                    val materialized = ModifierMaterializer.materialize(modifier, compose)
                    val constructor = NodeSetters.CONSTRUCTOR

                    // Emit the row node and apply its measure policy, locals, key hash and modifier
                    compose.startReusableNode()
                    // A new node is created only while inserting, and otherwise the existing one
                    // is reused; the setters below run in both cases.
                    if (compose.inserting) {
                        compose.createNode(constructor)
                    } else {
                        compose.useNode()
                    }
                    ComposeUpdater.set(measurePolicy, NodeSetters.SET_MEASURE_POLICY, compose)
                    ComposeUpdater.set(locals, NodeSetters.SET_LOCALS, compose)
                    ComposeUpdater.setKeyHash(compose, keyHash, NodeSetters.SET_KEY_HASH)
                    ComposeUpdater.update(compose, NodeSetters.UPDATE_ON_APPLY)
                    ComposeUpdater.set(materialized, NodeSetters.SET_MODIFIER, compose)

                    val content = Paddings.padding(modifierCompanion, 16f, spacing)
                    var navDrawer: String? = null
                    // Equal sizes leave navDrawer null; for example, 3 categories with 3 counts
                    // give null, while 3 with 2 give the first category's name, or null if that
                    // first element is null.
                    if (categories.size != categoryCounts.size) {
                        val firstCategory = categories.firstOrNull() as Category?
                        if (firstCategory != null) {
                            navDrawer = firstCategory.name
                        }
                    }
                    // categoryType is true only with two or more group keys; subscriptionType is
                    // the category count minus one, so an empty list gives -1.
                    val categoryType = groups.keys.size > 1
                    val subscriptionType = categories.size - 1

                    val action = onClick
                    val actionChanged = compose.changed(action)
                    var remembered = compose.rememberedValue()
                    // The click lambda is rebuilt only when onClick changed or nothing was
                    // remembered yet; otherwise the stored ActionLambda is reused across
                    // recompositions.
                    if (actionChanged || remembered === ComposerSentinels.EMPTY) {
                        remembered = ActionLambda(19, action)
                        compose.updateRememberedValue(remembered)
                    }

                    CategoryHeaders.categoryHeader(
                        R.string.categories,
                        remembered as () -> Unit,
                        content,
                        navDrawer,
                        subscriptionType,
                        categoryType,
                        compose,
                        384,
                        0
                    )

                    // The header call sits between the row node setup and end(true), so it is
                    // emitted within that row.
                    compose.end(true)
                } else {
                    compose.skipToGroupEnd()
                }

                Unit
            }
        }
    }
}
