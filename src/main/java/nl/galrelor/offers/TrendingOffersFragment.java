/*
 * Shows a grid of trending offers: onViewCreated wires the views, an OffersAdapter and a scroll
 * listener, then requests the offers. Through setVisibleView it switches among a progress bar, the
 * list, an empty message and an error message. Card taps go to a listener that logs analytics
 * events before opening the offer, sharing it or opening its website. While scrolling, the deepest
 * position reached is stored in the current user session, along with which ten-position ranking
 * ranges have been reached. onActivityCreated relies on onViewCreated having already assigned the
 * toolbar.
 */
package nl.galrelor.offers;

import static nl.galrelor.stats.EventParam.*;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nl.galrelor.App;
import nl.galrelor.OfferActivity;
import nl.galrelor.AlrorenBaseFragment;
import nl.galrelor.api.OffersClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.Offer;
import nl.galrelor.data.Retailer;
import nl.galrelor.data.TrendingOffer;
import nl.galrelor.events.Events;
import nl.galrelor.helper.ScreenUtil;
import nl.galrelor.helper.StringUtil;
import nl.galrelor.library.AppPreferences;
import nl.galrelor.library.ShareManager;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.search.SearchActivity;
import nl.galrelor.stats.Analytics;
import nl.galrelor.stats.AppSession;
import nl.galrelor.stats.ComScore;
import nl.galrelor.stats.OfferOpenSource;
import nl.galrelor.stats.SessionManager;
import nl.galrelor.stats.UserSession;
import nl.galrelor.stats.events.LinkOpenEvent;
import nl.galrelor.stats.events.OfferLinkEvent;
import nl.galrelor.stats.events.OfferOpenEvent;
import nl.galrelor.stats.events.RFEvent;

public class TrendingOffersFragment extends AlrorenBaseFragment {

	public final String TAG = TrendingOffersFragment.class.getSimpleName();

	public Toolbar toolbar;
	public TextView emptyTextView;
	public TextView errorTextView;
	public ProgressBar progressBar;
	public RecyclerView recyclerView;
	public OffersAdapter adapter;

	/**
	 * Last visible grid position seen by the scroll listener; starts at 0, and the listener does
	 * nothing until the current value differs from it.
	 */
	public int lastVisibleItemPosition;

