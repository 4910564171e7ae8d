/*
 * Runs one of many zero-argument actions through a single Function0, where the integer type picks
 * a branch in invoke and that branch casts target to the class it needs before calling into it.
 * Both fields are fixed at construction, so an instance always runs the same branch, and a target
 * of the wrong class fails with ClassCastException on the first invoke. runSuspendWorker hands an
 * instance with type 0 to snapshotFlow, so that branch is read inside a snapshot and its result
 * decides when the flow emits. Branches that only cause effects return Unit or null, and the rest
 * return the callee's value.
 */
package app.callbacks2

import android.app.ActivityManager
import android.app.RemoteAction
import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.lifecycle.i0_2
import androidx.lifecycle.p1_2
import androidx.lifecycle.x0_2
import androidx.navigation.NavBackStackEntry
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import callback.ResultCode
import com.criteo.publisher.CriteoInterstitialActivity
import com.criteo.publisher.y_2
import com.fasterxml.jackson.databind.deser.SettableBeanProperty
import com.fasterxml.jackson.module.kotlin.HasConversionCreatorWrapsSpecifiedBoxDeserializer
import com.fasterxml.jackson.module.kotlin.KotlinValueInstantiator
import com.fasterxml.jackson.module.kotlin.NoConversionCreatorBoxDeserializer
import com.fasterxml.jackson.module.kotlin.ValueClassBoxConverter
import com.fasterxml.jackson.module.kotlin.ValueClassUnboxConverter
import com.fasterxml.jackson.module.kotlin.WrapsAnyValueClassBoxDeserializer
import database.QueryCall
import dispatch.ResultCallback
import handles.ResourceHandle
import app.compose.state.StateHost
import intents.PendingIntentSender
import app.motion.n2
import nl.alroren.androidapp.MainActivity
import nl.alroren.navigation.loading.LoadState
import owners.ScreenOwner
import app.di.PageCountItem
import q3.p_2
import session.InputSession
import session.ResultHolder
import storage.ContextHolder
import storage.DatabaseFactory
import androidx.compose.foundation.lazy.grid.LazyGridState
import values.ValueSource
import snapshot.a3_2
import java.util.concurrent.Callable

/**
 * target is untyped, and the class it must have depends on type.
 */
