/*
 * Builds the landscape fragment that holds only suggestions and no folder page. newInstance stores
 * the model under the same "folderPagerModel" argument key as the other landscape fragments. The
 * fragment inflates its own layout and supplies a single-page placeholder, while zoom and page
 * handling stay with the base class.
 */
package nl.galrelor.folderviewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.galrelor.reclamefolderandroid.R;

/**
 * Presents a fragment with suggestions
 */
public class LandscapeOnlySuggestionsFragment extends BaseFolderPagerFragment {

    /**
     * The model goes in as a Serializable argument so the fragment can be rebuilt after
     * recreation.
     */
    public static LandscapeOnlySuggestionsFragment newInstance(LandscapeOnlySuggestionsModel model) {
        Bundle args = new Bundle();

        args.putSerializable("folderPagerModel", model);

        LandscapeOnlySuggestionsFragment fragment = new LandscapeOnlySuggestionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates a suggestions-only layout.
        return inflater.inflate(R.layout.fragment_folder_landscape_only_suggestions, container, false);
    }

    @Override
    public int getErrorResourceId() {
        // Single-page placeholder drawable, returned to the base class through the
        // getErrorResourceId override.
        return R.drawable.pager_placeholder_single;
    }

}
