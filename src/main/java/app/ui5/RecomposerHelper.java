/*
 * Keeps one shared flow of the animator duration scale setting per Context, created lazily under a
 * lock. Also looks up the composition context stored as a tag on a View.
 */
package app.ui5;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.util.LinkedHashMap;

import app.consent.SettingsObserver;
import app.ui2.ChannelFactory;
import channels.ChannelSender;
import com.google.android.gms.internal.measurement.c3_2;
import coroutines.ScopeFactory;
import flow.FlowKt;
import flow.FlowSource;
import flow.FlowState;
import flow.SharingStarted;
import flow.SharingStartedPolicy;
import handler.HandlerFactory;
import snapshot.CompositionContext;

import nl.galrelor.reclamefolderandroid.R;

public abstract class RecomposerHelper {
    /**
     * Keyed by Context, with FlowState values. Access is guarded by synchronizing on the map
     * itself.
     */
    public static final LinkedHashMap recomposers = new LinkedHashMap<>();

    // One shared animator-duration-scale flow per context, created on first request.
    public static final FlowState getOrCreateRecomposer(Context context) {
        LinkedHashMap map = recomposers;
        FlowState flowState;
        // Lookup and creation share one lock, so callers racing on a new context get the same flow
        // rather than two settings observers.
        synchronized (map) {
            Object cached = map.get(context);
            if (cached == null) {
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = Settings.Global.getUriFor("animator_duration_scale");
                ChannelSender channel = ChannelFactory.create(-1, 6, null);
                Handler handler = HandlerFactory.create(Looper.getMainLooper());
                c3_2 observer = new c3_2(channel, handler);
                SettingsObserver settingsObserver = new SettingsObserver(contentResolver, uri, observer, channel, context, null);
                // The flow starts from the current setting, or 1.0 when the setting is not
                // present, and is shared through the started policy created here.
                cached = FlowKt.stateIn(new FlowSource(settingsObserver), ScopeFactory.createScope(),
                        SharingStartedPolicy.create(SharingStarted.Companion, 3),
                        Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F));
                map.put(context, cached);
            }
            flowState = (FlowState) cached;
        }
        return flowState;
    }

    public static final CompositionContext findCompositionContext(View view) {
        Object tag = view.getTag(R.id.androidx_compose_ui_view_composition_context);
        // Returns null when the view has no tag under that id or when the tag holds another type.
        if (tag instanceof CompositionContext) {
            return (CompositionContext) tag;
        }
        return null;
    }
}
