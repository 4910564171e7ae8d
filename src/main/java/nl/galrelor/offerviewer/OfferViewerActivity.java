/*
 * Shows one offer loaded from a URL and lets the user zoom its image, open its web page, share it
 * or save it to a list. start blocks until the offer URL is known and passes it as an extra.
 * onCreate fetches the offer into the view model and observes offerLiveData to fill texts,
 * buttons, logo and zoomable image, and errorLiveData to toast and close after two seconds. Saving
 * either adds the offer at once or shows a spinner or new-list field, then calls
 * updateUiAfterOfferAdding. Image downloads are held in disposable and logoDisposable, which
 * onDestroy disposes.
 */
package nl.galrelor.offerviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.florent37.viewanimator.ViewAnimator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import nl.galrelor.App;
import nl.galrelor.LoadingScreenActivity;
import nl.galrelor.AlrorenBaseActivity;
import nl.galrelor.api.CdnClient;
import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.database.tables.Offers;
import nl.galrelor.database.tables.OffersLists;
import nl.galrelor.events.Events;
import nl.galrelor.folderviewer.FolderViewerActivity;
import nl.galrelor.helper.AppUtil;
import nl.galrelor.offerslists.OffersList;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.Analytics;
import nl.galrelor.stats.ComScore;
import nl.galrelor.stats.EventParam;
import nl.galrelor.stats.OfferOpenSource;
import nl.galrelor.stats.SessionManager;
import nl.galrelor.stats.events.ContentShareEvent;
import nl.galrelor.stats.events.LinkOpenEvent;
import nl.galrelor.stats.events.OfferLinkEvent;
import nl.galrelor.stats.events.OfferSaveEvent;
import nl.galrelor.stats.events.RFEvent;
import nl.galrelor.view.EventFullSpinner;

public class OfferViewerActivity extends AlrorenBaseActivity {
	public static final String TAG = OfferViewerActivity.class.getSimpleName();

	/**
	 * Survives recreation and holds the offer, its open source, both live data values and
	 * getOfferDisposable, so menu, share, save and link handlers all read model.offer and need the
	 * offer to have arrived.
	 */
	public OfferViewerViewModel model;

	public SubsamplingScaleImageView scaleImageView;
	public ProgressBar fragment_offer_detail_progressbar;
	public ImageView imageViewRetailerPicture;
	public LinearLayout viewOfferImagePlaceholder;
	public TextView name;
	public TextView price;
	public Button button_website;
	public TextView text;
	public View viewOfferHeader;
	public View button_folder;
	public View viewListAndFolderButtons;
	public View viewDivider;
	public View button_opslaan;
	public View button_opgeslagen;
	public EventFullSpinner spinner_lijstjes;
	public EditText nieuw_lijstje_naam;
	public InputMethodManager imm;
	/**
	 * Set true when the user picks a real spinner entry; onSpinnerClosed reads it to tell a pick
	 * from a dismissal, which restores the save button.
	 */
	public boolean userSelectedItem;
	
	/**
	 * Mirrors the spinner rows by index: position 0 is the empty placeholder, then the sorted list
	 * names, then the new-list entry; with lists A and B that is 0 "", 1 A, 2 B, 3 "Maak nieuwe
	 * lijst".
	 */
	public ArrayList<String> dropdownSelection;

	/**
	 * The current offer image download; it is disposed before a new one starts, in both of its
	 * callbacks and in onDestroy.
	 */
	@Nullable
	public Disposable disposable;

	/**
	 * The retailer logo download started by the offer observer; only onDestroy disposes it.
	 */
	@Nullable
	private Disposable logoDisposable;

