/*
 * Wraps a focus listener so that each focus change goes through BitStreamUtils.postOrRun with a
 * Handler.
 */
package media.audio;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import app.support.AudioFocusCallback;

import media.util.BitStreamUtils;

public final class HandlerAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final AudioManager.OnAudioFocusChangeListener delegate;
    public final Handler handler;

    public HandlerAudioFocusListener(
            AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        this.delegate = listener;
        Looper looper = handler.getLooper();
        int sdkInt = BitStreamUtils.SDK_INT;
        // Creates a new Handler on the given handler's looper, with no callback.
        this.handler = new Handler(looper, null);
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // The change value and this wrapper are packed into an AudioFocusCallback for the handler.
        BitStreamUtils.postOrRun(handler, new AudioFocusCallback(this, focusChange, 2));
    }
}
