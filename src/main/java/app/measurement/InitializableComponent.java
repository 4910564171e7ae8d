package app.measurement;

/**
 * Component that has to be initialized exactly once before it is used.
 */
public abstract class InitializableComponent extends androidx.fragment.app.l {
    public boolean initialized;

    /**
     * Every construction increments the runtime's componentCount, even for components that are
     * never initialized.
     */
    public InitializableComponent(AppRuntime runtime) {
        super(runtime);
        ((AppRuntime) a).componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Calls {@link InitializableComponent#doInitialize()}; unless it returns true,
     * notifies the runtime and marks this component as initialized.
     */
    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else {
            // If doInitialize returns true the flag stays false, so initialize may run again and
            // checkInitialized keeps throwing.
            if (!this.doInitialize()) {
                ((AppRuntime) super.a).onComponentInitialized();
                this.initialized = true;
            }

        }
    }

    /**
     * Does the component specific initialization.
     *
     * @return true to skip marking this component as initialized
     */
    public abstract boolean doInitialize();
}
