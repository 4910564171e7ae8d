/*
 * Builds a settings screen with four notification switches. Each switch saves a boolean preference
 * and subscribes to or unsubscribes from a matching Firebase Messaging topic, and flips itself
 * back when that call fails. Buttons reset overlays, read-folder state and the test group, and
 * delete two image cache directories. Tapping the version label counts toward a hidden debug mode,
 * which reveals identifiers and a reload button and finally crashes the app on purpose. All views
 * are wired in onCreate, and the token text is filled in later, when an asynchronous request
 * completes.
 */
package nl.galrelor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import nl.galrelor.data.DataManager;
import nl.galrelor.data.ProfileManager;
import nl.galrelor.database.tables.ReadFolders;
import nl.galrelor.folderviewer.ImageManager;
import nl.galrelor.library.AppPreferences;
import nl.galrelor.library.OverlayManager;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.ComScore;

public class SettingsActivity extends AlrorenBaseActivity {

    public static final String TAG = SettingsActivity.class.getSimpleName();
    /**
     * Holds Rx subscriptions tied to this screen and is disposed in onDestroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public SwitchCompat nieuwsPushSwitch;
    public SwitchCompat nieuweFoldersPushSwitch;
    public SwitchCompat winactiesPushSwitch;
    public SwitchCompat specialeAanbiedingenPushSwitch;
    public Button deleteAllImagesButton;
    public Button resetTestGroupButton;
    public Button reloadButton;
    public Button showOverlaysAgainButton;
    public Button resetReadFoldersButton;

    public TextView appVersionTextView;
    public TextView deviceIdTextView;
    public TextView consumerDeviceIdTextView;
    public TextView pushMessageTokenTextView;

    /**
     * Counts taps on the version label for this activity instance only. It starts at zero each
     * time the screen is created and is never reset, so the debug views appear on the sixth tap
     * and the crash comes on the sixteenth.
     */
    public int debugModeCounter;

    /**
     * Captured once, when the activity is constructed, from the application-wide preferences; the
     * switch listeners write through its shared editor.
     */
    public AppPreferences appPreferences = App.preferences;

