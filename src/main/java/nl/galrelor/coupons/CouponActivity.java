/*
 * Shows one coupon full screen. The offer arrives as a serializable intent extra. Its heading
 * becomes the title, its body text becomes the terms, and its thumbnail is loaded as a bitmap with
 * Glide. When the bitmap arrives, it is turned by -90 degrees if its orientation disagrees with
 * the screen's by more than 10%. The window brightness is raised to full while this screen is
 * shown.
 */
package nl.galrelor.coupons;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import nl.galrelor.App;
import nl.galrelor.AlrorenBaseActivity;
import nl.galrelor.data.Offer;
import nl.galrelor.helper.AppUtil;
import nl.galrelor.helper.ImageUtil;
import nl.galrelor.helper.ScreenUtil;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.ComScore;

// This screen shows a single coupon in fullscreen.
public class CouponActivity extends AlrorenBaseActivity {

    public static final String TAG = CouponActivity.class.getSimpleName();

    public ImageView couponView;
    public TextView termsTextView;
    public TextView termsTitleTextView;

    /**
     * The offer is stored under the "offer" key, which onCreate reads back with
     * getSerializableExtra, so Offer must be Serializable for the cast there to work.
     */
    public static void start(Activity activity, Offer offer) {
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra("offer", offer);
        activity.startActivity(intent);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Maximize screen brightness
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // A screenBrightness of 1.0 is the top of the 0..1 scale and applies to this activity's
        // window only; the system brightness setting is not changed.
        layoutParams.screenBrightness = 1.0f;
        getWindow().setAttributes(layoutParams);
        couponView = findViewById(R.id.image_view);
        termsTitleTextView = findViewById(R.id.termsTitleTextView);
        termsTextView = findViewById(R.id.termsTextView);
        // With no "offer" extra the layout stays as inflated, with no title, terms or image, but
        // the analytics call at the end still runs.
        Offer offer = (Offer) getIntent().getSerializableExtra("offer");
        if (offer != null) {
            setTitle(offer.heading);
            termsTextView.setText(offer.bodyText);
            // Both terms views use the same emptiness test, so the title shows only when there is
            // terms text under it; setText above still runs with empty or null text.
            termsTitleTextView.setVisibility(TextUtils.isEmpty(offer.bodyText) ? View.GONE : View.VISIBLE);
            termsTextView.setVisibility(!TextUtils.isEmpty(offer.bodyText) ? View.VISIBLE : View.GONE);
            Glide.with(this)
                    .asBitmap()
                    .load(offer.getThumbnailUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Bitmap bitmap = resource;
                            App.log();
                            // A null or zero-sized bitmap cannot be oriented, so it falls through
                            // to a toast instead of showing an empty image.
                            if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                                DisplayMetrics dm = App.instance.getResources().getDisplayMetrics();
                                // Orientation comes from the application's display metrics, not
                                // this activity's; a square screen counts as portrait.
                                ScreenUtil.Orientation orientation =
                                        (dm.widthPixels > dm.heightPixels?
                                                ScreenUtil.Orientation.LANDSCAPE :
                                                ScreenUtil.Orientation.PORTRAIT);
                                // The 1.1 factor leaves near-square images alone. Portrait
                                // example: a 1200x600 bitmap has 1200 > 660, so it is rotated; a
                                // 640x600 bitmap has 640 < 660 and is shown as is. Landscape
                                // mirrors this: 600x1200 rotates because 660 < 1200.
                                if (orientation == ScreenUtil.Orientation.PORTRAIT) {
                                    if (bitmap.getWidth() > (bitmap.getHeight() * 1.1f)) {
                                        couponView.setImageBitmap(ImageUtil.rotateBitmap(-90, bitmap));
                                    } else {
                                        couponView.setImageBitmap(bitmap);
                                    }
                                } else {
                                    if ((bitmap.getWidth() * 1.1f) < bitmap.getHeight()) {
                                        couponView.setImageBitmap(ImageUtil.rotateBitmap(-90, bitmap));
                                    } else {
                                        couponView.setImageBitmap(bitmap);
                                    }

                                }
                            } else {
                                AppUtil.toast("Een fullscreen versie van de kortingsbon kon niet geladen worden");
                            }

                        }

                    });
        }
        ComScore.log("index");
    }

}
