/*
 * Lets the user add a customer card by typing it or from a scan, or edit an existing one. onCreate
 * wires the views, fills the retailer-name autocomplete from DataManager.retailers, picks a Mode
 * from the intent extras and calls setInitialState, which fills in the number, title and barcode
 * format. saveCard reads the number from the field that mode uses and validates it and the
 * retailer name. It stops on a duplicate, resolves the typed name to a known retailer, adds or
 * updates the card through RetailerCardsManager and finishes with RESULT_OK. mode, card and
 * barcodeFormat are the state these steps share.
 */
package nl.galrelor.customercards;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nl.galrelor.App;
import nl.galrelor.AlrorenBaseActivity;
import nl.galrelor.data.CustomerCard;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.Retailer;
import nl.galrelor.helper.AppUtil;
import nl.galrelor.helper.ScreenUtil;
import nl.galrelor.helper.StringUtil;
import nl.galrelor.library.RetailerCardsManager;
import nl.galrelor.reclamefolderandroid.R;

/**
 * Screen that enables the user to create/edit a customer card.
 */
public class CustomerCardEditActivity extends AlrorenBaseActivity {

    public final String TAG = CustomerCardEditActivity.class.getSimpleName();

    /**
     * In saveCard, mode decides whether the number is read from the typed field or from the shown
     * scanned number, and whether a new card is added or the loaded one is updated.
     */
    public enum Mode {
        // State one new -> manual edit
        NewFromManualEdit,
        // State two new -> From barcode scan
        NewFromBarcodeScan,
        // Edit existing
        EditManual
    }

    /**
     * Empty means not yet known; setInitialState or saveCard then derives it with
     * BarCodeManager.getValidBarcodeFormat, and once set it is reused on later save attempts.
     */
    public String barcodeFormat = "";
    public TextView titleTextView;
    public TextView barcodeTextView;
    public ImageView barcodeImage;
    public AutoCompleteTextView enterRetailerNameView;
    public AutoCompleteTextView enterBarcodeView;
    public Mode mode;
    /**
     * Kept so saveCard can match the typed name against the same retailers the autocomplete
     * offers.
     */
    public Collection<Retailer> retailerList;
    public TextInputLayout enterRetailerNameViewContainer;
    public TextInputLayout enterBarcodeViewContainer;
    /**
     * Set to true the first time saveCard rejects an empty retailer name and never reset in this
     * class, so from then on the name watcher toggles the error as the field empties or fills.
     */
    public boolean errorIsVisible;

    // For loading and saving
    public CustomerCard card;
    public long id = SystemClock.elapsedRealtime();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customercard_edit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleTextView = findViewById(R.id.fragment_klantenkaarten_new_card_title);
        barcodeImage = findViewById(R.id.fragment_klantenkaarten_new_card_barcode_image);
        barcodeTextView = findViewById(R.id.fragment_klantenkaarten_new_card_barcode_number);
        enterRetailerNameView = findViewById(R.id.fragment_klantenkaarten_new_card_enter_retailer);
        enterRetailerNameViewContainer = findViewById(R.id.fragment_klantenkaarten_new_card_enter_retailer_container);
        enterBarcodeViewContainer = findViewById(R.id.fragment_klantenkaarten_new_card_enter_barcode_container);
        enterBarcodeView = findViewById(R.id.fragment_klantenkaarten_new_card_enter_barcode);

        Button saveCardButton = findViewById(R.id.fragment_klantenkaarten_new_card_save_card_button);
        saveCardButton.setOnClickListener(view -> saveCard());

        retailerList = DataManager.retailers.values();
        List<String> names = new ArrayList<>();
        for (Retailer retailer : retailerList) {
            names.add(retailer.name);
        }

        // Create the ArrayAdapter
        ArrayAdapter retailerNames = new ArrayAdapter(this, android.R.layout.simple_list_item_1, names);
        enterRetailerNameView.setAdapter(retailerNames);