	/**
	 * Passed to the adapter; each callback receives the offer bound to the tapped card.
	 */
	private OffersAdapter.OnItemClickListener onItemClickListener = new OffersAdapter.OnItemClickListener() {
		@Override
		public void onItemClick(Offer item) {
			//get category name from retailers for open event
			String categoryId = null;
			// A retailer missing from DataManager makes this lookup throw, which is caught and
			// logged; categoryId then stays null and the open event is still logged.
			try {
				Retailer retailer = DataManager.retailers.get(item.retailerId);
				categoryId = retailer.categoryName;
			} catch (Throwable t) {
				App.logToCrashlytics(TAG, "Failed to get retailer category for saved offer " + item.toString(), t);
			}

			//log offer open event
			RFEvent<OfferOpenEvent> generalOfferOpenEvent = new OfferOpenEvent();
			generalOfferOpenEvent.setParam(folder_session_id, SessionManager.getInstance().getFolderViewSessionId());
			generalOfferOpenEvent.setParam(folder_version_id, item.offerSource != null ? item.offerSource.folderVersionId : null);

			generalOfferOpenEvent.setPageId(item.offerSource);

			generalOfferOpenEvent.setParam(offer_id, item.offerId);
			generalOfferOpenEvent.setParam(offer_title, item.heading);
			generalOfferOpenEvent.setParam(retailer_id, item.retailerId);
			generalOfferOpenEvent.setParam(retailer_name, item.retailerName);
			generalOfferOpenEvent.setParam(retailer_category, categoryId);
			generalOfferOpenEvent.setSource(OfferOpenSource.OfferOverview);
			generalOfferOpenEvent.setOfferType(item.subType);
			generalOfferOpenEvent.setParam(external_offer_id, item.externalOfferId);
			generalOfferOpenEvent.log();

			// The offer screen opens only after the open event is logged, followed by the separate
			// offer-opened analytics call.
			OfferActivity.start(getActivity(), OfferOpenSource.OfferOverview, item);
			Analytics.logOfferOpenedAppsFlyer();
		}

		@Override
		public void onShareClick(Offer item) {
			// Share errors are caught and logged rather than thrown, so a failed share does not
			// propagate out of the tap handler.
			try {
				ShareManager shareManager = new ShareManager(getActivity());
				shareManager.shareOffer(item);
			} catch (Throwable t) {
				App.logToCrashlytics(TAG, "Failed to share offer " + item.heading, t);
			}
		}

		@Override
		public void onWebsiteClick(Offer offer) {
			// Events are logged only when openLink reports that the link was opened; the retailer
			// fields come from offerSource and fall back to null when it is absent.
			if (getBaseActivity().openLink(offer.openingUrl)) {
				RFEvent<LinkOpenEvent> linkOpenEvent = new LinkOpenEvent();
				linkOpenEvent.setDestination(RFEvent.LinkOpenDestination.webshop);
				linkOpenEvent.setSource(OfferOpenSource.OfferOverview);
				linkOpenEvent.setParam(retailer_id, offer.offerSource != null ? offer.offerSource.retailerId : null);
				linkOpenEvent.setParam(retailer_name, offer.offerSource != null ? offer.offerSource.retailerName : null);
				linkOpenEvent.setParam(retailer_category, offer.offerSource != null ? offer.offerSource.retailerCategory : null);
				linkOpenEvent.setParam(item_id, offer.offerId);
				linkOpenEvent.setParam(item_description, offer.heading);
				// Whether the open is billable is decided by SessionManager from the URL itself.
				linkOpenEvent.setBillable(SessionManager.getInstance().isBillable(offer.openingUrl));
				linkOpenEvent.log();

				RFEvent generalOfferLinkEvent = new OfferLinkEvent();
				generalOfferLinkEvent.setParam(folder_session_id, SessionManager.getInstance().getFolderViewSessionId());
				generalOfferLinkEvent.setParam(folder_version_id, offer.offerSource != null ? offer.offerSource.folderVersionId : null);
				generalOfferLinkEvent.setParam(offer_id, offer.offerId);
				generalOfferLinkEvent.setParam(offer_title, offer.heading);
				generalOfferLinkEvent.setParam(retailer_id, offer.offerSource != null ? offer.offerSource.retailerId : null);
				generalOfferLinkEvent.setParam(retailer_name, offer.offerSource != null ? offer.offerSource.retailerName : null);
				generalOfferLinkEvent.setParam(retailer_category, offer.offerSource != null ? offer.offerSource.retailerCategory : null);
				generalOfferLinkEvent.setOfferType(offer.subType);
				generalOfferLinkEvent.setParam(external_offer_id, offer.externalOfferId);
				generalOfferLinkEvent.log();

				// The offer id string is parsed to an int for this third log call, which is tagged
				// with this class's name.
				Events.logOfferLinkEvent(StringUtil.parseInt(offer.offerId), SessionManager.getInstance().getFolderViewSessionId(), "TrendingOffersFragment");
			}
		}
	};

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// toolbar is assigned in onViewCreated, which the fragment lifecycle runs before this
		// method, so it is set here.
		getBaseActivity().setSupportActionBar(toolbar);
		getBaseActivity().setTitle(R.string.offers_trendingoffers);
		getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getBaseActivity().getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
		getBaseActivity().getSupportActionBar().setElevation(0);
		// Required for onCreateOptionsMenu and onOptionsItemSelected to be called.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_trendingoffers, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_trending_offers, container, false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_search:
				// Search opens with a null second argument.
				SearchActivity.start(getBaseActivity(), null);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		toolbar = view.findViewById(R.id.toolbar);
		recyclerView = view.findViewById(R.id.recyclerViewTrendingOffers);
		emptyTextView = view.findViewById(R.id.empty_text_view);
		errorTextView = view.findViewById(R.id.error_text_view);
		progressBar = view.findViewById(R.id.progressbar);

