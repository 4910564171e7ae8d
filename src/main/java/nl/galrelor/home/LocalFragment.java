/*
 * Shows the local folders for the user's saved postal code, or a prompt to set a location when
 * none is saved. loadData queries a GraphQL server through Apollo on the io scheduler, and
 * setLocalFolders either fills the LocalFoldersAdapter or shows an empty-state text.
 * setVisibleView keeps one of five views visible at a time. A scroll listener reports each folder
 * whose cell centre lies inside the list's visible area to SessionManager as an impression. The
 * views looked up in onViewCreated must exist before loadData, onResume or setVisibleView run.
 */
package nl.galrelor.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.ApolloQueryCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.rx2.Rx2Apollo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import nl.galrelor.App;
import nl.galrelor.LocalFoldersQuery;
import nl.galrelor.LocationEditorActivity;
import nl.galrelor.AlrorenBaseFragment;
import nl.galrelor.folderviewer.FolderViewerActivity;
import nl.galrelor.helper.ScreenUtil;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.search.SearchActivity;
import nl.galrelor.stats.AppSession;
import nl.galrelor.stats.ComScore;
import nl.galrelor.stats.SessionManager;

public class LocalFragment extends AlrorenBaseFragment {

	public final String TAG = LocalFragment.class.getSimpleName();

	/**
	 * Holds the query subscriptions started by loadData; onDestroy disposes them so no later
	 * result is delivered after that point.
	 */
	public final CompositeDisposable disposables = new CompositeDisposable();

	public ProgressBar progressBar;

	public RecyclerView recyclerView;

	public TextView noOffersTextView;

	public TextView errorTextView;

	public LocalFoldersAdapter adapter;

	public View setLocationContainer;

