/*
 * Runs one of several small coroutine bodies, chosen by taskId: navigation setup, folder
 * filtering, banner loading under consent, caching of config and responses, preference edits and
 * paging launches. A caller builds an instance with its captured values. invoke or create then
 * makes a fresh copy bound to a completion, and invokeSuspend runs that taskId's branch. Every
 * branch reads its values back from input, arg1 and arg2 by casting, so what the constructors and
 * create store must match what the branch casts to. Any id other than 0 to 11 runs the paging
 * branch.
 */
package app.launch

import app.ads.XandrAdConfig
import ads.event.AdEventTracker
import ads.event.AdRequestSent
import ads.internal.AdFree
import ads.internal.AdOutcomeListener
import adstate.LowMemoryError
import advertising.InitConfigDependencies

import android.content.Context

import androidx.lifecycle.w_2
import androidx.navigation.NavHostController

import be.garnolin.privacy.privacygatesdk.Consent
import be.pellatix.advertising.banner.config.InitConfigModel

import com.appnexus.opensdk.BannerAdView

import continuation.TaskContinuation
import coroutine.CoroutineBlock
import dependency.ScopeLogger
import app.folder5.Folder
import app.folder5.LocationData
import app.folder5.SlideShowItem

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

import kotlin.collections.h1_2
import kotlin.collections.o0_2
import kotlin.text.StringsKt

import kotlinx.serialization.SerializationException

import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.navigation.routes.BottomNavScreen
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.scaffold.AppUi
import nl.alroren.navigation.scaffold.AppUiController

import app.offers.CategoryFoldersViewModel
import pager.PageSink
import pager.PagerTask
import paging.PageSource
import permission.PermissionRequester
import prefs.CacheEditor
import prefs.CacheKeyName
import providers.ProviderStore
import app.folder4.RelatedFoldersViewModel
import requests.CachedRequest
import requests.CachedResponse
import responses.ResponseStore
import scopes.ScopeBuilders
import scopes.TaskScope
import androidx.compose.runtime.MutableState
import app.core.KeyValueEditor
import app.core.LocalStorage
import app.ui2.MatrixUtils
import app.util2.Checks
import app.util2.CloseableKt
import util.ErrorLog
import util.PreferenceKeys
import app.util2.ResultKt

/**
 * Several small coroutine bodies in one class; [taskId] selects the one that runs.
 */
class AppSuspendTask : CoroutineBlock, (Any?, Any?) -> Any? {
    /**
     * create and invokeSuspend both branch on this. Create's fallback always rebuilds with 12, so
     * an unknown id stays in the paging branch.
     */
    @JvmField
    val taskId: Int

    /**
     * Holds a different type per branch, for example an AppUiController for ids 0 and 1 or a
     * ResponseStore for id 8. arg2 varies the same way.
     */
    @JvmField
    val arg1: Any?

    @JvmField
    val arg2: Any?

    @JvmField
    var input: Any? = null

