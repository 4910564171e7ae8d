/*
 * Drives the splash screen from three LiveData streams of LoadingScreenViewModel. Progress updates
 * fill the bar and, at 100, finish the activity with its own intent as result, which may by then
 * carry a deep link set by a banner click. Banner results show either an ad with a clickable image
 * or a default image, and start the view model's banner timer. Content values raise dialogs for a
 * startup message, a load error or missing internet, each of which restarts or continues loading,
 * or ends the activity. Firebase in-app messages are suppressed from resume until destroy.
 */
package nl.galrelor;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import nl.galrelor.api.AdsClient;
import nl.galrelor.api.ApiClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.StartupMessage;
import nl.galrelor.events.Events;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.EventParam;
import nl.galrelor.stats.OfferOpenSource;
import nl.galrelor.stats.SessionManager;
import nl.galrelor.stats.events.BannerClickEvent;
import nl.galrelor.stats.events.BannerViewEvent;
import nl.galrelor.stats.events.RFEvent;

/**
 * Shows the splash banner and the loading progress bar.
 * <p>
 * Once loading reaches 100% this activity finishes with {@link Activity#RESULT_OK}.
 *
 * @see LoadingScreenViewModel
 */
public class LoadingScreenActivity extends AlrorenBaseActivity {
    /**
     * Obtained from a ViewModelProvider scoped to this activity, so it outlives configuration
     * changes while the views are rebuilt.
     */
    public LoadingScreenViewModel loadingViewModel;

    public ImageView splashBannerView;
    public ProgressBar splashBannerProgressBar;

    public ProgressBar loadingProgressBar;
    public TextView progressTextView;

    // The banner result whose impression, events and timer were already handled. A result
    // redelivered to a recreated activity only rebuilds the views.
    private static WeakReference<AdsClient.BannerResult> handledBannerResult = new WeakReference<>(null);

    @Override
    public void onBackPressed() {
        // Back is ignored until DataManager reports data loaded, so the user can't leave mid-load.
        if (DataManager.dataLoaded()) {
            super.onBackPressed();
        }
    }

