/*
 * Screen and keyboard helpers. They convert dp to pixels with the app's display metrics, work out
 * how many fixed-width columns fit across the screen, read the tablet flag resource, and hide or
 * show the soft keyboard through InputMethodManager. Failures to hide the keyboard are logged to
 * Crashlytics instead of thrown.
 */
package nl.galrelor.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import nl.galrelor.App;
import nl.galrelor.reclamefolderandroid.R;

public class ScreenUtil {


    public enum Orientation {
        LANDSCAPE,
        PORTRAIT
    }


    /**
     * Scales by the logical density dpi over 160. For example, with densityDpi 320 the scale is 2,
     * so 8 dp gives 16 px.
     */
    public static int dpToPixels(final float dp) {
        float DPI = App.resources.getDisplayMetrics().densityDpi;
        float DEFAULT = DisplayMetrics.DENSITY_DEFAULT;
        float scale = DPI / DEFAULT;

        // Math.round rounds to nearest, e.g. 1.5 dp at scale 1.5 is 2.25 and gives 2 px.
        return Math.round(dp * scale);
    }


    /**
     * cellWidth is in dp. Example: a 1080 px wide screen at density 3 is 360 dp, and with
     * cellWidth 150, 360/150 = 2.4 floors to 2 columns. A cell wider than the screen gives 0,
     * which is raised to 1.
     */
    public static int getColumnCount(final Activity activity, int cellWidth) {
        if (activity == null) {
            throw new IllegalArgumentException("The provided context may not be null.");
        }

        float density = activity.getResources().getDisplayMetrics().density;
        final Display display = activity.getWindowManager().getDefaultDisplay();
        final DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Pixel sizes are divided by density and truncated to whole dp before the column count is
        // taken.
        final int heightDp = (int) (metrics.heightPixels / density);
        final int widthDp = (int) (metrics.widthPixels / density);
        // The width of the screen
        final int screenWidth = new Point(widthDp, heightDp).x;

        int count = (int) Math.floor(screenWidth / (float) cellWidth);
        count = count > 0 ? count : 1;

        App.log();

        return count;
    }


    public static boolean isTablet() {
        return App.instance.getResources().getBoolean(R.bool.isTablet);
    }


    /**
     * A null token is logged with a NullPointerException for the stack trace, and nothing is
     * hidden. A missing input method service is logged too.
     */
    public static void hideKeyboard(@Nullable final IBinder windowToken) {
        if (windowToken == null) {
            App.logToCrashlytics(
                "ScreenUtil",
                "in hideKeyboard. windowToken == null",
                new NullPointerException("in hideKeyboard. windowToken == null")
            );
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) App.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            } else {
                App.logToCrashlytics("ScreenUtil", "inputMethodManager == null", null);
            }
        }
    }


    /**
     * Unlike the token overload, a null view and a null service are logged together in one
     * message, without an exception.
     */
    public static void hideKeyboard(@Nullable final View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) App.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null || view == null) {
            App.logToCrashlytics("ScreenUtil", "inputMethodManager == null or view == null", null);
        } else {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    public static void showKeyboard(final Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // toggleSoftInput flips the keyboard's state rather than only showing it. If the
            // service is missing, nothing happens.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
