/*
 * Value key pairing a listener instance with a type string, used as the lookup key for
 * registrations; hashCode and describe both use the listener's identity hash.
 */
package play.services.api;

// Identifies a registered listener: type string equality plus listener instance identity.
public final class ListenerKey {

    public final Object listener;

    public final String type;

    public ListenerKey(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof ListenerKey) ? false : this.listener == ((ListenerKey) other).listener && this.type.equals(((ListenerKey) other).type);
        }
    }

    public final String describe() {
        int identityHashCode = System.identityHashCode(this.listener);
        return this.type + "@" + identityHashCode;
    }

    @Override
    public final int hashCode() {
        int identityHashCode = System.identityHashCode(this.listener);
        // Combines the identity hash and the type hash so that it agrees with equals, which
        // compares the listener by reference; e.g. identity 10 and type hash 3 give 313.
        return identityHashCode * 31 + this.type.hashCode();
    }
}
