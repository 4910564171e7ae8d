/*
 * Routes a launch to the first unfinished step (welcome screen, then consent, then navigation),
 * passing along any deep link, and closes itself.
 */
package nl.galrelor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class LoadingActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Uri uri = this.getIntent().getData();

        // Deep link passed as an extra
        if(uri == null && this.getIntent().hasExtra("deeplink")) {
            // The intent's data wins; the deeplink extra is parsed only when there is no data.
            uri = Uri.parse(this.getIntent().getStringExtra("deeplink"));
        }

        Intent intent = new Intent();
        boolean isWelcomeAccepted = App.preferences.preferences.getBoolean("welcomeScreenAccepted", false);

        if(!isWelcomeAccepted) {
            intent.setClass(LoadingActivity.this, WelcomeActivity.class);
        }
        else
        {
            boolean isConsentFinished = App.preferences.preferences
                    .getBoolean("consentUIFinished", false);
            if (!isConsentFinished) {
                intent.setClass(LoadingActivity.this, ConsentActivity.class);
            } else {
                intent.setClass(LoadingActivity.this, NavigationActivity.class);
            }
        }

        // Forwarded to whichever screen is chosen; may be null when no link came in.
        intent.setData(uri);

        startActivity(intent);
        // Only the jump to navigation skips the transition animation.
        if (NavigationActivity.class.getName().equals(intent.getComponent().getClassName())) {
            overridePendingTransition(0, 0);
        }
        this.finish();
    }
}
