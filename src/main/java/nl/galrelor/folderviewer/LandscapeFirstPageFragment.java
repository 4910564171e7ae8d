/*
 * Shows the first page of a folder in landscape as the right half of a two-page spread, with the
 * retailer logo in the empty left half. newInstance puts the model into the fragment arguments
 * under "folderPagerModel". onViewCreated finds the logo view and starts an asynchronous logo
 * download when the model carries a logo URL. It also gives the zoom view an outline that covers
 * only the drawn right half. onScaleChanged then shows the logo only while the page is fully
 * zoomed out.
 */
package nl.galrelor.folderviewer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import nl.galrelor.api.CdnClient;
import nl.galrelor.reclamefolderandroid.R;

public class LandscapeFirstPageFragment extends BaseFolderPagerFragment {

    /**
     * Assigned in onViewCreated, so it stays null until the view exists, and onScaleChanged and
     * the download callback depend on that assignment.
     */
    public ImageView retailerLogo;

    /**
     * The model goes in as a Serializable argument, so the fragment can be rebuilt from its
     * arguments after the system recreates it.
     */
    public static LandscapeFirstPageFragment newInstance(LandscapeFirstPageModel model) {
        Bundle args = new Bundle();

        args.putSerializable("folderPagerModel", model);

        LandscapeFirstPageFragment fragment = new LandscapeFirstPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_folder_landscape_first_page, container, false);
    }

    @Override
    public int getErrorResourceId() {
        // First-page placeholder drawable, returned to the base class through the
        // getErrorResourceId override.
        return R.drawable.pager_placeholder_first;
    }

    @Override
    public void onScaleChanged(float newScale, int origin) {
        super.onScaleChanged(newScale, origin);
        // INVISIBLE rather than GONE keeps the logo's layout space, so hiding it while zoomed in
        // does not shift other views.
        if (folderZoomView.isZoomedOut()) {
            retailerLogo.setVisibility(View.VISIBLE);
        }
        else {
            retailerLogo.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the download below, whose callback writes into this view.
        retailerLogo = view.findViewById(R.id.page_retailer_retailer_logo);
        // For any other model type no logo is loaded, and the view keeps whatever its layout gives
        // it.
        if (folderPagerModel instanceof LandscapeFirstPageModel) {
            LandscapeFirstPageModel firstPageModel = (LandscapeFirstPageModel) folderPagerModel;
            if (firstPageModel.retailerLogoImage != null && !TextUtils.isEmpty(firstPageModel.retailerLogoImage.imageUrl)) {
                // Fetches the 512 size on a background source and delivers on the main thread. A
                // failed download goes to an empty consumer, so the logo simply never appears.
                CdnClient.downloadBitmap(firstPageModel.retailerLogoImage.imageUrl, CdnClient.ImageSize.size512)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(logoBitmap -> {
                            retailerLogo.setImageBitmap(logoBitmap);
                            retailerLogo.setVisibility(View.VISIBLE);
                        }, Functions.emptyConsumer());
            }
        }
        // ViewOutlineProvider only exists from API 21, so older devices get no outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            folderZoomView.setOutlineProvider(new ViewOutlineProvider() {
                public PointF topLeft = new PointF();
                public PointF bottomRight = new PointF();

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline runs from the top middle of the source image to its bottom-right
                    // corner, mapped to view coordinates. For a 2000x1400 source that is (1000,0)
                    // to (2000,1400) before scaling. The two PointF fields are reused on every
                    // call.
                    folderZoomView.sourceToViewCoord(folderZoomView.getSWidth() / 2, 0, topLeft);
                    folderZoomView.sourceToViewCoord(folderZoomView.getSWidth(), folderZoomView.getSHeight(), bottomRight);
                    outline.setRect((int)topLeft.x, (int)topLeft.y, (int)bottomRight.x, (int)bottomRight.y);
                }
            });
        }
    }

}
