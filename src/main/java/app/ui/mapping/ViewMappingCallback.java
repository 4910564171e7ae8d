/*
 * Turns an integer code into a haptic feedback request on a stored View. Thirteen listed codes are
 * passed on as they are and every other value becomes -1. kind 0 casts the view to ComposeHostView
 * and calls performHostHapticFeedback; any other kind calls performHapticFeedback on the plain
 * view.
 */
package app.ui.mapping;

import android.view.View;

import app.ui5.ComposeHostView;

import feedback.AdvertisingInfoRetryContinuation;

public final class ViewMappingCallback implements AnalyticsListener {
    public final int kind;
    public final View view;

    /**
     * kind 0 needs a ComposeHostView; a different view is accepted here and only fails at the cast
     * in apply.
     */
    public ViewMappingCallback(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void apply(int code) {
        switch (this.kind) {
            case 0:
                {
                    MappingHolder.Companion.getClass();
                    // Known codes pass through unchanged, any other code becomes -1
                    int state;
                    // For example code 17 stays 17 while code 5, which is not listed, becomes -1;
                    // each test compares against a distinct value, so their order does not change
                    // the result.
                    if (code == 16) {
                        state = 16;
                    } else if (code == 6) {
                        state = 6;
                    } else if (code == 13) {
                        state = 13;
                    } else if (code == 23) {
                        state = 23;
                    } else if (code == 3) {
                        state = 3;
                    } else if (code == 0) {
                        state = 0;
                    } else if (code == 17) {
                        state = 17;
                    } else if (code == 27) {
                        state = 27;
                    } else if (code == 26) {
                        state = 26;
                    } else if (code == 9) {
                        state = 9;
                    } else if (code == 22) {
                        state = 22;
                    } else if (code == 21) {
                        state = 21;
                    } else if (code == 1) {
                        state = 1;
                    } else {
                        state = -1;
                    }
                    // Throws ClassCastException if the stored view is not a ComposeHostView.
                    AdvertisingInfoRetryContinuation.performHostHapticFeedback((ComposeHostView) this.view, state);
                    return;
                }
            default:
                {
                    // Same mapping as the kind 0 branch, so any change to the accepted codes has
                    // to be made in both branches to keep them in step.
                    MappingHolder.Companion.getClass();
                    int state;
                    if (code == 16) {
                        state = 16;
                    } else if (code == 6) {
                        state = 6;
                    } else if (code == 13) {
                        state = 13;
                    } else if (code == 23) {
                        state = 23;
                    } else if (code == 3) {
                        state = 3;
                    } else if (code == 0) {
                        state = 0;
                    } else if (code == 17) {
                        state = 17;
                    } else if (code == 27) {
                        state = 27;
                    } else if (code == 26) {
                        state = 26;
                    } else if (code == 9) {
                        state = 9;
                    } else if (code == 22) {
                        state = 22;
                    } else if (code == 21) {
                        state = 21;
                    } else if (code == 1) {
                        state = 1;
                    } else {
                        state = -1;
                    }
                    // The view is passed without a cast, so any View subclass works in this
                    // branch.
                    AdvertisingInfoRetryContinuation.performHapticFeedback(this.view, state);
                    return;
                }
        }
    }
}
