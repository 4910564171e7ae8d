package nl.galrelor.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import nl.galrelor.App;

/**
 * Runnable that gives a view focus and then shows the keyboard for it. A null view makes it a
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
            view.requestFocus();
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
