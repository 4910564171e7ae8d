package nl.galrelor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import nl.galrelor.reclamefolderandroid.R;

/**
 * Asks for consent before any tracking starts. Either choice finishes the consent step and
 * returns to LoadingActivity; only agreeing stores consent for tracking.
 */
public class ConsentActivity extends AlrorenBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);

        Button acceptButton = findViewById(R.id.buttonAccept);
        Button declineButton = findViewById(R.id.buttonDecline);
        acceptButton.setOnClickListener(v -> finishConsent(true));
        declineButton.setOnClickListener(v -> finishConsent(false));
    }

    public void finishConsent(boolean trackingAllowed) {
        App.preferences.editor.putBoolean("trackingConsent", trackingAllowed);
        App.preferences.editor.putBoolean("consentUIFinished", true);
        App.preferences.editor.commit();

        Intent intent = new Intent(this, LoadingActivity.class);
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }
}
