/*
 * Immutable value holding a zoom factor, a pan offset and a size packed into longs, and a dragging
 * flag. copy builds a changed instance under a bit mask. equals, hashCode and toString go through
 * PackedOffset and PackedSize, so the packed longs are compared and printed as offsets and sizes.
 */
package app.ui.gesture;

import app.counter.FloatHashing;

import density.PackedSize;

import geometry.PackedOffset;

public final class ZoomInfo {
    public final float zoom;
    public final long pan;
    public final long size;
    public final boolean isDragging;

    public ZoomInfo(float zoom, long pan, long size, boolean isDragging) {
        this.zoom = zoom;
        this.pan = pan;
        this.size = size;
        this.isDragging = isDragging;
    }

    // Each set bit in mask keeps the source's value for that field
    public static ZoomInfo copy(ZoomInfo zoomInfo, float zoom, long pan, long size, boolean isDragging, int mask) {
        // Example: mask 6 (bits 2 and 4) keeps the source's pan and size and takes zoom and
        // isDragging from the arguments; mask 0 uses all four arguments.
        if ((mask & 1) != 0) {
            zoom = zoomInfo.zoom;
        }
        float newZoom = zoom;
        if ((mask & 2) != 0) {
            pan = zoomInfo.pan;
        }
        long newPan = pan;
        if ((mask & 4) != 0) {
            size = zoomInfo.size;
        }
        long newSize = size;
        if ((mask & 8) != 0) {
            isDragging = zoomInfo.isDragging;
        }
        // With mask 0 no source field is read, so this line is what makes a null source throw
        // NullPointerException.
        zoomInfo.getClass();
        return new ZoomInfo(newZoom, newPan, newSize, isDragging);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZoomInfo)) {
            return false;
        }
        ZoomInfo zoomInfo = (ZoomInfo) other;
        // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which is
        // consistent with Float.hashCode in hashCode.
        if (Float.compare(this.zoom, zoomInfo.zoom) != 0 || !PackedOffset.isEqual(this.pan, zoomInfo.pan)) {
            return false;
        }
        if (PackedSize.isEqual(this.size, zoomInfo.size)) {
            return this.isDragging == zoomInfo.isDragging;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Chains zoom's hash through FloatHashing.combine with pan and then size, passing 31 at
        // each step, and adds the flag's hash, so every field that equals checks feeds the result.
        return Boolean.hashCode(this.isDragging) + FloatHashing.combine(FloatHashing.combine(Float.hashCode(this.zoom) * 31, 31, this.pan), 31, this.size);
    }

    @Override
    public final String toString() {
        // The packed longs are rendered through their format helpers rather than printed as raw
        // numbers.
        String panText = PackedOffset.format(this.pan);
        String sizeText = PackedSize.format(this.size);
        StringBuilder sb = new StringBuilder("ZoomInfo(zoom=");
        sb.append(this.zoom);
        sb.append(", pan=");
        sb.append(panText);
        sb.append(", size=");
        sb.append(sizeText);
        sb.append(", isDragging=");
        sb.append(this.isDragging);
        sb.append(")");
        return sb.toString();
    }
}
