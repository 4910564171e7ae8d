package nl.galrelor.library;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import nl.galrelor.data.Offer;

/**
 * Shares an offer's link through the system share sheet. The server may give a template for the
 * share text, in which "%s" stands for the link.
 */
public class ShareManager {
    public static String shareUrlTemplate;
    public final Activity activity;

    public ShareManager(Activity activity) {
        this.activity = activity;
    }

    public void shareOffer(Offer offer) {
        String url = offer.getShareUrl();
        String text = !TextUtils.isEmpty(shareUrlTemplate) && shareUrlTemplate.contains("%s")
                ? String.format(shareUrlTemplate, url)
                : url;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, offer.heading);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
