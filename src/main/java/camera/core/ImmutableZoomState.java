/*
 * A value object of four zoom floats, with equality and hashing defined on their raw bits.
 */
package camera.core;

/**
 * A zoom state which is immutable.
 */
public final class ImmutableZoomState {
    public final float zoomRatio;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float linearZoom;

    /**
     * There is no check that min, zoom and max are ordered; the values are stored as given.
     */
    public ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof ImmutableZoomState) {
                ImmutableZoomState ime = (ImmutableZoomState)obj;
                // Comparing floatToIntBits rather than using == makes NaN equal to itself and
                // tells 0.0f apart from -0.0f, consistent with hashCode.
                return Float.floatToIntBits(this.zoomRatio) == Float.floatToIntBits(ime.zoomRatio)
                        && Float.floatToIntBits(this.maxZoomRatio) == Float.floatToIntBits(ime.maxZoomRatio)
                        && Float.floatToIntBits(this.minZoomRatio) == Float.floatToIntBits(ime.minZoomRatio)
                        && Float.floatToIntBits(this.linearZoom) == Float.floatToIntBits(ime.linearZoom);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Each step multiplies by 1000003 and XORs in the next field's bits, so field order
        // affects the hash; int overflow simply wraps.
        result = result * 1000003 ^ Float.floatToIntBits(this.zoomRatio);
        result = result * 1000003 ^ Float.floatToIntBits(this.maxZoomRatio);
        result = result * 1000003 ^ Float.floatToIntBits(this.minZoomRatio);
        result = result * 1000003 ^ Float.floatToIntBits(this.linearZoom);
        return result;
    }

    @Override
    public final String toString() {
        return "ImmutableZoomState{zoomRatio=" + this.zoomRatio + ", maxZoomRatio=" + this.maxZoomRatio + ", minZoomRatio=" + this.minZoomRatio + ", linearZoom=" + this.linearZoom + "}";
    }
}
