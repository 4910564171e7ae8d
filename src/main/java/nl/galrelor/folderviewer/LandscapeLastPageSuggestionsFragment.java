/*
 * Shows the last folder page in landscape on the left half of a spread, with a suggestions list
 * over the right half. newInstance puts the model into the arguments under "folderPagerModel".
 * onViewCreated limits the zoom view's outline to the left half of the source image.
 * onScaleChanged shows suggestionsRecyclerView, which comes from the base class, only while fully
 * zoomed out.
 */
package nl.galrelor.folderviewer;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.galrelor.reclamefolderandroid.R;

public class LandscapeLastPageSuggestionsFragment extends BaseFolderPagerFragment {

    /**
     * The model is stored as a Serializable argument so the fragment can be rebuilt from its
     * arguments after recreation.
     */
    public static LandscapeLastPageSuggestionsFragment newInstance(LandscapeLastPageSuggestionsModel model) {
        Bundle args = new Bundle();

        args.putSerializable("folderPagerModel", model);

        LandscapeLastPageSuggestionsFragment fragment = new LandscapeLastPageSuggestionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the last-page layout, which must hold the views that the base class finds.
        return inflater.inflate(R.layout.fragment_folder_landscape_last_page_suggestions, container, false);
    }

    @Override
    public int getErrorResourceId() {
        // Last-page placeholder drawable, returned to the base class through the
        // getErrorResourceId override.
        return R.drawable.pager_placeholder_last;
    }

    @Override
    public void onScaleChanged(float newScale, int origin) {
        super.onScaleChanged(newScale, origin);
        // INVISIBLE keeps the list's layout space, so zooming in hides the suggestions without
        // moving the page.
        if (folderZoomView.isZoomedOut()) {
            suggestionsRecyclerView.setVisibility(View.VISIBLE);
        }
        else {
            suggestionsRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            folderZoomView.setOutlineProvider(new ViewOutlineProvider() {
                public PointF topLeft = new PointF();
                public PointF bottomRight = new PointF();

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline runs from the source origin to the bottom middle. For a
                    // 2000x1400 source that is (0,0) to (1000,1400), so only the drawn left page
                    // casts the outline.
                    folderZoomView.sourceToViewCoord(0, 0, topLeft);
                    folderZoomView.sourceToViewCoord(folderZoomView.getSWidth() / 2, folderZoomView.getSHeight(), bottomRight);
                    outline.setRect((int)topLeft.x, (int)topLeft.y, (int)bottomRight.x, (int)bottomRight.y);
                }
            });
        }
    }

}