class DispatchingThunk(val target: Any?, val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val state = target as LazyGridState
                val resultListSize = state.d.b()
                // Adds the count from state.d.b() to the low 32 bits of state.g().e(). The
                // 0xFFFFFFFFL mask drops the upper half of the Long before toInt, so a packed
                // value of 0x0000000500000003 contributes 3.
                return resultListSize + (state.g().e() and 0xFFFFFFFFL).toInt()
            }

            1 -> return x0_2.h(target as p1_2)
            2 -> return NavBackStackEntry.a(target as NavBackStackEntry)
            3 -> {
                (target as MainActivity).pendingState.set(null)
                return Unit
            }

            // Any exception thrown by call() propagates out of invoke unchanged.
            4 -> return (target as Callable<*>).call()
            5 -> return (target as ValueSource).get()
            6 -> return InitConfigHandler.a(target as InitConfigHandler)
            7 -> return (target as n2).a()
            8 -> {
                val provider = target as p_2
                // c is called with fixed arguments, and the branch returns true whatever c does.
                provider.c(8, true, true)
                return true
            }

            9 -> return i0_2(target as ScreenOwner, 4)
            10 -> return (target as ResultHolder).result
            11 -> {
                // Resets the session's state and reports a cancelled result
                val session = target as InputSession
                val state = session.state
                (state.entries as LinkedHashMap<*, *>).clear()
                (state.count as a3_2).g(0)
                (state.active as MutableState<Boolean>).value = false
                session.pending.items.clear()
                (session.listener as ResultCallback).onResult("", ResultCode.CANCEL)
                return Unit
            }

            12 -> {
                (target as CriteoInterstitialActivity).a(false)
                // Unlike the other effect-only branches, this one returns null rather than Unit.
                return null
            }
            13 -> return (target as y_2).create()
            14 -> return HasConversionCreatorWrapsSpecifiedBoxDeserializer.a(
                target as com.fasterxml.jackson.module.kotlin.HasConversionCreatorWrapsSpecifiedBoxDeserializer
            )

            15 -> return KotlinValueInstantiator.a(target as SettableBeanProperty)
            16 -> return NoConversionCreatorBoxDeserializer.a(target as com.fasterxml.jackson.module.kotlin.NoConversionCreatorBoxDeserializer)
            17 -> return ValueClassBoxConverter.a(target as com.fasterxml.jackson.module.kotlin.ValueClassBoxConverter)
            18 -> return ValueClassUnboxConverter.a(target as com.fasterxml.jackson.module.kotlin.ValueClassUnboxConverter)
            19 -> return WrapsAnyValueClassBoxDeserializer.a(target as com.fasterxml.jackson.module.kotlin.WrapsAnyValueClassBoxDeserializer)
            // Identity branch that returns the wrapped object itself with no cast.
            20 -> return target
            21 -> return (target as PageCountItem).pageCount
            22 -> {
                (target as LoadState.Error).onRetry.invoke()
                return Unit
            }

            // The database name is the fixed string ":memory:", so nothing about the name comes
            // from target.
            23 -> return (target as DatabaseFactory).openDatabase(":memory:")
            24 -> {
                val store = target as QueryCall
                return store.driver.execute(store.query)
            }
            // Builds a one-entry read-only map from the pair.
            25 -> return mapOf(target as Pair<*, *>)
            26 -> {
                // Memory cache sized to a fraction of the app's memory class
                val context = (target as ContextHolder).context as Context
                // The default fraction is 0.2, and low-RAM devices get 0.15. If the lookup throws,
                // including the NullPointerException from !! when the service is null, 0.2 stays.
                var fraction = 0.2
                try {
                    val am = context.getSystemService(ActivityManager::class.java)!!
                    if (am.isLowRamDevice) fraction = 0.15
                } catch (e: Exception) { /* ignore */ }
                // Both fixed fractions pass this check, so the throw is reached only if those
                // constants change.
                if (!(fraction >= 0.0 && fraction <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                val weakCache = pf.j_2()
                // Fallback memory class in megabytes, used when querying ActivityManager fails.
                var memoryClass = 256
                try {
                    val am = context.getSystemService(ActivityManager::class.java)!!
                    val info = context.applicationInfo
                    // Apps that set FLAG_LARGE_HEAP use largeMemoryClass and others use
                    // memoryClass. Both values are in megabytes.
                    memoryClass =
                        if ((info.flags and android.content.pm.ApplicationInfo.FLAG_LARGE_HEAP) != 0) am.largeMemoryClass
                        else am.memoryClass
                } catch (e: Exception) { /* ignore */ }
                // The size is computed in bytes. For example, a memory class of 256 with a
                // fraction of 0.2 gives 0.2 × 268,435,456 = 53,687,091 after truncation to Long.
                val strongCache = pf.g_2((fraction * (memoryClass * 1024L * 1024L)).toLong(), weakCache)
                // The same object held in weakCache goes both into g_2 above and into e_2 here, so
                // both share one instance.
                return pf.e_2(strongCache, weakCache)
            }

            27 -> return (target as StateHost).display
            28 -> {
                (target as ResourceHandle).close()
                return Unit
            }

            else -> {
                // Every type not matched above lands here, so any other type value still needs a
                // RemoteAction target or the cast fails.
                val intent = (target as RemoteAction).actionIntent
                // From API level 34 the send goes through PendingIntentSender.send, and earlier
                // releases call send() on the PendingIntent directly.
                if (Build.VERSION.SDK_INT >= 34) {
                    PendingIntentSender.send(intent)
                } else {
                    intent.send()
                }
                return Unit
            }
        }
    }
}
