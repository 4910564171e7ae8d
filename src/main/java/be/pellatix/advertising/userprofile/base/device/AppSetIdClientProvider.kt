/*
 * Wraps AppSet.getClient so callers get the app set id client from one replaceable object.
 */
package be.pellatix.advertising.userprofile.base.device

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient

internal class AppSetIdClientProvider {

    fun provide(context: Context): AppSetIdClient = AppSet.getClient(context)
}