	//<editor-fold desc="Activity methods">
	public static void start(Activity activity, String offerOpenSource, int offerId) {
		// blockingGet holds the calling thread until the config request ends; on error the extra
		// is an empty string. The id is appended with no separator, so offersUrl plus 42 ends in
		// "42".
		Intent intent = new Intent(activity, OfferViewerActivity.class);
		intent.putExtra("offerUrl", ConsumerApiClient.getConfig(true)
				.map(r -> r.config.appResources.offersUrl)
				.map(s -> s + offerId)
				.onErrorReturnItem("")
				.blockingGet()
		);
		intent.putExtra("offerOpenSource", offerOpenSource);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offer_viewer);

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// ViewModelProvider returns the same instance after a configuration change, so the null
		// check below skips a second request while the observers below replay the last value.
		model = new ViewModelProvider(this).get(OfferViewerViewModel.class);
		String offerUrl = getIntent().getStringExtra("offerUrl");
		String offerOpenSource = getIntent().getStringExtra("offerOpenSource");
		// Only request the offer once per view model
		if (model.getOfferDisposable == null) {
			// Results arrive through postValue, so the callbacks may run off the main thread;
			// offer and source are stored on the model before the live data is posted so the
			// observer and handlers see them.
			model.getOfferDisposable = ConsumerApiClient.getOffer(offerUrl)
					.subscribe(offer -> {
						model.offerOpenSource = offerOpenSource;
						model.offer = offer;
						model.offerLiveData.postValue(offer);
					}, model.errorLiveData::postValue);
		}

		viewOfferHeader = findViewById(R.id.viewOfferHeader);
		scaleImageView = findViewById(R.id.image);
		fragment_offer_detail_progressbar = findViewById(R.id.fragment_offer_detail_progressbar);
		button_folder = findViewById(R.id.button_folder);
		imageViewRetailerPicture = findViewById(R.id.imageViewRetailerPicture);
		viewOfferImagePlaceholder = findViewById(R.id.viewOfferImagePlaceholder);
		name = findViewById(R.id.name);
		price = findViewById(R.id.price);
		viewListAndFolderButtons = findViewById(R.id.viewListAndFolderButtons);
		viewDivider = findViewById(R.id.viewDivider);
		text = findViewById(R.id.text);

		// Offer add to list
		button_opslaan = findViewById(R.id.button_opslaan);
		spinner_lijstjes = findViewById(R.id.spinner_lijstjes);
		nieuw_lijstje_naam = findViewById(R.id.nieuw_lijstje);
		button_opgeslagen = findViewById(R.id.button_opgeslagen);
		button_website = findViewById(R.id.button_website);
		// Kept for onStop and the new-list field, which show and hide the keyboard with it.
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

