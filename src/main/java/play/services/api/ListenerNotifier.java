package play.services.api;

// ListenerNotifier: functional interface (single notifyListener method).
public interface ListenerNotifier {
    /**
     * Receives the listener object; any cast to a concrete type is the implementation's job.
     */
    void notifyListener(Object listener);
}
