/*
 * Builds a drag shadow by running a drawing block on the Canvas the system supplies. onDrawShadow
 * wraps that Canvas and points a fresh DrawContext's params at it, using this builder's density, a
 * left-to-right direction and the shadow size. It runs the block between save and restore, then
 * puts the earlier params back. onProvideShadowMetrics reports the shadow size in pixels and puts
 * the touch point at its center.
 */
package app.drag;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import app.color.CanvasHolder;
import app.color.CanvasWrapper;
import app.color.StrokeStyle;

import density.Density;
import density.DensityScale;
import density.LayoutDirection;

import kotlin.jvm.functions.Function1;

import drawing.DrawContext;
import drawing.DrawParams;

public final class ShadowDragBuilder extends View.DragShadowBuilder {

    public final DensityScale density;
    public final long shadowSize;
    public final Function1 drawBlock;

    public ShadowDragBuilder(DensityScale density, long shadowSize, Function1 drawBlock) {
        this.density = density;
        this.shadowSize = shadowSize;
        this.drawBlock = drawBlock;
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        DrawContext drawContext = new DrawContext();
        LayoutDirection direction = LayoutDirection.Ltr;
        Canvas emptyCanvas = CanvasHolder.emptyCanvas;
        CanvasWrapper drawCanvas = new CanvasWrapper();
        drawCanvas.canvas = canvas;

        DrawParams drawParams = drawContext.params;
        // The params a new DrawContext starts with are kept here so they can be put back after the
        // block has drawn.
        Density prevDensity = drawParams.density;
        LayoutDirection prevDirection = drawParams.layoutDirection;
        StrokeStyle prevCanvas = drawParams.canvas;
        long prevSize = drawParams.size;

        drawParams.density = this.density;
        drawParams.layoutDirection = direction;
        drawParams.canvas = drawCanvas;
        drawParams.size = this.shadowSize;

        // The block runs between save and restore on the wrapper, so canvas state it changes is
        // undone before the params are reset.
        drawCanvas.save();
        drawBlock.invoke(drawContext);
        drawCanvas.restore();

        drawParams.density = prevDensity;
        drawParams.layoutDirection = prevDirection;
        drawParams.canvas = prevCanvas;
        drawParams.size = prevSize;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        long size = this.shadowSize;
        // The width and height are stored as float bits in the high and low halves; each is
        // divided by density before roundToPx makes it an int.
        float width = Float.intBitsToFloat((int)(size >> 32L)) / this.density.getDensity();
        float height = Float.intBitsToFloat((int)(size & 4294967295L)) / this.density.getDensity();

        int intWidth = this.density.roundToPx(width);
        int intHeight = this.density.roundToPx(height);
        outShadowSize.set(intWidth, intHeight);

        // The touch point is the center, and integer division rounds down: a 301x200 shadow gives
        // the point (150,100).
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2);
    }
}
