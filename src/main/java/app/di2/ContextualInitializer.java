package app.di2;

import android.content.Context;

import app.analytics.events.AdvertisingIdProvider;
import app.config2.Logger2;
import app.injection.ScopeNode;

/**
 * Keeps the logger, scope and context it is given; initialized starts false and nothing here sets
 * it.
 */
public final class ContextualInitializer implements AdvertisingIdProvider {
   public final Logger2 logger;
   public boolean initialized;
   public final Context context;
   public final ScopeNode scope;
   
   
   public ContextualInitializer(Logger2 logger2, ScopeNode scope, Context context) {
      this.logger = logger2;
      this.scope = scope;
      this.context = context;
   }
}
