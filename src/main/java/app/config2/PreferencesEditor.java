/*
 * A write-side editor for typed key-value entries. putInt and putLong take the value before the
 * key, while putBoolean and putDouble take the key first.
 */
package app.config2;

public interface PreferencesEditor {
    void putBoolean(String str, boolean z);

    void putDouble(String str, double d);

    void putInt(int i, String str);

    void putLong(long j, String str);

    void putString(String str, String str2);

    void remove(String str);
}
