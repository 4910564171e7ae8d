/*
 * Supplies the content of a debug sheet as a three-argument composable function, with the branch
 * chosen by kind. Kind 0 builds a padded, full-width column holding a header, a 16-unit spacer and
 * a card. The card body is a kind 1 instance of this class with the same seed and items. Any other
 * kind renders that body: a CategoryButtonRow driven by a cached CodecCompatibility built from
 * seed and items.
 */
package app.compose2

import app.util2.CodecCompatibility
import app.util2.CategoryButtonRow
import functions.Lambda3
import keys.KeyHashes
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnPolicies
import layout.Paddings
import layout.Sizing
import app.jobs.SpacerComposable
import app.jobs.TextFunctions
import material.TypeScale
import material.TypographyLocals
import node.NodeSetters
import runtime.ComposerMarkers
import snapshot.ComposerSentinels
import runtime.ComposerState
import runtime.NodeUpdater
import ui.Alignments
import ui.ModifierChain
import ui.ModifierMaterializer

class ModalBottomSheetLambda(val seed: Long, val kind: Int, val items: Map<String, String>) : Lambda3 {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                // Column with a title, a spacer and the card
                val changed = changedArg as Int
                val composer = composerArg as ComposerState
                // The second argument is false only when the bits under 0x11 are exactly 16, that
                // is, bit 16 set and bit 1 clear. A false result from shouldRender skips the
                // group.
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    val marker = ComposerMarkers.marker
                    val modifierCompanion = ModifierChain.Companion
                    val fullWidth = Sizing.fillWidth(modifierCompanion, 1.0f)
                    val spacing = 16f
                    // 16 is the first padding amount and 0 the second. The same 16 is reused below
                    // as the spacer height.
                    val padded = Paddings.symmetricPadding(fullWidth, spacing, 0.0f, 2)
                    val policy = ColumnPolicies.measurePolicy(Arrangements.column, Alignments.columnAlignment, composer, 48)
                    val keyHash = composer.compositeKey.hashCode()
                    val locals = composer.currentLocals()
                    val modifier = ModifierMaterializer.materialize(padded, composer)
                    val factory = NodeSetters.factory
                    // The column node is opened, then created when inserting or reused otherwise.
                    // Its policy, locals, key hash and modifier are set before the children are
                    // emitted.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdater.update(policy, NodeSetters.setPolicy, composer)
                    NodeUpdater.update(locals, NodeSetters.setLocals, composer)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.nextSlot() != keyHash) {
                        KeyHashes.applyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.update(modifier, NodeSetters.setModifier, composer)
                    TextFunctions.text("Debug Information", null, 0L, 0L, 0L, 0L, 0, false, 0, 0,
                        (composer.consume(TypographyLocals.typography) as TypeScale).headerStyle, composer, 6, 0, 65534)
                    Paddings.spacer(Sizing.height(modifierCompanion, spacing), composer)
                    SpacerComposable.card(null, null, null, null, null,
                        ComposableLambdas.remember(-1259748394, ModalBottomSheetLambda(seed, 1, items), composer), composer, 196608, 31)
                    composer.endNode(true)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }

            else -> {
                // Card body: list of the entries
                val changed = changedArg as Int
                val composer = composerArg as ComposerState
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    val marker = ComposerMarkers.marker
                    // The row callback is rebuilt only when items or seed changed or the slot is
                    // still empty. Otherwise the instance stored in the slot is reused.
                    val invalid = composer.changedObject(items) or composer.changedLong(seed)
                    var content: Any? = composer.nextSlot()
                    if (invalid || content === ComposerSentinels.empty) {
                        content = CodecCompatibility(seed, items)
                        composer.updateSlot(content)
                    }
                    CategoryButtonRow.render(null, null, null, null, null, null, false, null, content as Function1<*, *>, composer, 0, 511)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
        }
    }

}
