/*
 * Shows one retailer as a tile: its name in a placeholder text until a Glide-loaded logo arrives,
 * plus a favorite checkbox that writes to the favorite retailer table. setRetailer looks up child
 * views by id, so it must run after the layout is inflated. It may run again on the same view, so
 * each call first undoes what the previous one left behind.
 */
package nl.galrelor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import nl.galrelor.data.DataManager;
import nl.galrelor.data.Retailer;
import nl.galrelor.database.tables.FavoriteRetailerIds;
import nl.galrelor.reclamefolderandroid.R;

public class RetailersItemView extends FrameLayout {
    public Retailer retailer;
    private SimpleTarget<Drawable> logoTarget;

    public RetailersItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Retailer getRetailer() {
        return retailer;
    }

    public void setRetailer(Retailer retailer) {
        this.retailer = retailer;

        ((TextView) findViewById(R.id.retailers_item_placeholder)).setText(retailer.name);
        findViewById(R.id.retailers_item_placeholder).setVisibility(VISIBLE);

        ImageView imageView = findViewById(R.id.retailers_item_logo);
        // Both the request bound to the ImageView and the stored custom target are cleared, so a
        // logo still loading for a previously bound retailer can't land on this one.
        Glide.with(imageView).clear(imageView);
        Glide.with(imageView).clear(logoTarget);
        imageView.setImageDrawable(null);

        // With an empty or null logo URL no request starts and the placeholder name stays visible.
        if (!TextUtils.isEmpty(retailer.logoUrl))
            logoTarget = Glide.with(this)
                    .load(retailer.logoUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                            imageView.setVisibility(View.VISIBLE);
                            findViewById(R.id.retailers_item_placeholder).setVisibility(View.GONE);
                        }
                    });

        boolean isFavoriteRetailer = DataManager.favoriteRetailerIds.contains(retailer.id);
        CheckBox checkBox = findViewById(R.id.favorite_checkbox);
        // The listener is removed before setChecked so that restoring the stored state neither
        // writes to the table nor shows a toast.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isFavoriteRetailer);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                FavoriteRetailerIds.addFavoriteRetailerId(retailer.id);
            else
                FavoriteRetailerIds.removeFavoriteRetailerId(retailer.id);

            Toast.makeText(getContext(), isChecked
                    ? R.string.added_favorite
                    : R.string.removed_favorite, Toast.LENGTH_SHORT).show();

            // Setting the LiveData to its own current value notifies its observers again, so they
            // re-run with the changed favorites.
            DataManager.foldersLiveData.setValue(DataManager.foldersLiveData.getValue());
        });
    }
}