		adapter = new OffersAdapter(onItemClickListener);
		recyclerView.setAdapter(adapter);
		// The column count comes from ScreenUtil using the activity and 360; the same
		// GridLayoutManager is read by the scroll listener below.
		int columnCount = ScreenUtil.getColumnCount(getActivity(), 360);
		final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnCount);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView rv, int dx, int dy) {
				// findLastVisibleItemPosition is 0-based, so ranking is the 1-based count of cards
				// reached.
				if (lastVisibleItemPosition != gridLayoutManager.findLastVisibleItemPosition()) {
					int ranking = gridLayoutManager.findLastVisibleItemPosition() + 1;
					SessionManager sessionManager = SessionManager.getInstance();

					AppSession appSession = sessionManager.getAppSession();
					// A user session is created on demand before each access below, so each read
					// and write has one to use.
					if (appSession.userSession == null) {
						appSession.createNewUserSession(sessionManager);
					}
					UserSession userSession = appSession.userSession;
					AppSession maxRankingSession = sessionManager.getAppSession();
					if (maxRankingSession.userSession == null) {
						maxRankingSession.createNewUserSession(sessionManager);
					}
					// Keeps the highest ranking reached in this user session; scrolling back up
					// does not lower it.
					userSession.maxRanking = Math.max(maxRankingSession.userSession.maxRanking, ranking);

					String[] ranking_ranges = new String[] {"1-10", "11-20", "21-30", "31-40", "41-50", "51-60", "61-70", "71-80", "81-90", "91-100"};
					// Buckets ranking into one of ten ranges: ranking 25 gives (25-1)/10 = 2, i.e.
					// 21-30; ranking 150 gives 14, clamped to 9, i.e. 91-100. If no item is
					// visible the position is -1, so ranking is 0, and Java's truncating division
					// yields 0, i.e. 1-10.
					String tmpRanking_range = ranking_ranges[Math.min((ranking - 1) / 10, 9)];

					AppSession sentCheckSession = sessionManager.getAppSession();
					if (sentCheckSession.userSession == null) {
						sentCheckSession.createNewUserSession(sessionManager);
					}
					// Each range is recorded once per user session; later scrolls into an already
					// recorded range skip this block.
					if (!sentCheckSession.userSession.sentRankingSlots.contains(tmpRanking_range)) {
						String ranking_range = tmpRanking_range;
						AppSession sentAddSession = sessionManager.getAppSession();
						if (sentAddSession.userSession == null) {
							sentAddSession.createNewUserSession(sessionManager);
						}
						sentAddSession.userSession.sentRankingSlots.add(ranking_range);

						ScreenUtil.isTablet();
						try {
							App.log();
						} catch (Exception e) {
							App.logToCrashlytics("Analytics", "Error while logging custom event", e);
						}
					}

					// Updated last so the next onScrolled call compares against the position just
					// handled.
					lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
				}
			}
		});

		AppPreferences preferences = App.preferences;
		App.log();
		// The flag is written and committed synchronously every time the view is created.
		preferences.editor.putBoolean("aanbiedingen_shown", true);
		preferences.editor.commit();

		// The progress bar shows while the request runs; success hands the list to setOffers, and
		// failure logs the error and shows the error text.
		setVisibleView(progressBar);
		OffersClient.getTrendingOffers(true).subscribe(this::setOffers, e -> {
			App.logError(TAG, "Failed to load trending offers",  new Throwable("Failed to load trending offers", e));
			setVisibleView(errorTextView);
		});

		ComScore.log("index");
	}

	public final void setOffers(List<TrendingOffer> items) {
		// An empty result shows the empty message and leaves the adapter's current items
		// unchanged.
		if (items.isEmpty()) {
			setVisibleView(emptyTextView);
		} else {
			// The adapter's list is replaced in place and fully refreshed; stable ids let rows for
			// the same offer be matched.
			adapter.items.clear();
			adapter.items.addAll(items);
			adapter.notifyDataSetChanged();
			setVisibleView(recyclerView);
		}
	}

	/**
	 * Makes exactly the given one of the four state views visible and hides the rest; passing any
	 * other view hides all four.
	 */
	public final void setVisibleView(View view) {
		progressBar.setVisibility(view == progressBar ? View.VISIBLE : View.GONE);
		recyclerView.setVisibility(view == recyclerView ? View.VISIBLE : View.GONE);
		errorTextView.setVisibility(view == errorTextView ? View.VISIBLE : View.GONE);
		emptyTextView.setVisibility(view == emptyTextView ? View.VISIBLE : View.GONE);
	}
}
