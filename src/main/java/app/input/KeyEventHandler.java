/*
 * Declares the preview and regular key callbacks, each returning a boolean, for lookahead nodes.
 */
package app.input;

import android.view.KeyEvent;

import app.layout.lookahead.LookaheadNode;

public interface KeyEventHandler extends LookaheadNode {

    boolean onPreviewKeyEvent(KeyEvent keyEvent);

    boolean onKeyEvent(KeyEvent keyEvent);
}
