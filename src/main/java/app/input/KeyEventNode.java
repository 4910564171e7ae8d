/*
 * Holds two optional callbacks and passes each incoming KeyEvent, wrapped in a new
 * KeyEventWrapper, to the preview or the regular one; an unset callback reports false.
 */
package app.input;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

import functional.NodeLink;

public final class KeyEventNode extends NodeLink implements KeyEventHandler {
    public Function1 onKeyEventHandler;
    public Function1 onPreviewKeyEventHandler;

        @Override
        public final boolean onPreviewKeyEvent(KeyEvent keyEvent) {
            Function1 function1 = this.onPreviewKeyEventHandler;
            if (function1 == null) {
                return false;
            }
            // The callback's result is cast to Boolean and unboxed, so the callback must return a
            // non-null Boolean.
            return ((Boolean) function1.invoke(new KeyEventWrapper(keyEvent))).booleanValue();
        }

        @Override
        public final boolean onKeyEvent(KeyEvent keyEvent) {
            Function1 function1 = this.onKeyEventHandler;
            if (function1 == null) {
                return false;
            }
            return ((Boolean) function1.invoke(new KeyEventWrapper(keyEvent))).booleanValue();
        }
    }
