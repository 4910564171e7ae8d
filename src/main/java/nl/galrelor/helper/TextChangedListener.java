/*
 * Reacts to edits of the location editor's postal code field. After each change it toggles the
 * clear button, resets the location result, switches the field's input type by the trimmed text's
 * length, and submits the text once it is a valid postal code. The other two TextWatcher callbacks
 * are empty.
 */
package nl.galrelor.helper;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;

import nl.galrelor.LocationEditorActivity;

/**
 * The postal code watcher of the location editor, which it is given when made.
 */
public abstract class TextChangedListener implements TextWatcher {
    /**
     * The editor whose clearButton, mode, postalCodeEditText and location state this listener
     * reads and changes.
     */
    public final LocationEditorActivity activity;

    public TextChangedListener(LocationEditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(final Editable editable) {
        // The postal code watcher of the location editor; its activity holds the UI state
        final LocationEditorActivity activity = this.activity;
        final String text = editable.toString();
        // When the field is empty, the clear button is hidden but keeps its space.
        activity.clearButton.setVisibility(text.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        // Any earlier location result is dropped on each change, before a new one may be submitted
        // below.
        activity.setLocationResult(null);

        final String input = text.trim();
        if (input.length() >= 4) {
            // mode records the input type last set, so the type only changes when the trimmed
            // length crosses 4, not on every keystroke. At 4 or more characters the field takes
            // capitalised text without suggestions.
            if (activity.mode != LocationEditorActivity.PostalCodeEditTextMode.NUMBERS) {
                activity.mode = LocationEditorActivity.PostalCodeEditTextMode.NUMBERS;
                activity.postalCodeEditText.setInputType(
                    InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS |
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                );
            }
        } else {
            if (activity.mode != LocationEditorActivity.PostalCodeEditTextMode.CHARS) {
                activity.mode = LocationEditorActivity.PostalCodeEditTextMode.CHARS;
                activity.postalCodeEditText.setInputType(
                    InputType.TYPE_CLASS_NUMBER
                );
                // This is set after setInputType, which installs its own key listener, so it
                // replaces that listener and lets digits and uppercase letters through.
                activity.postalCodeEditText.setKeyListener(DigitsKeyListener.getInstance("1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ"));
            }
        }

        // Example: "1234 AB" is submitted and marks that location services were not used; "1234
        // ab" does not match and is not submitted.
        if (StringUtil.isValidPostalCode(input)) {
            activity.usedLocationServicesToLocate = false;
            activity.submitPostalCode(input);
        }
    }
    
    
}
