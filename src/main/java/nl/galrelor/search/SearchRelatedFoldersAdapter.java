/*
 * Shows the given folders as rows with the folder name, a "t/m" end-date subtitle and a thumbnail
 * that loads in the background. A tap on a row opens the folder viewer and logs a search query
 * event with the query, the retailer and the folder version id. It then sets the activity's
 * isSearchEventReported flag, so the activity's onDestroy skips the event it would otherwise log
 * for the first result.
 */
package nl.galrelor.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nl.galrelor.App;
import nl.galrelor.api.CdnClient;
import nl.galrelor.data.Folder;
import nl.galrelor.folderviewer.FolderViewerActivity;
import nl.galrelor.folderviewer.ImageManager;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.EventParam;
import nl.galrelor.stats.events.RFEvent;
import nl.galrelor.stats.events.UserSearchQueryEvent;

public class SearchRelatedFoldersAdapter extends RecyclerView.Adapter {
    /**
     * The rows of this adapter, filled once in the constructor; getItemCount, binding and clicks
     * all index into this list.
     */
    public List<SearchRelatedFoldersActivity.SearchFolder> mListSearchResults = new ArrayList<>();

    //De Survalyse query wordt genoteerd zodat als er naar een folder wordt doorgeklikt de search query survalyse kan trachecken.
    public String searchQuery;
    /**
     * Taken from the application context, so inflation does not use the activity theme.
     */
    public LayoutInflater mInflater;
    /**
     * Kept so a click can start the folder viewer from this activity and set its reporting flag.
     */
    public SearchRelatedFoldersActivity activity;

    public SearchRelatedFoldersAdapter(SearchRelatedFoldersActivity activity, List<SearchRelatedFoldersActivity.SearchFolder> mapFolders, String searchQuery) {
        mInflater = LayoutInflater.from(activity.getApplicationContext());
        this.activity = activity;

        // addAll copies the entries into this adapter's own list, so later additions to or
        // removals from the caller's list do not change the rows shown.
        this.mListSearchResults.addAll(mapFolders);
        this.searchQuery= searchQuery;
    }

    @Override
    public int getItemCount() {
        return mListSearchResults.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SearchResultsViewHolder searchResultsViewHolder = (SearchResultsViewHolder) holder;

        final Folder mFolder = mListSearchResults.get(position).mFolder;

        searchResultsViewHolder.mTitle.setText(mFolder.name);

        // The pattern gives a two-digit day and the full month name in Dutch, so the subtitle
        // reads "t/m" followed by that day and month.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM", new Locale("nl"));
        String subtitle = "t/m " + sdf.format(mFolder.endDate);
        searchResultsViewHolder.mSubTitle.setText(subtitle);

        // A recycled holder may still have the load from its previous folder running; disposing it
        // keeps that older bitmap from landing in this row after the rebind.
        if (searchResultsViewHolder.mThumbDisposable != null) {
            searchResultsViewHolder.mThumbDisposable.dispose();
        }
        // The bitmap is delivered on the main thread because the ImageView may only be changed
        // there; on an error the failure is logged and the thumb keeps what it showed before.
        searchResultsViewHolder.mThumbDisposable = ImageManager.getBitmap(mFolder.coverImageUrl, CdnClient.ImageSize.thumbs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> searchResultsViewHolder.mFolderThumb.setImageBitmap(bitmap),
                        throwable -> App.logToCrashlytics(SearchRelatedFoldersAdapter.class.getSimpleName(), "Error while loading folder thumb", throwable));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = mInflater.inflate(R.layout.search_results_recycler_item, parent, false);
        return new SearchResultsViewHolder(view);
    }

    /**
     * As an inner class, the holder reads the adapter's list, query and activity directly when it
     * is clicked.
     */
    public class SearchResultsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTitle;
        public TextView mSubTitle;
        public ImageView mFolderThumb;
        /**
         * The subscription of the thumb load for this row, replaced on every bind.
         */
        private Disposable mThumbDisposable;

        public SearchResultsViewHolder(View itemView) {
            super(itemView);
            // The listener is set once, when the holder is created, so the clicked folder is
            // looked up from the position at click time and not from a position captured during
            // binding.
            itemView.setOnClickListener(this);

            mTitle = (TextView) itemView.findViewById(R.id.search_results_folderTitle);
            mSubTitle = (TextView) itemView.findViewById(R.id.search_results_folderSubtitle);
            mFolderThumb = (ImageView) itemView.findViewById(R.id.search_results_folderThumb);
        }

        @Override
        public void onClick(View v) {
            final int position = getPosition();

            Folder mFolder = mListSearchResults.get(position).mFolder;

            // The folder version id is stored as a string and is parsed to an int here; "Search"
            // and 1 are passed on as they are.
            FolderViewerActivity.startFolderActivity(activity, "Search", Integer.parseInt(mFolder.folderVersionId),1);

            //<SURVALYSE>
            RFEvent<UserSearchQueryEvent> searchEvent = new UserSearchQueryEvent();
            searchEvent.setParam(EventParam.search_string, searchQuery);
            searchEvent.setParam(EventParam.retailer_id, mFolder.retailerId);
            searchEvent.setParam(EventParam.retailer_name, mFolder.retailerName);

            // Unlike the fallback event in the activity's onDestroy, this event also carries the
            // folder version id of the clicked folder.
            searchEvent.setParam(EventParam.folder_version_id, mFolder.folderVersionId);
            searchEvent.log();
            // With the flag set, onDestroy logs nothing more, so a visit with clicks logs one
            // event per click and a visit without clicks logs one event at close.
            activity.isSearchEventReported = true;
            //</SURVALYSE>
        }
    }

}
