/*
 * Describes a text field's indicator line as a node factory. create builds an IndicatorLineNode
 * from the four constructor values. update copies only the changed values onto an existing node
 * instead of building a new one, and gathers them into one flag so the node redraws at most once
 * per call through invalidateIndicator. A change of interaction source restarts the node's
 * interaction coroutine. equals and hashCode are built from the constructor values together with
 * the shared default thicknesses.
 */
package app.jobs

import app.counter.FloatHashing
import app.closeable.GeneralUtils
import app.layout.lookahead.NodeFactory
import app.state2.EventSource
import coroutines.Launcher
import density.Dp2
import functional.NodeLink
import shapes.OutlineShape

public class IndicatorLineElement(
  @JvmField public val enabled: Boolean,
  @JvmField public val interactionSource: EventSource,
  @JvmField public val colors: IndicatorColors,
  @JvmField public val textFieldShape: OutlineShape?,
) : NodeFactory() {
  /**
   * Builds a fresh node from the current values; any later change reaches it only through update.
   */
  public override fun create(): NodeLink {
    return IndicatorLineNode(this.enabled, this.interactionSource, this.colors, this.textFieldShape)
  }

  public override fun update(node: NodeLink) {
    // The node must come from create, since the cast throws for any other node type.
    val lineNode = node as IndicatorLineNode
    // Both thicknesses come from FieldDefaults rather than from the element, so the node's stored
    // values change only when they differ from those defaults.
    val focusedIndicatorLineThickness: Float = FieldDefaults.focusedThickness
    val unfocusedIndicatorLineThickness: Float = FieldDefaults.unfocusedThickness
    // Only an enabled change starts the flag as true; later checks can only set it, so three
    // changed values still lead to one invalidateIndicator call.
    var invalidate: Boolean =
      if (lineNode.enabled != enabled) {
        lineNode.enabled = enabled
        true
      } else {
        false
      }
    // Identity comparison: an equal but distinct source still counts as new. A source change does
    // not set the flag on its own.
    if (lineNode.interactionSource !== interactionSource) {
      lineNode.interactionSource = interactionSource
      // The old job is cancelled before the new one starts, so only one IndicatorCoroutine runs
      // per node; the new handle is kept for the next replacement.
      lineNode.interactionJob?.cancel(null)
      lineNode.interactionJob =
        Launcher.launch(lineNode.coroutineScope(), null, IndicatorCoroutine(lineNode, null, 3), 3)
    }
    if (lineNode.colors != colors) {
      lineNode.colors = colors
      invalidate = true
    }
    if (lineNode.textFieldShape != textFieldShape) {
      if (lineNode.textFieldShape != textFieldShape) {
        lineNode.textFieldShape = textFieldShape
        // The shape delegate is refreshed right after the field is set, so it sees the new shape.
        lineNode.shapeDelegate.refresh()
      }
      invalidate = true
    }
    // For example, if the node stores 1.0 and the default is 2.0, the stored value becomes 2.0 and
    // the flag becomes true.
    if (!Dp2.equal(lineNode.focusedIndicatorLineThickness, focusedIndicatorLineThickness)) {
      lineNode.focusedIndicatorLineThickness = focusedIndicatorLineThickness
      invalidate = true
    }
    if (!Dp2.equal(lineNode.unfocusedIndicatorLineThickness, unfocusedIndicatorLineThickness)) {
      lineNode.unfocusedIndicatorLineThickness = unfocusedIndicatorLineThickness
      invalidate = true
    }
    if (invalidate) {
      lineNode.invalidateIndicator()
    }
  }

  /**
   * Checks identity first, then the type and the four constructor values; any mismatch falls
   * through to false.
   */
  public override operator fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else {
      if (other is IndicatorLineElement) {
        if (
          this.enabled == other.enabled &&
            this.interactionSource == other.interactionSource &&
            this.colors == other.colors &&
            this.textFieldShape == other.textFieldShape
        ) {
          val focused: Float = FieldDefaults.focusedThickness
          if (Dp2.equal(focused, focused)) {
            val unfocused: Float = FieldDefaults.unfocusedThickness
            if (Dp2.equal(unfocused, unfocused)) {
              return true
            }
          }
        }
      }

      return false
    }
  }

  /**
   * Folds the fields in a fixed order, multiplying by 31 between steps; a null shape contributes
   * 0.
   */
  public override fun hashCode(): Int {
    val mixed: Int = FloatHashing.mixBoolean(this.enabled.hashCode() * 31, 31, false)
    var result: Int = (this.interactionSource.hashCode() + mixed) * 31
    result = (this.colors.hashCode() + result) * 31
    val shapeHash: Int
    if (this.textFieldShape != null) {
      shapeHash = this.textFieldShape.hashCode()
    } else {
      shapeHash = 0
    }

    result = FloatHashing.mixFloat((result + shapeHash) * 31, FieldDefaults.focusedThickness, 31)
    return FieldDefaults.unfocusedThickness.hashCode() + result
  }

  /**
   * Lists the properties in a fixed order; the two thicknesses are written through Dp formatting
   * helpers rather than as raw floats.
   */
  public override fun toString(): String {
    val builder = StringBuilder()
    builder.append("IndicatorLineElement(enabled=")
    builder.append(this.enabled)
    builder.append(", isError=")
    builder.append(false)
    builder.append(", interactionSource=")
    builder.append(this.interactionSource)
    builder.append(", colors=")
    builder.append(this.colors)
    builder.append(", textFieldShape=")
    builder.append(this.textFieldShape)
    builder.append(", focusedIndicatorLineThickness=")
    GeneralUtils.appendDp(FieldDefaults.focusedThickness, builder, ", unfocusedIndicatorLineThickness=")
    builder.append(Dp2.format(FieldDefaults.unfocusedThickness) as Any?)
    builder.append(')')
    return builder.toString()
  }
}
