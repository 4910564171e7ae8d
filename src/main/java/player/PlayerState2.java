/*
 * Holds the observable state of a video ad player in one place: Boolean flags, the current ad, the
 * play position and remaining time, plus four optional callbacks. Muted, autoPlay and
 * controlsVisible start true, the other flags false, and the numbers at 0. Other classes read
 * these flags: PreparedListener silences playback when muted is true, and SeekCompleteListener
 * restarts after a seek only when ended is false and fullscreen is true.
 */
package player;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class PlayerState2 {
    public final MutableState<Boolean> adPaused = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public final MutableState<Boolean> autoPlay = androidx.compose.runtime.d_2.j(Boolean.TRUE);
    public final MutableState<Boolean> completed = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public final MutableState<Boolean> controlsVisible = androidx.compose.runtime.d_2.j(Boolean.TRUE);
    /**
     * No ad until one is set.
     */
    public final MutableState<Object> currentAd = androidx.compose.runtime.d_2.j(null);
    /**
     * The four Function0 callbacks start null and stay null until assigned elsewhere, so a caller
     * must check before invoking one.
     */
    public Function0 endCallback;
    public final MutableState<Boolean> ended = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public final MutableState<Boolean> fullscreen = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public Function0 pauseCallback;
    public final MutableState<Boolean> paused = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public final MutableState<Long> position = androidx.compose.runtime.d_2.j(0L);
    public Function0 playCallback;
    public final MutableState<Boolean> seeking = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public Function0 seekCallback;
    /** Whether the video plays without sound; the mute button toggles it. */
    public final MutableState<Boolean> muted = androidx.compose.runtime.d_2.j(Boolean.TRUE);
    /** Whether the video is playing, buffering or failed, and whether the controls are hidden. */
    public final MutableState<Boolean> playing = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public final MutableState<Boolean> buffering = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public final MutableState<Boolean> failed = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public final MutableState<Boolean> controlsHidden = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    /** The time left in the video, in ms. */
    public final MutableState<Long> remainingTime = androidx.compose.runtime.d_2.j(0L);
}
