/*
 * Shows one folder edition in the screen grid as a thumbnail that looks like a stack of covers,
 * plus a location button. The constructor inflates the grid item layout and finds the thumbnail
 * and button. bind wires the whole item and the button to the same click callback. It then loads
 * the cover bitmap on the io scheduler, draws three copies of it into a new bitmap and sets that
 * result on the thumbnail. The pending load is kept in imageLoaderDisposable so that a later bind
 * can cancel it.
 */
package nl.galrelor.screenadapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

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

public class LegacyFolderEditionViewHolder extends ScreenAdapter.BaseViewHolder
{
    @NonNull
    public ImageView thumbImageView;

    @NonNull
    public Button chooseLocationButton;

    /**
     * Holds the subscription of the current cover load; it is null until the first bind.
     */
    @Nullable
    public Disposable imageLoaderDisposable;

    public LegacyFolderEditionViewHolder(@NonNull ViewGroup root)
    {
        super(LayoutInflater.from(root.getContext()).inflate(R.layout.folders_griditem_legacyfolderedition, root, false));

        new PorterDuffColorFilter(App.resources.getColor(R.color.black_35), PorterDuff.Mode.SRC_ATOP);

        thumbImageView = itemView.findViewById(R.id.folder_thumb_image);
        chooseLocationButton = itemView.findViewById(R.id.choose_location_button);
    }

    @Override
    public void bind(Object item, @NonNull final ScreenAdapter.OnItemClickListener listener)
    {
        @NonNull final LegacyFolderEditionModel model = (LegacyFolderEditionModel) item;

        // The button and the whole item report the same model, so the listener cannot tell which
        // of them was tapped.
        chooseLocationButton.setOnClickListener(view -> listener.onItemClick(model));

        itemView.setOnClickListener(view -> listener.onItemClick(model));

        // Clearing first keeps a recycled holder from showing the previous item's cover while the
        // new one loads.
        thumbImageView.setImageDrawable(null);

        // Disposing the earlier load stops its result from landing in this holder after the holder
        // was bound to another item.
        if (imageLoaderDisposable != null) imageLoaderDisposable.dispose();
        imageLoaderDisposable = ImageManager.getBitmap(model.coverImageUrl, CdnClient.ImageSize.thumbs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((bitmap) -> {
                    // Draw the cover three times, tinted and rotated, so it looks like a stack of folders
                    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

                    // The output keeps the source's size; ARGB_4444 uses half the memory per pixel
                    // of ARGB_8888, at the cost of colour depth.
                    Bitmap destBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);

                    Canvas canvas = new Canvas(destBitmap);
                    canvas.save();

                    // The translate is applied in scaled units. For a 200 px wide cover the copies
                    // are 168 px wide and start 16 * 0.84 = 13.44 px from the left, which leaves a
                    // margin the rotated corners can reach into.
                    canvas.scale(0.84f, 0.84f);
                    canvas.translate(canvas.getWidth() * 0.08f, canvas.getHeight() * 0.08f);
                    Matrix matrix = new Matrix();

                    // The first copy gets the strongest white tint and is turned between 2 and 7
                    // degrees counter-clockwise around the bitmap's centre.
                    p.setColorFilter(new PorterDuffColorFilter(0xb0ffffff, PorterDuff.Mode.SRC_ATOP));
                    matrix.setRotate((float) (-2 - Math.random() * 5), bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    canvas.drawBitmap(bitmap, matrix, p);

                    // The second copy gets a lighter tint and is turned 2 to 7 degrees the other
                    // way; the angles are random, so each bind can give a slightly different
                    // stack.
                    p.setColorFilter(new PorterDuffColorFilter(0x80ffffff, PorterDuff.Mode.SRC_ATOP));
                    matrix.setRotate((float) (2 + Math.random() * 5), bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    canvas.drawBitmap(bitmap, matrix, p);

                    // The top copy is upright with the weakest tint, so it reads as the front of
                    // the stack.
                    p.setColorFilter(new PorterDuffColorFilter(0x50ffffff, PorterDuff.Mode.SRC_ATOP));
                    matrix.setRotate(0, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    canvas.drawBitmap(bitmap, matrix, p);

                    canvas.restore();

                    return destBitmap;
                })
                .subscribe((bitmap) -> {
                    // The scale type is chosen from height divided by width; a cover 200 px wide
                    // and 300 px high passes 1.5.
                    thumbImageView.setScaleType(FolderThumbContainerFrameLayout.getScaleType(bitmap.getHeight() / (double) bitmap.getWidth()));
                    thumbImageView.setImageBitmap(bitmap);
                }, App::logError);
    }
}