    /**
     * Leaves input null; the create branches that use this constructor then fill it from create's
     * value.
     */
    constructor(taskId: Int, arg1: Any?, arg2: Any?, continuation: TaskContinuation?) : super(2, continuation) {
        this.taskId = taskId
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Keeps an input captured ahead of time, for ids 5, 7, 9 and 10, whose create ignores its
     * value argument.
     */
    constructor(
        input: Any?,
        arg1: Any?,
        arg2: Any?,
        continuation: TaskContinuation?,
        taskId: Int
    ) : super(2, continuation) {
        this.taskId = taskId
        this.input = input
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Builds task 1 with the controller in arg1 and the nav controller in arg2, the reverse of
     * parameter order, which is what branch 1 casts them back as.
     */
    constructor(
        scopeLogger: ScopeLogger,
        navController: NavHostController,
        controller: AppUiController,
        continuation: TaskContinuation?
    ) : super(2, continuation) {
        this.taskId = 1
        this.input = scopeLogger
        this.arg2 = navController
        this.arg1 = controller
    }

    /**
     * Copies the captured arguments into a new instance bound to completion. Ids 0, 2, 3, 4, 6, 8,
     * 11 and the fallback take input from value, while 1, 5, 7, 9 and 10 carry the existing input
     * over and drop value.
     */
    override fun create(value: Any?, completion: TaskContinuation): TaskContinuation {
        when (taskId) {
            0 -> {
                val task = AppSuspendTask(0, arg1, arg2, completion)
                task.input = value
                return task
            }

            1 -> return AppSuspendTask(
                input as ScopeLogger,
                arg2 as NavHostController,
                arg1 as AppUiController,
                completion
            )

            2 -> {
                val task = AppSuspendTask(2, arg1, arg2, completion)
                task.input = value
                return task
            }

            3 -> {
                val task = AppSuspendTask(3, arg1, arg2, completion)
                task.input = value
                return task
            }

            4 -> {
                val task = AppSuspendTask(4, arg1, arg2, completion)
                task.input = value
                return task
            }

            5 -> return AppSuspendTask(input, arg1, arg2, completion, 5)

            6 -> {
                val task = AppSuspendTask(6, arg1, arg2, completion)
                task.input = value
                return task
            }

            7 -> return AppSuspendTask(input, arg1, arg2, completion, 7)

            8 -> {
                val task = AppSuspendTask(8, arg1, arg2, completion)
                task.input = value
                return task
            }

            9 -> return AppSuspendTask(input, arg1, arg2, completion, 9)

            10 -> return AppSuspendTask(input, arg1, arg2, completion, 10)

            11 -> {
                val task = AppSuspendTask(11, arg1, arg2, completion)
                task.input = value
                return task
            }

            else -> {
                val task = AppSuspendTask(12, arg1, arg2, completion)
                task.input = value
                return task
            }
        }
    }

    /**
     * The fresh copy runs at once with Unit as its result, so the throwOnFailure call in each
     * branch gets Unit on this path.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as TaskContinuation) as AppSuspendTask).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (taskId) {
            0 -> {
                val selection = input as Pair<*, *>
                ResultKt.throwOnFailure(result)
                val screen = selection.first as BottomNavScreen
                // The pair's second half is spread as varargs after the lifecycle argument taken
                // from arg2.
                val arguments = selection.second as Array<Pair<String, Any?>>
                (arg1 as AppUiController).onNavBarSelectionChanged(screen, arg2 as w_2, *arguments)
                return Unit
            }

            1 -> {
                val navController = arg2 as NavHostController
                ResultKt.throwOnFailure(result)
                // Only a GraphNavigator gets the nav controller; another Navigator type or a null
                // lookup is skipped by the safe cast, while the controller below is always
                // updated.
                val navigator = (input as ScopeLogger).container.rootScope.get(Navigator::class) as? GraphNavigator
                navigator?.setNavController(navController)
                (arg1 as AppUiController).setNavController(navController)
                return Unit
            }

            2 -> {
                val editor = input as CacheEditor
                ResultKt.throwOnFailure(result)
                (arg1 as (Any?) -> Any?).invoke(KeyValueEditor(arg2 as LocalStorage, editor))
                return Unit
            }

            // Filters in three passes, each narrowing the last: shown in ALL_FOLDERS, then not
            // hidden, then passing Checks.isUnset against the location categories. With five shown
            // folders and one hidden, four reach the category check. collectFolders groups the
            // survivors by the view model's ordering.
            3 -> {
                val folders = input as List<*>
                ResultKt.throwOnFailure(result)
                val shownFolders = ArrayList<Folder>()
                for (item in folders) {
                    val folder = item as Folder
                    if (folder.isShownIn(SlideShowItem.ALL_FOLDERS)) {
                        shownFolders.add(folder)
                    }
                }
                val visibleFolders = ArrayList<Folder>()
                for (folder in shownFolders) {
                    if (!folder.isHidden()) {
                        visibleFolders.add(folder)
                    }
                }
                val location = arg2 as LocationData
                val matchingFolders = ArrayList<Folder>()
                for (folder in visibleFolders) {
                    if (Checks.isUnset(folder, location.categories)) {
                        matchingFolders.add(folder)
                    }
                }
                return MatrixUtils.collectFolders(matchingFolders, (arg1 as CategoryFoldersViewModel).ordering)
            }

            4 -> {
                val viewModel = arg1 as RelatedFoldersViewModel
                val folders = input as List<*>
                ResultKt.throwOnFailure(result)
                val shownFolders = ArrayList<Folder>()
                for (item in folders) {
                    val folder = item as Folder
                    if (folder.isShownIn(SlideShowItem.ALL_FOLDERS)) {
                        shownFolders.add(folder)
                    }
                }
                val visibleFolders = ArrayList<Folder>()
                for (folder in shownFolders) {
                    if (!folder.isHidden()) {
                        visibleFolders.add(folder)
                    }
                }
                // A null or empty search keeps every visible folder. Otherwise a folder needs a
                // non-null name for which StringsKt.D with the search and true returns true, or it
                // is skipped.
                val search = arg2 as String?
                val searchedFolders = ArrayList<Folder>()
                for (folder in visibleFolders) {
                    if (search != null && search.length != 0) {
                        val name = folder.name
                        if (name == null || !StringsKt.D(name, search, true)) {
                            continue
                        }
                    }
                    searchedFolders.add(folder)
                }
                val matchingFolders = ArrayList<Folder>()
                for (folder in searchedFolders) {
                    // The location is read from the repository on each run, not captured, and a
                    // null or non-LocationData value makes this cast throw.
                    if (Checks.isUnset(folder, (viewModel.locationRepository.location.value as LocationData).categories)) {
                        matchingFolders.add(folder)
                    }
                }
                return MatrixUtils.collectFolders(matchingFolders, viewModel.ordering)
            }

            5 -> {
                val listener = arg2 as AdOutcomeListener
                val config = input as XandrAdConfig
                ResultKt.throwOnFailure(result)
                try {
                    // The banner loads when consent is null or lacks the "ad-free" custom
                    // permission; only with that permission does the listener get AdFree, and no
                    // request is made.
                    val consentProvider: ConsentProvider? = config.consentHolder.consent as Consent?
                    if (consentProvider == null || !consentProvider.hasCustomPermission("ad-free")) {
                        (arg1 as BannerAdView).loadAd()
                        val eventTracker: AdEventTracker? = config.eventTracker
                        // With no tracker configured the event is skipped, though the load above
                        // has already started.
                        eventTracker?.track(AdRequestSent())
                    } else {
                        listener.onOutcome(AdFree)
                    }
                } catch (e: OutOfMemoryError) {
                    listener.onOutcome(LowMemoryError)
                }
                return Unit
            }

            6 -> {
                ResultKt.throwOnFailure(result)
                (input as CacheEditor).putValue(arg1 as CacheKeyName, arg2 as Long?)
                return Unit
            }

            7 -> {
                val dependencies = arg1 as InitConfigDependencies
                ResultKt.throwOnFailure(result)
                try {
                    // The target is cacheDir/advertisingsdk/init_config/<profileName>.json, e.g.
                    // "default.json" for a profile named default. mkdirs' result is unchecked; the
                    // canWrite test below decides whether to go on.
                    val directory = File((input as Context).cacheDir, "advertisingsdk/init_config/")
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }
                    val file = File(directory, dependencies.profile.profileName + ".json")
                    if (!directory.canWrite()) {
                        ErrorLog.error(null, "Couldn't write file init config in App cache directory")
                        // Logs and returns rather than throwing, so an unwritable cache never
                        // reaches the caller.
                        return Unit
                    }
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    if (!file.canWrite()) {
                        ErrorLog.error(null, "Couldn't write file init config in cache")
                        return Unit
                    }
                    // FileOutputStream opens without append, so an earlier config for the same
                    // profile is overwritten.
                    val writer = OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8)
                    val model = arg2 as InitConfigModel
                    try {
                        val json = dependencies.json
                        writer.write(json.encodeToString(InitConfigModel.serializer(), model))
                    } catch (e: Throwable) {
                        CloseableKt.closeFinally(writer, e)
                        throw e
                    }
                    writer.close()
                } catch (e: IOException) {
                    ErrorLog.error(e, "Couldn't put init config in cache")
                } catch (e: SerializationException) {
                    ErrorLog.error(e, "Serialization exception: $e")
                }
                return Unit
            }

            8 -> {
                ResultKt.throwOnFailure(result)
                val response = input as CachedResponse
                val store = arg1 as ResponseStore
                val keyIndex = store.keyIndex
                val request = arg2 as CachedRequest
                // The index is read while holding its own lock, so it does not interleave with
                // code synchronizing on the same map.
                val cachedKey = synchronized(keyIndex) {
                    store.keyIndex[request.key.toString()] as String?
                }
                val entries = response.entries as Collection<*>?
                if (((entries != null && !entries.isEmpty()) || response.payload != null) && cachedKey != null) {
                    try {
                        store.storage.disk.remove(cachedKey)
                    } catch (e: IOException) {
                        // A failed removal is ignored.
                    }
                }
                return Unit
            }

            9 -> {
                ResultKt.throwOnFailure(result)
                (input as MutableState<Any?>).value = (arg1 as (Any?) -> Any?).invoke(arg2 as String)
                return Unit
            }

            10 -> {
                ResultKt.throwOnFailure(result)
                // The camera permission is requested only while the state in arg2 is false; the
                // bottom bar is hidden either way.
                if (!((arg2 as MutableState<*>).value as Boolean)) {
                    (input as PermissionRequester).launch("android.permission.CAMERA")
                }
                (arg1 as AppUi).setBottomNavBarVisibility(false)
                return Unit
            }

            11 -> {
                ResultKt.throwOnFailure(result)
                val preferences = input as CacheEditor
                // Edits go to a mutable copy, and that copy's snapshot is returned instead of
                // being written back here.
                val editor = preferences.mutableCopy()
                val providerId = arg1 as String
                val token = arg2 as String
                val providersKey = ProviderStore.providersKey
                val providers = preferences.get(providersKey) as Set<*>?
                val updatedProviders = h1_2.f(providers ?: o0_2.a, providerId)
                editor.set(providersKey, updatedProviders)
                // Each provider's token has its own key, e.g. "provider:abc" for id abc.
                val providerKey = PreferenceKeys.stringKey("provider:" + providerId)
                editor.set(providerKey, token)
                return editor.snapshot()
            }

            else -> {
                ResultKt.throwOnFailure(result)
                val scope = input as TaskScope
                val source = arg1 as PageSource
                val sink = arg2 as PageSink
                // Two PagerTask jobs share the scope, source and sink, differing only in their
                // fourth argument, 1 then 2. Only the second launch's result is returned.
                ScopeBuilders.launch(scope, null, PagerTask(source, sink, null, 1), 1)
                return ScopeBuilders.launch(scope, null, PagerTask(source, sink, null, 2), 1)
            }
        }
    }
}
