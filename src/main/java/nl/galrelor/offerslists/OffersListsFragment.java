/*
 * Shows one of the user's stored lists at a time in a grid, where offers take one cell and
 * free-text items span a full row, and lets the user switch, add, rename, delete, empty, clean up
 * and share lists from the toolbar. currentOffersList is the shared state: setOffersList points
 * the title and the adapter at a list, and each change goes through the OffersLists, Offers or
 * SimpleListItems tables before offersListAdapter.reloadData redraws the grid. The activity-scoped
 * ViewModel carries a list name in, and onViewCreated consumes it once to pick the initial list.
 * Per-item popup menus send offers to sharing, the folder viewer, the website, the map or
 * deletion, and log analytics on the way.
 */
package nl.galrelor.offerslists;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.StringBuilderPrinter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.TreeMap;

import nl.galrelor.App;
import nl.galrelor.OfferActivity;
import nl.galrelor.AlrorenBaseFragment;
import nl.galrelor.RetailerMapActivity;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.Folder;
import nl.galrelor.data.Offer;
import nl.galrelor.data.Retailer;
import nl.galrelor.data.SimpleListItem;
import nl.galrelor.database.DatabaseHelper;
import nl.galrelor.database.tables.Offers;
import nl.galrelor.database.tables.OffersLists;
import nl.galrelor.database.tables.SimpleListItems;
import nl.galrelor.events.Events;
import nl.galrelor.folderviewer.FolderViewerActivity;
import nl.galrelor.helper.AppUtil;
import nl.galrelor.helper.ScreenUtil;
import nl.galrelor.helper.StringUtil;
import nl.galrelor.library.OverlayManager;
import nl.galrelor.library.ShareManager;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.Analytics;
import nl.galrelor.stats.ComScore;
import nl.galrelor.stats.EventParam;
import nl.galrelor.stats.OfferOpenSource;
import nl.galrelor.stats.SessionManager;
import nl.galrelor.stats.events.LinkOpenEvent;
import nl.galrelor.stats.events.OfferLinkEvent;
import nl.galrelor.stats.events.RFEvent;

/**
 * A fragment showing the contents of the user's 'lijstjes' (lists of offers and simple items).
 */
public class OffersListsFragment extends AlrorenBaseFragment implements OffersListAdapter.OnItemClickListener
{
    /**
     * Used as the tag when findOfferOnWebsite records a failed retailer lookup.
     */
    public final String TAG = OffersListsFragment.class.getSimpleName();

    public RecyclerView recyclerView;
    public View emptyView;
    public Toolbar toolbar;
    public AppBarLayout appbarlayout;

