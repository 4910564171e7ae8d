/*
 * Hosts the home screen's toolbar and three tabs. Selecting a tab saves its key as the last opened
 * tab and swaps a new child fragment into the container. The options menu opens the location
 * editor or search, and the location item is titled with the stored location name. Tab indexes
 * posted to the shared view model's navigation event select the matching tab. Once the view
 * exists, an overlay may be shown over the activity's drawer layout.
 */
package nl.galrelor.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import nl.galrelor.App;
import nl.galrelor.LocationEditorActivity;
import nl.galrelor.AlrorenBaseFragment;
import nl.galrelor.library.OverlayManager;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.search.SearchActivity;

public class HomeFragment extends AlrorenBaseFragment implements TabLayout.OnTabSelectedListener {
    public final String TAG = HomeFragment.class.getSimpleName();
    public FoldersFragmentViewModel viewModel;
    public Toolbar toolbar;
    public TabLayout tabLayout;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // toolbar is found in onViewCreated, which runs before onActivityCreated, so it is set by
        // the time it becomes the action bar.
        getBaseActivity().setSupportActionBar(toolbar);
        getBaseActivity().setTitle(R.string.bottom_navigation_name_home);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBaseActivity().getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
        getBaseActivity().getSupportActionBar().setElevation(0f);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Invalidating the menu makes onPrepareOptionsMenu run again, so the location
                    // item picks up the newly stored location name.
                    getBaseActivity().invalidateOptionsMenu();
                    break;
                case Activity.RESULT_CANCELED:
                    App.log();
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The view model is obtained through the activity, so this is the same instance that other
        // fragments get through getBaseActivity(), and posts to navigation reach this fragment.
        viewModel = new ViewModelProvider(getBaseActivity()).get(FoldersFragmentViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_folders, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_location:
                LocationEditorActivity.start(getBaseActivity());
                return true;
            case R.id.action_search:
                SearchActivity.start(getBaseActivity(), null);
                return true;
        }
        // Items other than location and search are left to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem item = menu.findItem(R.id.action_location);
        // The item is checked for null because the menu may not contain it.
        if (item != null) {
            item.setTitle(App.preferences.getLocationName());
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions 0 to 2 each save a tab key and replace the container with a new fragment
        // instance, so the previous tab's fragment is discarded. Any other position does nothing.
        switch (tab.getPosition()) {
            case 0:
                App.preferences.setLastOpenedTabAndTime("NIEUW");
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_view, new DiscoverFragment()).commit();
                break;
            case 1:
                App.preferences.setLastOpenedTabAndTime("FAVORIETEN");
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_view, new FavoriteFoldersFragment()).commit();
                break;
            case 2:
                App.preferences.setLastOpenedTabAndTime("LOCAL");
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_view, new LocalFragment()).commit();
                break;
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        AppBarLayout appBarLayout = view.findViewById(R.id.appbarlayout);
        tabLayout = view.findViewById(R.id.tablayout);
        tabLayout.addOnTabSelectedListener(this);
        // getTabAt returns null for an index outside the tabs, so such an index is ignored.
        // Selecting a tab that is already selected goes to onTabReselected, which does nothing.
        viewModel.navigation.observe(getViewLifecycleOwner(), tabIndex -> {
            TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
            if (tab != null) {
                tab.select();
            }
        });

        // The overlay's parent is looked up in the activity's layout, not in this fragment's view.
        ViewGroup parentView = (ViewGroup) getActivity().findViewById(R.id.drawer_layout);
        OverlayManager.sharedInstance().showOverlayIfNeeded(114, parentView, getActivity(), 1.0);
    }
}
