/*
 * Shows one folder page as a zoomable image and turns taps on its hotspot rectangles into offer
 * actions. Hotspots are stored as fractions of the page in the FolderPagerModel and are mapped to
 * view coordinates on each draw and tap. Until the image loads, onDraw paints the left, right and
 * centre thumbnails into cached target rectangles and records the canvas's maximum bitmap size.
 * setRFImageSource then uses that size to pick a software or hardware layer. While alphaAnimator
 * runs, hotspot overlays flash over the loaded page.
 */
package nl.galrelor.folderviewer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import nl.galrelor.App;
import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.offerviewer.OfferViewerActivity;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.Analytics;

public class FolderZoomView extends SubsamplingScaleImageView {

    public static final String TAG = FolderZoomView.class.getSimpleName();

    @Nullable
    public FolderPagerModel folderPagerModel;

    /**
     * Largest bitmap the canvas accepts, read in onDraw before the image loads. Until the first
     * such draw, the MAX_VALUE start value makes setRFImageSource always choose a hardware layer.
     */
    public int maxWidth = Integer.MAX_VALUE;
    public int maxHeight = Integer.MAX_VALUE;
    public Drawable offerOverlay = App.resources.getDrawable(R.drawable.offer_overlay2);
    /**
     * The hit test needs folderPagerModel to be set, and any listener must be a
     * FolderViewerActivity because it is cast to one below. A tap returns true whenever a hotspot
     * is hit and a listener is set, even if the action matches neither branch.
     */
    public GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Before the image is ready the source size is unknown, so the hotspots cannot be
            // mapped and the tap is not consumed.
            if(!isReady()) {
                return false;
            }
            ClickRect bestMatch = null;
            // Hit-testing refreshes each drawRect with the current view coordinates first. Where
            // hotspots overlap, the smallest one wins, so a small
            // hotspot inside a larger one stays tappable.
            for(ClickRect clickRect : folderPagerModel.clickRects) {
                // Fractions times source size give source pixels. For example, relativeLeft 0.25
                // on a 2000-pixel-wide source gives x 500, which is then converted to a view
                // position at the current zoom and pan.
                sourceToViewCoord(clickRect.relativeLeft * getSWidth(), clickRect.relativeTop * getSHeight(), clickRect.viewTopLeft);
                sourceToViewCoord(clickRect.relativeRight * getSWidth(), clickRect.relativeBottom * getSHeight(), clickRect.viewBottomRight);
                clickRect.drawRect.set((int) clickRect.viewTopLeft.x, (int) clickRect.viewTopLeft.y, (int) clickRect.viewBottomRight.x, (int) clickRect.viewBottomRight.y);
                if(clickRect.drawRect.contains((int) e.getX(), (int) e.getY()) && (bestMatch == null || clickRect.getArea(getSWidth(), getSHeight()) < bestMatch.getArea(getSWidth(), getSHeight()))) {
                    bestMatch = clickRect;
                }
            }
            if(bestMatch != null && onHotspotClickListener != null) {
                int offerId = bestMatch.offerId;
                ConsumerApiClient.FolderResponse.Folder.Page.Hotspot.Action action = bestMatch.action;
                FolderViewerActivity activity = (FolderViewerActivity) onHotspotClickListener;
                int ordinal = action.ordinal();
                // Action 0 loads the config, builds the offers URL with this offer id and fetches
                // the offer. The offer is opened on the main thread only if it has a deeplink URL.
                // The subscription is added to the activity's disposables so it ends with the
                // activity.
                if(ordinal == 0) {
                    // Fetch the offer first and only show it if it passes the filter
                    activity.disposables.add(ConsumerApiClient.getConfig(true)
                            .map(FolderViewerActivity::getOffersUrl)
                            .map(value -> FolderViewerActivity.formatWithNumber(offerId, (String) value))
                            .flatMap(ConsumerApiClient::getOffer)
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(FolderViewerActivity::hasDeeplinkUrl)
                            .subscribe(activity::openOfferDeeplink, App::logError));
                } else if(ordinal == 1) {
                    // Action 1 opens the offer screen directly with "Folder" as the source and
                    // logs an analytics event.
                    OfferViewerActivity.start(activity, "Folder", offerId);
                    Analytics.logOfferOpenedAppsFlyer();
                }
                return true;
            } else {
                return false;
            }
        }
    });
    /**
     * Overlay opacity rises 0→240, holds at 240, then falls to 0. The three segments are evenly
     * spaced, so each takes about 500 ms of the 1500 ms, after a 200 ms delay.
     */
    public ValueAnimator alphaAnimator;
    public int overlayAlpha;

    @Nullable
    public Bitmap leftThumbnail;
    @Nullable
    public Bitmap rightThumbnail;
    @Nullable
    public Bitmap centerThumbnail;

    public FolderZoomView(Context context, AttributeSet attr) {
        super(context, attr);
        // Every touch goes to the gesture detector first. If the detector reports the event as
        // handled, the view's own pan and zoom handling is skipped for that event.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Double tap zooms to 2× centred on the tap. Panning cannot move the image edge inside the
        // view, and pinch zoom stops at 2.5×.
        setDoubleTapZoomStyle(ZOOM_FOCUS_CENTER);
        setDoubleTapZoomScale(2f);
        setPanLimit(PAN_LIMIT_INSIDE);
        setDebug(false);
        setMaxScale(2.5f);
        alphaAnimator = ValueAnimator.ofInt(0, 240, 240, 0);
        alphaAnimator.setStartDelay(200);
        alphaAnimator.setDuration(1500);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation step stores the new alpha and redraws, and onDraw paints the
                // overlays with it.
                overlayAlpha = ((int)animation.getAnimatedValue());
                invalidate();
            }
        });
    }

    @Nullable
    public RectF leftThumbTargetRect;

    /**
     * The page rectangle is scaled to fit the left half of the view, then shifted right by half of
     * the leftover width so it touches the centre line. For example, a 300×600 page in a 1000×800
     * view scales to 400×800, centres at x 50–450, then shifts to x 100–500.
     */
    public RectF getLeftThumbTargetRect() {
        if(leftThumbTargetRect==null) {
            leftThumbTargetRect = new RectF(0,0,folderPagerModel.getPageWidth(),folderPagerModel.getPageHeight());
            Matrix m = new Matrix();
            RectF dstRect = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() / 2, getHeight() - getPaddingBottom());
            m.setRectToRect(leftThumbTargetRect, dstRect, Matrix.ScaleToFit.CENTER);
            m.mapRect(leftThumbTargetRect);
            leftThumbTargetRect.offset((dstRect.width() - leftThumbTargetRect.width()) / 2, 0);
        }
        return leftThumbTargetRect;
    }

    public RectF rightThumbTargetRect;

    /**
     * Mirror of the left rectangle. The page fits the right half and moves left by half of the
     * leftover width, so it touches the centre line from the right.
     */
    public RectF getRightThumbTargetRect() {
        if(rightThumbTargetRect==null) {
            rightThumbTargetRect = new RectF(0,0,folderPagerModel.getPageWidth(),folderPagerModel.getPageHeight());
            Matrix m = new Matrix();
            RectF dstRect = new RectF(getWidth() / 2, getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            m.setRectToRect(rightThumbTargetRect, dstRect, Matrix.ScaleToFit.CENTER);
            m.mapRect(rightThumbTargetRect);
            rightThumbTargetRect.offset((dstRect.width() - rightThumbTargetRect.width()) / -2, 0);
        }
        return rightThumbTargetRect;
    }

    public RectF centerThumbTargetRect;

    /**
     * The page is fitted to the whole padded view and centred on both axes, with no shift.
     */
    public RectF getCenterThumbTargetRect() {
        if(centerThumbTargetRect==null) {
            centerThumbTargetRect = new RectF(0,0,folderPagerModel.getPageWidth(),folderPagerModel.getPageHeight());
            Matrix m = new Matrix();
            RectF dstRect =new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            m.setRectToRect(centerThumbTargetRect, dstRect, Matrix.ScaleToFit.CENTER);
            m.mapRect(centerThumbTargetRect);
        }
        return centerThumbTargetRect;
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // All three thumbnail rectangles depend on the view size, so clearing them makes the
        // getters rebuild them on the next draw.
        leftThumbTargetRect = null;
        rightThumbTargetRect = null;
        centerThumbTargetRect = null;
    }

    /** Whether the view is (nearly) fully zoomed out. */
    public boolean isZoomedOut() {
        // Counts as zoomed out within 7% of the minimum scale. For example, with a minimum scale
        // of 0.5, any scale below 0.535 qualifies.
        return getScale() < getMinScale()*1.07d;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(isImageLoaded()) {
            // Overlays are drawn only while the flash animation runs, so once it ends the hotspots
            // are invisible.
            if(alphaAnimator.isRunning()) {
                for(ClickRect clickRect : folderPagerModel.clickRects) {
                    sourceToViewCoord(clickRect.relativeLeft * getSWidth(), clickRect.relativeTop * getSHeight(), clickRect.viewTopLeft);
                    sourceToViewCoord(clickRect.relativeRight * getSWidth(), clickRect.relativeBottom * getSHeight(), clickRect.viewBottomRight);
                    Rect clickRectRect = clickRect.drawRect;
                    clickRectRect.left = (int) clickRect.viewTopLeft.x;
                    clickRectRect.top = (int) clickRect.viewTopLeft.y;
                    clickRectRect.right = (int) clickRect.viewBottomRight.x;
                    clickRectRect.bottom = (int) clickRect.viewBottomRight.y;
                    offerOverlay.setBounds(clickRectRect);
                    offerOverlay.setAlpha(overlayAlpha);
                    offerOverlay.draw(canvas);
                }
            }
        } else {
            // The thumbnails stand in for the page until the image loads. The centre thumbnail is
            // drawn last, so it covers the side ones where they overlap.
            if(leftThumbnail != null) {
                canvas.drawBitmap(leftThumbnail,null, getLeftThumbTargetRect(), null);
            }
            if(rightThumbnail != null) {
                canvas.drawBitmap(rightThumbnail,null, getRightThumbTargetRect(), null);
            }
            if(centerThumbnail != null) {
                canvas.drawBitmap(centerThumbnail,null, getCenterThumbTargetRect(), null);
            }
            maxWidth = canvas.getMaximumBitmapWidth();
            maxHeight = canvas.getMaximumBitmapHeight();
        }
    }

    /** Display the provided rfImageSource in the FolderZoomView. */
    public void setRFImageSource(RFImageSource rfImageSource) {
        // Only bitmap sources are checked. For example, if the recorded maximum is 4096 wide, a
        // 5000-pixel-wide bitmap gets a software layer and anything up to 4096 gets a hardware
        // one.
        if(rfImageSource.isBitmap && (rfImageSource.bitmapWidth > maxWidth || rfImageSource.bitmapHeight > maxHeight)) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        setImage(rfImageSource.imageSource);
    }

    @Nullable
    public OnHotspotClickListener onHotspotClickListener;

    /**
     * Set the OnHotspotClickListener.
     */
    public void setOnHotspotClickListener(@Nullable OnHotspotClickListener onHotspotClickListener) {
        this.onHotspotClickListener = onHotspotClickListener;
    }

    /** Interface for notifying classes as the user clicks on a hotspot. */
    public interface OnHotspotClickListener {
    }

    public void setFolderPagerModel(FolderPagerModel folderPagerModel) {
        this.folderPagerModel = folderPagerModel;
    }

}