    /*
     * *************** Lifecycle ***************
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the findViewById calls, which return null without the layout.
        setContentView(R.layout.activity_loading);

        splashBannerView = findViewById(R.id.splashBannerImageView);
        splashBannerProgressBar = findViewById(R.id.splashBannerProgressBar);

        loadingProgressBar = findViewById(R.id.loadingProgressBar);
        progressTextView = findViewById(R.id.progressTextView);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        loadingViewModel = viewModelProvider.get(LoadingScreenViewModel.class);

        // A null progress hides the bar and label, which the dialogs below use by posting null;
        // any number shows them.
        loadingViewModel.progressLiveData.observe(this, new Observer<Integer>() {
            public void onChanged(Integer progress) {
                if (progress != null) {
                    loadingProgressBar.setProgress(progress);
                    loadingProgressBar.setVisibility(View.VISIBLE);
                    progressTextView.setVisibility(View.VISIBLE);

                    // The Integer is unboxed for the comparison, so a value of 100 finishes the
                    // activity; a caller waiting for a result receives this intent, including data
                    // set by a banner click.
                    if (progress == 100) {
                        overridePendingTransition(0, android.R.anim.fade_out);
                        setResult(Activity.RESULT_OK, getIntent());
                        finish();
                    }
                } else {
                    loadingProgressBar.setVisibility(View.INVISIBLE);
                    progressTextView.setVisibility(View.INVISIBLE);
                }
            }
        });

        loadingViewModel.bannerResultLiveData.observe(this, new Observer<AdsClient.BannerResult>() {
            public void onChanged(AdsClient.BannerResult bannerResult) {

                if (bannerResult != null) {
                    // Compared by reference: the same object coming back after recreation counts
                    // as a redelivery, while a new result object is a first delivery.
                    boolean firstDelivery = handledBannerResult.get() != bannerResult;
                    handledBannerResult = new WeakReference<>(bannerResult);

                    // Runs on every non-null delivery, redeliveries included.
                    App.initializeLibraries();

                    splashBannerView.setVisibility(View.VISIBLE);
                    if (bannerResult.hasBanner()) {
                        splashBannerView.setImageBitmap(bannerResult.banner);
                        splashBannerView.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The listener removes itself so a second tap cannot start another
                                // deeplink lookup or log a second click.
                                splashBannerView.setOnClickListener(null);
                                // A white spinner over the banner, dimmed by a translucent white
                                // filter, shows the click is being handled.
                                DrawableCompat.setTint(splashBannerProgressBar.getIndeterminateDrawable(), Color.WHITE);
                                splashBannerProgressBar.setVisibility(View.VISIBLE);
                                splashBannerView.setColorFilter(
                                        new PorterDuffColorFilter(App.resources.getColor(R.color.white_35),
                                                PorterDuff.Mode.SRC_ATOP)
                                );

                                // Sets the banner timer to 2000 while the lookup runs; both the
                                // success and error paths below set it again to 200.
                                loadingViewModel.startSplashBannerTimer(2000);

                                // The lookup runs on an io thread and its result is handled on the
                                // main thread, since it changes the intent and views.
                                AdsClient.getDeeplink(bannerResult.correlator)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((deeplink) -> {
                                            // Written into this activity's own intent, which is
                                            // returned via setResult when progress reaches 100.
                                            getIntent().setData(Uri.parse(deeplink));
                                            getIntent().putExtra("FolderOpenSource", "Banner");
                                            getIntent().putExtra(OfferOpenSource.TAG, OfferOpenSource.Banner);
                                            loadingViewModel.startSplashBannerTimer(200);

                                            // Links outside the app's own scheme count as click-outs
                                            boolean clickOut = !deeplink.startsWith("alroren://");
                                            RFEvent<BannerClickEvent> bannerClickEvent = new BannerClickEvent();
                                            bannerClickEvent.setPositionInApp(RFEvent.PositionInApp.loading);
                                            bannerClickEvent.setItemType(RFEvent.BannerItemType.doubleclick);
                                            bannerClickEvent.setParam(EventParam.item_id, "/33308989/app_splashscreen");
                                            bannerClickEvent.setParam(EventParam.destination, deeplink);
                                            bannerClickEvent.setClickOut(clickOut);
                                            bannerClickEvent.log();
                                        }, (error) -> {
                                            App.logError(error);
                                            loadingViewModel.startSplashBannerTimer(200);
                                        });
                            }
                        });

                        // A redelivered result stops here, after the image and click listener are
                        // rebuilt, so the impression, timer and events happen once per result.
                        if (!firstDelivery) {
                            return;
                        }

                        // The impression is sent only on first delivery, and the banner timer is
                        // given 3000.
                        AdsClient.triggerImpression(bannerResult.delayedImpressionUrl);
                        loadingViewModel.startSplashBannerTimer(3000);

                        RFEvent<BannerViewEvent> bannerViewEvent = new BannerViewEvent();
                        bannerViewEvent.setPositionInApp(RFEvent.PositionInApp.loading);
                        bannerViewEvent.setParam(EventParam.item_id, "/33308989/app_splashscreen");
                        bannerViewEvent.setItemType(RFEvent.BannerItemType.doubleclick);
                        bannerViewEvent.log();

                        Events.logAdImpressionEvent(true, "/33308989/app_splashscreen", "Loading");
                    } else {
                        // No ad: the bundled default image is shown without a click listener, and
                        // the timer gets 200 on first delivery.
                        splashBannerView.setImageResource(R.drawable.banner_default);
                        if (!firstDelivery) {
                            return;
                        }
                        loadingViewModel.startSplashBannerTimer(200);

                        RFEvent<BannerViewEvent> bannerViewEvent = new BannerViewEvent();
                        bannerViewEvent.setPositionInApp(RFEvent.PositionInApp.loading);
                        // Logged with a different item id and item type than the ad view, while
                        // the impression event below still passes the same id string, with false.
                        bannerViewEvent.setParam(EventParam.item_id, "splashbanner");
                        bannerViewEvent.setItemType(RFEvent.BannerItemType.rf);
                        bannerViewEvent.log();

                        Events.logAdImpressionEvent(false, "/33308989/app_splashscreen", "Loading");
                    }
                }
            }
        });

        // Three kinds of value are handled: a StartupMessage, a Throwable and the string
        // showNoInternetDialog; anything else, including null, does nothing.
        loadingViewModel.contentLiveData.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object data) {
                if (data instanceof StartupMessage) {
                    StartupMessage startupMessage = (StartupMessage) data;
                    // No dialog is built once the activity is finishing.
                    if (isFinishing() || startupMessage == null) {
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(LoadingScreenActivity.this);
                    // Not cancelable, so only a button closes it; both buttons dismiss, which
                    // always reaches the dismiss listener below.
                    builder.setCancelable(false)
                            .setTitle(startupMessage.title)
                            .setMessage(startupMessage.message)
                            .setPositiveButton(startupMessage.primaryButtonLabel, (dialog, which) -> {
                                // The primary button opens the link before dismissing; the neutral
                                // button only dismisses.
                                openLink(startupMessage.primaryButtonLink);
                                dialog.dismiss();
                            });

                    String secondaryButtonLabel = startupMessage.secondaryButtonLabel;
                    // The neutral button is added only when a secondary label exists.
                    if (secondaryButtonLabel != null) {
                        builder.setNeutralButton(secondaryButtonLabel, (dialog, which) -> dialog.dismiss());
                    }

                    builder
                            .setOnDismissListener(paramDialogInterface -> {
                                // A blocking message ends the activity with result code 10005;
                                // otherwise loadData resumes the load.
                                if (startupMessage.blocking) {
                                    // App cannot be used
                                    setResult(10005);
                                    finish();
                                } else {
                                    // Continue loading...
                                    loadingViewModel.loadData();
                                }
                            })
                            .show();

                    // Posting null hides the progress bar and label while the dialog is up.
                    loadingViewModel.progressLiveData.postValue(null);
                } else if (data instanceof Throwable) {
                    // A Throwable shows a retry dialog, skipped once the activity is finishing.
                    if (isFinishing()) {
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(LoadingScreenActivity.this);
                    builder.setCancelable(false)
                            .setTitle(R.string.loading_error_title)
                            .setMessage(R.string.loading_error_message)
                            .setPositiveButton(R.string.loading_error_button, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // Both progress counters are zeroed before getConfig restarts
                                    // loading; only this error path also resets the API client
                                    // interface.
                                    loadingViewModel.splashBannerProgress = 0;
                                    loadingViewModel.loadDataProgress = 0;
                                    ApiClient.resetApiClientInterface();
                                    loadingViewModel.getConfig();
                                }
                            });
                    builder.show();

                    loadingViewModel.progressLiveData.postValue(null);
                } else if (data instanceof String && data.equals("showNoInternetDialog")) {
                    if (!isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LoadingScreenActivity.this);
                        builder.setCancelable(false)
                                .setTitle(R.string.no_internet_title)
                                .setMessage(R.string.no_internet_message)
                                .setPositiveButton(R.string.no_internet_button, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        // Retry mirrors the error dialog but keeps the current API
                                        // client interface.
                                        loadingViewModel.splashBannerProgress = 0;
                                        loadingViewModel.loadDataProgress = 0;
                                        loadingViewModel.getConfig();
                                    }
                                });
                        builder.show();
                    }

                    // Posted even when the activity is finishing and no dialog was shown.
                    loadingViewModel.progressLiveData.postValue(null);
                }
            }
        });

        // Tells SessionManager there was user activity when the screen is created.
        SessionManager.getInstance().onUserInteraction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Suppression is lifted only when the activity is destroyed, not on pause, so messages
        // stay suppressed while it is in the background.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Suppressed each time the screen resumes, so Firebase in-app messages don't appear over
        // the loading screen.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true);
    }
}
