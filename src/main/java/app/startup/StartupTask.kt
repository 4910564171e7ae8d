/*
 * Runs one startup job picked by mode. Mode 0 hands stored locale tags to the platform locale
 * service and enables the locale holder component on API 33 and above, then sets
 * ListHelper.localesSynced. Mode 1 opens an install referrer connection unless an
 * "installed_before" preference exists. Mode 2 queues a new mode-3 task on a single-thread pool,
 * and any other mode writes the profile inline on the calling thread. Mode 2 therefore moves
 * profile writing off the caller's thread.
 */
package app.startup

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import app.datastore.TaskDispatchLambda
import collection.CompactSetIterator
import com.android.installreferrer.api.InstallReferrerClient
import exec.InlineRunner
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.dispatch5.MultiDelegate
import locale.LocaleListWrapper
import locale.PlatformLocaleList
import prefs.PreferenceStore
import profile.ProfileWriter
import storage.LocaleStorage
import tracker.InstallReport

class StartupTask(val context: Context, val mode: Int) : Runnable {

    /**
     * Enabled state of the holder component gates the restore, so stored tags are pushed only
     * while the component is not yet enabled. ListHelper.localesSynced is set on every path,
     * including below API 33 and when the component was already enabled.
     */
    private fun setupAppCompat() {
        if (Build.VERSION.SDK_INT >= 33) {
            val componentName = ComponentName(
                context, "androidx.appcompat.app.AppLocalesMetadataHolderService"
            )
            val enabledSetting = context.packageManager
                .getComponentEnabledSetting(componentName)
            if (enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                val currentLocales = when {
                    Build.VERSION.SDK_INT >= 33 -> {
                        // Locale service of the first live helper that still holds a context
                        var localeService: Any? = null
                        val iterator = CompactSetIterator(ListHelper.instances)
                        while (iterator.hasNext()) {
                            // Cleared weak references and helpers without a context are skipped,
                            // and the loop stops at the first helper that yields a context. If
                            // none is found, the result is LocaleListWrapper.EMPTY.
                            val helper = (iterator.next() as WeakReference<*>).get() as ListHelper? ?: continue
                            val helperContext = (helper as ListHelperImpl).context ?: continue
                            localeService = helperContext.getSystemService("locale")
                            break
                        }
                        if (localeService != null) {
                            LocaleListWrapper(PlatformLocaleList(LocaleServiceHelper.getLocales(localeService)))
                        } else {
                            LocaleListWrapper.EMPTY
                        }
                    }
                    else -> ListHelper.currentLocales ?: LocaleListWrapper.EMPTY
                }
                // Stored tags are pushed only when the platform reports an empty list, so locales
                // already set there are not overwritten.
                if (currentLocales.impl.list.isEmpty()) {
                    val storedTags = LocaleStorage.readLocaleTags(context)
                    val localeService = context.getSystemService("locale")
                    if (localeService != null) {
                        LocaleServiceHelper.setLocales(localeService, LocaleLists.forTags(storedTags))
                    }
                }
                // Enabling happens after the restore. Because of that order, a later run sees
                // COMPONENT_ENABLED_STATE_ENABLED and skips the restore. DONT_KILL_APP keeps the
                // process alive through the state change.
                context.packageManager.setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        }
        ListHelper.localesSynced = true
    }

    override fun run() {
        when (mode) {
            0 -> setupAppCompat()
            1 -> install(context)
            // Each mode-2 run builds a fresh executor with 0 core threads, at most 1 thread and
            // zero keep-alive. The mode-3 task runs on that thread.
            2 -> ThreadPoolExecutor(
                0, 1, 0L,
                TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>()
            ).execute(StartupTask(context, 3))
            else -> ProfileWriter.writeProfile(context, InlineRunner(2), ProfileWriter.DEFAULT_CALLBACK, false)
        }
    }

    // --- Referrer ---
    private fun install(context: Context) {
        val prefs: SharedPreferences = PreferenceStore.preferences(context)
        // Any stored value, even an empty string, ends the job here. Only a missing key lets the
        // referrer connection start.
        if (prefs.getString("installed_before", null) != null) return
        val callback = TaskDispatchLambda(15, InstallReport(), context)
        val installReferrerClientBuilder = InstallReferrerClient.newBuilder(context).build()
        // The client and the dispatch callback are both handed to the MultiDelegate given to
        // startConnection.
        installReferrerClientBuilder.startConnection(MultiDelegate(24, installReferrerClientBuilder, callback))
    }
}
