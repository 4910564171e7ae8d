/*
 * Shows one web page in an activity whose toolbar title is chosen by the caller. The static start
 * helper turns the title resource into text and passes it, with the URL, as intent extras.
 * onCreate reads both extras back, sets the title, loads the URL into the layout's web view, and
 * logs a page view.
 */
package nl.galrelor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.ComScore;

public class WebViewActivity extends AlrorenBaseActivity {

    /**
     * title is a string resource id, resolved here in the caller's context so the target activity
     * receives plain text.
     */
    public static void start(Activity activity, int title, String url) {
        String titleString = activity.getString(title);
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", url)
                .putExtra("title", titleString));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(getIntent().getStringExtra("title"));

        WebView webView = findViewById(R.id.web_view);
        // A WebChromeClient gives the page browser UI hooks such as progress updates and
        // JavaScript dialogs.
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(getIntent().getStringExtra("url"));

        ComScore.log("index");
    }
}
