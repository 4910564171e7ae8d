/*
 * Shows the portrait suggestions screen of a folder: newInstance stores a PortraitSuggestionsModel
 * in the arguments under "folderPagerModel", and onCreateView inflates the suggestion layout.
 */
package nl.galrelor.folderviewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.galrelor.reclamefolderandroid.R;

public class PortraitSuggestionsFragment extends BaseFolderPagerFragment {

    public static PortraitSuggestionsFragment newInstance(final PortraitSuggestionsModel memberVariables) {
        final Bundle args = new Bundle();
        args.putSerializable("folderPagerModel", memberVariables);
        final PortraitSuggestionsFragment fragment = new PortraitSuggestionsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Unlike the portrait page fragment, this one sets no outline provider, so no image-sized
        // shadow is fitted here.
        return inflater.inflate(R.layout.fragment_folder_portrait_suggestion, container, false);
    }


    @Override
    public int getErrorResourceId() {
        // Uses the same single-page placeholder as the portrait page fragment.
        return R.drawable.pager_placeholder_single;
    }
}