		// Runs on each delivered value, including the replay after recreation, and re-binds every
		// view and listener from scratch.
		model.offerLiveData.observe(this, offer -> {
			if (offer != null) {
				//Update all fields on the activity

				getSupportActionBar().setTitle(TextUtils.isEmpty(offer.retailerName)
						? offer.title : offer.retailerName);
				getSupportActionBar().setSubtitle(offer.validLabelLong);

				name.setText(offer.title);
				price.setText(offer.discountLabel);
				text.setText(offer.description);

				if (offer.deeplinkUrl != null && !offer.deeplinkUrl.isEmpty()) {
					// Show website button if deeplinkUrl is present
					button_website.setVisibility(View.VISIBLE);
					button_website.setOnClickListener(v -> gotoWebsite());
				} else {
					// Keep the button's space in the layout
					button_website.setVisibility(View.INVISIBLE);
				}


				// Pressing button_opslaan will open the list add functionality
				if (Offers.hasOffer(offer.offerId)) {
					button_opgeslagen.setVisibility(View.VISIBLE);
					button_opslaan.setVisibility(View.GONE);
					spinner_lijstjes.setVisibility(View.GONE);
					nieuw_lijstje_naam.setVisibility(View.GONE);
				} else {
					button_opgeslagen.setVisibility(View.GONE);
					button_opslaan.setVisibility(View.VISIBLE);
					button_opslaan.setOnClickListener(v -> addToLijstjeOrShowLijstjesSelector());
					spinner_lijstjes.setVisibility(View.GONE);
					nieuw_lijstje_naam.setVisibility(View.GONE);
				}

				// Show correct button for folder navigation
				if (!"Folder".equals(model.offerOpenSource) && offer.folderVersionId > 0) {
					button_folder.setVisibility(View.VISIBLE);
					button_folder.setOnClickListener(v -> {

						// finish closes this screen, so Back from the folder does not return to
						// the offer.
						FolderViewerActivity.startFolderActivity(this, "Offer", offer.folderVersionId, offer.primaryPageId);

						finish();
					});
				}

				// Load retailer logo image
				if (offer.assets != null && offer.assets.retailerLogoImage != null && !TextUtils.isEmpty(offer.assets.retailerLogoImage.imageUrl)) {
					// Logo errors are swallowed by the empty consumer, so the logo view stays in
					// its layout state on failure.
					logoDisposable = CdnClient.downloadBitmap(offer.assets.retailerLogoImage.imageUrl, CdnClient.ImageSize.size512)
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(f -> {
								imageViewRetailerPicture.setImageBitmap(f);
								imageViewRetailerPicture.setVisibility(View.VISIBLE);
							}, Functions.emptyConsumer());
				}

				// Converts 60 dp to pixels for the current density; at density 3.0 this is 180 px.
				final int headerStandardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
				// Load high res image once the viewOfferHeader height is known
				viewOfferHeader.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						viewOfferHeader.getViewTreeObserver().removeOnPreDrawListener(this);
						if (viewOfferHeader.getHeight() > headerStandardHeight) {
							// Enlarge the image view by twice the extra header height
							ViewGroup.LayoutParams layoutParams = scaleImageView.getLayoutParams();
							// Example: with a 180 px standard and a 240 px header the image view
							// grows by 2 × 60 = 120 px.
							layoutParams.height += 2 * (viewOfferHeader.getHeight() - headerStandardHeight);
							scaleImageView.requestLayout();
						}

						// Null when the offer has no assets or no offer image, which takes the
						// empty-image branch below.
						String bestImageUrl = offer.assets != null && offer.assets.offerImage != null ? offer.assets.offerImage.imageUrl : null;
						if (TextUtils.isEmpty(bestImageUrl)) {
							App.logToCrashlytics(TAG, "No offer image", null);
							if (disposable != null) disposable.dispose();
							scaleImageView.recycle();
							scaleImageView.setImage(ImageSource.resource(android.R.color.transparent));
							scaleImageView.setOnStateChangedListener(null);
							enlargeZoomViewAndHideTexts(false);
							return false; // Cancel drawing
						}

						// The old image is released and any running download disposed, so an
						// earlier result cannot overwrite this one.
						scaleImageView.recycle();
						if(disposable != null)
							disposable.dispose();
						disposable = CdnClient.downloadBitmap(bestImageUrl, CdnClient.ImageSize.size1024)
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(f -> {
									if(disposable != null)
										disposable.dispose();
									// A failure to set the bitmap is logged and the scaling step
									// below still runs.
									try {
										scaleImageView.setImage(ImageSource.bitmap(f));
									} catch (Exception e) {
										App.logToCrashlytics(TAG, "Error copying offer image bitmap.", e);
									}
									// Posted so it runs after the view has taken the new image and
									// the source and placeholder sizes can be read.
									scaleImageView.post(() -> {
										// Scale the image so it fills the placeholder area
										float minScale1 = Math.min(
												viewOfferImagePlaceholder.getWidth() / (float) scaleImageView.getSWidth(),
												viewOfferImagePlaceholder.getHeight() / (float) scaleImageView.getSHeight()
										);
										scaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
										scaleImageView.setMinScale(minScale1);
										scaleImageView.setMaxScale(minScale1 * 2);
										// Starts at the fitting scale with panning off; the state
										// listener below turns panning on once the user zooms in.
										scaleImageView.setScaleAndCenter(minScale1, new PointF(0, 0));
										scaleImageView.setPanEnabled(false);
										scaleImageView.setVisibility(View.VISIBLE);
										fragment_offer_detail_progressbar.setVisibility(View.GONE);
										scaleImageView.setOnStateChangedListener(new SubsamplingScaleImageView.OnStateChangedListener() {
											@Override
											public void onScaleChanged(float newScale, int origin) {
												// zoomed is true while the scale stays below 1.07 ×
												// the minimum, that is near the fitting size; then
												// texts are shown and panning is off. With minScale
												// 0.586 the threshold is about 0.627.
												boolean zoomed = OfferViewerActivity.this.scaleImageView.getScale() < OfferViewerActivity.this.scaleImageView.getMinScale() * 1.07f;
												enlargeZoomViewAndHideTexts(!zoomed);
												// The image can only be dragged when zoomed in
												OfferViewerActivity.this.scaleImageView.setPanEnabled(!zoomed);
											}

											@Override
											@SuppressWarnings("UnusedParameters")
											public void onCenterChanged(PointF newCenter, int origin) {

											}
										});
										App.log();
									});

								}, e->{
									// On download failure the image is cleared to transparent, the
									// scale listener is dropped and the texts are shown.
									if(disposable != null)
										disposable.dispose();
									scaleImageView.recycle();
									scaleImageView.setImage(ImageSource.resource(android.R.color.transparent));
									scaleImageView.setOnStateChangedListener(null);
									enlargeZoomViewAndHideTexts(false);
								});

						// Returning false skips this frame; the next one draws with the new
						// layout.
						return false;
					}
				});

