/*
 * Runs one of many coroutine bodies through a single suspend entry point, chosen by an integer
 * case. Each body casts the captured object to the type that case expects, then collects a flow,
 * awaits a result, runs a job or performs a one-off check on it. Many flow cases pass the owner to
 * CollectorBlock with their own case number, so the per-item handling for those flows lives there.
 * Bodies that collect unbounded flows or loop end only when the flow completes or the coroutine is
 * cancelled.
 */
package app.callbacks2

import android.content.Context
import androidx.compose.runtime.withFrameMillis
import androidx.datastore.preferences.core.edit
import androidx.navigation.internal.NavLambdas
import androidx.work.CoroutineWorker
import app.animation.AnimationState
import app.animation.StateNode
import app.attributes.AnimationController
import app.checkout.FolderViewModel
import app.checkout.GiveawayRepository
import app.checkout.GiveawayViewModel
import app.compose.OpenLinkChecker
import app.config2.AsyncStore
import app.config2.runLogged
import app.core.AppInitializerImpl
import app.core.DeviceRegistrar
import app.core.RegisterDeviceBlock
import app.core.dataStore
import app.folder4.FolderDetailViewModel
import app.folders.StepController
import app.folders.StepHandler
import app.location2.LocationViewModel
import app.main.MainCallbacks
import app.main.MainLambdas
import app.main.ThemeSettings
import app.nativead.ButtonViewModel
import app.nativead.DsaLabel
import app.offers.OfferFlowLambda
import app.pointer.PointerInputNode
import app.prefs.PreferenceStore
import app.tasks.PendingTask
import app.notifications.DarkModeSetting
import app.util2.awaitNode
import app.widgets.AnimatedItem
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transformLatest
import nl.alroren.androidapp.MainActivity
import nl.alroren.androidapp.AlroRenApplication

/**
 * Coroutine bodies run in a [CoroutineScope]; [caseId] selects which body runs
 * and [capturedValue] is the object that body works on.
 */
