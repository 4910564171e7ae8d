/*
 * Binds a FolderEditionModel to a grid cell that has a cover thumbnail, add and remove favourite
 * icons, and a choose-location button. On every bind it sets the icon visibility from the model
 * and wires click handlers that call the adapter listener. It then starts an RxJava load of the
 * cover bitmap, fetched on the io scheduler and delivered on the main thread. The disposable field
 * ties each bind to its load, so a recycled holder drops the previous request before starting a
 * new one.
 */
package nl.galrelor.screenadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nl.galrelor.App;
import nl.galrelor.api.CdnClient;
import nl.galrelor.folderviewer.ImageManager;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.view.FolderThumbContainerFrameLayout;

public class FolderEditionViewHolder extends ScreenAdapter.BaseViewHolder {

    public ImageView thumbImageView;
    public ImageView addFavoriteIconView;
    public ImageView removeFavoriteIconView;
    public Button choose_location_button;

    public FolderEditionViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.folders_griditem_folderedition, parent, false));

        this.thumbImageView = itemView.findViewById(R.id.folder_thumb_image);
        this.addFavoriteIconView = itemView.findViewById(R.id.add_favorite_imageview);
        this.removeFavoriteIconView = itemView.findViewById(R.id.remove_favorite_imageview);
        TextView folderEditionIdTextView = itemView.findViewById(R.id.folderEditionIdTextView);
        this.choose_location_button = itemView.findViewById(R.id.choose_location_button);
    }

    @Override
    public void bind(Object viewModel, @Nullable ScreenAdapter.OnItemClickListener listener) {
        FolderEditionModel model = (FolderEditionModel) viewModel;

        // The icons start from the model's snapshot; the two views are mutually exclusive, with
        // exactly one visible.
        if (model.isFavorite) {
            addFavoriteIconView.setVisibility(View.GONE);
            removeFavoriteIconView.setVisibility(View.VISIBLE);
        } else {
            addFavoriteIconView.setVisibility(View.VISIBLE);
            removeFavoriteIconView.setVisibility(View.GONE);
        }

        // The icons are flipped locally right after notifying the listener, so the cell updates at
        // once without waiting for the models to be rebuilt.
        removeFavoriteIconView.setOnClickListener((view) -> {
            listener.onRemoveFavoriteButtonClick(model.retailerId);
            addFavoriteIconView.setVisibility(View.VISIBLE);
            removeFavoriteIconView.setVisibility(View.GONE);
        });
        addFavoriteIconView.setOnClickListener((view) -> {
            listener.onAddFavoriteButtonClick(model.retailerId);
            addFavoriteIconView.setVisibility(View.GONE);
            removeFavoriteIconView.setVisibility(View.VISIBLE);
        });
        // The choose-location button and a tap anywhere on the cell lead to the same onItemClick
        // callback.
        choose_location_button.setOnClickListener((view) -> {
            listener.onItemClick(model);
        });
        itemView.setOnClickListener((view) -> {
            listener.onItemClick(model);
        });

        // The border colour fills the cell while the bitmap loads and remains if the load fails,
        // since errors go only to App::logError.
        thumbImageView.setBackgroundColor(model.backgroundColor);
        // Clearing the image stops a recycled cell from showing the previous folder's cover until
        // the new one arrives.
        thumbImageView.setImageDrawable(null);

        // Disposing the earlier load prevents a late bitmap for the previous model from landing in
        // this reused view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = ImageManager.getBitmap(model.coverImageUrl, CdnClient.ImageSize.thumbs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((coverImage) -> {
                    // The height-to-width ratio picks the scale type; for example, a 600 by 800
                    // cover gives 800 / 600 ≈ 1.33.
                    double h = (double) coverImage.getHeight();
                    double w = (double) coverImage.getWidth();
                    thumbImageView.setScaleType(FolderThumbContainerFrameLayout.getScaleType(h / w));
                    thumbImageView.setImageBitmap(coverImage);
                }, App::logError);
    }

    /**
     * Holds the pending cover load for this holder; it is null before the first bind.
     */
    public Disposable disposable;
}
