/*
 * Shows one retailer folder as a swipeable pager with a thumbnail strip, toolbars, a favorite
 * toggle, coupon count, sharing and a stores drawer, and records analytics as pages come into
 * view. The folder URL is built in startFolderActivity and passed as an intent extra; onCreate
 * requests the folder through the view model, and the model's live data then drives setFolder, the
 * error toast or the coupon badge. The view model keeps the folder, its open source and the
 * selected pager item, so a recreated activity rebuilds the same page without fetching again. Each
 * page change goes through onPageSelected, which opens and closes folder and page view sessions in
 * SessionManager and pushes Cxense and Snowplow events before saving the session.
 */
package nl.galrelor.folderviewer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cxense.cxensesdk.CxenseSdk;
import com.cxense.cxensesdk.model.CustomParameter;
import com.cxense.cxensesdk.model.PageViewEvent;
import com.cxense.cxensesdk.model.PerformanceEvent;
import com.snowplowanalytics.snowplow.tracker.Emitter;
import com.snowplowanalytics.snowplow.tracker.Tracker;
import com.snowplowanalytics.snowplow.tracker.emitter.BufferOption;
import com.snowplowanalytics.snowplow.tracker.events.PageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import nl.galrelor.App;
import nl.galrelor.LoadingScreenActivity;
import nl.galrelor.LocationEditorActivity;
import nl.galrelor.OfferActivity;
import nl.galrelor.AlrorenBaseActivity;
import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.api.StatsV1Client;
import nl.galrelor.coupons.CouponsActivity;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.Offer;
import nl.galrelor.data.Retailer;
import nl.galrelor.database.tables.FavoriteRetailerIds;
import nl.galrelor.database.tables.ReadFolders;
import nl.galrelor.events.Events;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.Analytics;
import nl.galrelor.stats.AppSession;
import nl.galrelor.stats.ComScore;
import nl.galrelor.stats.Cxense;
import nl.galrelor.stats.EventParam;
import nl.galrelor.stats.FolderProperties;
import nl.galrelor.stats.FolderViewSession;
import nl.galrelor.stats.OfferOpenSource;
import nl.galrelor.stats.PageViewSession;
import nl.galrelor.stats.SessionManager;
import nl.galrelor.stats.UserSession;
import nl.galrelor.stats.events.ContentShareEvent;
import nl.galrelor.stats.events.LinkOpenEvent;
import nl.galrelor.stats.events.RFEvent;
import nl.galrelor.view.CheckableTextView;

/**
 * Acts as its own listener for pager page changes, hotspot clicks in the zoom view and thumbnail
 * clicks, so page navigation from any of these ends in onPageSelected.
 */
