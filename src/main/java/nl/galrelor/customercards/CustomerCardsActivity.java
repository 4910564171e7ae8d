/*
 * Shows the user's stored customer cards in a vertical list and lets them export all cards as one
 * shareable PNG plus a text list. The list comes from KlantenKaartenListItemsAdapter, which copies
 * the cards held by the shared RetailerCardsManager. Tapping a card counts the view, saves the
 * card and opens CustomerCardActivity for a result. When that screen, or one launched with request
 * code 10003, returns RESULT_OK, the adapter reloads. An observer on the adapter then swaps
 * between the list and an empty-state view.
 */
package nl.galrelor.customercards;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.StringBuilderPrinter;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import nl.galrelor.App;
import nl.galrelor.AlrorenBaseActivity;
import nl.galrelor.data.CustomerCard;
import nl.galrelor.library.RetailerCardsManager;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.ComScore;

public class CustomerCardsActivity extends AlrorenBaseActivity {

    public static final String TAG = CustomerCardsActivity.class.getSimpleName();

    public KlantenKaartenListItemsAdapter mAdapter;
    public RecyclerView mRecycler;
    public View emptyStateContainer;
    public Button exportButton;

    /**
     * Static launcher that needs an AlrorenBaseActivity as the context and passes no extras.
     */
    public static void start(@NonNull AlrorenBaseActivity a) {
        Intent i = new Intent(a, CustomerCardsActivity.class);
        a.startActivity(i);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        App.log();

        // 10004 is the request code used below when a single card is opened. Only a successful
        // result for it or for 10003 reloads the list; a cancelled result leaves the list as it
        // is.
        if ((requestCode == 10003 || requestCode == 10004) && resultCode == RESULT_OK) {
            mAdapter.reloadItems();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_cards);

        // Set toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyStateContainer = findViewById(R.id.fragment_klantenkaarten_empty_state);
        Button emptyStateButton = findViewById(R.id.fragment_klantenkaarten_empty_state_button);

        exportButton = findViewById(R.id.fragment_klantenkaarten_export_button);
        // The export reads the manager's live card list, not the sorted adapter list, so the
        // picture follows the manager's order.
        exportButton.setOnClickListener(v -> {
            ArrayList<CustomerCard> cards = RetailerCardsManager.sharedInstance().mCards;
            final int pad = 10;
            int imageWidth = 500;
            // Each card gets a 200 px band, plus a 10 px margin at the top and bottom, so three
            // cards give a 500 x 620 bitmap.
            int imageHeight = (cards.size() * 200) + pad * 2;
            Bitmap bmp = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmp);

            // The float-coordinate drawRoundRect overload only exists from API 21, so older
            // devices get a plain white fill instead of the themed frame.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) { //if lollipop or newer, restyle it
                canvas.drawColor(App.resources.getColor(R.color.theme_color));

                //draw rounded white background
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                // The rectangle is inset by pad on every side with a 10 px corner radius, which
                // leaves a 10 px theme-coloured border.
                canvas.drawRoundRect(pad, pad, canvas.getWidth() - pad, canvas.getHeight() - pad, pad, pad, paint);
            } else {
                canvas.drawColor(Color.WHITE);
            }

            Paint paint = new Paint();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);