				invalidateOptionsMenu(); // Re-evaluate the menu now that the offer is known
			}
		});

		// A non-null error shows the toast and posts finish two seconds later on the main-thread
		// handler.
		model.errorLiveData.observe(this, e -> {
			if(e != null) {
				Toast.makeText(this, "Er ging iets mis bij het openen van de aanbieding.", Toast.LENGTH_LONG).show();
				new Handler().postDelayed(OfferViewerActivity.this::finish, TimeUnit.SECONDS.toMillis(2));
			}
		});
		
		// Logged on every onCreate, including recreation after a configuration change.
		ComScore.log("article");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_offer, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Only reachable once the offer has loaded, since onPrepareOptionsMenu hides the menu
		// until shareUrl is set; the chooser title is _delen formatted with the offer title.
		if (id == R.id.action_share) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TITLE, model.offer.title);
			sendIntent.putExtra(Intent.EXTRA_TEXT, App.resources.getString(R.string.voor_jou_gevonden) + ":\n" + model.offer.shareUrl);

			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string._delen, model.offer.title)));

			RFEvent<ContentShareEvent> event = new ContentShareEvent();
			event.setItemType(RFEvent.ContentItemType.offer);
			event.setItemId(model.offer.offerId);
			event.setParam(EventParam.item_description, model.offer.title);
			event.log();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Only show the menu if the shareUrl is known
		if (model.offer != null && model.offer.shareUrl != null && model.offer.shareUrl.length() > 0) {
			return true;
		}
		return false;
	}

	@Override public void onResume() {
		super.onResume();

		// Go to the loading screen if data is missing or expired.
		if (!DataManager.dataLoaded() || DataManager.dataExpired()) {
			App.log();
			Intent intent = new Intent(this, LoadingScreenActivity.class);
			startActivityForResult(intent, 981);

			// Open without animation.
			overridePendingTransition(0, 0);
		}
	}

	@Override public void onStop() {
		super.onStop();

		// Hide keyboard
		imm.hideSoftInputFromWindow(nieuw_lijstje_naam.getWindowToken(), 0);
	}

	@Override public void onDestroy() {
		// getOfferDisposable lives in the view model and is not disposed here.
		if (disposable != null) disposable.dispose();
		if (logoDisposable != null) logoDisposable.dispose();
		super.onDestroy();
	}
	//</editor-fold>


	//<editor-fold desc="Helpers">

	/**
	 * Animated the state for the custom UI components beneath the Offer ImageView based
	 * on if the image is currently zoomed in or not.
	 */
	public final void enlargeZoomViewAndHideTexts(boolean zoomingIn) {
		// equalState is true when the views are already in the requested state: hidden while
		// zooming in, or visible while zooming out. Returning then keeps the fade-in from
		// restarting on every scale change.
		boolean equalState = (zoomingIn && viewOfferHeader.getVisibility() != View.VISIBLE) || (!zoomingIn &&
				viewOfferHeader.getVisibility() == View.VISIBLE);
		if (equalState) return;

		// INVISIBLE keeps the views' layout space, so the image area does not move when they hide.
		viewOfferHeader.setVisibility(zoomingIn ? View.INVISIBLE : View.VISIBLE);
		text.setVisibility(zoomingIn ? View.INVISIBLE : View.VISIBLE);
		viewListAndFolderButtons.setVisibility(zoomingIn ? View.INVISIBLE : View.VISIBLE);
		viewDivider.setVisibility(zoomingIn ? View.INVISIBLE : View.VISIBLE);

		//Make the animation graceful
		if (!zoomingIn) {
			ViewAnimator.animate(viewOfferHeader)
					.alpha(0f, 1f)
					.andAnimate(text)
					.alpha(0f, 1f)
					.andAnimate(viewListAndFolderButtons)
					.alpha(0f, 1f)
					.andAnimate(viewDivider)
					.alpha(0f, 1f)
					.duration(300)
					.start();
		}
	}


	// ----------------------------------------------------------------------
	public final void addToLijstjeOrShowLijstjesSelector() {

		ArrayList<OffersList> offersLists = OffersLists.getOffersLists();
		// Sorts with String.compareTo, which is case sensitive, so "Zomer" comes before
		// "boodschappen".
		Collections.sort(offersLists, (lhs, rhs)-> lhs.name.compareTo(rhs.name));

		// Exactly one list saves at once; zero lists or several go to the spinner, which with zero
		// lists holds only the placeholder and the new-list entry.
		if (offersLists.size() == 1) {
			// Have only one list, use it
			OffersList list = offersLists.get(0);
			App.log();
			// Disabled during the add and enabled again in updateUiAfterOfferAdding.
			button_opslaan.setEnabled(false);
			Offers.addOffer(list, model.offer);
			updateUiAfterOfferAdding();
			logOfferSaveEvent();
			Analytics.logOfferAddedToList(list.name);
		} else {
			// Let the user pick a list through the spinner
			button_opgeslagen.setVisibility(View.GONE);
			button_opslaan.setVisibility(View.GONE);
			spinner_lijstjes.setVisibility(View.VISIBLE);
			nieuw_lijstje_naam.setVisibility(View.GONE);

			// Empty first entry, hidden in the dropdown, so no list is selected initially
			dropdownSelection = new ArrayList<>();
			dropdownSelection.add("");
			for (OffersList o : offersLists) {
				dropdownSelection.add(o.name);
			}
			dropdownSelection.add("Maak nieuwe lijst");
			ArrayAdapter listAdapter = new ArrayAdapter<String>(OfferViewerActivity.this,
					android.R.layout.simple_spinner_item,
					dropdownSelection) {
				@Override
				public View getDropDownView(int position, View convertView, final ViewGroup parent) {
					// The placeholder row gets height 0 so it is not seen in the open list, and
					// other rows pass null instead of convertView so the zero-height view is never
					// reused for a real row.
					if (position == 0) {
						// Return empty view for first item
						TextView tv = new TextView(getContext());
						tv.setHeight(0);
						return tv;
					}

					// Other items look like usual
					return super.getDropDownView(position, null, parent);
				}
			};
			listAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_lijstjes.setAdapter(listAdapter);

			// Open ddl
			spinner_lijstjes.performClick();

			spinner_lijstjes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {

					try {
						// empty item, made so the first item can be out of view
						if (position == 0) {
							App.log();
							return;
						}

						// Marks a real choice so that closing the dropdown does not restore the
						// save button.
						userSelectedItem = true;

						String value = dropdownSelection.get(position);

						App.log();

						// The new-list entry is matched by its text; choosing it swaps the spinner
						// for the name field and shows the keyboard.
						if (value.equals("Maak nieuwe lijst")) {
							button_opgeslagen.setVisibility(View.GONE);
							button_opslaan.setVisibility(View.GONE);
							spinner_lijstjes.setVisibility(View.GONE);
							nieuw_lijstje_naam.setVisibility(View.VISIBLE);
							nieuw_lijstje_naam.setImeActionLabel("Ok", EditorInfo.IME_ACTION_DONE);

							// Show keyboard
							imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

							nieuw_lijstje_naam.setOnEditorActionListener(new TextView.OnEditorActionListener() {
								@Override
								public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
									// Done and Next both submit; an empty name shows a toast and
									// keeps the field open, and returning true consumes the action
									// either way.
									if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
										String newListName = v.getText().toString();
										if (newListName.length() > 0) {
											imm.hideSoftInputFromWindow(nieuw_lijstje_naam.getWindowToken(), 0);
											// addOffersList creates the list and returns it, and
											// the offer is added to it.
											Offers.addOffer(OffersLists.addOffersList(newListName), model.offer);
											updateUiAfterOfferAdding();
										} else {
											Toast.makeText(OfferViewerActivity.this, "Voer een naam in", Toast.LENGTH_SHORT).show();
										}
										return true;
									}
									return false;
								}
							});

							// Put cursor in the newly created textfield
							nieuw_lijstje_naam.requestFocus();
						} else {
							// List selected
							button_opslaan.setEnabled(false);
							// The first list whose name equals the chosen entry receives the
							// offer, so with two lists of the same name only the first one in
							// sorted order is used.
							for (OffersList o : offersLists) {
								if (o.name.equals(value)) {
									// Found the list, Add the offer to the list
									Offers.addOffer(o, model.offer);
									Analytics.logOfferAddedToList(o.name);
									break;
								}
							}

							// Update GUI
							updateUiAfterOfferAdding();
							logOfferSaveEvent();
						}

					} catch (Throwable e) {
						// Any failure in the selection handler is logged with an empty message
						// instead of ending the app.
						App.logToCrashlytics(TAG, "", e);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapter) {
					// Restores the starting state: only the save button visible.
					App.log();
					button_opgeslagen.setVisibility(View.GONE);
					button_opslaan.setVisibility(View.VISIBLE);
					spinner_lijstjes.setVisibility(View.GONE);
					nieuw_lijstje_naam.setVisibility(View.GONE);
				}
			});

			// Reset each time the selector opens, so an earlier pick does not suppress the restore
			// in onSpinnerClosed.
			userSelectedItem = false;
			spinner_lijstjes.setSpinnerEventsListener(new EventFullSpinner.OnSpinnerEventsListener() {
				@Override
				public void onSpinnerOpened(Spinner spinner) {

				}

				@Override
				public void onSpinnerClosed(Spinner spinner) {
					if (!userSelectedItem) {
						App.log();
						button_opgeslagen.setVisibility(View.GONE);
						button_opslaan.setVisibility(View.VISIBLE);
						spinner_lijstjes.setVisibility(View.GONE);
						nieuw_lijstje_naam.setVisibility(View.GONE);
					}
				}
			});
		}
	}

	// ----------------------------------------------------------------------
	public final void updateUiAfterOfferAdding() {
		// Enables the save button again after the direct and spinner paths disabled it, and
		// switches to the saved state.
		App.log();
		button_opslaan.setEnabled(true);
		button_opgeslagen.setVisibility(View.VISIBLE);
		button_opslaan.setVisibility(View.GONE);
		spinner_lijstjes.setVisibility(View.GONE);
		nieuw_lijstje_naam.setVisibility(View.GONE);
	}

	// ----------------------------------------------------------------------
	public final void gotoWebsite() {
		// Checked again because the method is public; the button itself is only wired when a
		// deeplink exists.
		if (model.offer.deeplinkUrl == null || model.offer.deeplinkUrl.isEmpty()) {
			AppUtil.toast("Er is geen webpagina aan dit product gekoppeld");
			return;
		}

		App.log();

		// Nothing is logged unless openLink reports that the link opened.
		boolean opened = openLink(model.offer.deeplinkUrl);
		if (opened) {

			{
				// Log stats
				RFEvent<OfferLinkEvent> event = new OfferLinkEvent();
				// The offer link event, the link open event and Events.logOfferLinkEvent each
				// record the same click; billable comes from SessionManager.isBillable on the
				// deeplink URL.
				String folderViewSessionId = SessionManager.getInstance().getFolderViewSessionId();
				event.setParam(EventParam.folder_session_id, folderViewSessionId);
				event.setFolderVersionId(model.offer.folderVersionId);
				event
						.setOfferId(model.offer.offerId)
						.setParam(EventParam.offer_title, model.offer.title)
						.setRetailerId(model.offer.retailerId)
						.setParam(EventParam.retailer_name, model.offer.retailerName)
						.setParam(EventParam.retailer_category, model.offer.retailerCategoryName)
						.setParam(EventParam.offer_type, model.offer.kind)
						.setParam(EventParam.external_offer_id, model.offer.externalOfferId)
						.log();
			}

			{
				RFEvent<LinkOpenEvent> event = new LinkOpenEvent();
				event.setFolderVersionId(model.offer.folderVersionId)
						.setDestination(RFEvent.LinkOpenDestination.webshop)
						.setSource(OfferOpenSource.Offer)
						.setRetailerId(model.offer.retailerId)
						.setParam(EventParam.retailer_name, model.offer.retailerName)
						.setParam(EventParam.retailer_category, model.offer.retailerCategoryName)
						.setItemId(model.offer.offerId)
						.setParam(EventParam.item_description, model.offer.title)
						.setBillable(SessionManager.getInstance().isBillable(model.offer.deeplinkUrl))
						.log();

			}

			Events.logOfferLinkEvent(model.offer.offerId, SessionManager.getInstance().getFolderViewSessionId(), TAG);
		}
	}

	// ----------------------------------------------------------------------
	/**
	* Log event off offer saved to list
	 */
	public final void logOfferSaveEvent() {
		// Reads model.offer, so it must run only after the offer has loaded; both callers run from
		// the save button that the offer observer wires up. It also passes the stored open source
		// to Events.logOfferSaveEvent.
		RFEvent<OfferSaveEvent> event = new OfferSaveEvent();
		String folderViewSessionId = SessionManager.getInstance().getFolderViewSessionId();
		event.setParam(EventParam.folder_session_id, folderViewSessionId);
		event.setFolderVersionId(model.offer.folderVersionId);
		event
			.setOfferId(model.offer.offerId)
			.setParam(EventParam.offer_title, model.offer.title)
			.setRetailerId(model.offer.retailerId)
			.setParam(EventParam.retailer_name, model.offer.retailerName)
			.setParam(EventParam.retailer_category, model.offer.retailerCategoryName)
			.setParam(EventParam.offer_type, model.offer.kind)
			.setParam(EventParam.external_offer_id, model.offer.externalOfferId)
			.log();
		Events.logOfferSaveEvent(model.offer.offerId, SessionManager.getInstance().getFolderViewSessionId(), model.offerOpenSource);
	}

	//</editor-fold>
}
