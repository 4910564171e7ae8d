/*
 * Holds two lazily opened SharedPreferences, the app's default ones and a private SDK file;
 * neither opens until its value is first requested.
 */
package norrelia

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class PreferencesHolder(private val context: Context) {

    val defaultPreferences: Lazy<SharedPreferences> =
        lazy {
            PreferenceManager.getDefaultSharedPreferences(context)
        }

    val sdkPreferences: Lazy<SharedPreferences> =
        lazy {
            context.getSharedPreferences("com.criteo.publisher.sdkSharedPreferences", Context.MODE_PRIVATE)
        }
}
