/*
 * Shows one-time tutorial overlays over an activity's root view. A process-wide instance checks a
 * per-overlay flag in App.preferences, inflates the overlay layout with the image mapped in
 * overlayMap, and darkens the status bar. The flag is saved only when the user taps the overlay.
 * That tap removes the overlay and restores the status bar, and for the welcome and bottom menu
 * overlays it starts the next one, so 116, 114 and 115 run as a chain.
 */
package nl.galrelor.library;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Random;

import nl.galrelor.App;
import nl.galrelor.reclamefolderandroid.R;

public class OverlayManager {
    /**
     * Maps overlay ids to their drawables; every id passed to showOverlayIfNeeded must be a key
     * here, because the lookup result is unboxed to int.
     */
    public static final HashMap<Integer, Integer> overlayMap = new HashMap<Integer, Integer>() {{
        put(112, R.drawable.overlay_folderviewer);
        put(113, R.drawable.overlay_lijstjes);
        put(119, R.drawable.overlay_share_aabieding);
        put(114, R.drawable.overlay_menubalk);
        put(115, R.drawable.overlay_submenu);
        put(116, R.drawable.overlay_welkom);
    }};

    public static OverlayManager mInstance;

    public boolean showOverlayIfNeeded(final int overlayId, final ViewGroup rootView, final Activity activity, double probability) {
        // The generator is seeded with the current time, and nextDouble is in [0,1). So
        // probability 1.0 always tries the overlay, 0 never does, and 0.25 tries it on about one
        // call in four; even then it shows only if its flag is unset.
        Random random = new Random(System.currentTimeMillis());
        if (random.nextDouble() < probability) {
            return showOverlayIfNeeded(overlayId, rootView, activity);
        }
        return false;
    }

    /**
     * Used for toggling color on status bar depending on if overlay is visible or not.
     */
    public final void toggleOverlayOnStatusBar(boolean isOn, Activity activity) {
        try {
            // Uses a dark transparent color while an overlay is on and a fully transparent one
            // when it is off.
            int colorToSet = isOn ? R.color.alroren_black_transparent_overlay_status_bar : android.R.color.transparent;
            //noinspection deprecation
            int color = App.resources.getColor(colorToSet);
            // setStatusBarColor exists only from Lollipop on, and the system bar background flag
            // must be set for the color to be drawn; older versions are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    Window window = activity.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(color);
                } catch (Throwable e) {
                    String errorMsg = "Couldn't set color on statusbar";
                    App.logToCrashlytics("ScreenUtil", errorMsg, new Exception(errorMsg, e));
                }
            }
        } catch (Throwable e) {
            String errorMsg = "Couldn't toggle status bar color";
            App.logToCrashlytics("OverlayManager", errorMsg, new Exception(errorMsg, e));
        }
    }

    public static OverlayManager sharedInstance() {
        // Locks on the class so that concurrent first calls still create only one instance.
        synchronized (OverlayManager.class) {
            if (mInstance == null) {
                mInstance = new OverlayManager();
            }
        }
        return mInstance;
    }

    public boolean showOverlayIfNeeded(final int overlayId, final ViewGroup rootView, final Activity activity)
    {
        boolean shown = false;

        final AppPreferences prefs = App.preferences;

        final String key = prefs.getOverlayKey(overlayId);

        // The flag is written only by the click handler, so an overlay that was displayed but
        // never tapped shows again next time.
        if (prefs.preferences.getBoolean(key, false)) {
            // Overlay was already shown...
            shown = true;
            App.log();
        } else {
            // Overlay not shown yet, perhaps show below...
            App.log();
        }

        // Returns false when nothing was added, telling callers that no overlay is on screen.
        if (shown) {
            return false;
        }

        App.log();


        final LayoutInflater layoutInflater = LayoutInflater.from(rootView.getContext());

        // The root is passed only for layout params; the next line attaches the overlay by hand as
        // the root's last child.
        final View overlayLayout = layoutInflater.inflate(R.layout.activity_overlay, rootView, false);

        rootView.addView(overlayLayout);

        ImageView imageView = overlayLayout.findViewById(R.id.activity_overlay_image);

        // Get correct drawable reference
        int drawableId = overlayMap.get(overlayId);

        if (imageView != null) {
            imageView.setBackgroundResource(drawableId);
        } else {
            App.logToCrashlytics("OverlayManager", "overlay image view == null!!", null);
        }


        // Set color on status bar to "on"
        toggleOverlayOnStatusBar(true, activity);

        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remember that this overlay has been shown
                AppPreferences clickPrefs = App.preferences;
                // apply saves in the background, but the in-memory value updates at once, so the
                // chained call below already sees this overlay as shown.
                clickPrefs.editor.putBoolean(clickPrefs.getOverlayKey(overlayId), true);
                clickPrefs.editor.apply();

                // Set color on status bar to "off"
                toggleOverlayOnStatusBar(false, activity);

                try {
                    // The welcome overlay leads to the bottom menu overlay, and that one to the
                    // tab menu overlay. Each chained call still checks its own flag, so an overlay
                    // already seen is skipped and the chain stops there.
                    switch (overlayId) {
                        case 116: // Welcome
                            rootView.removeView(overlayLayout);
                            showOverlayIfNeeded(114, rootView, activity);
                            break;

                        case 114: // Bottom menu
                            // Remove previous
                            rootView.removeView(overlayLayout);
                            showOverlayIfNeeded(115, rootView, activity);
                            break;

                        default:
                            rootView.removeView(overlayLayout);
                            // Remove listener, but I am not sure if this is needed
                            overlayLayout.setOnClickListener(null);
                    }
                } catch (Throwable e) {
                    String errorMsg = "Issue removing listener or nullifying view";
                    App.logToCrashlytics("OverlayManager", errorMsg, new Exception(errorMsg, e));
                }
            }
        });


        final int invisible = View.INVISIBLE;

        // For the bottom menu and tab menu overlays, the matching section of the overlay is made
        // INVISIBLE, which keeps its space in the layout but draws nothing there.
        switch (overlayId) {
            case 114: // Bottom menu
                View bottomNavigationBarSection = overlayLayout.findViewById(R.id.overlay_bottomnavigation_section);
                bottomNavigationBarSection.setVisibility(invisible);
                break;
            case 115: // Tab menu
                View tabNavigationSection = overlayLayout.findViewById(R.id.overlay_tab_navigation_section);
                tabNavigationSection.setVisibility(invisible);
                break;
            default:
                App.log();
                break;
        }

        // True means the overlay is now on screen and waits for a tap.
        return true;
    }
}
