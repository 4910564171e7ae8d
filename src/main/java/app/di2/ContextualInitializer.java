package app.di2;

import android.content.Context;

import app.analytics.events.AdvertisingIdProvider;
import app.config2.Logger2;
import org.koin.core.scope.Scope;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Keeps the logger, scope and context it is given; initialized (the tracking consent) starts false
 * and the splash's tracking-consent step sets it.
 */
public final class ContextualInitializer implements AdvertisingIdProvider {
   public final Logger2 logger;
   public boolean initialized;
   public final Context context;
   public final Scope scope;
   
   
   public ContextualInitializer(Logger2 logger2, Scope scope, Context context) {
      this.logger = logger2;
      this.scope = scope;
      this.context = context;
   }

   /**
    * With tracking consent (initialized) the device's advertising id, read off the main thread;
    * without consent, or when it cannot be read or is zeroed out, a fresh random id.
    */
   @Override
   public Object getAdvertisingId(Continuation<? super UUID> continuation) {
      return BuildersKt.withContext(Dispatchers.getIO(), (coroutineScope, c) -> {
         if (initialized) {
            try {
               AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
               UUID id = info.getId() == null ? null : UUID.fromString(info.getId());
               if (id != null && (id.getMostSignificantBits() != 0L || id.getLeastSignificantBits() != 0L)) {
                  return id;
               }
            } catch (Exception e) {
               logger.logError(e, "Failed to read the advertising id", null);
            }
         }
         return UUID.randomUUID();
      }, continuation);
   }

   /** The app-set id, read off the main thread; empty when it cannot be read. */
   @Override
   public Object getAppSetId(Continuation<? super String> continuation) {
      return BuildersKt.withContext(Dispatchers.getIO(), (coroutineScope, c) -> {
         try {
            String id = Tasks.await(AppSet.getClient(context).getAppSetIdInfo()).getId();
            return id == null ? "" : id;
         } catch (Exception e) {
            logger.logError(e, "Failed to read the app set id", null);
            return "";
         }
      }, continuation);
   }
}
