/*
 * Runs the request on an io thread and closes the response unread; a null or empty link sends
 * nothing, and failures only reach App.logError.
 */
package nl.galrelor.api;

import android.text.TextUtils;

import io.reactivex.schedulers.Schedulers;
import nl.galrelor.App;

/**
 * Calls a folder's version-1 stats trigger link once when the folder opens.
 */
public class StatsV1Client {

    public static void sendStatsV1(ConsumerApiClient.FolderResponse.Folder folder) {
        if (TextUtils.isEmpty(folder.statsV1TriggerLink)) return;
        io.reactivex.Completable.fromAction(() -> CdnSwitchingOkHttpClient.getInstance()
                        .newCall(new okhttp3.Request.Builder().url(folder.statsV1TriggerLink).build()).execute().close())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, App::logError);
    }
}
