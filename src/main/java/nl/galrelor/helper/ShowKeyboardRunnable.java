package nl.galrelor.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import nl.galrelor.App;

/**
 * Runnable that shows the keyboard for a view and gives that view focus. A null view makes it a
 * no-op.
 */
public final class ShowKeyboardRunnable implements Runnable {

    public final View view;

    public ShowKeyboardRunnable(final View view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) App.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            view.requestFocus();
        }
    }
}
