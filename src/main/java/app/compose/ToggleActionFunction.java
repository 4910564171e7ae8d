/*
 * Two-argument function that draws either a pager button or an image slideshow from a stored
 * visibility flag and fraction, passing its first argument on as x2.p_2. The constructor used
 * fixes which of the two it draws.
 */
package app.compose;

import app.folder.ImageSlideshow;
import app.util2.SlideshowComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleActionFunction implements Function2 {
    // 0 renders the pager button, anything else the slideshow
    public final int kind;
    public final Object data;
    public final boolean visible;
    public final float fraction;

    /**
     * Slideshow constructor: kind is always 1 here, whatever flags holds.
     */
    public ToggleActionFunction(ImageSlideshow data, boolean visible, float fraction, int flags) {
        kind = 1;
        this.data = data;
        this.visible = visible;
        this.fraction = fraction;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0:
                FolderComponents.pagerButton(this.visible, this.fraction, (Function0) this.data, (x2.p_2) arg0, x2.j_2.y(55));
                return Unit.INSTANCE;
            default:
                SlideshowComposables.showSlideshow((ImageSlideshow) this.data, this.visible, this.fraction, (x2.p_2) arg0, x2.j_2.y(9));
                return Unit.INSTANCE;
        }
    }

    /**
     * Pager constructor: kind is 0 and flags is not read, so invoke casts data to Function0.
     */
    public ToggleActionFunction(boolean visible, float fraction, Function0 data, int flags) {
        kind = 0;
        this.visible = visible;
        this.fraction = fraction;
        this.data = data;
    }
}
