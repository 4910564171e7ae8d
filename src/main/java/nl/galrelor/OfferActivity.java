/*
 * Shows one offer's detail screen, with its image, heading, price and text, a link to the
 * retailer's site and to the source folder, and lets the user save the offer into one of their
 * lists. start packs the offer and how it was opened into the Intent, and onCreate reads both
 * back, fills the views and chooses the saved or unsaved state. Image loading waits for a one-shot
 * pre-draw listener so the header's measured height can size the image view. Saving runs from
 * onSaveButtonClick, either straight into a single list or through the spinner and
 * onListItemSelected, and ends in updateUiAfterOfferAdding. These methods share the visibility of
 * the saved marker, save button, spinner and name field. Zooming the image past its fitting scale
 * hides the texts through enlargeZoomViewAndHideTexts, and open, link and save actions each send
 * statistics events.
 */
package nl.galrelor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import nl.galrelor.data.DataManager;
import nl.galrelor.data.Folder;
import nl.galrelor.data.Offer;
import nl.galrelor.data.Retailer;
import nl.galrelor.database.tables.Offers;
import nl.galrelor.database.tables.OffersLists;
import nl.galrelor.events.Events;
import nl.galrelor.folderviewer.FolderViewerActivity;
import nl.galrelor.helper.AppUtil;
import nl.galrelor.helper.StringUtil;
import nl.galrelor.library.ShareManager;
import nl.galrelor.offerslists.OffersList;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.Analytics;
import nl.galrelor.stats.ComScore;
import nl.galrelor.stats.Cxense;
import nl.galrelor.stats.EventParam;
import nl.galrelor.stats.OfferOpenSource;
import nl.galrelor.stats.SessionManager;
import nl.galrelor.stats.events.LinkOpenEvent;
import nl.galrelor.stats.events.OfferLinkEvent;
import nl.galrelor.stats.events.OfferSaveEvent;
import nl.galrelor.stats.events.RFEvent;
import nl.galrelor.view.EventFullSpinner;

public class OfferActivity extends AlrorenBaseActivity {
    public static final String TAG = OfferActivity.class.getSimpleName();
    public Button button_website;
    /**
     * Labels shown in the spinner, rebuilt on each save click. Index 0 is an empty placeholder,
     * then the sorted list names, then the create-new entry, so a spinner position maps straight
     * to an index here.
     */
    public ArrayList<String> dropdownSelection;
    public ProgressBar fragment_offer_detail_progressbar;
    public InputMethodManager imm;
    public TextView name;
    public EditText nieuw_lijstje_naam;
    public Offer offer;
    public OfferOpenSource offerOpenSource;
    public TextView price;
    public SubsamplingScaleImageView scaleImageView;
    public EventFullSpinner spinner_lijstjes;
    public TextView text;
    /**
     * Set when the user picks a real entry (position above 0). onSpinnerClosed reads it to decide
     * whether to fall back to the save button, and onSaveButtonClick clears it before each new
     * dropdown.
     */
    public boolean userSelectedItem;
    public View viewOfferHeader;
    public LinearLayout viewOfferImagePlaceholder;
    public View button_opslaan = null;
    public View button_opgeslagen = null;
    public View viewListAndFolderButtons = null;
    public View viewDivider = null;
    public View button_folder = null;
    public ImageView imageViewRetailerPicture = null;

    /**
     * The extra keys must match those onCreate reads. If either value arrives as null there, the
     * screen shows a toast and closes.
     */
    public static void start(Activity activity, OfferOpenSource offerOpenSource, Offer offer) {
        Intent intent = new Intent(activity, OfferActivity.class);
        intent.putExtra("offer", offer);
        intent.putExtra("offerOpenSource", offerOpenSource);
        activity.startActivity(intent);
    }

