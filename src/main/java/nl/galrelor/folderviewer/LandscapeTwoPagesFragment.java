/*
 * Shows two folder pages side by side as one landscape spread. newInstance stores the model under
 * the "folderPagerModel" argument key. onViewCreated gives the zoom view an outline that covers
 * the whole source image, because both halves of the spread are drawn here, unlike the first-page
 * and last-page fragments.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import nl.galrelor.reclamefolderandroid.R;

public class LandscapeTwoPagesFragment extends BaseFolderPagerFragment implements SubsamplingScaleImageView.OnStateChangedListener {

    /**
     * The model is passed as a Serializable argument so the fragment can be rebuilt after
     * recreation.
     */
    public static LandscapeTwoPagesFragment newInstance(LandscapeTwoPagesModel model) {
        Bundle args = new Bundle();

        args.putSerializable("folderPagerModel", model);

        LandscapeTwoPagesFragment fragment = new LandscapeTwoPagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_folder_landscape_two_pages, container, false);
    }

    @Override
    public int getErrorResourceId() {
        // Spread placeholder drawable, returned to the base class through the getErrorResourceId
        // override.
        return R.drawable.pager_placeholder_spread;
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
                    // The outline covers the full source, from (0,0) to (sWidth, sHeight) mapped
                    // to view coordinates. The PointF fields are reused on every call.
                    folderZoomView.sourceToViewCoord(0, 0, topLeft);
                    folderZoomView.sourceToViewCoord(folderZoomView.getSWidth(), folderZoomView.getSHeight(), bottomRight);
                    outline.setRect((int)topLeft.x, (int)topLeft.y, (int)bottomRight.x, (int)bottomRight.y);
                }
            });
        }
    }
}
