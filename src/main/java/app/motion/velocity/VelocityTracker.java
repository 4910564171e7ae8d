/*
 * Feeds two non-differential Lsq2 axes from packed positions; addPoint reads the high 32 bits as
 * the x float and the low 32 bits as the y float, and stamps both with the same time.
 */
package app.motion.velocity;

import app.geometry.PackedOffset;

public final class VelocityTracker {
    public final VelocityAxis xAxis;
    public final VelocityAxis yAxis;
    public long lastTime;

    public VelocityTracker() {
        FitMode mode = FitMode.Lsq2;
        this.xAxis = new VelocityAxis();
        this.yAxis = new VelocityAxis();
        PackedOffset.Companion.getClass();
    }

    public final void addPoint(long timeMillis, long packedPosition) {
        float xPos = Float.intBitsToFloat((int) (packedPosition >> 32));
        this.xAxis.addDataPoint(timeMillis, xPos);
        float yPos = Float.intBitsToFloat((int) (packedPosition & 0xFFFFFFFFL));
        this.yAxis.addDataPoint(timeMillis, yPos);
    }
}
