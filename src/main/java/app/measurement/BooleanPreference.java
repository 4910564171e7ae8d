/*
 * Boolean stored in the owner's SharedPreferences under a fixed key, with an in-memory copy.
 * getValue reads the preference once, falling back to the default, then keeps serving the cache;
 * setValue writes asynchronously through apply and updates the cache.
 */
package app.measurement;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.c0_2;

public final class BooleanPreference {
    public final SharedSettings owner;
    public final String key;
    public boolean value;
    public boolean loaded;
    public final boolean defaultValue;

    public BooleanPreference(SharedSettings settings, String x, boolean y) {
        this.owner = settings;
        c0_2.f(x);
        this.key = x;
        this.defaultValue = y;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor editor = this.owner.getPreferences().edit();
        editor.putBoolean(this.key, value);
        editor.apply();
        // loaded stays unchanged here, so a first getValue after setValue still reads preferences;
        // apply has already updated the in-memory preferences, so it reads this value.
        this.value = value;
    }

    public final boolean getValue() {
        if (loaded) {
            return value;
        } else {
            this.loaded = true;
            this.value = this.owner.getPreferences().getBoolean(this.key, defaultValue);
            return value;
        }
    }
}
