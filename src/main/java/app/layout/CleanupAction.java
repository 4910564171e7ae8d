/*
 * Packs many unrelated dispose handlers into one DisposableHandle: the constructor stores a target
 * and a kind, and dispose casts the target to the type that kind expects and tears it down. The
 * work ranges from clearing a single field or removing a callback to a full media player release,
 * which stops the playback thread, detaches listeners and resets playback state. Kinds 0 through
 * 16 each have a case, and any other value falls to the default, which clears a PreferenceStore. A
 * target that does not match its kind throws ClassCastException.
 */
package app.layout;

import android.content.Context;
import android.os.RemoteException;
import android.view.ActionMode;
import android.view.Surface;

import androidx.fragment.app.z_2;
import androidx.lifecycle.x0_2;
import androidx.media3.exoplayer.ExoPlayer;

import app.actions.DispatchHolder;

import app.callbacks.AdLoadHolder;
import app.callbacks.CallbackSlot;
import app.callbacks.FlagState;

import app.common.BackgroundExecutors;
import app.common.BitStreamUtils;
import app.common.TaskQueue;

import app.compose.panels.LoyaltyScreensKt;
import app.compose.state.ClosableHolder;
import app.compose.state.ContentStateHolder;

import app.coroutines.Continuation;

import app.dispatch.DispatchTask;

import app.holder.TypedHolder;

import app.ipc.RemoteBinder;

import app.jobs.BottomSheetHolder;
import app.jobs.PageCallback;

import app.launch.CallbackRemover;
import app.launch.LauncherHolder;
import app.launch.LauncherRemover;

import app.library.ReleaseInfo;

import app.listeners.EventDispatcher;
import app.listeners.ListenerEntry;
import app.listeners.ListenerRegistry;

import app.navigation3.PreferenceStore;

import app.net.source.XandrAdLoadedHandler;

import app.playback.PlayerStates;

import app.player.PlaybackInfo;
import app.player.PlayerHandler;
import app.player.PlayerImpl;
import app.player.ReleaseTask;

import app.popup.DialogHolder;
import app.popup.Dimensions;

import app.remote.RemoteBinderImpl;

import app.ui.ActionHost;

import app.ui5.ClickAction;

import app.util3.ViewContainer;

import app.workdb.ServiceBinder;

import activityresult.ActivityLauncher;

import kotlin.Unit;

import media.ts.ReleaseEvent;

import snapshot.DisposableHandle;
import snapshot.MutableStateImpl;

import tracker.events.TrackerSession;

