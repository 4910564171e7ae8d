/*
 * Casts target to the type the chosen functionId branch needs and performs that branch's action,
 * so each id must be paired with a matching target or the cast throws ClassCastException. Most
 * branches end with Unit; branch 2 returns the value it computed and stored, and branch 10 returns
 * the target itself.
 */
package app.folder4

import androidx.lifecycle.viewModelScope
import app.dnr.DnrOverviewViewModel
import app.dnr.DnrProductIndexViewModel
import app.dnr.ViewStateResolver
import app.shoppinglist.AddProductToListViewModel
import app.shoppinglist.ShoppingListViewModel2
import com.google.firebase.sessions.settings.SessionConfigs
import java.io.IOException
import kotlinx.coroutines.launch

// Runs one of several unrelated coroutine bodies, chosen by functionId, against the given target.
class ActionSuspendLambda(private val target: Any, private val functionId: Int) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(): Any? {
        when (functionId) {
            0 -> {
                val viewModel = target as RelatedFoldersViewModel
                viewModel.refreshFolders()
                // refreshFolders runs to completion first, then FolderLoadLambda body 0 is started
                // in the view model's own scope, so it is cancelled along with that scope.
                viewModel.viewModelScope.launch { FolderLoadLambda(viewModel, 0).invoke() }
            }

            1 -> {
                val cache = target as hf.e_2
                // Every check and write below happens while holding the lock on cache.h.
                synchronized(cache.h) {
                    // Nothing runs, and Unit is returned, when m is false or n is true.
                    if (!cache.m || cache.n) {
                        return Unit
                    }

                    // A failure in L only sets o and does not stop the second step from running.
                    try {
                        cache.L()
                    } catch (e: IOException) {
                        cache.o = true
                    }
                    try {
                        // N runs only once j reaches 2000: 1999 skips it, 2000 runs it.
                        if (cache.j >= 2000) {
                            cache.N()
                        }
                    } catch (e: IOException) {
                        // On failure p is set and k is replaced with a new value.
                        cache.p = true
                        cache.k = s70.b_2.b(s70.h_2())
                    }
                }
            }

            2 -> {
                val holder = target as k2.t_2
                val result = a5.c1_2.g(holder.b, holder.c)
                // The result is kept on the holder in f and also returned to the caller.
                holder.f = result
                return result
            }

            3 -> {
                val config = target as be.pellatix.advertising.banner.config.g_2
                config.m.a(ad.i_2(5))
                // e is optional, so the callback is skipped when it is null.
                config.e?.invoke()
            }

            4 -> {
                val registry = target as be.pellatix.advertising.banner.config.k_2
                // Each pending callback gets true only when its key maps to exactly true in
                // registry.a; a missing key or a false value gives false.
                for (pair in registry.b as List<Pair<Any?, Any?>>) {
                    val key = pair.first as oc.u_2
                    (pair.second as (Boolean) -> Unit).invoke(registry.a[key] == true)
                }
                // Clearing after the loop means a later run of this branch does not call the same
                // callbacks again.
                registry.b.clear()
            }

            5 -> (target as ShoppingListViewModel2).isSyncingFlow.value = true

            6 -> (target as AddProductToListViewModel).navigator.goBack()

            7 -> {
                val viewModel = target as DnrProductIndexViewModel
                viewModel.viewModelScope.launch { ViewStateResolver(viewModel).invoke() }
            }

            8 -> (target as DnrOverviewViewModel).trackingEnabled = true

            9 -> (target as () -> Unit).invoke()

            // Returns the target itself instead of Unit.
            10 -> return target as SessionConfigs

            else -> (target as u2.k7_2).a()
        }
        return Unit
    }
}
