package nl.galrelor.helper;

import android.widget.Toast;

import nl.galrelor.App;

public class AppUtil {

    /** A short toast shown through the application context. */
    public static void toast(String message) {
        Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
    }
}