public class FolderViewerActivity extends AlrorenBaseActivity implements
        ViewPager.OnPageChangeListener, FolderZoomView.OnHotspotClickListener, FolderThumbsAdapter.OnPageThumbClickListener {
    public static final String TAG = FolderViewerActivity.class.getSimpleName();

    // Snowplow tracker, created on the first page view
    private static Tracker snowplowTracker;

    /**
     * Disposed in onDestroy; the folder request itself is held in the view model's own
     * disposables, so it outlives a configuration change.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public Toolbar toolbar;
    public ViewGroup bottomToolbar;
    public TextView pageLabelTextview;
    public CheckableTextView favoriteTextview;
    public TextView discountCouponsTextview;
    public TextView discountCouponsCountTextview;
    public FolderViewPager folderViewPager;
    public ImageButton previousImageButton;
    public ImageButton nextImageButton;
    public FolderThumbsRecyclerView thumbsRecyclerView;
    public View overlay;
    public DrawerLayout drawerLayout;
    public RecyclerView winkelsRecyclerView;

    public FolderPagerAdapter folderPagerAdapter;

    /**
     * Obtained from ViewModelProvider, so the same instance survives activity recreation and
     * carries folder, folderOpenSource and selectedFolderPagerModel across it.
     */
    public FolderViewerViewModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);

        this.model = new ViewModelProvider(this).get(FolderViewerViewModel.class);
        // A missing pageNumber extra gives page 1; folderOpenSource may be null and is passed on
        // as it is.
        String folderUrl = getIntent().getStringExtra("folderUrl");
        String folderOpenSource = getIntent().getStringExtra("folderOpenSource");
        int pageNumber = getIntent().getIntExtra("pageNumber", 1);
        // The view model survives configuration changes, so only load the folder once
        if (model.folderVersionId == null) {
            // On success the model gets the requested page and open source with the response and
            // publishes the folder through folderLiveData; on failure errorLiveData is set and
            // handled by the observer below.
            model.disposables.add(ConsumerApiClient.getFolder(folderUrl)
                    .subscribe(folderResponse -> model.onFolderLoaded(pageNumber, folderOpenSource, folderResponse),
                            throwable -> model.onFolderLoadError(throwable)));
        }
        // Removing the extra means any later read of pageNumber from this intent falls back to
        // page 1.
        getIntent().removeExtra("pageNumber");
        // The offer screen opens on top of the folder only when both the offer and its open source
        // are present; each extra is removed right after it is read from this intent.
        if (getIntent().hasExtra("offer") && getIntent().hasExtra("offerOpenSource")) {
            Offer offer = (Offer)getIntent().getSerializableExtra("offer");
            getIntent().removeExtra("offer");
            OfferOpenSource offerOpenSource = (OfferOpenSource)getIntent().getSerializableExtra("offerOpenSource");
            getIntent().removeExtra("offerOpenSource");
            OfferActivity.start(this, offerOpenSource, offer);
            Analytics.logOfferOpenedAppsFlyer();
        }

        toolbar = findViewById(R.id.toolbar);
        bottomToolbar = findViewById(R.id.bottom_toolbar);
        folderViewPager = findViewById(R.id.viewpager);
        favoriteTextview = findViewById(R.id.favorite_textview);
        discountCouponsTextview = findViewById(R.id.discountcoupon_textview);
        discountCouponsCountTextview = findViewById(R.id.discountcoupon_count_textview);
        pageLabelTextview = findViewById(R.id.page_label_textview);
        previousImageButton = findViewById(R.id.previous_imagebutton);
        nextImageButton = findViewById(R.id.next_imagebutton);
        thumbsRecyclerView = findViewById(R.id.thumbs_recycler_view);
        overlay = findViewById(R.id.overlay);
        drawerLayout = findViewById(R.id.drawer_layout);
        winkelsRecyclerView = findViewById(R.id.winkels_recycler_view);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Locked closed so the user cannot swipe the stores drawer open; showSideBarWinkels still
        // opens it from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Runs each time the folder is published, including on a recreated activity whose model
        // already holds it, so setFolder must tolerate being called repeatedly.
        model.folderLiveData.observe(this, folder -> {
            if(folder != null) {
                setFolder(folder);
            }
        });

        model.errorLiveData.observe(this, error -> {
            if(error != null) {
                Toast.makeText(this, "Er ging iets mis bij het openen van de folder.", Toast.LENGTH_LONG).show();
                // Finishing is delayed two seconds so the long toast is still visible while the
                // screen closes.
                new Handler().postDelayed(this::finish, TimeUnit.SECONDS.toMillis(2));
            }
        });

        model.couponCountLiveData.observe(this, retailerIdAndCount -> {
            if(retailerIdAndCount != null) {
                discountCouponsTextview.setVisibility(View.VISIBLE);
                discountCouponsCountTextview.setVisibility(View.VISIBLE);
                // The pair holds the retailer id first and the coupon count second; the count is
                // turned into text before display.
                discountCouponsCountTextview.setText(new StringBuilder().append("").append(retailerIdAndCount.second).toString());
                // The coupons screen receives the retailer id as a string.
                discountCouponsTextview.setOnClickListener(view -> CouponsActivity.start(this, String.valueOf(retailerIdAndCount.first)));
            }
        });
        ComScore.log("article");
    }

    @Override
    public void onResume() {
        super.onResume();
        // When shared data is missing or expired the loading screen is launched with request code
        // 981 and no transition; its result is handled in onActivityResult.
        if (!DataManager.dataLoaded() || DataManager.dataExpired()) {
            App.log();
            startActivityForResult(new Intent(this, LoadingScreenActivity.class), 981);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Can run more than once for the same folder (live data re-delivery, configuration change), so
     * it rebuilds adapters and listeners every time instead of adding to them.
     */
    public final void setFolder(ConsumerApiClient.FolderResponse.Folder folder) {
        getSupportActionBar().setTitle(folder.folderName);
        getSupportActionBar().setSubtitle(folder.validLabelLong);
        showToolbars();

        // The pager does not save its own position; the position is restored from
        // model.selectedFolderPagerModel below instead.
        folderViewPager.setSaveEnabled(false);
        folderViewPager.addOnPageChangeListener(this);
        // Keeps one extra page on each side loaded in landscape and two otherwise.
        folderViewPager.setOffscreenPageLimit(App.instance.getResources().getBoolean(R.bool.isLandscape) ? 1 : 2);
        folderViewPager.setVisibility(View.VISIBLE);
        folderViewPager.setAnimation(AnimationUtils.loadAnimation(this, R.anim.folder_view_pager_fade_in));
        folderViewPager.getAnimation().start();

        previousImageButton.setVisibility(View.VISIBLE);
        previousImageButton.setOnClickListener(v -> folderViewPager.setCurrentItem(folderViewPager.getCurrentItem() - 1, true));
        previousImageButton.setOnLongClickListener(v -> {
            folderViewPager.setCurrentItem(0, true);
            return true;
        });

        nextImageButton.setVisibility(View.VISIBLE);
        nextImageButton.setOnClickListener(v -> folderViewPager.setCurrentItem(folderViewPager.getCurrentItem() + 1, true));
        nextImageButton.setOnLongClickListener(v -> {
            // Asks for an item one past the last index; ViewPager clamps this, so a long press
            // jumps to the last page.
            folderViewPager.setCurrentItem(folderPagerAdapter.getCount(), true);
            return true;
        });

        overlay.setOnClickListener(v -> hideThumbnails());

        pageLabelTextview.setVisibility(View.VISIBLE);
        pageLabelTextview.setOnClickListener(v -> {
            if(thumbsRecyclerView.getVisibility() == View.GONE) {
                overlay.setVisibility(View.VISIBLE);
                thumbsRecyclerView.setVisibility(View.VISIBLE);
                thumbsRecyclerView.scrollToPosition(folderViewPager.getCurrentItem());
                // Jumps to the current thumbnail at once, then smooth-scrolls again after 300 ms
                // once the strip has been laid out.
                thumbsRecyclerView.postDelayed(() -> thumbsRecyclerView.smoothScrollToPosition(folderViewPager.getCurrentItem()), 300);
            } else {
                hideThumbnails();
            }
        });

        thumbsRecyclerView.setAdapter(new FolderThumbsAdapter(folder, model.getFolderPagerModelItems(), this));
        folderPagerAdapter = new FolderPagerAdapter(model.getFolderPagerModelItems(), getSupportFragmentManager());
        folderViewPager.setAdapter(folderPagerAdapter);
        // Restores the page stored by onPageSelected; on first load this is the page chosen by the
        // model from the requested pageNumber.
        folderViewPager.setCurrentItem(folderPagerAdapter.getPosition(model.selectedFolderPagerModel.getValue()));

        favoriteTextview.setVisibility(View.VISIBLE);
        // The initial checked state is set before the listener is attached, so it does not add or
        // remove a favorite or show a toast.
        favoriteTextview.setChecked(FavoriteRetailerIds.isFavoriteRetailerId(folder.retailerId));
        favoriteTextview.setOnCheckedChangeListener((compoundButton, favoriteIt) -> {
            if (favoriteIt) {
                FavoriteRetailerIds.addFavoriteRetailerId(folder.retailerId);
            } else {
                FavoriteRetailerIds.removeFavoriteRetailerId(folder.retailerId);
            }
            Toast.makeText(this, favoriteIt ? R.string.added_favorite : R.string.removed_favorite, Toast.LENGTH_SHORT).show();
            // Setting the live data to its own value makes its observers run again so other
            // screens reflect the changed favorite.
            DataManager.foldersLiveData.setValue(DataManager.foldersLiveData.getValue());
        });
        // Called directly because setCurrentItem does not notify the listener when the position
        // does not change, for example on item 0, and the label, arrows and sessions must still be
        // set up.
        onPageSelected(folderViewPager.getCurrentItem());

        // Makes onPrepareOptionsMenu run again now that model.folder is set, which shows the menu
        // and the right favorite title.
        invalidateOptionsMenu();

        // After a rebuild with the strip still open, it is scrolled back to the current page.
        if (thumbsRecyclerView.getVisibility() == View.VISIBLE) {
            thumbsRecyclerView.postDelayed(() -> thumbsRecyclerView.smoothScrollToPosition(folderViewPager.getCurrentItem()), 300);
        }
    }

    public void showToolbars() {
        toolbar.setVisibility(View.VISIBLE);
        bottomToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the folder at page 1 with no offer.
     */
    public static void startFolderActivity(Context context, String folderOpenSource, int folderVersionId) {
        startFolderActivity(context, folderOpenSource, folderVersionId, 1);
    }

    public static void startFolderActivity(Context context, String folderOpenSource, int folderVersionId, int pageNumber) {
        startFolderActivity(context, folderOpenSource, folderVersionId, pageNumber, null, null);
    }

    /**
     * Blocks the calling thread until the config is fetched, since the folder URL is built before
     * the activity starts.
     */
    public static void startFolderActivity(Context context, String folderOpenSource, int folderVersionId, int pageNumber, Offer offer, OfferOpenSource offerOpenSource) {
        Intent intent = new Intent(context, FolderViewerActivity.class);
        // Starting an activity from an application context needs a new task.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The folder URL is foldersUrl from the config with folderVersionId appended; if fetching
        // the config fails the extra is an empty string.
        intent.putExtra("folderUrl", ConsumerApiClient.getConfig(true)
                .map(configResponse -> configResponse.config.appResources.foldersUrl)
                .map(folderUrl -> folderUrl + folderVersionId)
                .onErrorReturnItem("")
                .blockingGet());
        intent.putExtra("folderOpenSource", folderOpenSource);
        intent.putExtra("pageNumber", pageNumber);
        if(offer != null) {
            intent.putExtra("offer", offer);
        }
        if(offerOpenSource != null) {
            intent.putExtra("offerOpenSource", offerOpenSource);
        }
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 11 with RESULT_OK opens the stores drawer for the current retailer; request 981
        // is the loading screen launched in onResume.
        switch (requestCode) {
            case 11:
                if(resultCode == RESULT_OK) {
                    showSideBarWinkels(model.folder.retailerId);
                }
                break;
            case 981:
                // Only the result code 10005 from the loading screen closes the folder viewer;
                // other results leave it open.
                if (resultCode != RESULT_OK && resultCode == 10005) {
                    finish();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) { }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The pager's scroll state is forwarded to the model for other observers.
        model.scrollState.setValue(state);
    }

    /**
     * Drives everything that depends on the visible pager item: the page label, arrow visibility,
     * folder and page view sessions, analytics events and the stored selection.
     */
    @Override
    public void onPageSelected(int position) {
        // An item can cover more than one page number, so the sessions below work on the int array
        // from getPageNumbers rather than on the position.
        FolderPagerModel folderPagerModel = folderPagerAdapter.folderPagerModels.get(position);
        CharSequence title = folderPagerModel.getPageTitle();
        if(title != null && title.length() > 0) {
            // The item's title and the folder's page count form the label, for example title "4"
            // in a folder of 12 pages shows "4 van 12".
            pageLabelTextview.setText(title + " van " + model.folder.pages.size());
            pageLabelTextview.setVisibility(View.VISIBLE);
        } else {
            pageLabelTextview.setVisibility(View.INVISIBLE);
        }

        showToolbars();

        // The previous arrow is hidden on the first item and the next arrow on the last, for
        // example with 10 items both show at positions 1 to 8.
        previousImageButton.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        nextImageButton.setVisibility(position < folderPagerAdapter.getCount() - 1 ? View.VISIBLE : View.GONE);

        SessionManager sessionManager = SessionManager.getInstance();
        ConsumerApiClient.FolderResponse.Folder folder = model.folder;
        String folderOpenSource = model.folderOpenSource;
        int[] pageNumbers = folderPagerModel.getPageNumbers();
        Arrays.toString(pageNumbers);
        App.log();
        sessionManager.onUserInteraction();
        AppSession appSession = sessionManager.getAppSession();
        // onUserInteraction may leave the app session without a user session, so one is created
        // before its folder view session is read; the same check repeats after each later
        // onUserInteraction call.
        if (appSession.userSession == null) {
            appSession.createNewUserSession(sessionManager);
        }
        FolderViewSession folderViewSession = appSession.userSession.folderViewSession;
        // Another folder is still open: close its session first
        if (folderViewSession != null && !folderViewSession.folderId.equals("" + folder.folderEditionId)) {
            sessionManager.closeCurrentFolder();
            folderViewSession = null;
        }
        // A new folder view session is created when none is open or the previous folder was just
        // closed; this opens the folder once and fires every folder-open analytics call.
        if (folderViewSession == null) {
            sessionManager.onUserInteraction();
            AppSession currentAppSession = sessionManager.getAppSession();
            if (currentAppSession.userSession == null) {
                currentAppSession.createNewUserSession(sessionManager);
            }
            UserSession userSession = currentAppSession.userSession;
            FolderProperties properties = new FolderProperties();
            properties.id = String.valueOf(folder.folderEditionId);
            properties.name = folder.folderName;
            properties.pageCount = folder.pages.size();
            properties.folderVersionId = String.valueOf(folder.folderVersionId);
            properties.retailerId = String.valueOf(folder.retailerId);
            properties.retailerName = folder.retailerName;
            properties.retailerCategory = folder.retailerCategoryName;
            properties.source = folderOpenSource;
            FolderViewSession previousFolderViewSession = userSession.folderViewSession;
            // Read again from the possibly replaced user session, so a different folder still
            // attached there is closed before the new session replaces it.
            if (previousFolderViewSession != null && !previousFolderViewSession.folderId.equals(properties.id)) {
                sessionManager.closeCurrentFolder();
            }
            FolderViewSession newFolderViewSession = new FolderViewSession(properties);
            userSession.folderViewSession = newFolderViewSession;
            // Only the first opening of a folder within a user session is billable
            newFolderViewSession.billable = userSession.foldersOpened.add(newFolderViewSession.folderId);
            // willOpen runs only after the session is attached to the user session and its
            // billable flag is set.
            userSession.folderViewSession.willOpen(sessionManager);

            Bundle bundle = new Bundle();
            bundle.putString("retailerId", String.valueOf(folder.retailerId));
            bundle.putString("retailerName", folder.retailerName);
            bundle.putString("categoryId", String.valueOf(folder.retailerCategoryId));
            bundle.putString("categoryName", folder.retailerCategoryName);
            // The folder-open events go to several sinks; the Analytics call and the retailer
            // category logging run on the AsyncTask executor, off the main thread.
            StatsV1Client.sendStatsV1(folder);
            AsyncTask.execute(() -> Analytics.trackFolderOpen(folder));
            Cxense.logFolderOpenedEvent(folder.retailerName, folder.folderName, folder.retailerCategoryName);
            Events.logFolderOpenEvent(folder.folderVersionId, folderOpenSource);
            AsyncTask.execute(() -> SessionManager.logRetailerCategoryFolderOpen(folder));
            // Marks this folder version as read when its session is opened.
            ReadFolders.setRead(String.valueOf(folder.folderVersionId));

            AppSession updatedAppSession = sessionManager.getAppSession();
            if (updatedAppSession.userSession == null) {
                updatedAppSession.createNewUserSession(sessionManager);
            }
            // Taken from the session manager again so the page loop below works on the session
            // that is attached now.
            folderViewSession = updatedAppSession.userSession.folderViewSession;
        }
        if (folderViewSession != null) {
            // Open sessions for the pages that became visible
            for (int pageNumber : pageNumbers) {
                if (!folderViewSession.pageViewSessions.containsKey(pageNumber)) {
                    App.log();
                    sessionManager.onUserInteraction();
                    AppSession pageAppSession = sessionManager.getAppSession();
                    if (pageAppSession.userSession == null) {
                        pageAppSession.createNewUserSession(sessionManager);
                    }
                    FolderViewSession currentFolderViewSession = pageAppSession.userSession.folderViewSession;
                    if (currentFolderViewSession != null) {
                        // Page numbers outside 1 to folderPageCount, or pages already open, get no
                        // session, but the page view events below are still sent.
                        if (pageNumber >= 1 && pageNumber <= currentFolderViewSession.folderPageCount
                                && !currentFolderViewSession.pageViewSessions.containsKey(pageNumber)) {
                            PageViewSession pageViewSession = new PageViewSession(pageNumber);
                            currentFolderViewSession.pageViewSessions.put(pageNumber, pageViewSession);
                            pageViewSession.willOpen(sessionManager);
                            // maxPageNumberViewed only grows, for example pages 5 then 3 leave it
                            // at 5.
                            currentFolderViewSession.maxPageNumberViewed = Math.max(pageNumber,
                                    currentFolderViewSession.maxPageNumberViewed);
                        }
                    } else {
                        // A missing folder session is reported to Crashlytics with an exception
                        // instead of throwing, so the page change goes on.
                        String message = "pageOpen(" + pageNumber + ") but no FolderViewSession";
                        App.logToCrashlytics(sessionManager.TAG, message, new IllegalStateException(message));
                    }

                    // The same page URL, filled with the folder version id and page number, is
                    // used for both the Cxense page view and the Snowplow page view.
                    String pageUrl = App.resources.getString(R.string.website_url, folder.folderVersionId, pageNumber);
                    PageViewEvent.Builder pageViewEventBuilder = new PageViewEvent.Builder(Cxense.SITE_ID);
                    pageViewEventBuilder.setLocation(pageUrl);
                    CxenseSdk.getInstance().pushEvents(pageViewEventBuilder.build());

                    String retailerName = folder.retailerName;
                    String folderName = folder.folderName;
                    String retailerCategoryName = folder.retailerCategoryName;
                    try {
                        // Errors while building or pushing the performance event are logged and
                        // swallowed so they cannot stop the page change.
                        PerformanceEvent.Builder performanceEventBuilder = new PerformanceEvent.Builder(Cxense.IDENTITIES,
                                Cxense.SITE_ID, "dgp-alroren", "page_opened");
                        performanceEventBuilder.addCustomParameters(new CustomParameter("dpn-retailer_name", retailerName),
                                new CustomParameter("dpn-folder_name", folderName),
                                new CustomParameter("dpn-category_name", retailerCategoryName));
                        CxenseSdk.getInstance().pushEvents(performanceEventBuilder.build());
                    } catch (Exception e) {
                        App.logToCrashlytics("Cxense", "Error while adding page_opened event", e);
                    }

                    // Created once and kept in a static field, so every later page view in the
                    // process, in any activity instance, uses the same tracker.
                    if (snowplowTracker == null) {
                        Emitter emitter = new Emitter.EmitterBuilder("collector.example", App.instance).build();
                        // With the Single buffer option the emitter sends each event on its own.
                        emitter.setBufferOption(BufferOption.Single);
                        snowplowTracker = Tracker.init(new Tracker.TrackerBuilder(emitter, "dpg",
                                "YOUR_SNOWPLOW_APP_ID", App.instance)
                                .base64(false)
                                .mobileContext(true)
                                .sessionContext(false)
                                .foregroundTimeout(1800)
                                .backgroundTimeout(1800)
                                .sessionCheckInterval(10)
                                .build());
                    }
                    snowplowTracker.track(PageView.builder().pageUrl(pageUrl).build());
                }
            }

            // Close sessions for the pages that are no longer visible
            openPages:
            for (Integer openPageNumber : new ArrayList<>(folderViewSession.pageViewSessions.keySet())) {
                int openPage = openPageNumber;
                for (int pageNumber : pageNumbers) {
                    if (openPage == pageNumber) {
                        continue openPages;
                    }
                }
                App.log();
                sessionManager.onUserInteraction();
                AppSession pageAppSession = sessionManager.getAppSession();
                if (pageAppSession.userSession == null) {
                    pageAppSession.createNewUserSession(sessionManager);
                }
                FolderViewSession currentFolderViewSession = pageAppSession.userSession.folderViewSession;
                if (currentFolderViewSession != null) {
                    if (openPage >= 1 && openPage <= currentFolderViewSession.folderPageCount) {
                        // Only pages within 1 to folderPageCount are removed and closed; a key
                        // outside that range stays in the map.
                        PageViewSession pageViewSession = currentFolderViewSession.pageViewSessions.remove(Integer.valueOf(openPage));
                        if (pageViewSession != null) {
                            pageViewSession.willClose(sessionManager);
                        }
                    }
                } else {
                    String message = "pageClose(" + openPage + ") but no FolderViewSession";
                    App.logToCrashlytics(sessionManager.TAG, message, new IllegalStateException(message));
                }
            }
        }
        // Persists the session changes made above on every page change.
        sessionManager.saveAppSession();
        // Stored so setFolder can restore this item after recreation.
        model.selectedFolderPagerModel.setValue(folderPagerModel);
    }

    @Override
    public void onBackPressed() {
        // Back first hides an open thumbnail strip; only when it is hidden does the activity close
        // and the folder view session end.
        if (thumbsRecyclerView.getVisibility() == View.VISIBLE) {
            hideThumbnails();
        } else {
            super.onBackPressed();

            SessionManager.getInstance().closeCurrentFolder();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the views from the loaded folder so values such as the landscape-dependent
        // offscreen limit are applied; before the folder loads there is nothing to rebuild.
        if(model.folder != null) {
            setFolder(model.folder);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.folder_view_winkel_in_de_buurt:
                // Without a saved location a dialog offers the location editor instead of the
                // stores drawer.
                if (App.preferences.hasLocation()) {
                    showSideBarWinkels(model.folder.retailerId);
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("Locatie instellen?")
                            .setMessage("Stel je locatie in om winkels in je regio te vinden.")
                            .setPositiveButton("Instellen", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                LocationEditorActivity.start(FolderViewerActivity.this);
                            })
                            .setNegativeButton("Sluiten", (dialogInterface, i) -> dialogInterface.dismiss())
                            .create()
                            .show();
                }
                break;
            case R.id.folder_view_favoriet:
                // The favorite menu item reuses the favorite view's click handling instead of
                // changing favorites directly.
                favoriteTextview.performClick();
                break;
            case R.id.folder_view_delen:
                String shareUrl = getString(R.string.folder_share_url, model.folder.folderVersionId);
                final Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TITLE, model.folder.folderName);
                shareIntent.putExtra(Intent.EXTRA_TEXT, App.resources.getString(R.string.voor_jou_gevonden) + ":\n" + shareUrl);
                // For this one folder version the share text uses its own resource and a single
                // newline, replacing the text set above.
                if (model.folder.folderVersionId == 30258) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, App.resources.getString(R.string.voor_jou_gevonden_30258) + "\n" + shareUrl);
                }
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.folder_delen, model.folder.folderName)));

                // A share event is logged with the folder version id and name once the chooser is
                // started, whatever the user picks.
                RFEvent<ContentShareEvent> event = new ContentShareEvent();
                event.setItemType(RFEvent.ContentItemType.folder)
                        .setItemId(model.folder.folderVersionId)
                        .setParam(EventParam.item_description, model.folder.folderName);
                event.log();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem favoriteMenuItem = menu.findItem(R.id.folder_view_favoriet);
        if (favoriteMenuItem != null && model.folder != null) {
            favoriteMenuItem.setTitle(FavoriteRetailerIds.isFavoriteRetailerId(model.folder.retailerId) ?
                    R.string.remove_favorite : R.string.add_favorite);
        }
        // Returning false until the folder is loaded keeps the options menu from being shown.
        return model.folder != null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_folder, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * Looks up the retailer by its id as a string; with no stores a toast is shown, otherwise the
     * stores are listed in the right-hand drawer, which is opened from code.
     */
    public final void showSideBarWinkels(int retailerId) {
        Retailer retailer = DataManager.retailers.get(String.valueOf(retailerId));
        if(retailer.stores.size() == 0) {
            App.log();
            Toast.makeText(this, "Er zijn geen winkels in de buurt!", Toast.LENGTH_SHORT).show();
        } else {
            App.log();
            LocationListAdapter adapter = new LocationListAdapter(retailer, drawerLayout);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            // Each call builds a fresh adapter and layout manager starting at the top of the list.
            layoutManager.scrollToPosition(0);
            winkelsRecyclerView.setLayoutManager(layoutManager);
            winkelsRecyclerView.setHasFixedSize(true);
            winkelsRecyclerView.setAdapter(adapter);
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Hides the thumbnail strip and the dimming overlay together; the overlay's click also calls
     * this.
     */
    public void hideThumbnails() {
        thumbsRecyclerView.setVisibility(View.GONE);
        overlay.setVisibility(View.GONE);
    }

    @Override
    public void onPageThumbClick(FolderPagerModel target) {
        target.toString();
        App.log();

        // Jumps without animation; onPageSelected then updates the label and sessions.
        folderViewPager.setCurrentItem(folderPagerAdapter.getPosition(target), false);

        hideThumbnails();
    }

    /**
     * Logs a link-open event only when openLink reports that the deeplink was opened, tagged with
     * the current folder view session id and the billable flag that SessionManager gives for the
     * deeplink URL.
     */
    public void openOfferDeeplink(ConsumerApiClient.OfferResponse.Offer offerData) throws Exception {
        boolean didOpenLink = openLink(offerData.deeplinkUrl);
        if(didOpenLink) {
            RFEvent<LinkOpenEvent> event = new LinkOpenEvent();
            String folderViewSessionId = SessionManager.getInstance().getFolderViewSessionId();
            String title = offerData.title;
            String retailerName = offerData.retailerName;
            String retailerCategoryName = offerData.retailerCategoryName;
            event.setParam(EventParam.folder_session_id, folderViewSessionId)
                    .setFolderVersionId(offerData.folderVersionId)
                    .setPageId(offerData.primaryPageId)
                    .setDestination(RFEvent.LinkOpenDestination.product)
                    .setSource(OfferOpenSource.Folder)
                    .setParam(EventParam.item_description, title)
                    .setRetailerId(offerData.retailerId)
                    .setParam(EventParam.retailer_name, retailerName)
                    .setParam(EventParam.retailer_category, retailerCategoryName)
                    .setBillable(SessionManager.getInstance().isBillable(offerData.deeplinkUrl));
            event.log();
        }
    }

    /**
     * Returns offersUrl from the config response.
     */
    static String getOffersUrl(ConsumerApiClient.ConfigResponse configResponse) throws Exception {
        return configResponse.config.appResources.offersUrl;
    }

    /**
     * Appends the number to the URL as text, for example "x" and 123 give "x123".
     */
    static String formatWithNumber(int folderVersionId, String url) throws Exception {
        return url + folderVersionId;
    }

    /**
     * False when the offer's deeplinkUrl is null or empty.
     */
    static boolean hasDeeplinkUrl(ConsumerApiClient.OfferResponse.Offer offer) throws Exception {
        return !TextUtils.isEmpty(offer.deeplinkUrl);
    }
}