            StringBuilder textBuilder = new StringBuilder();
            // Collects one "name: number" line per card, and the result is sent as the share text
            // alongside the image.
            StringBuilderPrinter sbp = new StringBuilderPrinter(textBuilder);
            int yBase = pad;
            for (int i = 0; i < cards.size(); i++) {
                CustomerCard customerCard = cards.get(i);
                String retailerName = customerCard.getName();
                String barcodeData = customerCard.getNumber();
                sbp.println(retailerName + ": " + barcodeData);

                /* Draw name */
                int x = imageWidth / 2;
                // The name baseline is 45 px into the card's band, counting the top margin: card 0
                // draws at y 45 and card 1 at y 245.
                int y = i * 200 + yBase + 35;
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextSize(25);
                canvas.drawText(retailerName, x, y, paint);

                // Draw barcode image
                try {
                    // A 400 px wide barcode placed at x 50 is centred in the 500 px image, and for
                    // card 0 it spans y 60 to 160. An unknown format name makes valueOf throw
                    // IllegalArgumentException. That is caught, so the card still gets its name
                    // and digits, just no barcode.
                    Bitmap barcode = BarCodeManager.encodeAsBitmap(barcodeData, BarcodeFormat.valueOf(customerCard.getBarcodeFormat()), 400, 100);
                    canvas.drawBitmap(barcode, 50, i * 200 + yBase + 50, null);
                } catch (WriterException | IllegalArgumentException e) {
                    App.logToCrashlytics(TAG, "Couldn't create a bitmap of barcode", e);
                }

                /* Draw barcode digits */
                paint.setTypeface(Typeface.MONOSPACE);
                paint.setTextSize(20);
                // The digits baseline sits at 180 within the band, below the barcode's bottom edge
                // at 160.
                canvas.drawText(barcodeData, x, i * 200 + yBase + 170, paint);
            }

            // The file has a fixed name in the external cache dir, so each export overwrites the
            // previous one.
            File pictureFile = new File(App.instance.getExternalCacheDir() + "/" + "klantenkaarten" + ".png");

            try {
                try (OutputStream stream = new FileOutputStream(pictureFile)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TITLE, "Alroren klantenkaarten");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Alroren klantenkaarten");
                String printerMessage = textBuilder.toString();
                shareIntent.putExtra(Intent.EXTRA_TEXT, printerMessage);
                // The authority must match a FileProvider configured for this app, otherwise
                // getUriForFile throws. The catch below then logs the error and no chooser opens.
                Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", pictureFile);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                // Lets the app picked in the chooser read the content URI without needing storage
                // permission.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("image/png");
                startActivity(Intent.createChooser(shareIntent, "Alroren klantenkaarten opslaan"));
            } catch (Exception e) {
                App.logToCrashlytics(TAG, "Klantenkaarten file error", e);
            }
        });

        // Before the card opens, its view counter and last-shown time are updated. The card is
        // then written back through updateRetailerCard with its own unchanged name, number,
        // retailer and format.
        mAdapter = new KlantenKaartenListItemsAdapter(obj -> {
            // Count this view and store the card before opening it
            RetailerCardsManager manager = RetailerCardsManager.sharedInstance();
            obj.setNumberOfViews(obj.getNumberOfViews() + 1);
            obj.setLastShown();
            manager.updateRetailerCard(obj, obj.getName(), obj.getNumber(), obj.getRetailerId(), obj.getBarcodeFormat());
            Intent i = new Intent(CustomerCardsActivity.this, CustomerCardActivity.class);
            i.putExtra("customercard", obj);
            // The result comes back to onActivityResult under 10004, which reloads the list.
            startActivityForResult(i, 10004);
        });

        mRecycler = findViewById(R.id.recyclerview_recycler);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // reloadItems ends with notifyDataSetChanged, which fires onChanged here, so every reload
        // re-evaluates whether the empty state or the list is shown.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (mAdapter.getItemCount() == 0) {
                    emptyStateContainer.setVisibility(View.VISIBLE);
                    mRecycler.setVisibility(View.GONE);
                } else {
                    emptyStateContainer.setVisibility(View.GONE);
                    mRecycler.setVisibility(View.VISIBLE);
                }
            }
        });

        // The adapter loaded its items in its constructor, before this observer was registered.
        // That first load fired no onChanged, so the initial visibility, including the export
        // button's, must be set here once.
        if(mAdapter.getItemCount() == 0) {
            emptyStateContainer.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
            exportButton.setVisibility(View.GONE);
        } else {
            emptyStateContainer.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
            exportButton.setVisibility(View.VISIBLE);
        }

        ComScore.log("index");
    }

}
