/*
 * Composes one row for the map entry at the given index. The row fills the width, has a separator
 * drawn behind it and padding of 16, and shows the key in an emphasised label style followed by
 * the value. The draw lambda is cached in a composer slot. The row node is created or reused, then
 * given its policy, locals, key hash and modifier in that order before its text children.
 */
package app.compose2

import draw.DrawModifiers
import fonts.FontWeights
import functions.Lambda4
import keys.KeyHashes
import layout.Arrangements
import layout.Paddings
import layout.RowPolicies
import layout.Sizing
import app.jobs.TextFunctions
import material.TypeScale
import material.TypographyLocals
import node.NodeSetters
import runtime.ComposerMarkers
import snapshot.ComposerSentinels
import runtime.ComposerState
import runtime.NodeUpdater
import text.TextStyling
import ui.Alignments
import ui.ModifierChain
import ui.ModifierMaterializer

class ItemsLambda(val time: Long, val entries: Map<*, *>) : Lambda4 {

    override fun invoke(scope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val index = indexArg as Int
        val composer = composerArg as ComposerState
        var changed = changedArg as Int
        // When the caller left the index bits under 0x30 unset, they are filled in: 32 if the
        // index changed, 16 if not.
        if ((changed and 0x30) == 0) {
            changed = changed or if (composer.changedInt(index)) 32 else 16
        }
        // The second argument is false only when the bits under 0x91 are exactly 144. When
        // shouldRender returns false, the group is skipped.
        if (composer.shouldRender(changed and 1, (changed and 0x91) != 144)) {
            val marker = ComposerMarkers.marker
            val map = entries
            // The entry is picked by position in the map's iteration order. An index past the end
            // makes elementAt throw.
            val item = map.entries.elementAt(index)
            val fullWidth = Sizing.fillWidth(ModifierChain.Companion, 1.0f)
            val indexChanged = (changed and 0x70) == 32
            // A fresh DrawBehindLambda is built when the map, the index or time changed, or when
            // the slot is still empty. This keeps the last-entry check in step with the current
            // size.
            val invalid = composer.changedObject(map) or indexChanged or composer.changedLong(time)
            var drawLambda: Any? = composer.nextSlot()
            if (invalid || drawLambda === ComposerSentinels.empty) {
                drawLambda = DrawBehindLambda(time, index, map)
                composer.updateSlot(drawLambda)
            }
            val rowModifier = Paddings.allPadding(DrawModifiers.behind(fullWidth, drawLambda as Function1<*, *>), 16f)
            val policy = RowPolicies.measurePolicy(Arrangements.row, Alignments.rowAlignment, composer, 54)
            val keyHash = composer.compositeKey.hashCode()
            val locals = composer.currentLocals()
            val modifier = ModifierMaterializer.materialize(rowModifier, composer)
            val factory = NodeSetters.factory
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.reuseNode()
            }
            NodeUpdater.update(policy, NodeSetters.setPolicy, composer)
            NodeUpdater.update(locals, NodeSetters.setLocals, composer)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is rewritten only for a new node or when the stored hash differs.
            if (composer.inserting || composer.nextSlot() != keyHash) {
                KeyHashes.applyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.update(modifier, NodeSetters.setModifier, composer)
            val key = item.key as String
            val typography = TypographyLocals.typography
            val labelStyle = (composer.consume(typography) as TypeScale).labelStyle
            TextFunctions.text(key, null, 0L, 0L, 0L, 0L, 0, false, 0, 0,
                TextStyling.copyWith(labelStyle, 0L, 0L, FontWeights.emphasis, null, 0L, null, 0L, null, null, 16777211),
                composer, 0, 0, 65534)
            // A null value is shown as N/A. A key or value that is not a String fails the cast.
            val value = item.value as String?
            TextFunctions.text(value ?: "N/A", null, 0L, 0L, 0L, 0L, 0, false, 0, 0,
                (composer.consume(typography) as TypeScale).valueStyle, composer, 0, 0, 65534)
            composer.endNode(true)
        } else {
            composer.skipGroup()
        }
        return Unit
    }

}
