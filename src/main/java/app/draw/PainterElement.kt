/*
 * Describes a PainterNode by painter, alignment, content scale, alpha and color filter. create
 * copies these into a new node with sizeToIntrinsics set to true. update copies them onto the
 * existing node, asks for a new measurement only when sizing can change, and always asks for a
 * redraw. hashCode and toString are written by hand so that they include the fixed
 * sizeToIntrinsics flag.
 */
package app.draw

import app.layout.lookahead.NodeFactory
import functional.Alignment
import functional.NodeLink
import painter.Painter
import app.color.ColorFilter
import app.motion.ContentScale
import app.layout.lookahead.ContextMenuLookup
import geometry.Sizes
import hashing.HashCodes

private data class PainterElement(
    val painter: Painter,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?

) : NodeFactory<NodeLink>() {
    override fun create(): NodeLink {
        return PainterNode().apply {
            painter = this@PainterElement.painter
            sizeToIntrinsics = true
            alignment = this@PainterElement.alignment
            contentScale = this@PainterElement.contentScale
            alpha = this@PainterElement.alpha
            colorFilter = this@PainterElement.colorFilter
        }
    }

    override fun update(node: NodeLink) {
        val painterNode = node as PainterNode
        // Measurement is redone if the node was not sizing to intrinsics, or if the old and new
        // painters report different intrinsic sizes. This check must run before the painter is
        // replaced.
        var invalidateMeasure = !painterNode.sizeToIntrinsics ||
            !Sizes.equal(painterNode.painter.intrinsicSize(), painter.intrinsicSize())

        painterNode.painter = painter
        painterNode.sizeToIntrinsics = true
        painterNode.alignment = alignment
        painterNode.contentScale = contentScale
        painterNode.alpha = alpha
        painterNode.colorFilter = colorFilter

        if (invalidateMeasure) {
            ContextMenuLookup.invalidateMeasurement(painterNode)
        }
        ContextMenuLookup.invalidateDraw(painterNode)
    }

    // sizeToIntrinsics is always true and still takes part in the hash
    override fun hashCode(): Int {
        val withSizing = HashCodes.withBoolean(painter.hashCode() * 31, 31, true)
        val withAlignment = (alignment.hashCode() + withSizing) * 31
        val withAlpha = HashCodes.withFloat((contentScale.hashCode() + withAlignment) * 31, alpha, 31)
        return withAlpha + (colorFilter?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "PainterElement(painter=$painter, sizeToIntrinsics=true, alignment=$alignment, " +
            "contentScale=$contentScale, alpha=$alpha, colorFilter=$colorFilter)"
    }
}
