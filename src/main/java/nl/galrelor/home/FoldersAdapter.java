/*
 * Feeds a RecyclerView grid from one mixed list in which each item's class picks its row:
 * getItemViewType and onCreateViewHolder map Folder, AdModel and FolderBanner to their holders and
 * anything else to a header, and onBindViewHolder casts holder and item back to match. getSpanSize
 * lets a grid give folders one column and every other row the full width. Folder covers load on an
 * io thread through ImageManager, and each holder cancels its earlier load on rebind. An ad holder
 * keeps its AdView across rebinds while the unit and position stay the same, and taps go to the
 * one listener given at construction.
 */
package nl.galrelor.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import nl.galrelor.App;
import nl.galrelor.api.CdnClient;
import nl.galrelor.data.Folder;
import nl.galrelor.folderviewer.ImageManager;
import nl.galrelor.library.FolderBanner;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.events.RFEvent;
import nl.galrelor.view.FolderThumbContainerFrameLayout;
import nl.galrelor.view.HeaderViewHolder;

/**
 * Grid of folder thumbnails with full-width rows for a title (a String item), a banner ad (an
 * AdModel) and a folder banner (a FolderBanner).
 */
public class FoldersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view type values; any item that is not a Folder, AdModel or FolderBanner falls
     * to TYPE_TITLE.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_FOLDER = 1;
    public static final int TYPE_AD = 2;
    public static final int TYPE_BANNER = 3;

    public interface OnItemClickListener {
        void onItemClick(Folder folder);

        void onItemClick(FolderBanner folderBanner);

        /** A tap on an ad placeholder, by its drawable id. */
        void onItemClick(int bannerType);

        void onSetLocationClick(Folder folder);
    }

    /** An ad row: the unit, where it stands in the app, its placeholder, and the targeting. */
    public static class AdModel {
        public final String adUnitId;
        public final String position;
        public final int placeholderDrawable;
        public RFEvent.PositionInApp positionInApp;
        public Integer folderCount;
        public String retailerCode;
        public String retailerName;
        public String categoryCode;
        public String categoryName;

        public AdModel(String adUnitId, String position, int placeholderDrawable) {
            this.adUnitId = adUnitId;
            this.position = position;
            this.placeholderDrawable = placeholderDrawable;
        }
    }

    public final OnItemClickListener onItemClickListener;
    /**
     * Display order is list order, and items of different classes may be mixed freely.
     */
    public final List<Object> items = new ArrayList<>();

    public FoldersAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The given list is copied in, so later changes the caller makes to it do not reach the
     * adapter; every row is rebound afterwards.
     */
    public void setItems(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /** Folders take one column; every other row spans the whole width. */
    public int getSpanSize(int position, int spanCount) {
        // With spanCount 3, a folder takes 1 of 3 columns, while a title, ad or banner takes all
        // 3.
        return getItemViewType(position) == TYPE_FOLDER ? 1 : spanCount;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // The checks run in this order, and any other object, not only a String, becomes a title
        // row.
        if (item instanceof Folder) return TYPE_FOLDER;
        if (item instanceof AdModel) return TYPE_AD;
        if (item instanceof FolderBanner) return TYPE_BANNER;
        return TYPE_TITLE;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOLDER:
                return new ThumbnailViewHolderOld(parent);
            case TYPE_AD:
                return new AdViewHolder(parent);
            case TYPE_BANNER:
                return new BannerViewHolder(parent);
            default:
                return new HeaderViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // The holder classes come from onCreateViewHolder by the same view type as the item, so
        // each cast here matches its item.
        if (holder instanceof ThumbnailViewHolderOld) {
            ((ThumbnailViewHolderOld) holder).bind((Folder) item, onItemClickListener);
        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bind((AdModel) item, onItemClickListener);
        } else if (holder instanceof BannerViewHolder) {
            FolderBanner banner = (FolderBanner) item;
            ImageView imageView = (ImageView) holder.itemView;
            // The background colour fills the row until Glide has loaded the image.
            imageView.setBackgroundColor(banner.backgroundColor);
            imageView.setContentDescription(banner.label);
            Glide.with(imageView).load(banner.image).into(imageView);
            // String.valueOf turns a null item into the text "null" rather than failing.
            imageView.setOnClickListener(v -> onItemClickListener.onItemClick(banner));
        } else {
            ((HeaderViewHolder) holder).textView.setText(String.valueOf(item));
        }
    }

    /** A folder cover on its colour, with the read marker. */
    public static class ThumbnailViewHolderOld extends RecyclerView.ViewHolder {
        public final ImageView thumbImageView;
        public final TextView isReadTextView;
        public Folder folder;
        public Disposable imageLoaderDisposable;

        public ThumbnailViewHolderOld(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.folders_griditem_legacyfolderversion, parent, false));
            thumbImageView = itemView.findViewById(R.id.folder_thumb_image);
            isReadTextView = itemView.findViewById(R.id.isReadTextView);
        }

        public void bind(Folder folder, OnItemClickListener listener) {
            this.folder = folder;
            itemView.setOnClickListener(v -> listener.onItemClick(folder));
            // The read marker is hidden on every bind.
            isReadTextView.setVisibility(View.GONE);
            thumbImageView.setBackgroundColor(folder.coverColor);
            // The old cover is cleared, so a recycled view shows only the folder's colour while
            // the new cover loads.
            thumbImageView.setImageDrawable(null);
            // The earlier load is disposed first, so a bitmap that arrives late for a previous
            // folder cannot land on this reused view.
            if (imageLoaderDisposable != null) imageLoaderDisposable.dispose();
            // A folder without a cover URL keeps just its colour background.
            if (folder.coverImageUrl == null) return;
            imageLoaderDisposable = ImageManager.getBitmap(folder.coverImageUrl, CdnClient.ImageSize.thumbs)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        // The ratio is height over width as a double: a 600 by 800 bitmap gives
                        // 1.333, where integer division would give 1.
                        thumbImageView.setScaleType(FolderThumbContainerFrameLayout.getScaleType(bitmap.getHeight() / (double) bitmap.getWidth()));
                        thumbImageView.setImageBitmap(bitmap);
                    }, App::logError);
        }
    }

    /** A banner ad over its placeholder; the placeholder is cleared once the ad loads. */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public final ImageView placeholder;
        public final FrameLayout adContainer;
        public AdView adView;

        public AdViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item, parent, false));
            placeholder = itemView.findViewById(R.id.placeholder);
            adContainer = itemView.findViewById(R.id.ad_container);
        }

        public void bind(AdModel adModel, OnItemClickListener listener) {
            placeholder.setImageResource(adModel.placeholderDrawable);
            // A tap on the placeholder reports only the drawable id, not the model.
            placeholder.setOnClickListener(v -> listener.onItemClick(adModel.placeholderDrawable));
            // The AdView's tag holds the AdModel it was built for.
            AdModel shownModel = adView != null ? (AdModel) adView.getTag() : null;
            // Rebinding a model with the same unit id and the same positionInApp reference keeps
            // the current ad and skips a new request.
            if (shownModel != null && shownModel.adUnitId.equals(adModel.adUnitId) && shownModel.positionInApp == adModel.positionInApp) return;
            // The old ad is taken out of the container and destroyed before its replacement is
            // built.
            if (adView != null) {
                adContainer.removeView(adView);
                adView.destroy();
            }
            adView = new AdView(itemView.getContext());
            // The tag is what the reuse check above reads on the next bind.
            adView.setTag(adModel);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(adModel.adUnitId);
            adView.setAdListener(new AdViewHolderAdListener(this, adModel));
            adContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(ViewGroup parent) {
            // The row is a bare ImageView rather than an inflated layout, which is why
            // onBindViewHolder can cast itemView straight to ImageView.
            super(new ImageView(parent.getContext()));
            // The row is full width and wraps its height, and with adjusted view bounds that
            // height follows the banner image's aspect ratio.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((ImageView) itemView).setAdjustViewBounds(true);
        }
    }
}
