/*
 * Holds the settings for one audio focus request: focus type, listener, handler and attributes.
 * From API level 26 it also builds a platform AudioFocusRequest from these settings. Below 26 it
 * wraps the listener in HandlerAudioFocusListener and leaves focusRequest null. Equality and
 * hashing use the four settings and ignore the built request.
 */
package media.audio;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Objects;

import media.attributes.AudioAttributesWrapper;
import media.util.BitStreamUtils;

public final class AudioFocusGuard {

    public final int streamType;

    public final AudioAttributesWrapper attributes;
    public final Handler handler;
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final AudioFocusRequest focusRequest;

    public AudioFocusGuard(
            int streamType,
            AudioManager.OnAudioFocusChangeListener listener,
            Handler handler,
            AudioAttributesWrapper attributes
    ) {
        this.streamType = streamType;
        this.handler = handler;
        this.attributes = attributes;
        if (BitStreamUtils.SDK_INT < 26) {
            // Below API 26 no request builder exists to carry the handler, so the stored listener
            // is a wrapper bound to the handler's looper.
            this.listener = new HandlerAudioFocusListener(listener, handler);
        } else {
            this.listener = listener;
        }
        if (BitStreamUtils.SDK_INT >= 26) {
            // The int handed to the builder is its focus gain argument. The builder gets the
            // caller's own listener, not a wrapper, along with the handler, and ducking is set not
            // to pause playback.
            this.focusRequest =
                    new AudioFocusRequest.Builder(streamType)
                            .setAudioAttributes((AudioAttributes) attributes.getPlatformAttributes().audioAttributes)
                            .setWillPauseWhenDucked(false)
                            .setOnAudioFocusChangeListener(listener, handler)
                            .build();
        } else {
            this.focusRequest = null;
        }
    }
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioFocusGuard)) {
            return false;
        }
        AudioFocusGuard guard = (AudioFocusGuard) o;
        return streamType == guard.streamType
                && Objects.equals(listener, guard.listener)
                && Objects.equals(handler, guard.handler)
                && Objects.equals(attributes, guard.attributes);
    }
    @Override
    public final int hashCode() {
        // The trailing constant false is the same for every instance, so hashes stay consistent
        // with equals.
        return Objects.hash(streamType, listener, handler, attributes, false);
    }
}