	public Button setLocationButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_local, container, false);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		disposables.dispose();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_location:
				LocationEditorActivity.start(this);
				return true;
			case R.id.action_search:
				SearchActivity.start(getBaseActivity(), null);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 11 is handled: an OK result refreshes the options menu and reloads the
		// list, and a cancel only logs.
		switch (requestCode) {
			case 11:
				switch (resultCode) {
					case Activity.RESULT_OK:
						getBaseActivity().invalidateOptionsMenu();
						loadData();
						break;
					case Activity.RESULT_CANCELED:
						App.log();
						break;
				}
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The visible location prompt means the last load found no saved location; if one has been
		// saved since, the list is loaded again.
		if (this.setLocationContainer.getVisibility() == View.VISIBLE) {
			if (App.preferences.hasLocation())
				loadData();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.recyclerView = view.findViewById(R.id.recyclerView);
		this.noOffersTextView = view.findViewById(R.id.empty_text_view);
		this.errorTextView = view.findViewById(R.id.error_text_view);
		this.progressBar = view.findViewById(R.id.progressbar);
		this.setLocationContainer = view.findViewById(R.id.setLocationContainer);
		this.setLocationButton = view.findViewById(R.id.setLocationButton);
		this.setLocationButton.setOnClickListener(v -> LocationEditorActivity.start(LocalFragment.this));

		adapter = this.adapter = new LocalFoldersAdapter(new LocalFoldersAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(LocalFoldersQuery.LocalFolder item) {
				int folderVersionId = Integer.parseInt(item.id);
				FolderViewerActivity.startFolderActivity(requireActivity(), "Local", folderVersionId, 1);
			}
		});
		recyclerView.setAdapter(adapter);

		int columnCount = ScreenUtil.getColumnCount(getActivity(), 120);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnCount);
		recyclerView.setLayoutManager(gridLayoutManager);

		// Create a listener that logs view-impressions
		final Rect recyclerRect = new Rect();
		// Create a scroll listener that determines visible viewHolders.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				final int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
				final int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
				final Rect itemRect = new Rect();
				for (int position = firstVisibleItem; position <= lastVisibleItem; position++) {
					final View itemView = gridLayoutManager.findViewByPosition(position);
					if (itemView != null) {
						// The item's rectangle takes its top-left corner from its visible region
						// and its size from the measured view, and the folder counts as seen only
						// when that rectangle's centre falls inside the list's visible area.
						// Example: a cell with top 900 and height 300 has centre y 1050, so it is
						// not counted while the list's visible area ends at y 1000.
						recyclerView.getGlobalVisibleRect(recyclerRect);
						itemView.getGlobalVisibleRect(itemRect);
						itemRect.bottom = itemRect.top + itemView.getMeasuredHeight();
						itemRect.right = itemRect.left + itemView.getMeasuredWidth();
						if (recyclerRect.contains(itemRect.centerX(), itemRect.centerY())) {
							final RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemView);
							if (viewHolder instanceof LocalFoldersAdapter.ViewHolder) {
								LocalFoldersAdapter.ViewHolder folderViewHolder = (LocalFoldersAdapter.ViewHolder) viewHolder;
								int folderVersionId = folderViewHolder.folderVersionId;
								// Runs for each qualifying cell on every scroll event, so a folder
								// that stays in view is reported again each time the list scrolls.
								SessionManager.getInstance().folderVisible(folderVersionId, "Local");
							}
						}
					}
				}
			}
		});

		loadData();
		ComScore.log("index");
	}

	public final void loadData() {
		// Without a saved location no query runs, and the prompt to set one is shown instead.
		if (App.preferences.hasLocation()) {
			setVisibleView(this.progressBar);

			String postalCode = App.preferences.getPostalCode();
			// A new client is built on each call and pointed at the server URL from string
			// resources; the query carries the saved postal code.
			ApolloClient apolloClient = ApolloClient.builder()
				.serverUrl(getString(R.string.graphql_server_url))
				.build();
			ApolloQueryCall<LocalFoldersQuery.Data> call = apolloClient.query(
				LocalFoldersQuery.builder().postalCode(postalCode).build()
			);

			// The network call runs on the io scheduler and results come back on the main thread,
			// because both handlers change views. A failure is logged and the error text replaces
			// the progress bar.
			disposables.add(
				Rx2Apollo.from(call)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> setLocalFolders(response.data()), e -> {
						App.logToCrashlytics(TAG, "Failed to load local folders", new Throwable("Failed to load local folders", e));
						setVisibleView(this.errorTextView);
					})
			);
		} else {
			setVisibleView(this.setLocationContainer);
		}
	}

	public final void setLocalFolders(LocalFoldersQuery.Data data) {
		// A null data object and an empty folder list both lead to the empty-state text, which
		// includes the saved postal code.
		if (data != null && !data.localFolders.isEmpty()) {
			// The items list is replaced as a whole, and then the whole adapter is refreshed.
			adapter.items.clear();
			adapter.items.addAll(data.localFolders);
			adapter.notifyDataSetChanged();
			setVisibleView(recyclerView);
		} else {
			noOffersTextView.setText(App.resources.getString(R.string.local_local_no_offers, App.preferences.getPostalCode()));
			setVisibleView(noOffersTextView);

			// Clamp the local offer counters of the user session to zero or more
			SessionManager sessionManager = SessionManager.getInstance();
			// Each counter is clamped separately: the app session is fetched and given a user
			// session if it has none. Example: a maxLocalOfferRanking of -1 becomes 0, while 5
			// stays 5.
			AppSession appSession = sessionManager.getAppSession();
			if (appSession.userSession == null)
				appSession.createNewUserSession(sessionManager);
			appSession.userSession.maxLocalOfferRanking = Math.max(appSession.userSession.maxLocalOfferRanking, 0);

			appSession = sessionManager.getAppSession();
			if (appSession.userSession == null)
				appSession.createNewUserSession(sessionManager);
			appSession.userSession.localOfferItemCount = Math.max(appSession.userSession.localOfferItemCount, 0);
		}
	}

	/**
	 * Shows only the view passed in and hides the other four; a view that is none of the five
	 * hides all of them.
	 */
	public final void setVisibleView(View view) {
		this.progressBar.setVisibility(this.progressBar == view ? View.VISIBLE : View.GONE);
		this.recyclerView.setVisibility(this.recyclerView == view ? View.VISIBLE : View.GONE);
		this.noOffersTextView.setVisibility(this.noOffersTextView == view ? View.VISIBLE : View.GONE);
		this.setLocationContainer.setVisibility(this.setLocationContainer == view ? View.VISIBLE : View.GONE);
		this.errorTextView.setVisibility(this.errorTextView == view ? View.VISIBLE : View.GONE);
	}
}