import task.dispatch.SwitchRunnable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CleanupAction implements DisposableHandle {

    public final int kind;
    /**
     * Typed only as Object; its real type is decided by kind and checked only by the cast in
     * dispose.
     */
    public final Object target;

    public CleanupAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispose() {
        int i = kind;
        // Stays null unless kind 3 finds a launcher, which is how that case tells its two paths
        // apart.
        Unit unit = null;
        switch (i) {
            case 0:
                Callbacks callbacks = (Callbacks)this.target;
                callbacks.start();
                return;
            case 1:
                ExoPlayer exoPlayerImpl = (ExoPlayer)this.target;
                PlayerImpl player = (PlayerImpl)exoPlayerImpl;
                player.getClass();
                // The log line identifies the player by its identity hash in hex, so a hash of 255
                // prints as ff, followed by device info and the module description.
                StringBuilder sb = new StringBuilder("Release ");
                sb.append(Integer.toHexString(System.identityHashCode(player)));
                sb.append(" [AndroidXMedia3/1.6.0] [");
                sb.append(BitStreamUtils.deviceInfo);
                sb.append("] [");
                HashSet hashSet = ReleaseInfo.modules;
                String str;
                // The read happens while holding the ReleaseInfo class monitor, so it is ordered
                // with any other code that synchronizes on that class.
                synchronized (ReleaseInfo.class) {
                    str = ReleaseInfo.modulesDescription;
                }
                sb.append(str);
                sb.append("]");
                BackgroundExecutors.logInfo("ExoPlayerImpl", sb.toString());
                // Release runs in a fixed order: prepareRelease, then the focus manager, then both
                // locks, all before the internal playback thread is asked to stop.
                player.prepareRelease();
                player.focusManager.release();
                player.wakeLockHolder.setActive(false);
                player.wifiLockHolder.setActive(false);
                PlayerHandler playerHandler = player.internalPlayer;
                boolean bl;
                // Under the handler's monitor, release counts as done when the handler is already
                // released or its looper thread has died. Otherwise a message goes to the playback
                // thread, and awaitCondition waits at most releaseTimeout for ReleaseTask before
                // released is read again.
                synchronized (playerHandler) {
                    if (!playerHandler.released && playerHandler.playbackLooper.getThread().isAlive()) {
                        playerHandler.handler.sendEmptyMessage(7);
                        final ReleaseTask runnable = new ReleaseTask(playerHandler, 0);
                        playerHandler.awaitCondition(runnable, playerHandler.releaseTimeout);
                        bl = playerHandler.released;
                    } else {
                        bl = true;
                    }
                }
                // A release that did not finish in time is reported to listeners as event 10
                // before the listener set is released, so listeners still receive it.
                if (!bl) {
                    player.listeners.sendEvent(10, new ReleaseEvent(19));
                }
                player.listeners.release();
                player.handlerWrapper.handler.removeCallbacksAndMessages(null);
                EventDispatcher dispatcher = player.eventDispatcher;
                TrackerSession session = player.trackerSession;
                CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList)((ListenerRegistry)dispatcher).listenerList.items;
                // The iterator of a CopyOnWriteArrayList walks a snapshot, so removing the tracker
                // session's entry inside the loop does not throw ConcurrentModificationException;
                // each matching entry is marked released before removal.
                Iterator iterator = copyOnWriteArrayList.iterator();
                while (iterator.hasNext()) {
                    ListenerEntry listenerHolder = (ListenerEntry)iterator.next();
                    Object obj2 = listenerHolder.listener;
                    if (obj2 == session) {
                        listenerHolder.released = true;
                        copyOnWriteArrayList.remove(listenerHolder);
                    }
                }
                PlaybackInfo playbackInfo = player.playbackInfo;
                // When needsEstimate is set, the estimated copy replaces playbackInfo before the
                // state copies below are derived from it.
                if (playbackInfo.needsEstimate) {
                    player.playbackInfo = playbackInfo.withEstimatedPosition();
                }
                PlaybackInfo playbackInfo2 = PlayerImpl.withPlaybackState(player.playbackInfo, 1);
                player.playbackInfo = playbackInfo2;
                // Each step stores its result back into player.playbackInfo, so the next step
                // builds on it; afterwards buffered position equals position and total buffered
                // duration is zero.
                PlaybackInfo playbackInfo3 = playbackInfo2.withLoadingPeriod(playbackInfo2.periodId);
                player.playbackInfo = playbackInfo3;
                playbackInfo3.bufferedPosition = playbackInfo3.position;
                player.playbackInfo.totalBufferedDuration = 0L;
                TrackerSession trackerSession = player.trackerSession;
                TaskQueue taskQueue = trackerSession.taskQueue;
                BackgroundExecutors.checkNotNull((TaskQueue)taskQueue);
                taskQueue.post(new SwitchRunnable(trackerSession, 25));
                player.releaseOutputs();
                // The field is nulled after release, so a second pass through this case skips the
                // null-checked block instead of releasing the surface again.
                Surface surface = player.surface;
                if (surface != null) {
                    surface.release();
                    player.surface = null;
                }
                final PlayerStates playerStates = PlayerStates.EMPTY;
                player.states = playerStates;
                return;
            case 2:
                ActionHost actionHost = (ActionHost)this.target;
                // Kind 2 clears the pending task's callbacks before resetting the holder, then
                // finishes any open ActionMode and nulls the field even when none was open.
                DispatchHolder taskHolder = actionHost.dispatchHolder;
                DispatchTask task = taskHolder.task;
                if (task != null) {
                    task.clearCallbacks();
                }
                taskHolder.reset();
                ActionMode actionMode = actionHost.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                actionHost.actionMode = null;
                return;
            case 3:
                // Kind 3 throws IllegalStateException when the holder has no launcher yet; when it
                // has one, it unregisters it and returns normally.
                ActivityLauncher comp = ((LauncherHolder)this.target).launcher;
                if (comp != null) {
                    comp.unregister();
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                return;
            // Kinds 4 and 5 delegate entirely to the target's own remove method.
            case 4:
                ((LauncherRemover)this.target).remove();
                return;
            case 5:
                ((CallbackRemover)this.target).remove();
                return;
            case 6:
                // Kind 6 closes whatever ClosableHolder the state currently holds, if any; the
                // state value itself is not cleared here.
                ContentStateHolder holder = (ContentStateHolder)this.target;
                ClosableHolder item = (ClosableHolder)((MutableStateImpl)holder.closableState).getValue();
                if (item != null) {
                    item.close();
                }
                return;
            case 7:
                // Kind 7 sends transaction 5 through the binder when a service object exists and
                // otherwise calls updateState on the binder. Views are removed on both paths, but
                // a RemoteException is rethrown wrapped, which skips removeAllViews.
                ViewContainer rootLayout = (ViewContainer)this.target;
                ServiceBinder connection = rootLayout.serviceBinder;
                TypedHolder helper = (TypedHolder)connection.service;
                if (helper != null) {
                    try {
                        // Lets the checked RemoteException be caught below.
                        if (false) {
                            throw (RemoteException)null;
                        }
                        RemoteBinder service = (RemoteBinderImpl)helper.binder;
                        int i5 = 5;
                        service.transact(i5, service.obtainParcel());
                    } catch (RemoteException remoteException) {
                        throw new z_2(20, remoteException);
                    }
                } else {
                    connection.updateState(1);
                }
                rootLayout.removeAllViews();
                return;
            case 8:
                ClickAction unregister = (ClickAction)this.target;
                unregister.action.invoke();
                return;
            case 9:
                // Dismissal comes before disposing the content, the same order kind 15 uses.
                DialogHolder dialogController = (DialogHolder)this.target;
                dialogController.dismiss();
                dialogController.content.dispose();
                return;
            case 10:
                // Kind 10 disposes the view's own content, passes the view with null to x0_2.k,
                // then removes it from its window manager synchronously through
                // removeViewImmediate.
                Dimensions pageListView = (Dimensions)this.target;
                pageListView.dispose();
                pageListView.getClass();
                x0_2.k(pageListView, null);
                pageListView.windowManager.removeViewImmediate(pageListView);
                return;
            case 11:
                Context context = (Context)this.target;
                LoyaltyScreensKt.setScreenBrightness(context, false);
                return;
            case 12:
                CallbackSlot callbackSlot = (CallbackSlot)this.target;
                callbackSlot.callback = null;
                return;
            case 13:
                AdLoadHolder adView = (AdLoadHolder)this.target;
                // Kind 13 marks the current handler inactive before detaching it, so code still
                // holding the handler sees active as false.
                XandrAdLoadedHandler handler = adView.handler;
                if (handler != null) {
                    handler.active = false;
                }
                adView.handler = null;
                return;
            case 14:
                ((FlagState)this.target).disposed = true;
                return;
            case 15:
                BottomSheetHolder paginationController = (BottomSheetHolder)this.target;
                paginationController.dismiss();
                paginationController.content.dispose();
                return;
            case 16:
                PageCallback loadCallback = (PageCallback)this.target;
                // Kind 16 cancels any pending continuation with a null cause and does nothing when
                // none is pending; the field is left as it is.
                Continuation continuation = loadCallback.continuation;
                if (continuation != null) {
                    continuation.cancel(null);
                }
                return;
            // Every kind outside 0 to 16, including negative values, lands here and needs a
            // PreferenceStore target.
            default:
                ((PreferenceStore)this.target).clear();
                return;
        }
    }
}
