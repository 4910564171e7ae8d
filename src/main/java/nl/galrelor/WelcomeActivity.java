/*
 * Shows a welcome screen whose begin button records that the user accepted it and moves on to the
 * loading screen. AppsFlyer tracking is started each time the screen is created. Any intent data,
 * such as a deep link URI, is passed unchanged to the loading activity before this one finishes.
 */
package nl.galrelor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.appsflyer.AppsFlyerLib;

import nl.galrelor.library.AppPreferences;
import nl.galrelor.reclamefolderandroid.R;

public class WelcomeActivity extends AlrorenBaseActivity {

    public final String TAG = WelcomeActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        Button buttonBegin = findViewById(R.id.buttonBegin);
        buttonBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences preferences = App.preferences;
                preferences.editor.putBoolean("welcomeScreenAccepted", true);
                // commit writes synchronously, so the flag is stored before the activity finishes.
                preferences.editor.commit();

                Intent intent = new Intent(WelcomeActivity.this, LoadingActivity.class);
                // Forwards the launch URI so the loading screen receives the same data this screen
                // was opened with.
                intent.setData(getIntent().getData());
                startActivity(intent);
                // Finishing removes the welcome screen from the back stack.
                finish();
            }
        });

        initAppsFlyer();
    }

    /**
     * Initialises AppsFlyer tracking
     */
    private void initAppsFlyer() {
        // The listener is created once and shared through a static field, so later calls reuse the
        // same instance.
        if (RFAppsFlyerConversionListener.instance == null) {
            RFAppsFlyerConversionListener.instance = new RFAppsFlyerConversionListener();
        }
        // init comes before start; the dev key is read from string resources, and the shared
        // listener receives the conversion callbacks.
        AppsFlyerLib.getInstance().init(App.instance.getString(R.string.appsflyer_dev_key), RFAppsFlyerConversionListener.instance, App.instance.getApplicationContext());
        AppsFlyerLib.getInstance().start(App.instance);
        // Sets the Android id data reported to AppsFlyer to the app's instance id.
        AppsFlyerLib.getInstance().setAndroidIdData(App.INSTANCE_ID);
    }
}
