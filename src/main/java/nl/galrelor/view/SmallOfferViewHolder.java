/*
 * Binds an Offer into a small list row: a Glide-loaded thumbnail whose background is tinted from
 * the image's edge pixels, a title with the heading in bold black followed by the body text, a
 * formatted price, and a line combining retailer name and validity date. The constructor inflates
 * the row and caches its views. bind can be called repeatedly on the same holder; it resets the
 * thumbnail and sets every text and listener each time, so nothing from a previous offer remains.
 */
package nl.galrelor.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import nl.galrelor.App;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.Offer;
import nl.galrelor.helper.StringUtil;
import nl.galrelor.reclamefolderandroid.R;

public class SmallOfferViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageViewThumbnail;

    public TextView titleDescriptionTextView;
    public TextView offerPriceTextView;
    public TextView dateTextView;
    public ImageButton imageButtonMenu;

    public SmallOfferViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_offer_small, parent, false));

        imageViewThumbnail = itemView.findViewById(R.id.offerImageView);

        titleDescriptionTextView = itemView.findViewById(R.id.titleDescriptionTextView);
        offerPriceTextView = itemView.findViewById(R.id.offerPriceTextView);
        dateTextView = itemView.findViewById(R.id.dateTextView);
        imageButtonMenu = itemView.findViewById(R.id.imageButtonMenu);
    }

    public void bind(Offer offer, View.OnClickListener onItemClickListener, View.OnClickListener onMenuClickListener) {
        imageViewThumbnail.setBackgroundColor(Color.TRANSPARENT);
        // Resetting the background and cancelling the old request keeps a reused row from showing
        // the previous offer's image or tint while the new one loads.
        Glide.with(imageViewThumbnail).clear(imageViewThumbnail);

        Glide.with(imageViewThumbnail)
                .asBitmap()
                .load(offer.getThumbnailUrl())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure as usual; the background
                        // stays transparent.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                                                   Target<Bitmap> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        float ratio = (float) resource.getHeight() / resource.getWidth();
                        int sumR = 0;
                        int sumG = 0;
                        int sumB = 0;
                        int count = 0;
                        int whiteCount = 0;
                        // Tall images (height more than 1.4 times width) sample the left and right
                        // columns, others the top and bottom rows, so count is twice the sampled
                        // edge length. Example: a 100 x 200 bitmap has ratio 2.0 and samples 400
                        // pixels; 118 or more white ones (over 400 / 3.4 = 117.6) make the
                        // background white.
                        if (ratio > 1.4) {
                            for (int y = 0; y < resource.getHeight(); y++) {
                                int pixel = resource.getPixel(0, y);
                                // A pixel counts as white only when all three channels exceed 250.
                                whiteCount += Color.red(pixel) > 250 && Color.green(pixel) > 250 && Color.blue(pixel) > 250 ? 1 : 0;
                                sumR += Color.red(pixel);
                                sumG += Color.green(pixel);
                                sumB += Color.blue(pixel);
                                count++;
                                pixel = resource.getPixel(resource.getWidth() - 1, y);
                                whiteCount += Color.red(pixel) > 250 && Color.green(pixel) > 250 && Color.blue(pixel) > 250 ? 1 : 0;
                                sumR += Color.red(pixel);
                                sumG += Color.green(pixel);
                                sumB += Color.blue(pixel);
                                count++;
                            }
                        } else {
                            for (int x = 0; x < resource.getWidth(); x++) {
                                int pixel = resource.getPixel(x, 0);
                                whiteCount += Color.red(pixel) > 250 && Color.green(pixel) > 250 && Color.blue(pixel) > 250 ? 1 : 0;
                                sumR += Color.red(pixel);
                                sumG += Color.green(pixel);
                                sumB += Color.blue(pixel);
                                count++;
                                pixel = resource.getPixel(x, resource.getHeight() - 1);
                                whiteCount += Color.red(pixel) > 250 && Color.green(pixel) > 250 && Color.blue(pixel) > 250 ? 1 : 0;
                                sumR += Color.red(pixel);
                                sumG += Color.green(pixel);
                                sumB += Color.blue(pixel);
                                count++;
                            }
                        }

                        // White when many edge pixels are near white, otherwise the average edge color
                        imageViewThumbnail.setBackgroundColor(whiteCount > (float) count / 3.4f
                                ? Color.WHITE
                                : Color.rgb(sumR / count, sumG / count, sumB / count));

                        // Returning false lets Glide still put the bitmap into the ImageView; the
                        // listener only adds the background.
                        return false;
                    }
                })
                .into(imageViewThumbnail);

        // A null heading or body becomes empty, and newlines become spaces, so the row reads as
        // one line of text.
        String name = (offer.heading != null ? offer.heading : "").replace("\n", " ").trim();
        String description = (offer.bodyText != null ? offer.bodyText : "").replace("\n", " ").trim();
        // A leading space separates body from heading only when there is a body. Example: heading
        // "Coffee beans" with a newline between the words and body "Two for one" give "Coffee
        // beans Two for one", with "Coffee beans" bold and black.
        description = description.isEmpty() ? description : ' ' + description;
        SpannableStringBuilder titleDescription = new SpannableStringBuilder(name);
        titleDescription.append(description.replace("  ", " "));
        // Both spans cover only the heading's characters, so the appended body keeps the
        // TextView's default style.
        titleDescription.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        titleDescription.setSpan(new ForegroundColorSpan(Color.BLACK), 0, name.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        titleDescriptionTextView.setText(titleDescription);

        offerPriceTextView.setText(StringUtil.getOfferInfoPriceFormatted(offer));

        // The price row is hidden when the formatter returns empty text.
        offerPriceTextView.setVisibility(offerPriceTextView.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);

        // Set date
        if (null == offer.validThru) {
            // Without an end date, only the retailer name is shown, or nothing.
            if (!TextUtils.isEmpty(offer.retailerName))
                dateTextView.setText(App.resources.getString(R.string.small_offer_retailer, offer.retailerName));
            else
                dateTextView.setText("");
        } else if (offer.validThru.getTime() > DataManager.serverTime
                && offer.validThru.getTime() < DataManager.serverTime + TimeUnit.DAYS.toMillis(6)) {
            // Reached when the end date lies after the current server time and less than six days
            // beyond it; both bounds are exclusive.
            if (TextUtils.isEmpty(offer.retailerName))
                dateTextView.setText(String.format(Locale.getDefault(),
                        App.resources.getString(R.string.small_offer_day), offer.validThru));
            else
                dateTextView.setText(String.format(Locale.getDefault(),
                        App.resources.getString(R.string.small_offer_retailer_day),
                        offer.retailerName, offer.validThru));
        } else {
            // Reached for end dates already past, exactly at the server time, or six or more days
            // ahead; these use the date strings instead of the day strings.
            if (TextUtils.isEmpty(offer.retailerName))
                dateTextView.setText(String.format(Locale.getDefault(),
                        App.resources.getString(R.string.small_offer_date), offer.validThru));
            else
                dateTextView.setText(String.format(Locale.getDefault(),
                        App.resources.getString(R.string.small_offer_retailer_date),
                        offer.retailerName, offer.validThru));
        }

        // Hidden when the chosen text is empty, as with no end date and no retailer name.
        dateTextView.setVisibility(dateTextView.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);

        // Set on-click listener for whole item
        itemView.setOnClickListener(onItemClickListener);

        // Set on-click listener for menu dots
        imageButtonMenu.setOnClickListener(onMenuClickListener);
        // A null menu listener hides the menu button entirely.
        imageButtonMenu.setVisibility(onMenuClickListener == null ? View.GONE : View.VISIBLE);
    }
}