    /**
     * Handles a spinner pick. offersLists is the sorted list captured by onSaveButtonClick, and
     * the label at position in dropdownSelection is matched against it. For lists A and B the
     * labels are "", A, B, create-new, so position 2 adds the offer to the first list named B.
     */
    private void onListItemSelected(ArrayList<OffersList> offersLists, int position) {
        try {
            // Position 0 is the empty placeholder entry of the dropdown
            if (position != 0) {
                this.userSelectedItem = true;
                String selectedName = this.dropdownSelection.get(position);
                App.log();
                // Any other label is an existing list. The save button is disabled while the offer
                // is stored, and updateUiAfterOfferAdding enables it again and shows the saved
                // state.
                if (!selectedName.equals("Maak nieuwe lijst")) {
                    this.button_opslaan.setEnabled(false);
                    Iterator<OffersList> iterator = offersLists.iterator();
                    // Stops at the first list whose name matches. If none matches, nothing is
                    // added, but the UI still switches to saved.
                    while (true) {
                        if (iterator.hasNext()) {
                            OffersList list = iterator.next();
                            if (list.name.equals(selectedName)) {
                                Offers.addOffer(list, this.offer);
                                Analytics.logOfferAddedToList(list.name);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    updateUiAfterOfferAdding();
                    logOfferSaveEvent();
                } else {
                    // The create-new entry hides the save controls and shows the name field,
                    // labels the keyboard's done action "Ok" and forces the soft keyboard up.
                    this.button_opgeslagen.setVisibility(View.GONE);
                    this.button_opslaan.setVisibility(View.GONE);
                    this.spinner_lijstjes.setVisibility(View.GONE);
                    this.nieuw_lijstje_naam.setVisibility(View.VISIBLE);
                    this.nieuw_lijstje_naam.setImeActionLabel("Ok", 6);
                    this.imm.toggleSoftInput(2, 1);
                    this.nieuw_lijstje_naam.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                            // Only the done (6) and next (5) editor actions are handled. Returning
                            // false lets any other action go on to default handling.
                            if (actionId != 6 && actionId != 5) {
                                return false;
                            }
                            String listName = textView.getText().toString();
                            // An empty name keeps the field open and shows a toast. A non-empty
                            // one hides the keyboard, creates the list through
                            // OffersLists.addOffersList and adds the offer to it.
                            if (listName.length() > 0) {
                                OfferActivity.this.imm.hideSoftInputFromWindow(OfferActivity.this.nieuw_lijstje_naam.getWindowToken(), 0);
                                Offers.addOffer(OffersLists.addOffersList(listName), OfferActivity.this.offer);
                                OfferActivity.this.updateUiAfterOfferAdding();
                            } else {
                                Toast.makeText(OfferActivity.this, "Voer een naam in", Toast.LENGTH_SHORT).show();
                            }
                            return true;
                        }
                    });
                    this.nieuw_lijstje_naam.requestFocus();
                }
            } else {
                App.log();
            }
        } catch (Throwable e) {
            // Any failure here is only reported, and the spinner stays as it was.
            App.logToCrashlytics(TAG, "", e);
        }
    }

