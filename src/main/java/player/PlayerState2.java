package player;

import app.compose.panels.NavigationActionFunction;

import snapshot.MutableState;

/**
 * Initial values: autoPlay and controlsVisible true, other flags false, position 0, currentAd
 * null; the four callbacks start null.
 */
public final class PlayerState2 {
    public final MutableState adPaused = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public final MutableState autoPlay = androidx.compose.runtime.d_2.j(Boolean.TRUE);
    public final MutableState completed = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public final MutableState controlsVisible = androidx.compose.runtime.d_2.j(Boolean.TRUE);
    public final MutableState currentAd = androidx.compose.runtime.d_2.j(null);
    public NavigationActionFunction endCallback;
    public final MutableState ended = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public final MutableState fullscreen = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public NavigationActionFunction pauseCallback;
    public final MutableState paused = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public final MutableState position = androidx.compose.runtime.d_2.j(0L);
    public NavigationActionFunction playCallback;
    public final MutableState seeking = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public NavigationActionFunction seekCallback;
}
