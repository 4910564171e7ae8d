package app.measurement;

// Just a simple value holder
public final class ValueHolder {
    /**
     * Stores the given string as is; null is kept as null.
     */
    public ValueHolder(String value) {
        this.value = value;
    }

    public final String value;
}
