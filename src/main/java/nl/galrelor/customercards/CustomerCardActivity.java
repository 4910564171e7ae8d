/*
 * Raises the window to full brightness, reads the card from the "customercard" extra, and shows
 * its number as text and as an 800×200 barcode in the card's stored format. If the barcode can't
 * be drawn, the error is logged and the image stays empty.
 */
package nl.galrelor.customercards;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import nl.galrelor.AlrorenBaseActivity;
import nl.galrelor.App;
import nl.galrelor.data.CustomerCard;
import nl.galrelor.reclamefolderandroid.R;

/**
 * Shows one loyalty card as a barcode at full brightness, for scanning at the till. Returns
 * RESULT_OK so the list picks up the changed view count.
 */
public class CustomerCardActivity extends AlrorenBaseActivity {
    public static final String TAG = CustomerCardActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_card);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The value 1.0f is the window's maximum brightness, and it applies only while this window
        // is shown.
        layoutParams.screenBrightness = 1.0f;
        getWindow().setAttributes(layoutParams);

        CustomerCard card = (CustomerCard) getIntent().getSerializableExtra("customercard");
        // The result is set before the null check, so the caller gets RESULT_OK even when no card
        // was passed.
        setResult(RESULT_OK);
        // Without a card, the screen stays with the default title and empty views.
        if (card == null) return;
        getSupportActionBar().setTitle(card.getName());
        ((TextView) findViewById(R.id.barcodeTextView)).setText(card.getNumber());
        try {
            ((ImageView) findViewById(R.id.barcodeImage)).setImageBitmap(
                    BarCodeManager.encodeAsBitmap(card.getNumber(), BarcodeFormat.valueOf(card.getBarcodeFormat()), 800, 200));
        } catch (WriterException | IllegalArgumentException e) {
            // IllegalArgumentException also covers BarcodeFormat.valueOf getting a name that isn't
            // a constant of that enum.
            App.logToCrashlytics(TAG, "Couldn't create a bitmap of barcode", e);
        }
    }
}
