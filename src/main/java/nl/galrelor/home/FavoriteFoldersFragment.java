/*
 * Shows the favourites tab as a grid of folders whose retailer is marked as a favourite, with one
 * ad row mixed in. Each time DataManager's folders change, the list is rebuilt by filtering on
 * FavoriteRetailerIds, an info text is added when nothing matches, and the ad model is inserted
 * before the list goes to the FoldersAdapter. Clicks on the adapter's items open the folder
 * viewer, the location editor, a placeholder's deep link, or a folder banner's deeplink, and
 * banner clicks are also logged as events.
 */
package nl.galrelor.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import nl.galrelor.App;
import nl.galrelor.LocationEditorActivity;
import nl.galrelor.AlrorenBaseFragment;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.Folder;
import nl.galrelor.database.tables.FavoriteRetailerIds;
import nl.galrelor.folderviewer.FolderViewerActivity;
import nl.galrelor.library.FolderBanner;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.ComScore;
import nl.galrelor.stats.EventParam;
import nl.galrelor.stats.events.BannerClickEvent;
import nl.galrelor.stats.events.RFEvent;
import nl.galrelor.view.FoldersRecyclerView;

public class FavoriteFoldersFragment extends AlrorenBaseFragment {
    public FoldersAdapter foldersAdapter;
    public FoldersRecyclerView foldersRecyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FoldersRecyclerView(container.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        foldersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        foldersRecyclerView = (FoldersRecyclerView) view;
        foldersRecyclerView.setStatsScreenName("Favorites");
        // The lookup reads foldersAdapter only at layout time, so assigning the adapter a few
        // lines later, before setAdapter, is early enough.
        foldersRecyclerView.getGridLayoutManager().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return foldersAdapter.getSpanSize(position, foldersRecyclerView.getGridLayoutManager().getSpanCount());
            }
        });

        // On interaction, we send the user to a folderviewer page
        foldersAdapter = new FoldersAdapter(new FoldersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Folder folder) {
                // folderVersionId is a String, and parseInt throws NumberFormatException if it is
                // not a whole number.
                FolderViewerActivity.startFolderActivity(getActivity(), "Favorites", Integer.parseInt(folder.folderVersionId), 1);
            }

            @Override
            public void onSetLocationClick(Folder folder) {
                LocationEditorActivity.start(getBaseActivity());
            }

            @Override
            public void onItemClick(int itemType) {
                // Same placeholder-to-deep-link mapping as in DiscoverFragment. Only these two
                // drawable ids do anything.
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
            public void onItemClick(FolderBanner folderBanner) {
                Intent intent = new Intent();
                // The intent holds only the deeplink URI. If no activity can handle it,
                // startActivity throws and the click event below is never logged.
                intent.setData(Uri.parse(folderBanner.deeplink));
                startActivity(intent);

                BannerClickEvent event = new BannerClickEvent();
                // The event's position is the overview_ position with the banner's index.
                event.setPositionInApp(RFEvent.PositionInApp.overview_.setPosition(folderBanner.index));
                event.setItemType(RFEvent.BannerItemType.rf);
                event.setParam(EventParam.destination, folderBanner.deeplink);
                event.setParam(EventParam.item_id, folderBanner.id);
                event.setClickOut(false);
                event.log();
            }
        });
        foldersRecyclerView.setAdapter(foldersAdapter);

        DataManager.foldersLiveData.observe(getViewLifecycleOwner(), folders -> {
            List<Object> items = new ArrayList<>();
            // A null folders map is treated like an empty one, which leads to the empty-state text
            // below.
            if (folders != null) {
                for (Folder item : folders.values()) {
                    if (FavoriteRetailerIds.isFavoriteRetailerId(item.retailerId)) {
                        items.add(item);
                    }
                }
            }
            if (items.isEmpty()) {
                // When no folder matches, the list holds a single String item.
                items.add(getResources().getString(R.string.fragment_overview_empty_state_info));
            }

            String adUnitId = App.resources.getString(R.string.banner_favorites_ad_unit_id);
            // This row's placeholder is the lists drawable, so clicking it before the ad loads
            // goes through onItemClick(int) to the lists deep link.
            FoldersAdapter.AdModel adModel = new FoldersAdapter.AdModel(adUnitId, "mid1", R.drawable.banner_placeholder_lijstje);
            adModel.positionInApp = RFEvent.PositionInApp.favorites;
            // The ad goes at index min(6, size). With 10 favourites it lands after the sixth
            // folder (index 6). With 3 favourites it goes at the end (index 3). With only the
            // empty-state text it follows that text (index 1).
            items.add(Math.min(6, items.size()), adModel);
            foldersAdapter.setItems(items);
        });

        ComScore.log("index");
    }
}
