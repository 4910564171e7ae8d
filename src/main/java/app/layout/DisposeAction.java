/*
 * Gathers small teardown actions behind one DisposableEffectResult. Each instance holds a kind, a
 * target and an argument, and dispose casts both to the types that kind expects and acts on them.
 * Most kinds remove the argument from a collection or observer list owned by the target. A few
 * instead call a function with the argument, reference-count view attachments or publish a pending
 * selection.
 */
package app.layout;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.LifecycleEventObserver;

import app.animation.AnimationAnimator;
import app.animation.AnimationController;
import app.animation.AnimationEntry;
import app.animation.AnimationFrame;
import app.animation.AnimationKey;
import app.animation.AnimationState;

import app.callbacks.CallbackHolder;

import app.folder4.FolderPageItem;

import app.layout3.AttachTracker;

import app.overview.ListHelper;

import app.registry.CallbackRegistry;

import app.state2.ConfigAdapter;
import app.state2.FlashEventBus;
import app.state2.SelectedItem;

import app.ui5.ConfigCallback;
import app.ui5.MemoryCallback;

import app.views.ViewUtils;
import app.views.ViewUtilsImpl;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

import nl.alroren.data.greenfield.Offer;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class DisposeAction implements DisposableEffectResult {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DisposeAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void dispose() {
        int i = kind;
        Object queue_argument = argument;
        Object queue_target = target;
        switch (i) {
            case 0:
                // Kinds 0 and 8 both remove a lifecycle observer; kind 8 fetches the Lifecycle
                // from a LifecycleOwner at dispose time instead of holding it.
                Lifecycle qVar = (Lifecycle)queue_target;
                LifecycleEventObserver observer = (LifecycleEventObserver)queue_argument;
                qVar.removeObserver(observer);
                return;
            case 1:
                ((Function1)queue_target).invoke((FolderPageItem)queue_argument);
                return;
            case 2:
                AnimationController animationController = (AnimationController)queue_target;
                AnimationAnimator value = (AnimationAnimator)queue_argument;
                animationController.animators.remove(value);
                return;
            case 3:
                AnimationState animationState2 = (AnimationState)queue_target;
                AnimationState value2 = (AnimationState)queue_argument;
                animationState2.children.remove(value2);
                return;
            case 4:
                AnimationState this$0 = (AnimationState)queue_target;
                AnimationEntry entry = (AnimationEntry)queue_argument;
                this$0.getClass();
                // Kind 4 reads the entry's current frame when disposed, so the key removed is the
                // one shown at that moment; a null frame removes nothing.
                AnimationFrame frame = (AnimationFrame)((State)entry.frameState).getValue();
                if (frame != null) {
                    AnimationKey key = frame.key;
                    this$0.activeKeys.remove(key);
                }
                return;
            case 5:
                AnimationState animationState3 = (AnimationState)queue_target;
                AnimationKey value3 = (AnimationKey)queue_argument;
                animationState3.activeKeys.remove(value3);
                return;
            case 6:
                Context context = (Context)queue_target;
                MemoryCallback memoryCallback = (MemoryCallback)queue_argument;
                // Kinds 6 and 7 unregister the callback from the application context rather than
                // from the stored context itself.
                context.getApplicationContext().unregisterComponentCallbacks(memoryCallback);
                return;
            case 7:
                Context this_0 = (Context)queue_target;
                ConfigCallback callback = (ConfigCallback)queue_argument;
                this_0.getApplicationContext().unregisterComponentCallbacks(callback);
                return;
            case 8:
                ((LifecycleOwner)queue_target).getLifecycle().removeObserver((LifecycleObserver)queue_argument);
                return;
            case 9:
                Offer offer = (Offer)queue_argument;
                ListHelper helper = (ListHelper)queue_target;
                String retailerName = offer.getRetailerName();
                // Null retailer or category names become empty strings, so a missing name still
                // produces a call; the ref is passed through as returned.
                String string3 = retailerName == null ? "" : retailerName;
                String categoryName = offer.getCategoryName();
                helper.invoke("dnr_overview_start_time_", null, string3, categoryName == null ? "" : categoryName, offer.getRef());
                return;
            case 10:
                AttachTracker attachTracker = (AttachTracker)queue_target;
                View view = (View)queue_argument;
                // The attach count drops on every dispose, but listeners are detached only when it
                // reaches zero, so with two attachments the first dispose leaves 1 and the second
                // clears both.
                if (--attachTracker.attachCount == 0) {
                    WeakHashMap weakHashMap = ViewUtils.viewMap;
                    ViewUtilsImpl.setListener((View)view, null);
                    ViewUtils.setCallback((View)view, null);
                    view.removeOnAttachStateChangeListener(attachTracker.attachListener);
                }
                return;
            // Kind 11 removes the argument from the holder's callbacks without casting it to any
            // type.
            case 11:
                ((CallbackHolder)queue_target).callbacks.remove(queue_argument);
                return;
            case 12:
                MutableState state = (MutableState)queue_target;
                // A pending selection is wrapped and offered to the publisher if there is one. The
                // state is reset to null whether or not a publisher exists, so a selection is
                // emitted at most once.
                SelectedItem item = (SelectedItem)state.getValue();
                if (item != null) {
                    ConfigAdapter pendingPick = new ConfigAdapter(item);
                    FlashEventBus publisher = (FlashEventBus)queue_argument;
                    if (publisher != null) {
                        publisher.tryEmit(pendingPick);
                    }
                    state.setValue(null);
                }
                return;
            // Kind 13 and every value outside 0 to 12 reach here and must carry a CallbackRegistry
            // target and a Function1 argument.
            default:
                ((CallbackRegistry)queue_target).listeners.remove((Function1)queue_argument);
                break;
        }
    }
}
