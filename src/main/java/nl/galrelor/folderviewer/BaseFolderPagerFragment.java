/*
 * Shows the pages held by a FolderPagerModel (center, left and right) in a zoomable FolderZoomView
 * and, when the layout has one, a grid of suggested folders. onAttach takes the host activity, the
 * model from the arguments and the ViewModel shared at activity scope; onCreate then watches page
 * selection and pager scrolling to fade the image in or reset its zoom. onViewCreated shows cached
 * thumbnails at once, and after the first layout it pads the view and loads the full image source
 * on an IO thread, which setRFImageSource then hands to the view on the main thread. Image events
 * come back through the listener callbacks: a failed decode is retried once after its cache is
 * deleted, and a failed source is replaced by the subclass's error resource.
 */
package nl.galrelor.folderviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nl.galrelor.App;
import nl.galrelor.AlrorenBaseFragment;
import nl.galrelor.api.CdnClient;
import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.Folder;
import nl.galrelor.database.tables.ReadFolders;
import nl.galrelor.database.tables.RetailerCategoryEvents;
import nl.galrelor.helper.ScreenUtil;
import nl.galrelor.home.FoldersAdapter;
import nl.galrelor.library.FolderBanner;
import nl.galrelor.library.MultiComparator;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.SessionManager;
import nl.galrelor.stats.events.RFEvent;
import nl.galrelor.view.FoldersRecyclerView;

/**
 * The fragment registers itself as both listeners on folderZoomView in onViewCreated and detaches
 * them in onDestroy.
 */
