/*
 * Builds a ShadowNode whose layer block sets the shadow elevation, shape, clip and the ambient and
 * spot colors on a LayerScope. update installs a freshly built block on the node and, when the
 * node is attached, also passes it to the wrapped coordinator through updateLayerBlock. hashCode
 * and toString are hand-written; toString formats the elevation as dp and both colors through the
 * color helpers.
 */
package app.draw

import app.color.Color3
import app.color.LayerScope
import app.color.ShadowNode
import app.color.Shape
import app.layout.lookahead.NodeFactory
import app.layout.lookahead.NodeTraversal
import functional.NodeLink
import hashing.HashCodes
import strings.Appends

/* * Draws a shadow of the given elevation and shape.
 * */
internal data class ShadowGraphicsLayerElement(
    val elevation: Float,
    val shape: Shape,
    val clip: Boolean,
    val ambientColor: Long,
    val spotColor: Long,
) : NodeFactory<NodeLink>() {
    override fun create(): NodeLink = ShadowNode(createBlock())

    override fun update(node: NodeLink) {
        val shadowNode = node as ShadowNode
        val block = createBlock()
        shadowNode.layerBlock = block
        // Only an attached node is asked for its coordinator; a detached one just keeps the new
        // layerBlock.
        if (shadowNode.node.isAttached) {
            NodeTraversal.requireCoordinator(shadowNode, 2).wrapped?.updateLayerBlock(block, true)
        }
    }

    /**
     * Each call returns a new lambda that captures this element's current values.
     */
    private fun createBlock(): LayerScope.() -> Unit = {
        shadowElevation = this@ShadowGraphicsLayerElement.elevation
        shape = this@ShadowGraphicsLayerElement.shape
        clip = this@ShadowGraphicsLayerElement.clip
        ambientShadowColor = this@ShadowGraphicsLayerElement.ambientColor
        spotShadowColor = this@ShadowGraphicsLayerElement.spotColor
    }

    override fun hashCode(): Int {
        val withShape = elevation.hashCode() * 31
        val withClip = HashCodes.withBoolean((shape.hashCode() + withShape) * 31, 31, clip)
        val withAmbient = HashCodes.withLong(withClip, 31, ambientColor)
        return spotColor.hashCode() + withAmbient
    }

    override fun toString(): String {
        val builder = StringBuilder("ShadowGraphicsLayerElement(elevation=")
        Appends.appendDp(elevation, builder, ", shape=")
        builder.append(shape)
        builder.append(", clip=")
        builder.append(clip)
        builder.append(", ambientColor=")
        Appends.appendColor(ambientColor, ", spotColor=", builder)
        return builder.append(Color3.asString(spotColor)).append(')').toString()
    }
}
