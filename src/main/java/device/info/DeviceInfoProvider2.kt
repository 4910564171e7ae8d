/*
 * Holds the context, connection-type fetcher, platform utility and session it is built with. Its
 * companion reads the locales of the system resources' configuration.
 */
package device.info

import norrelia.AndroidUtil
import android.content.Context
import android.content.res.Resources
import com.criteo.publisher.j0_2
import java.util.Locale
import localesupport.LocaleListWrapper
import localesupport.PlatformLocaleList

internal class DeviceInfoProvider2(
    private val context: Context,
    private val connectionTypeFetcher: ConnectionTypeFetcher,
    private val androidUtil: AndroidUtil,
    private val session: j0_2
) {

    private companion object {
        fun getLocales2(): List<Locale?> {
            // Resources.getSystem() gives the system-wide configuration rather than the app's own
            // resources.
            val locales = Resources.getSystem().configuration.locales
            val localeList = LocaleListWrapper(PlatformLocaleList(locales))
            // Copies each index of the wrapped list in order, so entries keep their priority;
            // elements are typed nullable.
            return Array(localeList.size()) { localeList.get(it) }.toList()
        }
    }
}
