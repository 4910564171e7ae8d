/*
 * Exposes one Store, shared by every caller through a public static field.
 */
package app.core3;

import xz.Store;
import xz.StoreFactory;

public abstract class Registry {
    /**
     * Created once when the class is initialized, so every caller gets this same instance.
     */
    public static final Store provider = StoreFactory.create();
}