class CoroutineBlock(
  private val caseId: Int,
  private val capturedValue: Any?
) {

  /**
   * Wraps a plain suspend lambda as case 28, whose body simply invokes it.
   */
  constructor(function: suspend () -> Unit) : this(28, function)

  /**
   * Most cases return Unit. Cases 15, 16 and 19 return the awaited value, the first matching
   * element or a preference map, and the bare collect cases return whatever collect returns. A
   * caseId paired with the wrong object type fails at the cast with ClassCastException.
   */
  suspend operator fun invoke(scope: CoroutineScope): Any? {
    return when (caseId) {
      0 -> {
        var owner = capturedValue as DarkModeHolder
        owner.darkModeFlow.collect(CollectorBlock(owner, 0))
        Unit
      }
      1 -> {
        var owner = capturedValue as ImpressionTrackerBase
        owner.events.collect(CollectorBlock(owner, 1))
        Unit
      }
      2 -> {
        var owner = capturedValue as OfferImpressionTracker
        owner.visibleItems.collect(CollectorBlock(owner, 2))
        Unit
      }
      3 -> {
        var owner = capturedValue as PendingTask
        owner.run()
        Unit
      }
      4 -> {
        var owner = capturedValue as CoroutineWorker
        // The worker's future receives either doWork's result or any Throwable it throws,
        // cancellation included, so nothing propagates out of this branch.
        try {
          val result = owner.doWork()
          owner.future.set(result)
        } catch (throwable: Throwable) {
          owner.future.setException(throwable)
        }
        Unit
      }
      5 -> {
        var owner = capturedValue as MainActivity
        owner.userAttributes.addListener(MainCallbacks(owner, 1))
        Unit
      }
      6 -> {
        // Deletes the database once if its read_folders table still has the folder_version_id column.
        var owner = capturedValue as AlroRenApplication
        // This initial true is always overwritten by the cursor check below before it is read.
        var canRescue = true
        try {
          val prefs = owner.dataStore.data.first()
          val rescued = prefs[AlroRenApplication.hasAttemptedRescue]
          val crashlytics = FirebaseCrashlytics.getInstance()
          val rescueVal = rescued ?: false
          crashlytics.setCustomKey("hasAttemptedRescue", rescueVal.toString())
          // A stored true skips both the schema check and the flag write, so a device that already
          // ran the check never opens the database here again.
          if (rescued == true) return Unit

          FirebaseCrashlytics.getInstance().log("attempt DB rescue")

          // If no database file exists, this creates an empty one, sqlite_master then has no
          // read_folders row, and canRescue becomes false.
          val db = owner.openOrCreateDatabase("alroren_database", Context.MODE_PRIVATE, null)

          db.use { database ->
            database.rawQuery("SELECT sql FROM sqlite_master WHERE type='table' AND name = 'read_folders'", null).use { cursor ->
              if (cursor.moveToNext()) {
                val createSql = cursor.getString(0)
                // This is a plain substring test on the stored CREATE TABLE text, so the name
                // matching anywhere in that statement counts.
                val hasColumn = createSql.contains("folder_version_id")
                canRescue = hasColumn
              } else {
                canRescue = false
              }
            }
          }

          if (canRescue) {
            FirebaseCrashlytics.getInstance().log("found folder_version_id, DB needs rescue")
            // Deletion runs only after db.use has closed the handle opened above.
            owner.deleteDatabase("alroren_database")
            FirebaseCrashlytics.getInstance().recordException(Error("deleted db to rescue it"))
          } else {
            FirebaseCrashlytics.getInstance().log("folder_version_id not found, DB is healthy")
          }

          // The flag is written after either outcome. If an exception is thrown earlier, the catch
          // skips this write and the check runs again on the next launch.
          owner.dataStore.edit {
            it[AlroRenApplication.hasAttemptedRescue] = true
          }
        } catch (e: Exception) {
          e.printStackTrace()
          FirebaseCrashlytics.getInstance().recordException(e)
        }
        Unit
      }
      7 -> {
        var owner = capturedValue as AsyncStore
        // The stored value maps as true to DARK, false to LIGHT, and a missing value to SYSTEM.
        // For example, a stored false restores LIGHT.
        val saved = owner.read("top-level:dark-mode-setting") as Boolean?
        val mode = when (saved) {
          true -> DarkModeSetting.DARK
          false -> DarkModeSetting.LIGHT
          else -> DarkModeSetting.SYSTEM
        }
        ThemeSettings.darkMode.value = mode
        // Seeding the value before collecting means the collector's first emission is the restored
        // mode rather than a default.
        ThemeSettings.darkMode.collect(CollectorBlock(owner, 3))
      }
      8 -> {
        var owner = capturedValue as StepController
        owner.handler.process()
        Unit
      }
      9 -> {
        var owner = capturedValue as StepHandler
        owner.process()
        Unit
      }
      10 -> {
        var owner = capturedValue as AppInitializerImpl
        // The attribute is set only when a postal code has been stored; otherwise nothing changes.
        val code = owner.asyncStore.readString("postalCode") as String?
        if (code != null) {
          owner.userAttributes.setAttribute("postal_code", code)
          Unit
        } else {
          Unit
        }
      }
      11 -> {
        var owner = capturedValue as DeviceRegistrar
        // The registration attempt runs first under runLogged with this message. The login
        // listener is added only after authManager reports ready, so it comes after that attempt.
        runLogged(owner.logger, "Failed to register device", RegisterDeviceBlock(owner, null))
        owner.authManager.awaitReady()
        owner.authManager.addLoginListener(DeviceRegistrar.LoginListener(owner, null))
        Unit
      }
      12 -> {
        var owner = capturedValue as OpenLinkChecker
        owner.store.update(NavLambdas(20))
        Unit
      }
      13 -> {
        var owner = capturedValue as ButtonViewModel
        owner.action.invoke(owner.argument)
        Unit
      }
      14 -> {
        var owner = capturedValue as DsaLabel
        owner.action.invoke(null)
        Unit
      }
      15 -> {
        var owner = capturedValue as Deferred<*>
        owner.await()
      }
      16 -> {
        var owner = capturedValue as Flow<Any?>
        // Suspends until the flow emits an element accepted by the MainLambdas instance passed to
        // first, and returns that element.
        owner.first(MainLambdas(2, 4, null))
      }
      17 -> {
        var owner = capturedValue as PointerInputNode
        // Calls the node's invoke with the event handler as receiver, so the handler's members are
        // in scope for it.
        with(owner.pointerInputEventHandler) { owner.invoke() }
        Unit
      }
      18 -> {
        var owner = capturedValue as FolderDetailViewModel
        owner.repository.state.collect(CollectorBlock(owner, 13))
      }
      19 -> {
        var owner = capturedValue as PreferenceStore
        // Yields an empty map when the data flow completes without emitting or when the first
        // value is null.
        owner.dataStore.data.firstOrNull()?.asMap() ?: emptyMap()
      }
      20 -> {
        var owner = capturedValue as AnimationController
        owner.runAnimation()
        Unit
      }
      21 -> {
        var owner = capturedValue as GiveawayRepository
        owner.state.collect(CollectorBlock(owner, 15))
      }
      22 -> {
        var owner = capturedValue as GiveawayViewModel
        owner.repository.updates.collect(CollectorBlock(owner, 16))
      }
      23 -> {
        var owner = capturedValue as FolderViewModel
        // transformLatest cancels the transform still running for an older items value when a
        // newer one arrives. The values it emits are collected into uiState.
        val result = owner.repository.items.transformLatest(OfferFlowLambda(null, owner, 3))
        result.collect(owner.uiState)
        Unit
      }
      24 -> {
        var owner = capturedValue as Flow<*>
        // This terminal collect has no action; it only drives the flow's upstream side effects
        // until the flow completes.
        owner.collect()
        Unit
      }
      25 -> {
        var owner = capturedValue as AnimatedItem
        // Suspends until the animatable reaches 1f under the item's spec, or until the animation
        // is interrupted.
        owner.animatable.animateTo(1f, owner.animationSpec)
        Unit
      }
      26 -> {
        var owner = capturedValue as StateNode
        awaitNode(owner, null)
        Unit
      }
      27 -> {
        // Waits for each update, then applies the session on the next frame.
        var owner = capturedValue as AnimationState
        while (true) {
          owner.updates?.receive()
          if (owner.session != null) {
            // Waiting one frame ties the session update to the frame clock. The session is read
            // again with ?. because it can be cleared while this suspends.
            withFrameMillis { }
            owner.session?.update()
          }
        }
      }
      28 -> {
        // The cast to a suspend function type is unchecked, so a wrong type surfaces only when
        // owner is called.
        var owner = capturedValue as suspend () -> Unit
        owner()
        Unit
      }
      else -> {
        // Every id outside 0 to 28, negatives included, lands here and is cast to
        // LocationViewModel.
        var owner = capturedValue as LocationViewModel
        owner.repository.state.collect(CollectorBlock(owner, 20))
      }
    }
  }
}