        // Make "Enter" key do the same action as the save button
        enterRetailerNameView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled, but returning true consumes every action. If a
                // loaded card has an empty number, the barcode field gets focus instead of saving;
                // with no card, as in manual mode, Done saves at once.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (card != null && card.getNumber().isEmpty()) {
                        enterBarcodeView.requestFocus();
                    } else {
                        saveCard();
                    }
                }
                return true;
            }
        });

        enterRetailerNameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (errorIsVisible) {
                    // Typing clears the error and emptying the field brings it back, but only
                    // after a failed save has shown it once.
                    enterRetailerNameViewContainer.setErrorEnabled(s.length() == 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Get the arguments and use these to set the proper state, depending on the input
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            App.logToCrashlytics(TAG, "Bundle == null", null);
            setInitialState(Mode.NewFromManualEdit, null);

        } else {
            // Both extras are read, and a card to edit wins over a scanned one if both are
            // present.
            ScannedCustomerCard scannedCard = (ScannedCustomerCard)bundle.getSerializable("INTENT_KEY_NEW_CUSTOMER_CARD");
            CustomerCard editCard = (CustomerCard)bundle.getSerializable("INTENT_KEY_CUSTOMER_CARD");

            if (editCard != null) {
                setInitialState(Mode.EditManual, editCard);
            } else if (scannedCard != null) {
                scannedCard.toString();
                // The scanned number and format become a card with a null retailer name and id;
                // the retailer comes from the typed name in saveCard.
                CustomerCard customerCard = new CustomerCard(null, scannedCard.cardNumber, null, scannedCard.barcodeFormat);
                setInitialState(Mode.NewFromBarcodeScan, customerCard);
            } else {
                setInitialState(Mode.NewFromManualEdit, null);
            }
        }

        InputMethodManager inputManager = (InputMethodManager) App.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // Forces the soft keyboard open on entry; onPause and onDestroy hide it again.
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onDestroy() {
        // Hiding the keyboard needs a window token, which barcodeImage has only while attached to
        // a window, so the null check guards that case.
        if (barcodeImage != null && barcodeImage.getWindowToken() != null) {
            ScreenUtil.hideKeyboard(barcodeImage.getWindowToken());
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (barcodeImage != null && barcodeImage.getWindowToken() != null) {
            ScreenUtil.hideKeyboard(barcodeImage.getWindowToken());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        App.log();
        super.onResume();
    }

    public final void saveCard() {
        String barcodeNumber = null;
        // onCreate calls setInitialState on every path, so mode is set before the save button or
        // Done can reach this switch. Scan and edit modes read the number back from
        // barcodeTextView, where setInitialState put the card's number.
        switch (mode) {
            case NewFromManualEdit:
                barcodeNumber = enterBarcodeView.getText().toString();

                break;
            case NewFromBarcodeScan:
            case EditManual:
                barcodeNumber = barcodeTextView.getText().toString();

                break;
        }

        if (barcodeNumber.length() == 0) {
            AppUtil.toast("Geen barcode opgegeven. Kan kaart niet opslaan");
            return;
        }

        // In manual mode barcodeFormat starts empty, so the first save with a number derives it.
        // Because this runs before the retailer name check, a rejected save leaves the derived
        // format in place for the next try.
        if (barcodeFormat == null || barcodeFormat.isEmpty()) {
            barcodeFormat = BarCodeManager.getValidBarcodeFormat(barcodeNumber);
        }

        String retailerName = enterRetailerNameView.getText().toString();

        App.log();

        // All whitespace is removed before the length test, so a name made only of spaces counts
        // as empty and shows the error on the container.
        if (retailerName.replaceAll("\\s", "").length() == 0) {
            enterRetailerNameViewContainer.setError(getString(R.string.fragment_klantenkaarten_nieuwe_kaart_input_retailername));
            enterRetailerNameViewContainer.setErrorEnabled(true);
            errorIsVisible = true;
            return;
        }

        // Check whether this card is already saved
        boolean cardExist = false;
        // A duplicate needs the same number and a linked retailer whose name matches the typed name
        // with whitespace removed and case ignored. Cards without a linked retailer never match.
        for (CustomerCard customerCard : RetailerCardsManager.sharedInstance().mCards) {
            if (customerCard.getNumber().equals(barcodeNumber)) {
                Retailer linkedRetailer = customerCard.getLinkedRetailer();
                boolean retailerNameMatch = false;
                // Only a linked retailer with the same name counts as a match
                if (linkedRetailer != null) {
                    retailerNameMatch = StringUtil.compare(linkedRetailer.name.replaceAll("\\s", "").toLowerCase(), retailerName.replaceAll("\\s", "").toLowerCase());
                }

                if (retailerNameMatch) {
                    cardExist = true;
                    break;
                }
            }
        }

        // If matching card exists, abort
        if (cardExist) {
            AppUtil.toast("Deze klantenkaart is reeds opgeslagen!");
            // After a toast, a duplicate ends the screen with the same RESULT_OK as a successful
            // save.
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }

        if (barcodeNumber.length() > 0 && retailerName.length() > 0) {
            // Compare
            boolean matchFound = false;
            String compareRetailerName = retailerName.replaceAll("\\s","");
            if( compareRetailerName == null ) {
                compareRetailerName = " ";
            }

            // Stops at the first retailer whose whitespace-stripped, lower-cased name
            // StringUtil.compare reports as matching the typed name. Example: typed "big store"
            // and known "BigStore" both become "bigstore" before the call; on a match the card
            // gets that retailer's id and is saved under "BigStore". With no match, retailerId
            // stays null and the typed name is saved unchanged.
            Iterator<Retailer> iterator = retailerList.iterator();
            Retailer retailer = null;
            String retailerId = null;
            while (!matchFound && iterator.hasNext()) {
                retailer = iterator.next();
                String compareName = retailer.name.replaceAll("\\s","");
                if( compareName == null ) {
                    compareName = " ";
                }

                if (StringUtil.compare(compareName.toLowerCase(), compareRetailerName.toLowerCase())) {
                    matchFound = true;
                    // In this case, set the correct linked retailer id and retailer name. Might be different (but same meaning) as the given retailer name
                    retailerId = retailer.id;
                    retailerName = retailer.name;
                }
            }

            // Create or update card
            switch (mode) {
                // Scan mode also creates a new card even though card holds the scanned values;
                // only EditManual passes the loaded card to updateRetailerCard.
                case NewFromManualEdit:
                case NewFromBarcodeScan:
                    CustomerCard newCard = new CustomerCard(retailerName, barcodeNumber, retailerId, barcodeFormat);
                    RetailerCardsManager cardsManager = RetailerCardsManager.sharedInstance();
                    cardsManager.mCards.add(newCard);
                    cardsManager.save();
                    break;
                case EditManual:
                    RetailerCardsManager.sharedInstance().updateRetailerCard(card, retailerName, barcodeNumber, retailerId, barcodeFormat);
                    break;
            }

            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Initializes the view for the cases
     */
    public final void setInitialState(Mode newState, CustomerCard card) {
        // Must run before saveCard, which switches on mode. For the scan and edit modes, card must
        // be non-null, because its number is read here.
        this.mode = newState;
        App.log();
        switch (mode) {
            // From manual edit
            case NewFromManualEdit:
                App.log();
                titleTextView.setText("Handmatig invoeren");
                // Manual entry shows the typed-number field instead of the scanned number. It also
                // adds its own Done handler and a watcher that clears the number error once any
                // text is entered.
                barcodeImage.setVisibility(View.GONE);
                barcodeTextView.setVisibility(View.GONE);
                enterBarcodeViewContainer.setVisibility(View.VISIBLE);

                enterBarcodeView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            saveCard();
                        }
                        return true;
                    }
                });

                enterBarcodeView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (enterBarcodeView.getText().toString().length() > 0) {
                            enterBarcodeViewContainer.setErrorEnabled(false);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                enterRetailerNameView.requestFocus();

                break;
            case NewFromBarcodeScan:
            case EditManual:
                App.log();
                this.card = card;

                // Only editing prefills the retailer name, looked up by the card's retailer id; an
                // id missing from DataManager.retailers leaves the field empty. Setting the text
                // fires the name watcher, which does nothing while errorIsVisible is false.
                if (mode.equals(Mode.EditManual)) {
                    card.toString();
                    Retailer linkedRetailer = DataManager.retailers.get(card.getRetailerId());
                    if (linkedRetailer != null) {
                        enterRetailerNameView.setText(linkedRetailer.name);
                    }
                }

                // Scan and edit use the same title. The number shown here is what saveCard reads
                // back and saves.
                titleTextView.setText("Gescande barcode");
                String cardNumber = card.getNumber();
                barcodeFormat = card.getBarcodeFormat();
                barcodeTextView.setText(cardNumber);

                // A card saved without a format, or a scan that gave none, gets a format derived
                // from its number.
                if (barcodeFormat == null || barcodeFormat.isEmpty()) {
                    barcodeFormat = BarCodeManager.getValidBarcodeFormat(cardNumber);
                }

                enterRetailerNameView.requestFocus();

                break;
        }
    }

}
