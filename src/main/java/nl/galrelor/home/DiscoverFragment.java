package nl.galrelor.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import nl.galrelor.App;
import nl.galrelor.LocationEditorActivity;
import nl.galrelor.AlrorenBaseFragment;
import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.folderviewer.FolderViewerActivity;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.screenadapter.EmptyStateModel;
import nl.galrelor.screenadapter.FolderEditionModel;
import nl.galrelor.screenadapter.FolderVersionModel;
import nl.galrelor.screenadapter.LegacyFolderEditionModel;
import nl.galrelor.screenadapter.LegacyFolderVersionModel;
import nl.galrelor.screenadapter.ScreenAdapter;
import nl.galrelor.screenadapter.SectionHeaderModel;
import nl.galrelor.stats.Analytics;
import nl.galrelor.stats.ComScore;
import nl.galrelor.stats.SessionManager;
import nl.galrelor.view.ScreenRecyclerView;

public class DiscoverFragment extends AlrorenBaseFragment implements ScreenAdapter.OnItemClickListener {
    public ScreenAdapter screenAdapter;
    public ScreenRecyclerView screenRecyclerView;
    /**
     * Holds every screen fetch started by this fragment, so that disposing it in onDestroy stops
     * results reaching the adapter after that.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 with RESULT_OK makes the activity rebuild its options menu; other
        // results are ignored here.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            getBaseActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FoldersFragmentViewModel viewModel = new ViewModelProvider(getBaseActivity()).get(FoldersFragmentViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole view is a bare ScreenRecyclerView, and onViewCreated relies on that to cast it
        // back. container must be non-null because its context is used.
        return new ScreenRecyclerView(container.getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.dispose();

    }

    @Override
    public void onEmptyStateButtonClick(EmptyStateModel emptyStateModel) {
        // openLink reports failure by returning false, and the toast then names the link that
        // could not be opened.
        if (!getBaseActivity().openLink(emptyStateModel.emptyStateButtonLink)) {
            Toast.makeText(getContext(), "Er ging iets mis bij het openen van " + emptyStateModel.emptyStateButtonLink, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(LegacyFolderVersionModel model) {
        FolderViewerActivity.startFolderActivity(getActivity(), model.source, model.folderVersionId, 1);
    }

    @Override
    public void onItemClick(FolderVersionModel model) {
        FolderViewerActivity.startFolderActivity(getActivity(), model.source, model.folderVersionId, 1);
        // Unlike the legacy overload above, this one also logs the folder open together with the
        // model's position.
        Analytics.logFolderOpenTest(model, model.position);
    }

    @Override
    public void onItemClick(FolderEditionModel model) {
        // Passes this fragment to the editor, whereas HomeFragment's menu passes the activity.
        LocationEditorActivity.start(this);
    }

    @Override
    public void onItemClick(LegacyFolderEditionModel model) {
        LocationEditorActivity.start(this);
    }

    @Override
    public void onItemClick(int itemType) {
        // itemType is a drawable resource id. The two banner placeholders map to the lists and
        // retailers deep links, and any other id does nothing.
        switch (itemType) {
            case R.drawable.banner_placeholder_lijstje:
                getBaseActivity().openLink("alroren://?lists");
                break;
            case R.drawable.banner_placeholder_favorieten:
                getBaseActivity().openLink("alroren://?retailers");
                break;
        }
    }

    @Override
    public void onLocalOfferClick(ConsumerApiClient.ScreenResponse.Screen.Section.Item item) {
        // The offer deep link is built from the item's v3OfferId.
        getBaseActivity().openLink("alroren://?offer=" + item.v3OfferId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row each time the tab comes back into view. screenAdapter is assigned in
        // onViewCreated, which runs before onResume.
        screenAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSectionHeaderActionClick(SectionHeaderModel sectionHeaderModel) {
        // Only the "local_offers" header has an action; any other section id is ignored.
        switch (sectionHeaderModel.id) {
            case "local_offers":
                getBaseActivity().openLink("alroren://?aanbiedingen");
                break;
        }
    }

    @Override
    public void onShowMoreButtonClick(String sectionId) {
        // The section id is stored in the current user session's unfoldedSections before the new
        // fetch is started.
        SessionManager.getInstance().getAppSession().getUserSession(SessionManager.getInstance()).unfoldedSections.add(sectionId);
        // Reload the screen so the unfolded section is shown in full
        disposables.add(ConsumerApiClient
            .getHome5LegacyScreen(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this.screenAdapter::setScreenResponse, App::logError));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast holds because onCreateView returns a ScreenRecyclerView, and the adapter is
        // created here before any fetch can deliver into it.
        screenRecyclerView = (ScreenRecyclerView) view;
        screenRecyclerView.setScreenAdapter(screenAdapter = new ScreenAdapter(this));
        screenRecyclerView.setStatsScreenName("New");

        // Every emission, including the first one when observing starts, triggers a new screen
        // fetch. Results are applied on the main thread, and errors go to App.logError instead of
        // reaching the adapter.
        DataManager.foldersLiveData.observe(getViewLifecycleOwner(), folders -> {
            disposables.add(ConsumerApiClient
                .getHome5LegacyScreen(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.screenAdapter::setScreenResponse, App::logError));
        });
        ComScore.log("home");
    }

    @Override
    public void onAddFavoriteButtonClick(String retailerId) {
    }

    @Override
    public void onRemoveFavoriteButtonClick(String retailerId) {
    }
}
