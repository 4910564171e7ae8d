/*
 * Binds a FolderVersionModel to a grid cell with a cover thumbnail, favourite icons and a "read"
 * label. Each bind swaps in a new observer on DataManager.folderReadArrayLiveData that shows the
 * label when this version id is marked read. It also replaces the RxJava cover load, which is
 * fetched on io and delivered on the main thread. onViewRecycled undoes both registrations, so
 * bind and recycle must be paired by the adapter to keep observers and loads from piling up.
 */
package nl.galrelor.screenadapter;

import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.AutoSizeableTextView;
import androidx.lifecycle.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nl.galrelor.App;
import nl.galrelor.api.CdnClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.folderviewer.ImageManager;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.view.FolderThumbContainerFrameLayout;

public class FolderVersionViewHolder extends ScreenAdapter.BaseViewHolder {

    public ImageView thumbImageView;
    public ImageView addFavoriteIconView;
    public ImageView removeFavoriteIconView;
    public TextView isReadTextView;
    /**
     * The observer registered for the current bind; it is kept so the next bind or a recycle can
     * unregister exactly this instance.
     */
    public Observer<SparseBooleanArray> observer;

    public FolderVersionViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.folders_griditem_folderversion, parent, false));

        this.thumbImageView = itemView.findViewById(R.id.folder_thumb_image);
        this.addFavoriteIconView = itemView.findViewById(R.id.add_favorite_imageview);
        this.removeFavoriteIconView = itemView.findViewById(R.id.remove_favorite_imageview);
        this.isReadTextView = itemView.findViewById(R.id.isReadTextView);
        TextView folderVersionIdTextView = itemView.findViewById(R.id.folderVersionIdTextView);

        // From API 27 TextView has auto-size methods itself. On older versions only views
        // implementing AutoSizeableTextView can auto-size, and other views are left at a fixed
        // size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.isReadTextView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        } else if (this.isReadTextView instanceof AutoSizeableTextView) {
            ((AutoSizeableTextView) this.isReadTextView).setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
        // This runs after the defaults call and narrows uniform auto-sizing to 9 to 14 sp in 1 sp
        // steps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.isReadTextView.setAutoSizeTextTypeUniformWithConfiguration(9, 14, 1, TypedValue.COMPLEX_UNIT_SP);
        } else if (this.isReadTextView instanceof AutoSizeableTextView) {
            ((AutoSizeableTextView) this.isReadTextView).setAutoSizeTextTypeUniformWithConfiguration(9, 14, 1, TypedValue.COMPLEX_UNIT_SP);
        }

    }

    @Override
    public void bind(Object viewModel, @Nullable ScreenAdapter.OnItemClickListener listener) {
        FolderVersionModel model = (FolderVersionModel) viewModel;

        // Removing the previous observer first keeps a single registration per holder; otherwise
        // an observer tied to an earlier model would keep toggling this label.
        if (observer != null) {
            DataManager.folderReadArrayLiveData.removeObserver(observer);
        }
        observer = (data) -> {
            // A version missing from the array counts as unread, and null data hides the label
            // too. INVISIBLE keeps the label's space so the layout does not shift.
            if (data != null && data.get(model.folderVersionId, false)) {
                isReadTextView.setVisibility(View.VISIBLE);
            } else {
                isReadTextView.setVisibility(View.INVISIBLE);
            }
        };
        // observeForever has no lifecycle owner, so this observer stays registered until
        // onViewRecycled or the next bind removes it. The current value, if any, is delivered right away.
        DataManager.folderReadArrayLiveData.observeForever(observer);
        if (model.isFavorite) {
            addFavoriteIconView.setVisibility(View.GONE);
            removeFavoriteIconView.setVisibility(View.VISIBLE);
        } else {
            addFavoriteIconView.setVisibility(View.VISIBLE);
            removeFavoriteIconView.setVisibility(View.GONE);
        }

        // The icons flip immediately after the listener call, before any model rebuild reflects
        // the new favourite state.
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
        itemView.setOnClickListener((view) -> {
            listener.onItemClick(model);
        });

        thumbImageView.setBackgroundColor(model.backgroundColor);
        thumbImageView.setImageDrawable(null);

        // RxJava's dispose is idempotent, so calling it on an already finished load does nothing.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = ImageManager.getBitmap(model.coverImageUrl, CdnClient.ImageSize.thumbs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((coverImage) -> {
                    double h = (double) coverImage.getHeight();
                    double w = (double) coverImage.getWidth();
                    // A taller than wide cover gives a ratio above 1; for example, 1000 by 700
                    // gives about 1.43, which selects the scale type.
                    thumbImageView.setScaleType(FolderThumbContainerFrameLayout.getScaleType(h / w));
                    thumbImageView.setImageBitmap(coverImage);
                }, App::logError);
    }

    /**
     * Both the LiveData observer and the image load outlive the bind unless released here.
     */
    @Override
    public void onViewRecycled() {
        DataManager.folderReadArrayLiveData.removeObserver(observer);

        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * The pending cover load for this holder; it is null until the first bind.
     */
    public Disposable disposable;
}
