/*
 * Shows one folder page in portrait. newInstance packs a PortraitPageModel into the fragment's
 * arguments, and onCreateView inflates the portrait page layout. onViewCreated then fits the zoom
 * view's drop-shadow outline to the displayed image, and getErrorResourceId supplies the
 * single-page placeholder drawable.
 */
package nl.galrelor.folderviewer;

import android.graphics.Outline;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import nl.galrelor.reclamefolderandroid.R;

public class PortraitPageFragment extends BaseFolderPagerFragment {

    /**
     * The model is stored under the key "folderPagerModel"; putSerializable needs it to be
     * Serializable, which it is through FolderPagerModel.
     */
    public static PortraitPageFragment newInstance(final PortraitPageModel memberVariables) {
        final Bundle args = new Bundle();
        args.putSerializable("folderPagerModel", memberVariables);
        final PortraitPageFragment fragment = new PortraitPageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_folder_portrait_page, container, false);
    }


    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // View outlines exist only from API 21 on, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            folderZoomView.setOutlineProvider(new ViewOutlineProvider() {
                // Both points are reused on every getOutline call instead of being allocated
                // again.
                PointF topLeft = new PointF();
                PointF bottomRight = new PointF();

                @Override
                public void getOutline(View view, Outline outline) {
                    // This effectively makes the dropShadow bounds equal to the image bounds
                    folderZoomView.sourceToViewCoord(0, 0, topLeft);
                    // Example: if source corners (0,0) and (sWidth,sHeight) map to (40,100) and
                    // (680,1060), the outline rect is exactly that area, even when the image is
                    // letterboxed in a larger view. The int casts drop any fractions.
                    folderZoomView.sourceToViewCoord(
                        folderZoomView.getSWidth(),
                        folderZoomView.getSHeight(),
                        bottomRight
                    );
                    outline.setRect(
                        (int)topLeft.x, (int)topLeft.y, (int)bottomRight.x, (int)bottomRight.y
                    );
                }
            });
        }
    }


    @Override
    public int getErrorResourceId() {
        return R.drawable.pager_placeholder_single;
    }
}
