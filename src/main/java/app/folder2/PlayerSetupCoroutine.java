/*
 * Runs one of three short suspend steps, selected by kind. It either starts an ExoPlayer and
 * attaches a listener that restarts it at the end, switches a back callback on or off, or triggers
 * a page callback when a Boolean arrives false. Each constructor fixes kind and target. invoke
 * builds a fresh instance through create and runs invokeSuspend on it with Unit, so runs do not
 * share flag state.
 */
package app.folder2;

import androidx.media3.exoplayer.ExoPlayer;

import app.jobs.PageCallback;

import app.util2.ResultChecks;

import backhandler.BackCallback;

import coroutines.Continuation;

import coroutines.jvm.SuspendLambda;

import coroutines.scope.CoroutineScope;

import player.PlayerImpl;

import tasks.Cancellable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerSetupCoroutine extends SuspendLambda implements Function2 {
    /**
     * 0 means player, 1 means back callback and 2 means page callback; create and invokeSuspend
     * cast target accordingly.
     */
    public final int kind;
    public final Object target;
    /**
     * Not final because kind 2 receives it from the value argument after construction, while kinds
     * 0 and 1 take it from the constructor.
     */
    public boolean flag;

    public PlayerSetupCoroutine(BackCallback backCallback, boolean enabled, Continuation continuation) {
        super(2, continuation);
        kind = 1;
        target = backCallback;
        flag = enabled;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                return new PlayerSetupCoroutine(flag, (ExoPlayer) target, continuation);
            case 1:
                return new PlayerSetupCoroutine((BackCallback) target, flag, continuation);
            default:
                {
                    PlayerSetupCoroutine coroutine = new PlayerSetupCoroutine((PageCallback) target, continuation);
                    // For kind 2, the value passed to create is the Boolean. For example, a value
                    // of false makes invokeSuspend call trigger.
                    coroutine.flag = (Boolean) value;
                    return coroutine;
                }
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (kind) {
            case 0:
                return ((PlayerSetupCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((PlayerSetupCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                {
                    Boolean visible = (Boolean) value;
                    return ((PlayerSetupCoroutine) create(visible, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    // Starts the player and watches for the end of playback.
                    ExoPlayer player = (ExoPlayer) target;
                    ResultChecks.throwOnFailure(result);
                    // Only when flag is true is playback set to start and the PlaybackEndListener
                    // added; with false, the step just returns.
                    if (this.flag) {
                        androidx.fragment.app.l basePlayer = (androidx.fragment.app.l) player;
                        PlayerImpl playerImpl = (PlayerImpl) basePlayer;
                        playerImpl.verifyThread();
                        playerImpl.updatePlayWhenReady(1, true);
                        // When the state reaches the end, the listener seeks to position 0 of the
                        // current item and sets play-when-ready again, so playback loops.
                        PlaybackEndListener listener = new PlaybackEndListener(player);
                        ((PlayerImpl) player).listeners.add(listener);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ResultChecks.throwOnFailure(result);
                    BackCallback backCallback = (BackCallback) target;
                    boolean enabled = this.flag;
                    // Before disabling a callback that is still enabled and not completed, its job
                    // is cancelled if one is present. A null job is skipped.
                    if (!enabled && !backCallback.isCompleted && backCallback.isEnabled()) {
                        Cancellable job = backCallback.job;
                        if (job != null) {
                            job.cancel();
                        }
                    }
                    // Runs on every path, so the enabled state always ends up equal to flag.
                    backCallback.setEnabled(enabled);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ResultChecks.throwOnFailure(result);
                    if (!this.flag) {
                        ((PageCallback) target).trigger();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public PlayerSetupCoroutine(PageCallback pageCallback, Continuation continuation) {
        super(2, continuation);
        kind = 2;
        target = pageCallback;
    }

    public PlayerSetupCoroutine(boolean play, ExoPlayer player, Continuation continuation) {
        super(2, continuation);
        kind = 0;
        flag = play;
        target = player;
    }
}