    /**
     * Opens the offer's URL. The analytics events go out only when openLink reports success. A
     * null or empty URL shows a toast instead, and onCreate also hides the button in that case.
     */
    private void onWebsiteButtonClick(View view) {
        String openingUrl = this.offer.openingUrl;
        if (openingUrl != null && !openingUrl.isEmpty()) {
            App.log();
            if (openLink(openingUrl)) {
                String categoryName;
                // retailers.get gives null for an unknown retailer id. The resulting exception is
                // caught and the category is sent as null, so the events still go out.
                try {
                    categoryName = DataManager.retailers.get(this.offer.retailerId).categoryName;
                } catch (Throwable e) {
                    App.logToCrashlytics(TAG, "Failed to get retailer category for offer " + this.offer.toString(), e);
                    categoryName = null;
                }
                // The link event and the open event carry the same offer and retailer data under
                // different parameter names. folder_version_id is null for an offer without a
                // source.
                RFEvent<OfferLinkEvent> offerLinkEvent = new OfferLinkEvent();
                offerLinkEvent.setParam(EventParam.folder_session_id, SessionManager.getInstance().getFolderViewSessionId());
                Offer.OfferSource offerSource = this.offer.offerSource;
                if (offerSource != null) {
                    offerLinkEvent.setParam(EventParam.folder_version_id, offerSource.folderVersionId);
                } else {
                    offerLinkEvent.setParam(EventParam.folder_version_id, null);
                }
                offerLinkEvent.setParam(EventParam.offer_id, this.offer.offerId);
                offerLinkEvent.setParam(EventParam.offer_title, this.offer.heading);
                offerLinkEvent.setParam(EventParam.retailer_id, this.offer.retailerId);
                offerLinkEvent.setParam(EventParam.retailer_name, this.offer.retailerName);
                offerLinkEvent.setParam(EventParam.retailer_category, categoryName);
                offerLinkEvent.setOfferType(this.offer.subType);
                offerLinkEvent.setParam(EventParam.external_offer_id, this.offer.externalOfferId);
                offerLinkEvent.log();
                RFEvent<LinkOpenEvent> linkOpenEvent = new LinkOpenEvent();
                Offer.OfferSource offerSource2 = this.offer.offerSource;
                if (offerSource2 != null) {
                    linkOpenEvent.setParam(EventParam.folder_version_id, offerSource2.folderVersionId);
                } else {
                    linkOpenEvent.setParam(EventParam.folder_version_id, null);
                }
                linkOpenEvent.setDestination(RFEvent.LinkOpenDestination.webshop);
                linkOpenEvent.setSource(OfferOpenSource.Offer);
                linkOpenEvent.setParam(EventParam.retailer_id, this.offer.retailerId);
                linkOpenEvent.setParam(EventParam.retailer_name, this.offer.retailerName);
                linkOpenEvent.setParam(EventParam.retailer_category, categoryName);
                linkOpenEvent.setParam(EventParam.item_id, this.offer.offerId);
                linkOpenEvent.setParam(EventParam.item_description, this.offer.heading);
                // Whether the open is billable is decided by the session manager from the URL that
                // was opened.
                linkOpenEvent.setBillable(SessionManager.getInstance().isBillable(openingUrl));
                linkOpenEvent.log();
                // A third record goes through Events, with the offer id parsed to an int and this
                // screen's name as its source.
                Events.logOfferLinkEvent(StringUtil.parseInt(this.offer.offerId), SessionManager.getInstance().getFolderViewSessionId(), "OfferActivity");
            }
            return;
        }
        AppUtil.toast("Er is geen webpagina aan dit product gekoppeld");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_offer);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both extras are set by start. A null here ends the activity at once, and the return
        // keeps the rest of onCreate from using a null offer.
        this.offerOpenSource = (OfferOpenSource) getIntent().getSerializableExtra("offerOpenSource");
        this.offer = (Offer) getIntent().getSerializableExtra("offer");
        if (this.offerOpenSource == null || this.offer == null) {
            Toast.makeText(this, "Aanbieding openen lukt niet", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The title falls back to the heading when the retailer name is null or empty.
        getSupportActionBar().setTitle(!TextUtils.isEmpty(this.offer.retailerName) ? this.offer.retailerName : this.offer.heading);
        getSupportActionBar().setSubtitle(StringUtil.getSubTitleText(this, this.offer.validFrom, this.offer.validThru));
        this.viewOfferImagePlaceholder = (LinearLayout) findViewById(R.id.viewOfferImagePlaceholder);
        this.viewOfferHeader = findViewById(R.id.viewOfferHeader);
        this.scaleImageView = (SubsamplingScaleImageView) findViewById(R.id.image);
        this.fragment_offer_detail_progressbar = (ProgressBar) findViewById(R.id.fragment_offer_detail_progressbar);
        this.button_folder = findViewById(R.id.button_folder);
        this.imageViewRetailerPicture = (ImageView) findViewById(R.id.imageViewRetailerPicture);
        this.name = (TextView) findViewById(R.id.name);
        this.price = (TextView) findViewById(R.id.price);
        this.viewListAndFolderButtons = findViewById(R.id.viewListAndFolderButtons);
        this.viewDivider = findViewById(R.id.viewDivider);
        this.text = (TextView) findViewById(R.id.text);
        this.button_opslaan = findViewById(R.id.button_opslaan);
        this.spinner_lijstjes = (EventFullSpinner) findViewById(R.id.spinner_lijstjes);
        this.nieuw_lijstje_naam = (EditText) findViewById(R.id.nieuw_lijstje);
        this.button_opgeslagen = findViewById(R.id.button_opgeslagen);
        this.button_opslaan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OfferActivity.this.onSaveButtonClick(view);
            }
        });
        this.button_website = (Button) findViewById(R.id.button_website);
        this.button_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OfferActivity.this.onWebsiteButtonClick(view);
            }
        });
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The manager is used later
        // to show and hide the keyboard for the new-list name field.
        this.imm = (InputMethodManager) getSystemService("input_method");
        SpannableString offerInfoPriceFormatted = StringUtil.getOfferInfoPriceFormatted(this.offer);
        // An empty formatted price hides the view with INVISIBLE, so it keeps its space in the
        // layout.
        if (offerInfoPriceFormatted.toString().isEmpty()) {
            this.price.setVisibility(View.INVISIBLE);
        } else {
            this.price.setText(offerInfoPriceFormatted);
        }
        this.name.setText(this.offer.heading);
        this.text.setText(this.offer.bodyText);
        String openingUrl = this.offer.openingUrl;
        if (openingUrl == null || openingUrl.isEmpty()) {
            this.button_website.setVisibility(View.INVISIBLE);
        } else {
            this.button_website.setVisibility(View.VISIBLE);
        }
        // The saved state is decided by offer id alone. In both branches the spinner and name
        // field start hidden, and only the saved marker or the save button is shown.
        if (Offers.hasOffer(this.offer.offerId)) {
            this.button_opgeslagen.setVisibility(View.VISIBLE);
            this.button_opslaan.setVisibility(View.GONE);
            this.spinner_lijstjes.setVisibility(View.GONE);
            this.nieuw_lijstje_naam.setVisibility(View.GONE);
        } else {
            this.button_opgeslagen.setVisibility(View.GONE);
            this.button_opslaan.setVisibility(View.VISIBLE);
            this.spinner_lijstjes.setVisibility(View.GONE);
            this.nieuw_lijstje_naam.setVisibility(View.GONE);
        }
        try {
            // Look up the folder the offer comes from
            Folder folder = null;
            // Scans all loaded folders for the one whose version id equals the offer source's.
            // folder stays null when the offer has no source or no folder matches.
            if (this.offer.offerSource != null) {
                Iterator<Folder> iterator = DataManager.folders.values().iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Folder candidate = iterator.next();
                        if (candidate.folderVersionId.equals(this.offer.offerSource.folderVersionId)) {
                            folder = candidate;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // The folder button is made visible only when the screen was opened from the offer
            // overview and the folder is loaded. Otherwise it keeps the visibility set by the
            // layout.
            if (OfferOpenSource.OfferOverview.equals(this.offerOpenSource) && folder != null) {
                this.button_folder.setVisibility(View.VISIBLE);
                final Folder offerFolder = folder;
                this.button_folder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OfferActivity.this.openFolder(offerFolder, view);
                    }
                });
            }
        } catch (Throwable e) {
            // Any exception during the lookup, such as a folder with a null version id, hides the
            // folder button.
            this.button_folder.setVisibility(View.GONE);
        }
        // The logo loads only when the retailer is known and has a non-empty logo URL. Otherwise
        // the image view is left as laid out.
        Retailer retailer = DataManager.retailers.get(this.offer.retailerId);
        if (!(retailer == null || TextUtils.isEmpty(retailer.logoUrl))) {
            Glide.with(this).load(retailer.logoUrl).into(this.imageViewRetailerPicture);
        }
        // This is 60 dp in pixels. At a density of 2.0
        // it gives 120 px.
        final int headerStandardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, getResources().getDisplayMetrics());
        // Image setup waits for the first pre-draw, when the header has been measured. The
        // listener removes itself first, so it runs only once.
        this.viewOfferHeader.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                OfferActivity.this.viewOfferHeader.getViewTreeObserver().removeOnPreDrawListener(this);
                int height = OfferActivity.this.viewOfferHeader.getHeight();
                // Grow the image view when the header is taller than its standard height
                if (height > headerStandardHeight) {
                    ViewGroup.LayoutParams layoutParams = OfferActivity.this.scaleImageView.getLayoutParams();
                    // The image view gains twice the header's excess height. A 160 px header
                    // against the 120 px standard adds (160 - 120) * 2 = 80 px.
                    layoutParams.height += (OfferActivity.this.viewOfferHeader.getHeight() - headerStandardHeight) * 2;
                    OfferActivity.this.scaleImageView.requestLayout();
                }
                OfferActivity offerActivity = OfferActivity.this;
                String imageUrl = offerActivity.offer.getImageUrl();
                if (TextUtils.isEmpty(imageUrl)) {
                    App.logToCrashlytics(OfferActivity.TAG, "No offer image", null);
                    offerActivity.clearImage();
                } else {
                    // Recycling drops any image already in the view before the new bitmap is
                    // loaded.
                    offerActivity.scaleImageView.recycle();
                    Glide.with(offerActivity).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onLoadFailed(Drawable drawable) {
                            App.logToCrashlytics(OfferActivity.TAG, "Failed to load offer image", null);
                            OfferActivity.this.clearImage();
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            if (bitmap == null) {
                                App.logToCrashlytics(OfferActivity.TAG, "Failed to load offer image: null", null);
                                OfferActivity.this.clearImage();
                                return;
                            }
                            // A failure in setImage is only logged, and the posted block below
                            // still runs.
                            try {
                                OfferActivity.this.scaleImageView.setImage(ImageSource.bitmap(bitmap));
                            } catch (Exception e) {
                                App.logToCrashlytics(OfferActivity.TAG, "Error copying offer image bitmap.", e);
                            }
                            // Posting defers the fitting to a later pass of the UI thread, after
                            // setImage has received the bitmap, so the source width and height can
                            // be read.
                            OfferActivity.this.scaleImageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Fit the image inside the placeholder
                                    float min = Math.min(((float) OfferActivity.this.viewOfferImagePlaceholder.getWidth()) / ((float) OfferActivity.this.scaleImageView.getSWidth()), ((float) OfferActivity.this.viewOfferImagePlaceholder.getHeight()) / ((float) OfferActivity.this.scaleImageView.getSHeight()));
                                    // For a 1080 x 600 placeholder and a 2000 x 1000 bitmap,
                                    // min(1080/2000, 600/1000) = min(0.54, 0.6) = 0.54. Zoom then
                                    // runs from 0.54 to 1.08, and the image starts at 0.54 with
                                    // panning off.
                                    OfferActivity.this.scaleImageView.setMinimumScaleType(3);
                                    OfferActivity.this.scaleImageView.setMinScale(min);
                                    OfferActivity.this.scaleImageView.setMaxScale(2.0f * min);
                                    OfferActivity.this.scaleImageView.setScaleAndCenter(min, new PointF(0.0f, 0.0f));
                                    OfferActivity.this.scaleImageView.setPanEnabled(false);
                                    OfferActivity.this.scaleImageView.setVisibility(View.VISIBLE);
                                    OfferActivity.this.fragment_offer_detail_progressbar.setVisibility(View.GONE);
                                    OfferActivity.this.scaleImageView.setOnStateChangedListener(new SubsamplingScaleImageView.OnStateChangedListener() {
                                        @Override
                                        public void onCenterChanged(PointF pointF, int origin) {
                                        }

                                        @Override
                                        public void onScaleChanged(float newScale, int origin) {
                                            // Any scale less than 7% above the minimum counts as
                                            // unzoomed. With a minimum of 0.54, scales below
                                            // 0.5778 restore the texts and lock panning, and
                                            // larger ones hide the texts and allow panning.
                                            boolean nearMinScale = OfferActivity.this.scaleImageView.getScale() < OfferActivity.this.scaleImageView.getMinScale() * 1.07f;
                                            OfferActivity.this.enlargeZoomViewAndHideTexts(!nearMinScale);
                                            OfferActivity.this.scaleImageView.setPanEnabled(!nearMinScale);
                                        }
                                    });
                                    App.log();
                                }
                            });
                        }
                    });
                }
                // Returning false cancels this drawing pass, so the layout change requested above
                // takes effect on the next pass.
                return false;
            }
        });
        // The open statistics go out once per onCreate, after the screen has been filled.
        Events.logOfferOpenEvent(StringUtil.parseInt(this.offer.offerId), SessionManager.getInstance().getFolderViewSessionId(), this.offerOpenSource.name());
        Offer offer = this.offer;
        Cxense.logOfferOpenedEvent(offer.heading, offer.retailerName);
        ComScore.log("article");
    }

    private void onSaveButtonClick(View view) {
        final ArrayList<OffersList> offersLists = OffersLists.getOffersLists();
        // Sorting uses String.compareTo, so the order is case-sensitive and uppercase names come
        // before lowercase ones.
        Collections.sort(offersLists, (list1, list2) -> list1.name.compareTo(list2.name));
        // With exactly one list, the offer goes straight into it and no dropdown is shown. With no
        // lists or several, the dropdown is shown instead.
        if (offersLists.size() == 1) {
            OffersList offersList = offersLists.get(0);
            String listName = offersList.name;
            App.log();
            this.button_opslaan.setEnabled(false);
            Offers.addOffer(offersList, this.offer);
            updateUiAfterOfferAdding();
            logOfferSaveEvent();
            Analytics.logOfferAddedToList(offersList.name);
            return;
        }
        this.button_opgeslagen.setVisibility(View.GONE);
        this.button_opslaan.setVisibility(View.GONE);
        this.spinner_lijstjes.setVisibility(View.VISIBLE);
        this.nieuw_lijstje_naam.setVisibility(View.GONE);
        // Rebuilt on each call so its indices line up with this call's sorted offersLists. With no
        // lists it holds only the placeholder and the create-new entry.
        this.dropdownSelection = new ArrayList<>();
        this.dropdownSelection.add("");
        Iterator<OffersList> iterator = offersLists.iterator();
        while (iterator.hasNext()) {
            OffersList list = iterator.next();
            ArrayList<String> arrayList = this.dropdownSelection;
            arrayList.add(list.name);
        }
        this.dropdownSelection.add("Maak nieuwe lijst");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, this.dropdownSelection) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup viewGroup) {
                // Hide the empty placeholder entry in the dropdown
                if (position == 0) {
                    // A zero-height TextView keeps the placeholder from taking a row in the
                    // dropdown, while position 0 still exists as the spinner's initial selection.
                    TextView textView = new TextView(getContext());
                    textView.setHeight(0);
                    return textView;
                }
                // Passing null instead of convertView makes a fresh row each time, so the
                // zero-height view built for position 0 is never reused for a real entry.
                return super.getDropDownView(position, null, viewGroup);
            }
        };
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinner_lijstjes.setAdapter(arrayAdapter);
        // Opens the dropdown at once instead of waiting for a tap on the spinner.
        this.spinner_lijstjes.performClick();
        this.spinner_lijstjes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View selectedView, int position, long id) {
                OfferActivity.this.onListItemSelected(offersLists, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the plain save button, as onSpinnerClosed does.
                App.log();
                OfferActivity.this.button_opgeslagen.setVisibility(View.GONE);
                OfferActivity.this.button_opslaan.setVisibility(View.VISIBLE);
                OfferActivity.this.spinner_lijstjes.setVisibility(View.GONE);
                OfferActivity.this.nieuw_lijstje_naam.setVisibility(View.GONE);
            }
        });
        // Cleared before the events listener is set, so closing the dropdown without a pick puts
        // the save button back.
        this.userSelectedItem = false;
        this.spinner_lijstjes.setSpinnerEventsListener(new EventFullSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(Spinner spinner) {
            }

            @Override
            public void onSpinnerClosed(Spinner spinner) {
                // A close without a real pick restores the initial unsaved layout.
                if (!OfferActivity.this.userSelectedItem) {
                    App.log();
                    OfferActivity.this.button_opgeslagen.setVisibility(View.GONE);
                    OfferActivity.this.button_opslaan.setVisibility(View.VISIBLE);
                    OfferActivity.this.spinner_lijstjes.setVisibility(View.GONE);
                    OfferActivity.this.nieuw_lijstje_naam.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opens the folder viewer at the first page listed in the offer's source, or at page 1 when
     * there is no source or no pages, then closes this screen. Integer.parseInt throws
     * NumberFormatException for a non-numeric folder version id.
     */
    private void openFolder(Folder folder, View view) {
        int pageNumber;
        Offer.OfferSource offerSource = this.offer.offerSource;
        if (offerSource == null || offerSource.pages == null || this.offer.offerSource.pages.length <= 0) {
            pageNumber = 1;
        } else {
            pageNumber = this.offer.offerSource.pages[0].pageNumber;
        }
        FolderViewerActivity.startFolderActivity(this, "Offer", Integer.parseInt(folder.folderVersionId), pageNumber);
        finish();
    }

    /**
     * Called when there is no image or it fails to load. It shows a transparent image and drops
     * the scale listener, so zooming no longer toggles the texts, and shows the texts again.
     */
    public final void clearImage() {
        this.scaleImageView.recycle();
        this.scaleImageView.setImage(ImageSource.resource(android.R.color.transparent));
        this.scaleImageView.setOnStateChangedListener(null);
        enlargeZoomViewAndHideTexts(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_offer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Only the share item is handled here. Other items, such as the home-as-up arrow, go to
        // the superclass.
        if (itemId != R.id.action_share) {
            return super.onOptionsItemSelected(menuItem);
        }
        new ShareManager(this).shareOffer(this.offer);
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard that may have been forced open for the new-list name field, so it
        // does not stay up after the screen is left.
        this.imm.hideSoftInputFromWindow(this.nieuw_lijstje_naam.getWindowToken(), 0);
    }

    /**
     * Called after a save into an existing list, from either the one-list path or the spinner. It
     * builds the save event the same way as the link event, with a null category when the retailer
     * lookup fails.
     */
    public final void logOfferSaveEvent() {
        String categoryName;
        try {
            categoryName = DataManager.retailers.get(this.offer.retailerId).categoryName;
        } catch (Throwable e) {
            App.logToCrashlytics(TAG, "Failed to get retailer category for saved offer " + this.offer.toString(), e);
            categoryName = null;
        }
        RFEvent<OfferSaveEvent> offerSaveEvent = new OfferSaveEvent();
        offerSaveEvent.setParam(EventParam.folder_session_id, SessionManager.getInstance().getFolderViewSessionId());
        offerSaveEvent.setParam(EventParam.folder_version_id, this.offer.offerSource != null ? this.offer.offerSource.folderVersionId : null);
        offerSaveEvent.setParam(EventParam.offer_id, this.offer.offerId);
        offerSaveEvent.setParam(EventParam.offer_title, this.offer.heading);
        offerSaveEvent.setParam(EventParam.retailer_id, this.offer.retailerId);
        offerSaveEvent.setParam(EventParam.retailer_name, this.offer.retailerName);
        offerSaveEvent.setParam(EventParam.retailer_category, categoryName);
        offerSaveEvent.setOfferType(this.offer.subType);
        offerSaveEvent.setParam(EventParam.external_offer_id, this.offer.externalOfferId);
        offerSaveEvent.log();
        // This Events record uses the open source passed in through start.
        Events.logOfferSaveEvent(StringUtil.parseInt(this.offer.offerId), SessionManager.getInstance().getFolderViewSessionId(), this.offerOpenSource.name());
    }

    /**
     * Sets the final state after any save, with only the saved marker visible. The save button is
     * enabled again for the next time it is shown.
     */
    public final void updateUiAfterOfferAdding() {
        App.log();
        this.button_opslaan.setEnabled(true);
        this.button_opgeslagen.setVisibility(View.VISIBLE);
        this.button_opslaan.setVisibility(View.GONE);
        this.spinner_lijstjes.setVisibility(View.GONE);
        this.nieuw_lijstje_naam.setVisibility(View.GONE);
    }

    /**
     * The header's visibility stands for the current state: INVISIBLE means enlarged and VISIBLE
     * means normal.
     */
    public final void enlargeZoomViewAndHideTexts(final boolean enlarge) {
        // Nothing to do when the header already has the requested state
        if ((enlarge && this.viewOfferHeader.getVisibility() != View.VISIBLE) || (!enlarge && this.viewOfferHeader.getVisibility() == View.VISIBLE)) {
            return;
        }
        // INVISIBLE rather than GONE keeps the views' space, so the image view does not move or
        // resize as they hide.
        this.viewOfferHeader.setVisibility(enlarge ? View.INVISIBLE : View.VISIBLE);
        this.text.setVisibility(enlarge ? View.INVISIBLE : View.VISIBLE);
        this.viewListAndFolderButtons.setVisibility(enlarge ? View.INVISIBLE : View.VISIBLE);
        this.viewDivider.setVisibility(enlarge ? View.INVISIBLE : View.VISIBLE);
        // Only showing again is animated, with all four views fading in together over 300 ms.
        // Hiding takes effect at once.
        if (!enlarge) {
            ViewAnimator.animate(this.viewOfferHeader).alpha(0.0f, 1.0f).andAnimate(this.text).alpha(0.0f, 1.0f).andAnimate(this.viewListAndFolderButtons).alpha(0.0f, 1.0f).andAnimate(this.viewDivider).alpha(0.0f, 1.0f).duration(300).start();
        }
    }
}
