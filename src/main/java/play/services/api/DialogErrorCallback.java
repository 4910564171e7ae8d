package play.services.api;

import android.app.AlertDialog;

import ui.ActivityCallback;

// DialogErrorCallback: extends DialogCallbackBase; holds an ActivityCallback and an AlertDialog.
public final class DialogErrorCallback extends DialogCallbackBase {

    public final ActivityCallback activityCallback;

    public final AlertDialog dialog;

    public DialogErrorCallback(final ActivityCallback activityCallback, final AlertDialog dialog) {
        // Both arguments are stored as given; neither is checked for null.
        this.activityCallback = activityCallback;
        this.dialog = dialog;
    }

    @Override
    public final void cancelDialog() {
        // Always throws a NullPointerException.
        throw null;
    }
}
