/*
 * Hotspot on a folder page, built from API hotspot data as fractions of the page size. getArea
 * scales those fractions to a given display size.
 */
package nl.galrelor.folderviewer;

import android.graphics.PointF;
import android.graphics.Rect;

import java.io.Serializable;

import nl.galrelor.api.ConsumerApiClient;

/**
 * <p>Defines a tappable hotspot in a folder page.
 */
public class ClickRect implements Serializable {
    public final ConsumerApiClient.FolderResponse.Folder.Page.Hotspot.Action action;
    public int offerId;
    /**
     * Transient, so these three are not serialized and are null after deserialization; only the
     * relative bounds, action and offerId survive.
     */
    public transient PointF viewTopLeft = new PointF();
    public transient PointF viewBottomRight = new PointF();
    public transient Rect drawRect = new Rect();
    public float relativeLeft;
    public float relativeTop;
    public float relativeRight;
    public float relativeBottom;

    public ClickRect(ConsumerApiClient.FolderResponse.Folder.Page.Hotspot data) {
        this.offerId = data.offerId;
        this.action = data.action;
        this.relativeLeft = data.x;
        this.relativeTop = data.y;
        // Right and bottom come from the hotspot's x and y plus its width and height.
        this.relativeRight = relativeLeft + data.w;
        this.relativeBottom = relativeTop + data.h;
    }

    /**
     * Example: relative left/right 0.1 and 0.3 and top/bottom 0.2 and 0.5 on a 1000×2000 display
     * give 200 × 600 = 120000.
     */
    public float getArea(int displayWidth, int displayHeight) {
        return ((relativeRight * displayWidth) - (relativeLeft * displayWidth)) *
                ((relativeBottom * displayHeight) - (relativeTop * displayHeight));
    }
}