public abstract class BaseFolderPagerFragment extends AlrorenBaseFragment
        implements SubsamplingScaleImageView.OnStateChangedListener, SubsamplingScaleImageView.OnImageEventListener {
    public static final String TAG = BaseFolderPagerFragment.class.getSimpleName();

    public FolderViewerActivity folderViewerActivity;
    /**
     * The image-source load in flight. Each new load disposes the previous one first, and
     * onDestroy disposes it, so at most one subscription delivers into this fragment.
     */
    public Disposable disposable;

    public FoldersAdapter foldersAdapter;
    public FoldersRecyclerView suggestionsRecyclerView;
    public FolderZoomView folderZoomView;
    /**
     * The last source handed to the view: either the loaded image or the error placeholder from
     * onImageSourceLoadError.
     */
    public RFImageSource rfImageSource;
    /**
     * Set on the first cache-delete retry in onImageLoadError, so each fragment instance retries
     * at most once.
     */
    private boolean reloadedAfterCacheDelete;

    /**
     * Read from the "folderPagerModel" argument in onAttach. The observers, onImageLoaded and the
     * suggestion builder dereference it, so the argument is expected to be present.
     */
    public FolderPagerModel folderPagerModel;
    /**
     * Scoped to the activity, so every page fragment in the pager sees the same selected page and
     * scroll state.
     */
    public FolderViewerViewModel model;

    public BaseFolderPagerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host throws ClassCastException. Later code calls the activity's toolbars,
        // thumbnails and page label through this field.
        if (context instanceof FolderViewerActivity) {
            this.folderViewerActivity = (FolderViewerActivity) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement FolderPagerFragmentListener");
        }

        folderPagerModel = getArguments() != null
                ? (FolderPagerModel) getArguments().getSerializable("folderPagerModel")
                : null;

        // Done in onAttach because onCreate registers observers on this model right away, and
        // onAttach runs before onCreate.
        model = new ViewModelProvider(getActivity()).get(FolderViewerViewModel.class);
    }

    @Override
    public void onCenterChanged(PointF newCenter, int origin) {
        // invalidateOutline exists only from API 21. Calling it here makes the outline clip follow
        // the image as it pans.
        if (Build.VERSION.SDK_INT >= 21) {
            // ClipOutline
            folderZoomView.invalidateOutline();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fade in created view when pager isn't animating
        model.selectedFolderPagerModel.observe(this, selectedFolderPagerModel -> {
            // Only the selected page fades in, and only once its image is loaded. If the image
            // loads later, onImageLoaded starts the fade instead. Pages that are not selected lose
            // their zoom so they look fresh when the user swipes back.
            if (folderPagerModel.equals(selectedFolderPagerModel)) {
                if (folderZoomView != null && folderZoomView.isImageLoaded()) {
                    folderZoomView.alphaAnimator.start();
                }
            } else {
                // Reset image zoom for non-selected view
                if (folderZoomView != null && !folderZoomView.isZoomedOut()) {
                    folderZoomView.resetScaleAndCenter();
                    folderZoomView.alphaAnimator.end();
                }
            }
        });
        // ViewPager2 #scrollState observer
        model.scrollState.observe(this, currentScrollState -> {
            // Stops any fade that is running as soon as the user starts dragging the pager.
            if (currentScrollState != null && currentScrollState == ViewPager2.SCROLL_STATE_DRAGGING) {
                if (folderZoomView != null) {
                    folderZoomView.alphaAnimator.end();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels a pending image load so it cannot call setRFImageSource after the fragment is
        // gone. The view's bitmaps are then recycled and the listeners dropped before the
        // superclass teardown.
        if (disposable != null) {
            disposable.dispose();
        }
        if (folderZoomView != null) {
            folderZoomView.recycle();
            folderZoomView.setOnStateChangedListener(null);
            folderZoomView.setOnImageEventListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onImageLoaded() {
        // Image is loaded, remove thumbnails in the FolderZoomView
        folderZoomView.leftThumbnail = null;
        folderZoomView.rightThumbnail = null;
        folderZoomView.centerThumbnail = null;

        // If this page is not the selected one yet, the selection observer in onCreate starts the
        // fade when it becomes selected.
        if (folderPagerModel.equals(model.selectedFolderPagerModel.getValue())) {
            folderZoomView.alphaAnimator.start();
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // ClipOutline
            folderZoomView.invalidateOutline();
        }
    }

    @Override
    public void onImageLoadError(Exception e) {
        // Logged every time, even when the retry below is taken.
        App.logToCrashlytics(TAG, "onImageLoadError()",
                new Exception("Failed to load image", e));

        // TODO: Deal with BitmapRegionDecoder regions which are too big

        final boolean badAndroid = e instanceof IOException &&
                "Image failed to decode using JPEG decoder".equals(e.getMessage());
        final boolean libJpegError = e instanceof IOException &&
                "Image failed to decode using PNG decoder".equals(e.getMessage());
        final boolean unknownFormat = e instanceof IOException &&
                "Image format not supported".equals(e.getMessage());
        final boolean skiaError = e instanceof RuntimeException &&
                "Skia image region decoder returned null bitmap - image format may not be supported".equals(e.getMessage());

        // Only these four decoder failures, matched by exception type and exact message, qualify
        // for the cache-delete retry. Any other error is just logged.
        final boolean couldNotHandle = unknownFormat || badAndroid || libJpegError || skiaError;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;
        // Cap the sample density at 2x to make it less likely to decode an image which is too big
        int sampleWidth = (int) ((folderZoomView.getWidth() / density) * Math.min(2f, density));
        int sampleHeight = (int) ((folderZoomView.getHeight() / density) * Math.min(2f, density));

        // A width or height of zero means the view has no size yet, so no retry is made and the
        // flag stays unset.
        if (couldNotHandle && !reloadedAfterCacheDelete && sampleWidth > 0 && sampleHeight > 0) {
            reloadedAfterCacheDelete = true;
            // Delete image cache
            FolderPagerModel model = folderPagerModel;
            ConsumerApiClient.FolderResponse.Folder.Page page = model.getCenterPage();
            // Deletes the whole parent directory of each page's thumbnail cache file, for
            // whichever of the three pages exist, so the next load fetches them again.
            if (page != null) {
                ImageManager.deleteRecursive(ImageManager
                        .getCacheFile(page.assets.pageImage.imageUrl,
                                CdnClient.ImageSize.thumbs)
                        .getParentFile());
            }
            page = model.getLeftPage();
            if (page != null) {
                ImageManager.deleteRecursive(ImageManager
                        .getCacheFile(page.assets.pageImage.imageUrl,
                                CdnClient.ImageSize.thumbs)
                        .getParentFile());
            }
            page = model.getRightPage();
            if (page != null) {
                ImageManager.deleteRecursive(ImageManager
                        .getCacheFile(page.assets.pageImage.imageUrl,
                                CdnClient.ImageSize.thumbs)
                        .getParentFile());
            }

            if (disposable != null) {
                disposable.dispose();
            }

            // Same load as in onViewCreated. A success goes to setRFImageSource and a failure to
            // the error placeholder.
            disposable = ImageManager.getImageSource(folderPagerModel,
                    sampleWidth,
                    sampleHeight)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::setRFImageSource, this::onImageSourceLoadError);
        }
    }

    /**
     * Runs on the main thread as the error path of both image-source subscriptions.
     */
    public void onImageSourceLoadError(Throwable error) {
        App.logToCrashlytics(TAG, "onImageSourceLoadError()",
                new Throwable("Failed to load ImageSource", error));

        int errorId = getErrorResourceId();
        // Stored even without a view, so rfImageSource always reflects the latest outcome.
        rfImageSource = new RFImageSource(errorId);
        // folderZoomView can be null when the layout has no such view
        if (null == folderZoomView) {
            return;
        }

        // Zoom is turned off for the placeholder, and setRFImageSource turns it back on. The
        // thumbnails are cleared so only the error image is drawn.
        folderZoomView.setZoomEnabled(false);
        folderZoomView.setRFImageSource(rfImageSource);
        folderZoomView.leftThumbnail = null;
        folderZoomView.rightThumbnail = null;
        folderZoomView.centerThumbnail = null;
    }

    /**
     * Drawable or resource id that onImageSourceLoadError wraps in an RFImageSource as the
     * placeholder. Each subclass chooses its own.
     */
    public abstract int getErrorResourceId();

    @Override
    public void onPreviewLoadError(Exception e) {
        App.logToCrashlytics(TAG, "onPreviewLoadError()", e);
    }

    @Override
    public void onPreviewReleased() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onScaleChanged(float newScale, int origin) {
        // When fully zoomed out the toolbars come back. When zoomed in, both toolbars are set
        // INVISIBLE, which keeps their layout space, and the thumbnail strip is hidden.
        if (folderZoomView.isZoomedOut()) {
            folderViewerActivity.showToolbars();
        } else {
            folderViewerActivity.toolbar.setVisibility(View.INVISIBLE);
            folderViewerActivity.bottomToolbar.setVisibility(View.INVISIBLE);
            folderViewerActivity.hideThumbnails();
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // ClipOutline
            folderZoomView.invalidateOutline();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onTileLoadError(Exception e) {
        App.logToCrashlytics(TAG, "onTileLoadError()", e);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // folderZoomView can be null when the layout has no such view
        folderZoomView = view.findViewById(R.id.folderZoomView);
        if (null != folderZoomView) {
            folderZoomView.setOnStateChangedListener(this);
            folderZoomView.setOnImageEventListener(this);
            folderZoomView.setOnClickListener(v -> folderViewerActivity.hideThumbnails());
            folderZoomView.setOnHotspotClickListener(folderViewerActivity);
            folderZoomView.setFolderPagerModel(folderPagerModel);

            // Show cached thumbnails until the image is loaded
            ConsumerApiClient.FolderResponse.Folder.Page centerPage = folderZoomView.folderPagerModel.getCenterPage();
            if (centerPage != null
                    && ImageManager.isCached(centerPage.assets.pageImage.imageUrl, CdnClient.ImageSize.thumbs)) {
                try {
                    folderZoomView.centerThumbnail = (Bitmap) ImageManager.getBitmap(centerPage.assets.pageImage.imageUrl,
                            CdnClient.ImageSize.thumbs).blockingGet();
                } catch (Exception e) {
                    folderZoomView.centerThumbnail = null;
                }
            }
            ConsumerApiClient.FolderResponse.Folder.Page leftPage = folderZoomView.folderPagerModel.getLeftPage();
            if (leftPage != null
                    && ImageManager.isCached(leftPage.assets.pageImage.imageUrl, CdnClient.ImageSize.thumbs)) {
                try {
                    folderZoomView.leftThumbnail = (Bitmap) ImageManager.getBitmap(leftPage.assets.pageImage.imageUrl,
                            CdnClient.ImageSize.thumbs).blockingGet();
                } catch (Exception e) {
                    folderZoomView.leftThumbnail = null;
                }
            }
            ConsumerApiClient.FolderResponse.Folder.Page rightPage = folderZoomView.folderPagerModel.getRightPage();
            if (rightPage != null
                    && ImageManager.isCached(rightPage.assets.pageImage.imageUrl, CdnClient.ImageSize.thumbs)) {
                try {
                    folderZoomView.rightThumbnail = (Bitmap) ImageManager.getBitmap(rightPage.assets.pageImage.imageUrl,
                            CdnClient.ImageSize.thumbs).blockingGet();
                } catch (Exception e) {
                    folderZoomView.rightThumbnail = null;
                }
            }
        }

        suggestionsRecyclerView = view.findViewById(R.id.suggestions_recycler_view);
        if (null != suggestionsRecyclerView) {
            // The listener removes itself first, so the padding, adapter and list are built once,
            // on the first layout, when the page label has a measured height.
            suggestionsRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    suggestionsRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // Adjust suggestionsRecyclerView padding
                    final int margin = ScreenUtil.dpToPixels(8);
                    // The top padding clears the activity's page label plus 8 dp, and the bottom
                    // uses the same value.
                    final int top =
                            folderViewerActivity.pageLabelTextview.getHeight() + margin;
                    final int right = margin;
                    final int bottom = top;
                    final int left = margin;
                    suggestionsRecyclerView.setPadding(left, top, right, bottom);

                    suggestionsRecyclerView.getGridLayoutManager()
                            .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    // foldersAdapter is read when the grid asks for span sizes
                                    // during layout. That happens after the adapter is assigned
                                    // just below, not when this lookup is created.
                                    return foldersAdapter.getSpanSize(position,
                                            suggestionsRecyclerView.getGridLayoutManager().getSpanCount());
                                }
                            });

                    foldersAdapter = new FoldersAdapter(new FoldersAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(Folder folder) {
                            App.log(TAG, "onItemClick()", folder.name);

                            // Closes the current folder's session and finishes this viewer before
                            // starting a new one for the chosen folder. Integer.parseInt throws if
                            // folderVersionId is not numeric.
                            SessionManager.getInstance().closeCurrentFolder();

                            getBaseActivity().finish();

                            FolderViewerActivity.startFolderActivity(getActivity(),
                                    "FolderSuggestion",
                                    Integer.parseInt(folder.folderVersionId),
                                    1);
                        }

                        @Override
                        public void onItemClick(FolderBanner folderBanner) {

                        }

                        @Override
                        public void onItemClick(int bannerType) {
                            // Each placeholder banner drawable id maps to an in-app link. Other
                            // ids do nothing.
                            switch (bannerType) {
                                case R.drawable.banner_placeholder_lijstje:
                                    SessionManager.getInstance().closeCurrentFolder();
                                    getBaseActivity().openLink("alroren://?lists"); // TODO: Move to a constant?
                                    getBaseActivity().finish();
                                    break;
                                case R.drawable.banner_placeholder_favorieten:
                                    SessionManager.getInstance().closeCurrentFolder();
                                    getBaseActivity().openLink("alroren://?retailers"); // TODO: Move to a constant?
                                    getBaseActivity().finish();
                                    break;
                            }
                        }

                        @Override
                        public void onSetLocationClick(Folder folder) {

                        }
                    });
                    suggestionsRecyclerView.setAdapter(foldersAdapter);

                    // Build list with the following folder priority:
                    // 1. Unread folders
                    // 1A. From retailers in RetailerCategoryEvents AND
                    // 1B. From the current retailerId (based on Folder#retailerId)
                    // 1C. Other retailers from RetailerCategoryEvents, except for the current retailerId
                    // 1D. From the current retailerCategoryId (based on Folder#retailerCategoryId)
                    // 1E. From all other retailers not in RetailerCategoryEvents
                    // 2. Fall back to read folders
                    // 2A. Apply the same priority as 1A to 1E
                    String retailerId = String.valueOf(folderPagerModel.retailerId);
                    int retailerCategoryId = folderPagerModel.retailerCategoryId;
                    List<String> retailerIds = Arrays.asList(RetailerCategoryEvents.
                            getSortedRetailerIds().split(","));

                    // Comparators
                    Comparator<Folder> unreadFirst =
                            (folderA, folderB) -> {
                                // Prioritize unread folders
                                boolean folderBReadState = ReadFolders.isRead(folderB.folderVersionId);
                                boolean folderAReadState = ReadFolders.isRead(folderA.folderVersionId);
                                return Boolean.compare(folderAReadState, folderBReadState);
                            };
                    Comparator<Folder> currentRetailerFirst =
                            (folderA, folderB) -> {
                                // Prioritize folders from the current retailer, then folders from
                                // other retailers from RetailerCategoryEvents
                                boolean folderBIsCurrentRetailer = folderB.retailerId.equals(retailerId);
                                boolean folderAIsCurrentRetailer = folderA.retailerId.equals(retailerId);
                                // Negating makes the current retailer's folders (false after
                                // negation) sort first.
                                return Boolean.compare(!folderAIsCurrentRetailer, !folderBIsCurrentRetailer);
                            };
                    // A higher index in the sorted retailer id list sorts earlier. Retailers
                    // missing from the list get index -1 and sort after every listed one.
                    Comparator<Folder> mostRecentRetailerFolders =
                            (folderA, folderB) -> {
                                // Prioritize by event order
                                return Integer.compare(retailerIds.indexOf(folderB.retailerId),
                                        retailerIds.indexOf(folderA.retailerId));
                            };
                    Comparator<Folder> similarCategoriesFirst =
                            (folderA, folderB) -> {
                                // Prioritize the current retailerCategoryId
                                boolean folderBIsCurrentRetailerCategory = folderB.retailerCategoryId != retailerCategoryId;
                                boolean folderAIsCurrentRetailerCategory = folderA.retailerCategoryId != retailerCategoryId;
                                return Boolean.compare(folderAIsCurrentRetailerCategory, folderBIsCurrentRetailerCategory);
                            };
                    Comparator<Folder> constantOrder =
                            (folderA, folderB) -> {
                                // Final tie-break on each folder's own order field, ascending.
                                return Integer.compare(folderA.order, folderB.order);
                            };

                    ArrayList<Folder> combinedFolders = new ArrayList<>();
                    for (Folder folder : DataManager.folders.values()) {
                        // Skips the edition currently being viewed, folders with no pages and
                        // folders flagged out of suggestions.
                        if ((String.valueOf(folderPagerModel.folderEditionId).equals(folder.folderEditionId))
                                || folder.pages <= 0
                                || !folder.showInSuggestions) {
                            continue;
                        }
                        combinedFolders.add(folder);
                    }
                    // The comparators are passed in this sequence: read state, current retailer,
                    // event order, category, then order.
                    Collections.sort(combinedFolders, new MultiComparator<>(unreadFirst,
                            currentRetailerFirst,
                            mostRecentRetailerFolders,
                            similarCategoriesFirst,
                            constantOrder));

                    // Group by
                    ArrayList<Folder> folders = new ArrayList<>();
                    ArrayList<Folder> duplicates = new ArrayList<>();
                    // Keeps the first folder of each retailer in sorted order and moves later ones
                    // from the same retailer to the end. Example: A1, B1, A2, C1 becomes A1, B1,
                    // C1, A2.
                    loopA:
                    for (Folder folderA : combinedFolders) {
                        for (Folder folderB : folders) {
                            if (folderB.retailerId.equals(folderA.retailerId)) {
                                duplicates.add(folderA);
                                continue loopA;
                            }
                        }
                        folders.add(folderA);
                    }
                    combinedFolders.clear();
                    combinedFolders.addAll(folders);
                    combinedFolders.addAll(duplicates);

                    // Build items list
                    folders = new ArrayList<>(combinedFolders.subList(0, Math.min(
                            // Maximum of 14 folders
                            7 * 2,
                            combinedFolders.size())));

                    List<Object> items = new ArrayList<>();
                    items.add(App.resources.getString(R.string.suggestion_view_title));
                    items.addAll(folders);

                    // Add AU
                    ConsumerApiClient.FolderResponse.Folder currentFolder = model.folderLiveData.getValue();
                    if (null != currentFolder) {
                        String adUnitId = App.resources.getString(R.string.banner_ad_unit_id_,
                                String.valueOf(currentFolder.retailerId));
                        FoldersAdapter.AdModel item = new FoldersAdapter.AdModel(
                                adUnitId, "back" + 1, R.drawable.banner_placeholder_favorieten);
                        item.positionInApp = RFEvent.PositionInApp.ookinteressant;
                        item.retailerCode = String.valueOf(currentFolder.retailerCategoryId);
                        // Replaces "&" with "en" and removes the listed punctuation characters
                        // from the names sent with the ad.
                        item.retailerName = currentFolder.retailerName.replace("&", "en").replaceAll("[”',=!+#*~;^()<>[/]]", "");
                        item.categoryCode = String.valueOf(currentFolder.retailerCategoryId);
                        item.categoryName = currentFolder.retailerCategoryName.replace("&", "en").replaceAll("[”',=!+#*~;^()<>[/]]", "");
                        // Counts only the suggested folders shown, not the title or the ad.
                        item.folderCount = folders.size();
                        items.add(1, item);
                    }

                    foldersAdapter.setItems(items);
                }
            });
        }

        if (null != folderZoomView) {
            // Hack to set the padding after FolderZoomView is ready
            folderZoomView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Adjust folderZoomView padding
                    final int margin = ScreenUtil.dpToPixels(8);
                    final int top =
                            folderViewerActivity.pageLabelTextview.getHeight() + margin;
                    final int right = margin;
                    final int bottom = top;
                    final int left = margin;
                    folderZoomView.setPadding(left, top, right, bottom);

                    // Removed before the size check, so if the view still measures zero here, this
                    // listener loads nothing.
                    folderZoomView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // Load image source
                    DisplayMetrics metrics = App.resources.getDisplayMetrics();
                    float density = metrics.density;
                    // Cap the sample density at 2x to make it less likely to decode an image which is too big
                    int sampleWidth = (int) ((folderZoomView.getWidth() / density) * Math.min(2f, density));
                    int sampleHeight = (int) ((folderZoomView.getHeight() / density) * Math.min(2f, density));

                    // Prevent loading the image more than once
                    if (!folderZoomView.hasImage()
                            && sampleWidth > 0
                            && sampleHeight > 0) {
                        if (disposable != null) {
                            disposable.dispose();
                        }

                        // The first load of the full image. getImageSource runs on an IO thread,
                        // and the result comes back on the main thread.
                        disposable = ImageManager.getImageSource(folderPagerModel,
                                sampleWidth,
                                sampleHeight)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(imageSource -> {
                                    App.log(TAG, "#getImageSource()", BaseFolderPagerFragment.this.getClass().getSimpleName());

                                    setRFImageSource(imageSource);
                                }, error -> {
                                    // Dispose image & enable placeholder
                                    onImageSourceLoadError(error);
                                });
                    }
                }
            });
        }
    }

    /**
     * Final so every load path ends here. It re-enables zoom, which onImageSourceLoadError may
     * have turned off, and stores the source even when the layout has no zoom view.
     */
    public final void setRFImageSource(RFImageSource imageSource) {
        App.log(TAG, "#setRFImageSource()", getClass().getSimpleName());

        rfImageSource = imageSource;
        if(null != folderZoomView) {
            folderZoomView.setZoomEnabled(true);
            folderZoomView.setRFImageSource(rfImageSource);
        }
    }
}