    /**
     * Launch helper that adds no extras; this activity reads nothing from its intent.
     */
    public static void start(AlrorenBaseActivity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar installed just above, so this call depends on
        // setSupportActionBar running first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nieuweFoldersPushSwitch = findViewById(R.id.nieuweFoldersPushSwitch);
        // Each toggle saves the preference before asking Firebase to change the subscription, so
        // the stored choice reflects the user's tap while the network call is still pending.
        nieuweFoldersPushSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    App.log();
                    appPreferences.editor.putBoolean("newNotifications", isChecked);
                    appPreferences.editor.apply();

                    // Only this switch sends the profile; the other three switches skip it.
                    ProfileManager.sendProfileIfNeeded();

                    Task<Void> task;

                    if (isChecked) {
                        task = FirebaseMessaging.getInstance().subscribeToTopic("nieuwe_folders");
                    } else {
                        task = FirebaseMessaging.getInstance().unsubscribeFromTopic("nieuwe_folders");
                    }

                    task.addOnCompleteListener(t -> {
                        if (!t.isSuccessful()) {
                            // Reverting fires this same listener again with the opposite value, so
                            // the preference is rewritten and the opposite topic call is made; for
                            // example, a failed subscribe stores false and then unsubscribes.
                            buttonView.setChecked(!isChecked);
                        }
                    });
                }
        );
        // The listener is already attached, so this call fires it whenever the stored value
        // differs from the switch's current state, writing the preference and making the topic
        // call again.
        nieuweFoldersPushSwitch.setChecked(appPreferences.getPushNieuweFoldersEnabled());

        specialeAanbiedingenPushSwitch = findViewById(R.id.specialeAanbiedingenPushSwitch);
        specialeAanbiedingenPushSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {

                    App.log();
                    appPreferences.editor.putBoolean("blogNotifications", isChecked);
                    appPreferences.editor.apply();

                    Task<Void> task;

                    if (isChecked) {
                        task = FirebaseMessaging.getInstance().subscribeToTopic("speciale_aanbiedingen");
                    } else {
                        task = FirebaseMessaging.getInstance().unsubscribeFromTopic("speciale_aanbiedingen");
                    }

                    task.addOnCompleteListener(t -> {
                        if (!t.isSuccessful()) {
                            buttonView.setChecked(!isChecked);
                        }
                    });
                }
        );
        // Unlike the first switch, this switch and the next two read the raw preference with a
        // default of true, so they show as enabled until a value has been stored.
        specialeAanbiedingenPushSwitch.setChecked(appPreferences.preferences.getBoolean("blogNotifications", true));

        nieuwsPushSwitch = findViewById(R.id.nieuwsPushSwitch);
        nieuwsPushSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    App.log();
                    appPreferences.editor.putBoolean("tipsNotifications", isChecked);
                    appPreferences.editor.apply();

                    Task<Void> task;

                    if (isChecked) {
                        task = FirebaseMessaging.getInstance().subscribeToTopic("nieuws");
                    } else {
                        task = FirebaseMessaging.getInstance().unsubscribeFromTopic("nieuws");
                    }

                    task.addOnCompleteListener(t -> {
                        if (!t.isSuccessful()) {
                            buttonView.setChecked(!isChecked);
                        }
                    });
                }
        );
        nieuwsPushSwitch.setChecked(appPreferences.preferences.getBoolean("tipsNotifications", true));

        winactiesPushSwitch = findViewById(R.id.winactiesPushSwitch);
        winactiesPushSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {

                    App.log();
                    appPreferences.editor.putBoolean("themeNotifications", isChecked);
                    appPreferences.editor.apply();

                    Task<Void> task;

                    if (isChecked) {
                        task = FirebaseMessaging.getInstance().subscribeToTopic("winacties");
                    } else {
                        task = FirebaseMessaging.getInstance().unsubscribeFromTopic("winacties");
                    }

                    task.addOnCompleteListener(t -> {
                        if (!t.isSuccessful()) {
                            buttonView.setChecked(!isChecked);
                        }
                    });
                }
        );
        winactiesPushSwitch.setChecked(appPreferences.preferences.getBoolean("themeNotifications", true));

        showOverlaysAgainButton = findViewById(R.id.showOverlaysAgainButton);
        showOverlaysAgainButton.setOnClickListener(view -> {
            // Called before overlayMap is read, because the map's key set supplies the overlay ids
            // to reset.
            OverlayManager.sharedInstance();
            App.log();
            // Mark every known overlay as not shown, so they appear again
            try {
                // A failure inside the loop stops the remaining overlays from being reset; it is
                // reported to Crashlytics instead of crashing the click.
                for (Integer overlayId : OverlayManager.overlayMap.keySet()) {
                    AppPreferences preferences = App.preferences;
                    String overlayKey = preferences.getOverlayKey(overlayId);
                    preferences.editor.putBoolean(overlayKey, false);
                    preferences.editor.apply();
                }
            } catch (Throwable e) {
                App.logToCrashlytics("OverlayManager", "Exception while trying to reset overlay to not shown",
                        new Exception("Exception while trying to reset overlay to not shown", e));
            }
        });

        resetReadFoldersButton = findViewById(R.id.resetReadFoldersButton);
        resetReadFoldersButton.setOnClickListener((view -> {
            ReadFolders.clear();
            // Re-post the current folders so observers refresh their read state
            MutableLiveData foldersLiveData = DataManager.foldersLiveData;
            // LiveData notifies its observers on every post, even when the same object is passed,
            // and postValue delivers the value on the main thread.
            foldersLiveData.postValue(foldersLiveData.getValue());
        }));

        deleteAllImagesButton = findViewById(R.id.deleteAllImagesButton);
        deleteAllImagesButton.setOnClickListener((view) -> {
            File imageManagerDir = ImageManager.getImageManagerDir();
            // The two deletions run independently: the resizer cache is still deleted when the
            // first deletion fails, and each outcome is logged on its own with no throwable.
            boolean imagesDeleted = ImageManager.deleteRecursive(imageManagerDir);
            App.logToCrashlytics("ImageManager", "Delete cache directory " + imageManagerDir.getAbsolutePath()
                    + (imagesDeleted ? " succeeded" : " failed"), null);
            File resizerCacheDir = ImageManager.getResizerCacheDir();
            boolean resizedDeleted = ImageManager.deleteRecursive(resizerCacheDir);
            App.logToCrashlytics("ImageManager", "Delete cache directory " + resizerCacheDir.getAbsolutePath()
                    + (resizedDeleted ? " succeeded" : " failed"), null);
        });

        resetTestGroupButton = findViewById(R.id.resetTestGroupButton);
        // Hidden until debug mode is enabled
        resetTestGroupButton.setVisibility(View.GONE);
        resetTestGroupButton.setText("Testgroep " + appPreferences.getTestGroup());
        resetTestGroupButton.setOnClickListener(view -> {
            // Uses a fresh editor rather than the shared one, then calls getTestGroup again so the
            // label shows whatever value it returns once the key is gone.
            appPreferences.preferences.edit().remove("testGroup").apply();
            resetTestGroupButton.setText("Testgroep " + appPreferences.getTestGroup());
        });

        reloadButton = findViewById(R.id.reloadButton);
        reloadButton.setVisibility(View.GONE);
        reloadButton.setOnClickListener(view -> {
            Intent loadingIntent = new Intent(SettingsActivity.this, LoadingScreenActivity.class);

            // 981 is the request code, and overridePendingTransition(0, 0) right after it turns
            // off the enter animation.
            startActivityForResult(loadingIntent, 981);
            overridePendingTransition(0, 0);
        });

        appVersionTextView = findViewById(R.id.appVersionTextView);
        String appVersion = "4.33.0";
        // The version string is passed as the format argument of the app_version_string resource.
        appVersionTextView.setText("" + getString(R.string.app_version_string, appVersion));
        // Posted, so the focus request runs after the view is attached and laid out.
        appVersionTextView.post(() -> appVersionTextView.requestFocus());
        appVersionTextView.setOnClickListener(v -> {
            debugModeCounter++;
            if (debugModeCounter > 5) {
                // These views are assigned further down in onCreate, but a tap can only arrive
                // after onCreate returns, so they are set by then.
                reloadButton.setVisibility(View.VISIBLE);
                resetTestGroupButton.setVisibility(View.VISIBLE);
                deviceIdTextView.setVisibility(View.VISIBLE);
                consumerDeviceIdTextView.setVisibility(View.VISIBLE);
                pushMessageTokenTextView.setVisibility(View.VISIBLE);
            }
            if (debugModeCounter > 15) {
                // Deliberate crash to test crash reporting
                FirebaseCrashlytics.getInstance().log("Test crash");
                // throw null raises a NullPointerException.
                throw null;
            }
        });

        deviceIdTextView = findViewById(R.id.deviceIdTextView);
        // Hidden until debug mode is enabled
        deviceIdTextView.setVisibility(View.GONE);
        // ANDROID_ID is a per-device value read from secure settings.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceIdTextView.setText(deviceId);
        // A long press copies the shown text, and returning true consumes the event so that no
        // click follows.
        deviceIdTextView.setOnLongClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText("Device id", deviceIdTextView.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
            App.log();
            return true;
        });

        consumerDeviceIdTextView = findViewById(R.id.consumerDeviceIdTextView);
        // Hidden until debug mode is enabled
        consumerDeviceIdTextView.setVisibility(View.GONE);
        consumerDeviceIdTextView.setText(App.DEVICE_ID_CONSUMER);
        consumerDeviceIdTextView.setOnLongClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText("Consumer device id", consumerDeviceIdTextView.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
            App.log();
            return true;
        });

        pushMessageTokenTextView = findViewById(R.id.pushMessageTokenTextView);
        // Hidden until debug mode is enabled
        pushMessageTokenTextView.setVisibility(View.GONE);
        // The token is read from the view at press time, so until the token request completes, the
        // copy holds whatever text the layout shows.
        pushMessageTokenTextView.setOnLongClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            String token = pushMessageTokenTextView.getText().toString();
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText("FCM token", token);
                clipboard.setPrimaryClip(clip);
            }
            App.log();
            return true;
        });

        // Get token
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    // On failure the text view keeps its layout text, and the request is not
                    // retried.
                    if (!task.isSuccessful()) {
                        App.log();
                        return;
                    }

                    // Get new Instance ID token
                    String token = task.getResult().getToken();

                    // Completion listeners added without an executor run on the main thread, so
                    // the view can be updated directly.
                    pushMessageTokenTextView.setText(token);

                });

        // Logs a page view under the label "index".
        ComScore.log("index");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing here stops any subscriptions tied to this screen once it is destroyed.
        disposables.dispose();
    }
}
