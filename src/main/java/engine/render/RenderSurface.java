package engine.render;

import engine.measure.MeasureRect;
import engine.measure.RectSource;

/**
 * Base for surfaces that draw child components; drawLayer measures one child through rectSource.
 */
public abstract class RenderSurface extends RenderBase {

    public int pageCount = 0;
    public int lineCount = 0;
    public int columnCount = 0;
    public int rowCount = 0;
    public int offsetX = 0;
    public int offsetY = 0;
    public boolean dirty = false;
    public int scaleX = 0;
    public int scaleY = 0;
    /**
     * One rectangle is reused by every drawLayer call, so its values only hold until the next
     * call.
     */
    public final MeasureRect rectPool = new MeasureRect();
    public RectSource rectSource = null;

    @Override
    public final void markAllDirty() {
        // Only the first childCount slots are visited, and null slots are skipped.
        int index = 0;

        // Iterate through all elements in the array
        while (index < childCount) {
            ContentComponents current = children[index];

            // Mark component dirty if it exists
            if (current != null) {
                current.needsUpdate = true;
            }

            index++;
        }
    }

    public abstract void drawFrame(int x, int y, int width, int height);

    /**
     * Fills rectPool with the given bounds, lets rectSource add the layout results, then copies
     * the measured size and baseline onto the component.
     */
    public final void drawLayer(int x, int y, int width, int height, ContentComponents component) {
        // Take the rect source from the parent node while none is set
        while (rectSource == null) {
            RenderNode2 parent = parentNode;

            // If there is no parent node, break out
            if (parent == null) {
                break;
            }

            rectSource = parent.rectProvider;
            break;
        }

        // Configure the reusable rectangle object
        MeasureRect rect = rectPool;

        rect.x = x;
        rect.width = width;
        rect.y = y;
        rect.height = height;

        // Populate rect with component layout info
        rectSource.populate(component, rect);

        // Apply computed bounds to the component
        component.setMeasuredWidth(rect.measuredWidth);
        component.setMeasuredHeight(rect.measuredHeight);
        component.hasBaseline = rect.hasBaseline;
        component.setMeasuredBaseline(rect.measuredBaseline);
    }
}
