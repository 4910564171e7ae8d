/*
 * Holds one shared instance and no state or behaviour.
 */
package ads.nativerender2;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
