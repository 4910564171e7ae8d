/*
 * Shows one folder version as a grid thumbnail with a read marker. bind replaces any earlier
 * observer of the read-state LiveData with one that toggles the marker for this model's version
 * id. It also sets the click callback and background colour, and starts a cover load off the main
 * thread that replaces any earlier load. onViewRecycled undoes both the observer and the load, so
 * a pooled holder stops reacting to data for an item it no longer shows.
 */
package nl.galrelor.screenadapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class LegacyFolderVersionViewHolder extends ScreenAdapter.BaseViewHolder
{
    @NonNull
    public ImageView thumbImageView;

    @NonNull
    public TextView isReadTextView;

    /**
     * This is the observer registered by the latest bind, kept so that it can be removed later.
     */
    @Nullable
    public Observer<SparseBooleanArray> observer;

    @Nullable
    public Disposable imageLoaderDisposable;

    public int folderVersionId;

    public LegacyFolderVersionViewHolder(@NonNull ViewGroup root)
    {
        super(LayoutInflater.from(root.getContext()).inflate(R.layout.folders_griditem_legacyfolderversion, root, false));

        thumbImageView = itemView.findViewById(R.id.folder_thumb_image);
        isReadTextView = itemView.findViewById(R.id.isReadTextView);
    }

    @Override
    public void bind(Object item, @NonNull final ScreenAdapter.OnItemClickListener listener)
    {
        @NonNull final LegacyFolderVersionModel model = (LegacyFolderVersionModel) item;

        folderVersionId = model.folderVersionId;

        // Hidden until the observer reports the version as read, so a recycled cell does not keep
        // the old item's marker.
        isReadTextView.setVisibility(View.GONE);

        if (observer != null) DataManager.folderReadArrayLiveData.removeObserver(observer);

        observer = (SparseBooleanArray folderReadArray) -> {
            // A null array and a missing entry both count as unread, because get falls back to
            // false.
            if (folderReadArray != null && folderReadArray.get(model.folderVersionId, false))
            {
                isReadTextView.setVisibility(View.VISIBLE);
            }
            else
            {
                isReadTextView.setVisibility(View.GONE);
            }
        };
        // observeForever is not tied to a lifecycle, so the observer stays registered until
        // onViewRecycled or the next bind removes it. A value the LiveData already holds is delivered right away.
        DataManager.folderReadArrayLiveData.observeForever(observer);

        itemView.setOnClickListener(view -> listener.onItemClick(model));

        // The border colour fills the cell behind the image while the cover loads, or if it never
        // arrives.
        thumbImageView.setBackgroundColor(model.backgroundColor);

        thumbImageView.setImageDrawable(null);

        // Cancels the previous item's load so that it cannot set a bitmap after the rebind.
        if (imageLoaderDisposable != null) imageLoaderDisposable.dispose();
        imageLoaderDisposable = ImageManager.getBitmap(model.coverImageUrl, CdnClient.ImageSize.thumbs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((bitmap) -> {
                    // The scale type follows the cover's height-to-width ratio, as in the edition
                    // holder.
                    thumbImageView.setScaleType(FolderThumbContainerFrameLayout.getScaleType(bitmap.getHeight() / (double) bitmap.getWidth()));
                    thumbImageView.setImageBitmap(bitmap);
                }, App::logError);

    }

    @Override
    public void onViewRecycled()
    {
        // Removing the observer here stops the LiveData from updating a holder that now sits in
        // the recycled pool.
        DataManager.folderReadArrayLiveData.removeObserver(observer);

        if (imageLoaderDisposable != null) imageLoaderDisposable.dispose();
    }
}