    public TextView titleTextView;
    public OffersListAdapter offersListAdapter;
    /**
     * The list every add, share, empty and clean-up action works on. It is assigned only through
     * setOffersList and stays null until onViewCreated selects a list.
     */
    public OffersList currentOffersList;
    /**
     * Cached snapshot of all lists. showListsPopup looks up clicked positions in it, and it is
     * re-read in setOffersList and after a delete.
     */
    public ArrayList<OffersList> offersLists = OffersLists.getOffersLists();
    /**
     * Obtained in onAttach from the activity's provider, so it outlives this fragment's view and
     * is the same instance for anything else that asks that activity's provider.
     */
    public ViewModel viewModel;
    public EditText addSimpleListItemEditText;
    public ImageView micImageView;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Scoping the model to the activity rather than the fragment means a list name stored
        // before this fragment exists is still there when onViewCreated reads it.
        viewModel = new ViewModelProvider(getBaseActivity()).get(ViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The toolbar field is assigned in onViewCreated, which the fragment lifecycle runs before
        // onActivityCreated, so it is already set here.
        getBaseActivity().setSupportActionBar(toolbar);

        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Home-as-up is reused to show a menu icon instead of the usual back arrow.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
        actionBar.setElevation(0);

        // Without this call the framework would not invoke onCreateOptionsMenu,
        // onPrepareOptionsMenu or onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_offerslists, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        toolbar = view.findViewById(R.id.toolbar);
        recyclerView = view.findViewById(R.id.lists_recycler_view);
        emptyView = view.findViewById(R.id.empty_text_view);
        appbarlayout = view.findViewById(R.id.appbarlayout);

        addSimpleListItemEditText = view.findViewById(R.id.addSimpleListItemEditText);
        // Only the IME "Go" action is consumed. Any other action returns false so the framework's
        // default handling still runs.
        addSimpleListItemEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
            {
                if (actionId == EditorInfo.IME_ACTION_GO)
                {
                    String header = addSimpleListItemEditText.getText().toString();
                    // The text is not trimmed, so input such as "  " is stored as an item, while a
                    // truly empty field closes the keyboard instead.
                    if (header.length() > 0)
                    {
                        SimpleListItem simpleListItem = new SimpleListItem(header);
                        // Writes the item to the current list in the database. The adapter only
                        // shows it after reloadData re-reads the data.
                        SimpleListItems.addSimpleListItem(currentOffersList, simpleListItem);
                        Analytics.logSimpleItemAddedToList("tekst");
                        offersListAdapter.reloadData();
                    }
                    else
                    {
                        ScreenUtil.hideKeyboard(addSimpleListItemEditText);
                        addSimpleListItemEditText.clearFocus();
                    }
                    // The field is cleared in both branches. In the add branch focus is kept, so
                    // the user can type the next item straight away.
                    addSimpleListItemEditText.setText(null);
                    return true;
                }
                return false;
            }
        });

        micImageView = view.findViewById(R.id.micImageView);
        // Starts the speech recognizer with a prompt, a free-form model and a limit of one result.
        // The transcript comes back through onActivityResult.
        micImageView.setOnClickListener(view1 -> {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, App.resources.getString(R.string.offerslists_add_simple_item_speech_hint));
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            try
            {
                // Request code 15 must match the check in onActivityResult, otherwise the spoken
                // result is ignored.
                startActivityForResult(intent, 15);
            }
            catch (ActivityNotFoundException e)
            {
                // Once hidden, the icon stays invisible for the life of this view, so there are no
                // repeated attempts on devices without a recognizer.
                micImageView.setVisibility(View.INVISIBLE);     // hide the microphone if speech is not supported
            }
        });

        titleTextView = view.findViewById(R.id.title_text_view);

        // Tapping the title opens the list picker popup with the title as anchor.
        titleTextView.setOnClickListener(this::showListsPopup);


        offersListAdapter = new OffersListAdapter(this);

        // empty view visibility:
        offersListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            @Override
            public void onChanged()
            {
                // Only onChanged is overridden, so the empty state updates on full data-change
                // notifications. Range notifications such as single inserts or removals fall
                // through to the default no-op methods.
                emptyView.setVisibility(offersListAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(offersListAdapter.getItemCount() == 0 ? View.INVISIBLE : View.VISIBLE); // invisible to show top shadow
            }
        });

        // The number of columns is computed by ScreenUtil from the activity and the value 360, so
        // it can differ between phones, tablets and orientations.
        int columnCount = ScreenUtil.getColumnCount(getActivity(), 360);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int pos)
            {
                // simple list items take up the full row
                boolean isSimpleListItem = offersListAdapter.getItemViewType(pos) == 1456;
                // With 3 columns, a simple item spans 3 and fills its row alone, while each offer
                // spans 1, so three offers share a row.
                return isSimpleListItem ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.setAdapter(offersListAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The divider is 1dp converted to pixels. It needs the grid layout manager to know where
        // rows and columns fall.
        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(gridLayoutManager, ScreenUtil.dpToPixels(1), getResources().getColor(R.color.alroren_default_divider_grey));
        recyclerView.addItemDecoration(gridDividerItemDecoration);

        // restore current offerslist:
        OffersList offersList = null;
        // Read-and-clear: the pending name is used once. Later re-creations of this view start
        // from the first list unless a name is stored again.
        String offersListName = viewModel.offersListName.getValue();
        viewModel.offersListName.setValue(null);
        // Searches a fresh list from the table rather than the cached field. With no pending name,
        // equals(null) is false for every list, so the loop finds nothing.
        for (OffersList ol : OffersLists.getOffersLists())
        {
            if (ol.name.equals(offersListName))
            {
                offersList = ol;
                break;
            }
        }
        if (offersList == null)
        {
            // Used when no name was pending or no list has that name. It takes the first entry of
            // the cached snapshot.
            offersList = offersLists.get(0);
        }
        // setOffersList also binds the adapter, so this call must come after the adapter and
        // layout manager are set up.
        setOffersList(offersList);

        // show lijstjes overlay:
        FrameLayout targetView = (FrameLayout) getActivity().findViewById(R.id.drawer_layout).getParent();
        OverlayManager.sharedInstance().showOverlayIfNeeded(113, targetView, getActivity(), 1.0);


       ComScore.log("index");

    }


    /**
     * Switches the screen to another list. It expands the app bar and scrolls to the top so the
     * new list starts at its beginning, then updates the title and points the adapter at the list
     * before reloading it.
     */
    public final void setOffersList(OffersList offersList)
    {
        currentOffersList = offersList;

        appbarlayout.setExpanded(true, true);
        recyclerView.scrollToPosition(0);
        titleTextView.setText(currentOffersList.name);
        offersListAdapter.offersList = currentOffersList;
        offersListAdapter.reloadData();
        // The timestamp is updated before the snapshot is re-read, so the cached offersLists
        // includes the new timestamp.
        OffersLists.updateTimestamp(currentOffersList);
        offersLists = OffersLists.getOffersLists();

        // Logs every switch, including the initial selection in onViewCreated and the switch after
        // an add, rename or delete.
        Analytics.logListSelected(offersList.name);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads on every resume so that changes made while this screen was paused show up, for
        // example after opening an offer from the list.
        offersListAdapter.reloadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled recognition or any other request code leaves the list unchanged.
        if (requestCode == 15 && resultCode == Activity.RESULT_OK)
        {
            // With RESULT_OK the returned intent is expected to be present, because it is read
            // without a null check.
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && result.size() > 0)
            {
                String header = result.get(0);
                if (header != null)
                {
                    // Caps a spoken item at 100 characters. A 130-character transcript keeps its
                    // first 100, and a 20-character one is kept whole.
                    header = header.substring(0, Math.min(header.length(), 100));
                }

                SimpleListItem simpleListItem = new SimpleListItem(header);
                SimpleListItems.addSimpleListItem(currentOffersList, simpleListItem);
                // The "spraak" label tells voice input apart from the "tekst" label logged when
                // the item is typed.
                Analytics.logSimpleItemAddedToList("spraak");
                offersListAdapter.reloadData();
            }
        }
    }

    @Override
    public void onOfferClick(Offer offer)
    {
        // Opens the offer with List as the open source, so the offer screen knows it was reached
        // from a saved list.
        OfferActivity.start(getActivity(), OfferOpenSource.List, offer);
        // Track metrics:
        Analytics.logOfferOpenedAppsFlyer();
        Analytics.getRetailerCategoryById(offer.retailerId);
        try
        {
            App.log();
        }
        catch (Exception e)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", e);
        }
        Analytics.getRetailerCategoryById(offer.retailerId);
        App.log();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_offerslists, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each handled id returns true to consume the click. Unknown ids, including home, return
        // false so the activity can handle them.
        switch (item.getItemId())
        {
            case R.id.menu_lijstje_add:
            {
                showAddListDialog(null);
                return true;
            }
            case R.id.menu_lijstje_rename:
            {
                showEditListNameDialog(currentOffersList, null);
                return true;
            }
            case R.id.menu_lijstje_delete:
            {
                showDeleteListDialog(currentOffersList);
                return true;
            }
            case R.id.menu_lijstje_share:
            {
                Activity activity = getBaseActivity();
                OffersList offersList = currentOffersList;

                StringBuilder stringBuilder = new StringBuilder();
                StringBuilderPrinter sbp = new StringBuilderPrinter(stringBuilder);

                ArrayList<Offer> hybridOffers = new ArrayList<>();
                // A TreeMap keyed by retailer name makes the retailer sections come out in
                // ascending, case-sensitive String order. Offers without a retailer name go under
                // "", which sorts first.
                TreeMap<String, ArrayList<Offer>> offersPerRetailer = new TreeMap<>();

                ArrayList<Offer> offers = Offers.getOffers(offersList);
                for (Offer offer : offers)
                {
                    // Hybrid offers get their own section under the local-offers heading and are
                    // not grouped by retailer.
                    if (offer.subType.equals(Offer.SubType.hybrid)) // hybrid offers first
                    {
                        hybridOffers.add(offer);
                    }
                    else // all others per retailer
                    {
                        String retailerName = offer.retailerName != null ? offer.retailerName : "";
                        ArrayList<Offer> list = offersPerRetailer.get(retailerName);
                        if (list == null)
                        {
                            list = new ArrayList<>();
                            offersPerRetailer.put(retailerName, list);
                        }
                        list.add(offer);
                    }
                }
                ArrayList<SimpleListItem> simpleListItems = SimpleListItems.getSimpleListItems(offersList);
                for (SimpleListItem simpleListItem : simpleListItems)
                {
                    // The shared text lists simple items first, then a blank line, the local
                    // heading and the hybrid offers, then a blank line, a "Bij <retailer>:" line
                    // and that retailer's offers for each retailer. Each entry line starts with
                    // the same marker.
                    sbp.println("\u25aa\ufe0f" + simpleListItem.header);
                }
                // The local section, heading included, is left out entirely when the list has no
                // hybrid offers.
                if (hybridOffers.size() > 0)
                {
                    sbp.println("");
                    sbp.println(App.resources.getString(R.string.offers_local));
                    for (Offer offer : hybridOffers)
                    {
                        sbp.println("\u25aa\ufe0f" + offer.heading);
                    }
                }
                for (String retailerName : offersPerRetailer.keySet())
                {
                    sbp.println("");
                    sbp.println("Bij " + retailerName + ":");
                    for (Offer offer : offersPerRetailer.get(retailerName))
                    {
                        sbp.println("\u25aa\ufe0f" + offer.heading);
                    }

                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                String listName = offersList.name;
                // The list name goes in both title and subject, because receiving apps read
                // different extras. The body is the text built above.
                intent.putExtra(Intent.EXTRA_TITLE, listName);
                intent.putExtra(Intent.EXTRA_SUBJECT, listName);
                intent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
                intent.setType("text/plain");
                // The chooser title is the list name plus " delen", formatted into the _delen
                // string resource.
                listName += " delen";
                activity.startActivity(Intent.createChooser(intent, App.resources.getString(R.string._delen, listName)));

                // Logged as soon as the chooser opens, whether or not the user completes the
                // share.
                Analytics.logListShared(offersList.name);

                return true;
            }
            case R.id.menu_lijstje_empty:
            {
                showEmptyListDialog(currentOffersList);
                return true;
            }
            case R.id.menu_cleanup:
            {
                showCleanupListDialog(currentOffersList);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSimpleListItemMenuClick(View view, SimpleListItem simpleListItem)
    {
        // Popup for one free-text item offering delete and cross-out. Each action writes to the
        // table and then reloads the adapter so the grid shows the change.
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_offerslists_simplelistitem, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem)
            {
                switch (menuItem.getItemId())
                {
                    case R.id.action_delete:
                    {
                        // Deleting a simple item logs the same analytics event as removing an
                        // offer.
                        SimpleListItems.removeSimpleListItem(simpleListItem);
                        offersListAdapter.reloadData();
                        Analytics.logOfferRemovedFromList();
                        return true;
                    }
                    case R.id.action_crossout:
                    {
                        // The flag is flipped on the in-memory item first, then the whole item is
                        // written back. Tapping twice restores the original state.
                        simpleListItem.crossedOut = !simpleListItem.crossedOut; // toggle crossedout
                        SimpleListItems.updateSimpleListItem(simpleListItem);
                        offersListAdapter.reloadData();
                        Analytics.logSimpleItemCrossedOut(simpleListItem.crossedOut);
                        return true;
                    }
                }
                return false;
            }
        });
        MenuItem crossoutItem = popupMenu.getMenu().findItem(R.id.action_crossout);
        if (crossoutItem != null)
        {
            // The title is set before the popup shows, so it names the action the tap will
            // perform. An item that is crossed out offers "decrossout".
            crossoutItem.setTitle(simpleListItem.crossedOut ? R.string.decrossout : R.string.crossout);
        }
        popupMenu.show();

        Analytics.logOfferOptionMenuOpened();
    }

    @Override
    public void onOfferMenuClick(View view, Offer offer)
    {
        // Popup for one offer. Each action method returns whether the click was consumed, and the
        // menu items below are shown or hidden before display according to the data available.
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_offerslists_offer, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem)
            {
                switch (menuItem.getItemId())
                {
                    case R.id.action_share:
                    {
                        return showShareOfferDialog(offer);
                    }
                    case R.id.action_view_in_folder:
                    {
                        return viewOfferInFolder(offer);
                    }
                    case R.id.action_find_on_website:
                    {
                        return findOfferOnWebsite(offer);
                    }
                    case R.id.action_search_on_map:
                    {
                        return showRetailerOnMap(offer);
                    }
                    case R.id.action_delete:
                    {
                        return showDeleteOfferDialog(offer);
                    }
                }
                return false;
            }
        });

        // show "view in folder" option only if the offer's folder is still available:
        {
            // This block can only make the folder item visible and never hides it, so when no
            // folder matches, the item keeps the visibility given in the menu resource.
            boolean folderIsLocated = false;
            Collection<Folder> folders = DataManager.folders.values();
            for (Folder f : folders)
            {
                // Checking offerSource for null first prevents the lookup from failing for offers
                // that have no folder source. A match requires equal folder version ids.
                if (offer.offerSource != null && f.folderVersionId.equals(offer.offerSource.folderVersionId))
                {
                    folderIsLocated = true;
                    break;
                }
            }

            if (folderIsLocated)
            {
                MenuItem foundInFolderItem = popupMenu.getMenu().findItem(R.id.action_view_in_folder);
                if (foundInFolderItem != null) foundInFolderItem.setVisible(true);
            }
        }

        // hide "find on website" option if offer does not have a url:
        if (TextUtils.isEmpty(offer.openingUrl))
        {
            // TextUtils.isEmpty treats both null and "" as no URL.
            MenuItem findOnWebsiteItem = popupMenu.getMenu().findItem(R.id.action_find_on_website);
            if (findOnWebsiteItem != null) findOnWebsiteItem.setVisible(false);
        }


        // hide "search on map" option if retailer or user location is unknown or retailer has no stores:
        {
            Retailer retailer = DataManager.retailers.get(offer.retailerId);
            // The map option is hidden when the retailer is not loaded, the user has no stored
            // location, or the retailer has no stores. All three must hold for it to stay visible.
            if (retailer == null || (!App.preferences.hasLocation() || retailer.stores.size() <= 0))
            {
                MenuItem searchOnMapItem = popupMenu.getMenu().findItem(R.id.action_search_on_map);
                if (searchOnMapItem != null) searchOnMapItem.setVisible(false);
            }
        }

        popupMenu.show();

        Analytics.logOfferOptionMenuOpened();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // The event is logged each time the framework prepares the toolbar menu.
        Analytics.logListOptionMenuOpened();
    }

    // Lists popup:
    public void showListsPopup(View anchorView)
    {
        ListsSpinnerAdapter adapter = new ListsSpinnerAdapter();
        // The popup width is measured from the adapter's content so the widest list name fits
        // without truncation.
        int contentWidth = adapter.measureContentWidth(getContext());
        ListPopupWindow listPopupWindow = new ListPopupWindow(getContext());
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setWidth(contentWidth);
        // The popup is always anchored to the title. anchorView only supplies the height for the
        // negative vertical offset, which makes the popup cover the title instead of dropping
        // below it.
        listPopupWindow.setAnchorView(titleTextView);
        listPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        listPopupWindow.setVerticalOffset(-anchorView.getHeight());
        listPopupWindow.setDropDownGravity(Gravity.START);
        listPopupWindow.setOnItemClickListener((parent, itemView, position, id) -> {
            // select the chosen list:
            setOffersList(offersLists.get(position));
            listPopupWindow.dismiss();
        });

        listPopupWindow.show();
    }

    /**
     * Shows a dialog to allow user to add a new offers list.
     */
    public final void showAddListDialog(String message)
    {
        // Inflate the layout for the dialog:
        View contentView = getLayoutInflater().inflate(R.layout.edittext_with_margin, null);
        final EditText editText = (EditText) contentView.findViewById(R.id.edittext);
        editText.setHint(R.string.offerlists_add_hint);
        // Puts the cursor at the start of the empty field.
        editText.setSelection(0);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // show the keyboard shortly after the dialog opens:
        editText.postDelayed(() -> {
            editText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }, 100);

        // Instantiate a dialog using a builder (lets internals determine layout):
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.offerlists_add_title)
                .setMessage(message)
                .setView(contentView)
                .setPositiveButton(R.string.add, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Check list name:
                        String name = editText.getText().toString();
                        // The trimmed length only rejects blank names. The name is stored
                        // untrimmed, so " Boodschappen " keeps its spaces.
                        if (name.trim().length() > 0)
                        {
                            // A duplicate name opens a fresh dialog with the error message. The
                            // button has already dismissed the previous dialog, so only one is
                            // ever on screen.
                            if (OffersLists.hasList(name))
                            {
                                // Offers list with this name already exists; show error message:
                                String errorMessage = getString(R.string.offerslists_add_error, name);
                                showAddListDialog(errorMessage);
                            }
                            else
                            {
                                // Add the new list to the database:
                                OffersList newOffersList = OffersLists.addOffersList(name);
                                // Sets it as current:
                                setOffersList(newOffersList);
                            }
                        }
                        else
                        {
                            // Name was empty, show dialog again:
                            showAddListDialog(null);
                        }
                    }
                })
                .setNegativeButton(R.string.annuleren, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // NO OP
                    }
                });

        // Create and show the dialog:
        alertBuilder.show();
    }

    /**
     * Shows a dialog to allow user to edit the name of an offers list.
     */
    public final void showEditListNameDialog(OffersList offersListToEdit, String message)
    {
        // Inflate the layout for the dialog:
        View contentView = getLayoutInflater().inflate(R.layout.edittext_with_margin, null);
        final EditText editText = (EditText) contentView.findViewById(R.id.edittext);
        editText.setHint(R.string.offerlists_edit_hint);
        editText.setText(offersListToEdit.name);
        // The current name is pre-filled and fully selected so typing replaces it, while arrow
        // keys still allow an edit.
        editText.setSelection(0, editText.getText().length());
        editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // show the keyboard shortly after the dialog opens:
        editText.postDelayed(() -> {
            editText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }, 100);

        // Instantiate a dialog using a builder (lets internals determine layout):
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.offerlists_edit_title)
                .setMessage(message)
                .setView(contentView)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Check list name:
                        String name = editText.getText().toString();
                        if (name.trim().length() > 0)
                        {
                            // The uniqueness check uses the same hasList test as adding a list.
                            if (OffersLists.hasList(name))
                            {
                                // Offers list with this name already exists; show error message:
                                String errorMessage = getString(R.string.offerslists_add_error, name);
                                showEditListNameDialog(offersListToEdit, errorMessage);
                            }
                            else
                            {
                                // Edit the list in the database:
                                SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("list_name", name);
                                // Renames by updating the list_name column of the row in the lists
                                // table whose _id matches, rather than going through OffersLists.
                                database.update("lists", values, "_id = ?", new String[]{String.valueOf(offersListToEdit.id)});
                                // Builds a new in-memory list with the same id and count and the
                                // current time, so setOffersList shows the new name without
                                // re-reading the row first.
                                OffersList editedOffersList = new OffersList(offersListToEdit.id, name, offersListToEdit.count, System.currentTimeMillis());
                                // Sets it as current:
                                setOffersList(editedOffersList);
                            }
                        }
                        else
                        {
                            // Name was empty, show dialog again:
                            showEditListNameDialog(offersListToEdit, null);
                        }
                    }
                })
                .setNegativeButton(R.string.annuleren, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // NO OP
                    }
                });

        // Create and show the dialog:
        alertBuilder.show();

    }

    /**
     * Shows a dialog to allow user to empty the current offers list.
     */
    private void showEmptyListDialog(OffersList offersListToEmpty)
    {
        // Instantiate a dialog using a builder (lets internals determine layout):
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.offerslists_empty_title)
                .setMessage(getString(R.string.offerslists_empty_message, offersListToEmpty.name))
                .setPositiveButton(R.string.leegmaken, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Emptying removes both the offers and the free-text items of the list,
                        // but the list itself stays.
                        Offers.removeOffers(offersListToEmpty);
                        SimpleListItems.removeSimpleListItems(offersListToEmpty);
                        // Logs the current list's name. This dialog is opened from the menu with
                        // currentOffersList, so it is the same list that was emptied.
                        Analytics.logListCleared(currentOffersList.name);
                        offersListAdapter.reloadData();
                    }
                })
                .setNegativeButton(R.string.annuleren, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // NO OP
                    }
                });

        // Create and show the dialog:
        alertBuilder.show();
    }

    /**
     * Shows a dialog to allow user to clean up for the current offers list.
     */
    private void showCleanupListDialog(OffersList offersListToCleanUp)
    {
        // Instantiate a dialog using a builder (lets internals determine layout):

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.offerslists_cleanup_title)
                .setMessage(getString(R.string.offerslists_cleanup_message, offersListToCleanUp.name))
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Removes only expired items and offers. What counts as expired is decided
                        // inside the table classes.
                        SimpleListItems.removeExpiredSimpleListItems(offersListToCleanUp);
                        Offers.removeExpiredOffers(offersListToCleanUp);
                        Analytics.logListCleanup((currentOffersList.name));
                        offersListAdapter.reloadData();
                    }
                })
                .setNegativeButton(R.string.annuleren, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // NO OP
                    }
                });

        // Create and show the dialog:
        alertBuilder.show();
    }

    /**
     * Shows a dialog to allow user to delete an offers list.
     */
    private void showDeleteListDialog(OffersList offersListToDelete)
    {
        // Instantiate a dialog using a builder (lets internals determine layout):
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.offerlists_delete_title)
                .setMessage(getString(R.string.offerlists_delete_message, offersListToDelete.name))
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Delete from database:
                        OffersLists.deleteOffersList(offersListToDelete);
                        offersLists = OffersLists.getOffersLists();
                        // Set the first one as current:
                        setOffersList(offersLists.get(0));
                        // Tracking:
                        String listName = offersListToDelete.name;
                        try
                        {
                            App.log();
                        }
                        catch (Exception e)
                        {
                            App.logToCrashlytics("Analytics", "Error while logging custom event", e);
                        }
                        App.log();
                    }
                })
                .setNegativeButton(R.string.annuleren, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // No Op
                    }
                });

        // Create and show the dialog:
        alertBuilder.show();
    }

    /**
     * Shows the retailer of the offer on the map. Returns true for convenience.
     */
    public final boolean showRetailerOnMap(Offer offer)
    {
        // Opens the map screen for the offer's retailer. The menu only shows this action when the
        // retailer, its stores and a user location are known.
        RetailerMapActivity.start(getBaseActivity(), offer.retailerId);
        Analytics.getRetailerCategoryById(offer.retailerId);
        try
        {
            App.log();
        }
        catch (Exception e)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", e);
        }
        Analytics.getRetailerCategoryById(offer.retailerId);
        return true;
    }

    /**
     * Shows a dialog asking the user if they want to delete this offer from the list.
     */
    public final boolean showDeleteOfferDialog(Offer offer)
    {
        String message;
        // isEmpty covers both a null and an empty heading, and each case gets its own confirmation
        // text.
        if (TextUtils.isEmpty(offer.heading))
        {
            message = getString(R.string.offerslist_delete_offer_no_header_message);
        }
        else
        {
            message = getString(R.string.offerslist_delete_offer_message, offer.heading);
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.delete, (dialogInterface, i) -> {
                    // Removal happens only when the user confirms. Cancel leaves the list as it
                    // is.
                    Offers.removeOffer(offer);
                    App.log();
                    offersListAdapter.reloadData();
                    Analytics.logOfferRemovedFromList();
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                })
                .setMessage(message);

        alertDialogBuilder.show();

        return true;
    }

    /**
     * Shows a dialog to share the offer. Returns true for convenience.
     */
    public final boolean showShareOfferDialog(Offer offer)
    {
        // Show the share dialog:
        ShareManager shareManager = new ShareManager(getActivity());
        // ShareManager builds and starts the share for this offer with the current activity as
        // context.
        shareManager.shareOffer(offer);

        Analytics.getRetailerCategoryById(offer.retailerId);
        try
        {
            App.log();
        }
        catch (Exception e)
        {
            App.logToCrashlytics("Analytics", "Error while logging custom event", e);
        }
        Analytics.getRetailerCategoryById(offer.retailerId);
        App.log();

        return true;
    }


    /**
     * Opens the offer url on the retailer's website. Returns true for convenience.
     */
    public final boolean findOfferOnWebsite(Offer offer)
    {
        // Offers without a URL get a toast instead. The return value is true either way, so the
        // popup click is always consumed.
        if (offer.openingUrl != null && !offer.openingUrl.isEmpty())
        {
            // The tracking below runs only when openLink reports that the link was opened.
            boolean success = getBaseActivity().openLink(offer.openingUrl);
            if (success)
            {

                String retailerCategory = null;
                try
                {
                    // A retailer that is not loaded makes the field access throw. The catch
                    // records it and leaves retailerCategory null, so the events are still logged
                    // without a category.
                    Retailer retailer = DataManager.retailers.get(offer.retailerId);
                    retailerCategory = retailer.categoryName;
                }
                catch (Throwable t)
                {
                    App.logToCrashlytics(TAG, "Failed to get retailer category for saved offer " + offer.toString(), t);
                }

                RFEvent<LinkOpenEvent> linkOpenEvent = new LinkOpenEvent();
                linkOpenEvent.setDestination(RFEvent.LinkOpenDestination.webshop);
                linkOpenEvent.setSource(OfferOpenSource.List);
                linkOpenEvent.setParam(EventParam.retailer_id, offer.retailerId);
                linkOpenEvent.setParam(EventParam.retailer_name, offer.retailerName);
                linkOpenEvent.setParam(EventParam.retailer_category, retailerCategory);
                linkOpenEvent.setParam(EventParam.item_id, offer.offerId);
                linkOpenEvent.setParam(EventParam.item_description, offer.heading);

                // Whether the visit is billable is decided by the session manager from the URL
                // itself.
                boolean isBillable = SessionManager.getInstance().isBillable(offer.openingUrl);
                linkOpenEvent.setBillable(isBillable);
                linkOpenEvent.log();


                RFEvent<OfferLinkEvent> offerLinkEvent = new OfferLinkEvent();
                offerLinkEvent.setParam(EventParam.folder_session_id, SessionManager.getInstance().getFolderViewSessionId());
                // Offers without a source report a null folder version id instead of failing.
                String folderId = offer.offerSource != null ? offer.offerSource.folderVersionId : null;
                offerLinkEvent.setParam(EventParam.folder_version_id, folderId);
                offerLinkEvent.setParam(EventParam.offer_id, offer.offerId);
                offerLinkEvent.setParam(EventParam.offer_title, offer.heading);
                offerLinkEvent.setParam(EventParam.retailer_id, offer.retailerId);
                offerLinkEvent.setParam(EventParam.retailer_name, offer.retailerName);
                offerLinkEvent.setParam(EventParam.retailer_category, retailerCategory);
                offerLinkEvent.setOfferType(offer.subType);
                offerLinkEvent.setParam(EventParam.external_offer_id, offer.externalOfferId);
                offerLinkEvent.log();


                // Track metrics:
                Analytics.getRetailerCategoryById(offer.retailerId);
                try
                {
                    App.log();
                }
                catch (Exception e)
                {
                    App.logToCrashlytics("Analytics", "Error while logging custom event", e);
                }
                Analytics.getRetailerCategoryById(offer.retailerId);
                App.log();
                // Also records the offer link with the offer id parsed to an int, the folder view
                // session id and the source label "List".
                Events.logOfferLinkEvent(StringUtil.parseInt(offer.offerId), SessionManager.getInstance().getFolderViewSessionId(), "List");
            }
        }
        else
        {
            // The message tells the user, in Dutch, that no web page is linked to this product.
            AppUtil.toast("Er is geen webpagina aan dit product gekoppeld");
        }

        return true;
    }

    /**
     * Opens the folder viewer at the offer's page. Any failure, such as a missing offerSource, no
     * folder with a matching version id (folder stays null), or a non-numeric id, ends in the
     * catch, which shows a toast.
     */
    public final boolean viewOfferInFolder(Offer offer)
    {
        try
        {
            Collection<Folder> folders = DataManager.folders.values();
            Folder folder = null;
            for (Folder f : folders)
            {
                if (f.folderVersionId.equals(offer.offerSource.folderVersionId))
                {
                    folder = f;
                    break;
                }
            }

            // Defaults to page 1 when the source has no page references. Otherwise it uses the
            // first page listed.
            int pageNumber = 1;
            if (offer.offerSource.pages != null && offer.offerSource.pages.length > 0)
            {
                pageNumber = offer.offerSource.pages[0].pageNumber;
            }

            // The folder version id is parsed to an int for the viewer. A non-numeric id throws
            // and is handled by the catch below.
            FolderViewerActivity.startFolderActivity(getActivity(), "Offer", Integer.parseInt(folder.folderVersionId), pageNumber);

            // Track metrics:
            Analytics.getRetailerCategoryById(offer.retailerId);
            try
            {
                App.log();
            }
            catch (Exception e)
            {
                App.logToCrashlytics("Analytics", "Error while logging custom event", e);
            }
            Analytics.getRetailerCategoryById(offer.retailerId);
            App.log();

            return true;
        }
        catch (Exception e)
        {
            AppUtil.toast("De folder voor deze aanbieding is niet meer beschikbaar");
            // Returning false leaves the popup click unconsumed after the toast has told the user
            // the folder is no longer available.
            return false;
        }
    }

    /**
     * Activity-scoped holder for the name of the list to open next.
     */
    public static class ViewModel extends androidx.lifecycle.ViewModel
    {
        /**
         * Read and reset to null in onViewCreated. A value equal to an existing list name selects
         * that list, and any other value falls back to the first list.
         */
        public final MutableLiveData<String> offersListName = new MutableLiveData<>();
    }

}
