/*
 * Wraps a target object and an integer kind in a Runnable. The run method casts the target to the
 * type its kind expects and performs a single action on it. Kinds 0 to 15 have their own branches,
 * and any other kind updates a ToggleState. Several branches lock the target or its members before
 * touching shared fields, and two longer actions live in private helpers that read the same
 * target. A target of the wrong type for its kind makes run throw ClassCastException.
 */
package app.runnables

import android.hardware.camera2.CameraDevice
import android.os.Trace
import androidx.lifecycle.c1_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.internal.ads.b12
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.p_2
import common.Checks
import common.TraceLabels
import components.CachedComponent
import components.ContentComponents
import core.AdvertisingIdContinuation
import core.CameraSession
import core.StateListener
import handoff.MessageTask
import helpers.Threads
import metadata.KeyValueWriter
import nl.selsaren.optoutadvertising.sdk.datacollection.DeviceDataCollectorImpl
import persistence.KeyValueMap
import persistence.MetadataStore
import scroll.ScrollObserver
import state.ToggleState
import tasks.ScheduledTask
import textfield.DropdownIconDelegate
import textfield.IconDelegate
import util.Tuple
import web.UrlOpener
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

class TaskRunner(val target: Any?, val kind: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val vm = target as Companion
                // 300000 ms is five minutes. Once elapsedMs reaches it, the state is marked
                // expired and the counter restarts at 0.
                if (vm.elapsedMs >= 300000L) {
                    (vm.holder.state as MonitorState).expired = true
                    vm.elapsedMs = 0L
                }
            }

            1 -> {
                (target as ScrollObserver).onScrollChanged()
            }

            2 -> {
                (target as IconDelegate).updateIcon(true)
            }

            3 -> {
                val self = target as DropdownIconDelegate

                // Visibility is read once and copied into both the checked state and popupShowing,
                // so the two agree.
                val isPopupShowing = self.dropdown.isPopupShowing
                self.setChecked(isPopupShowing)
                self.popupShowing = isPopupShowing
            }

            4 -> {
                (target as TextInputLayout).d.requestLayout()
            }

            5 -> {
                val collector = target as DeviceDataCollectorImpl
                // The advertising ID is stored only on a successful lookup. A missing Play
                // services class or any other exception leaves the stored value unchanged.
                try {
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(collector.a)
                    collector.e = adInfo.id
                } catch (e: NoClassDefFoundError) {
                    // Missing play services
                } catch (e: Exception) {
                    // Failed to fetch Ad ID
                }
            }

            6 -> {
                val blocker = target as b12
                // Unless n is set, m is decremented under the lock on b. Reaching exactly 0 calls
                // a(), and going below 0 stores an IllegalStateException in o. For example, m of 1
                // calls a(), while m of 0 stores the error.
                synchronized(blocker.b) {
                    if (!blocker.n) {
                        val s = blocker.m - 1L
                        blocker.m = s
                        if (s <= 0L) {
                            if (s < 0L) {
                                val err = IllegalStateException()
                                synchronized(blocker.b) {
                                    blocker.o = err
                                }
                            } else {
                                blocker.a()
                            }
                        }
                    }
                }
            }

            7 -> {
                val self = target as KeyValueWriter

                (self.task as AtomicReference<Any?>).set(null)
                var map: Map<Any?, Any?>? = null
                // The copy is taken under the writer's lock and the map's own lock. The mark is
                // then cleared while the same map is kept. An unmarked map yields no write.
                synchronized(self) {
                    val pending = self.pending as AtomicMarkableReference<KeyValueMap>
                    if (pending.isMarked) {
                        val internal = pending.reference
                        synchronized(internal) {
                            map = Collections.unmodifiableMap(HashMap(internal.values))
                        }
                        pending.set(pending.reference, false)
                    }
                }
                // The write runs outside both locks. The destination tuple's first item supplies
                // the string id and its second the store.
                if (map != null) {
                    val destination = self.destination as Tuple
                    val store = destination.second as MetadataStore
                    val id = destination.first as String
                    store.write(self.id, id, map)
                }
            }

            8 -> {
                (target as CameraDevice).close()
            }

            9 -> {
                val self = target as c1_2

                if (!self.b) {
                    // When b is clear, the controller stage must be 7 or 8. The controller then
                    // advances if the session is active and completes otherwise.
                    Checks.checkState(null, (self.d as CameraSession).controller.stage == 8 || (self.d as CameraSession).controller.stage == 7)
                    if ((self.d as CameraSession).isActive()) {
                        (self.d as CameraSession).controller.advance(true)
                    } else {
                        (self.d as CameraSession).controller.complete(true)
                    }
                }
            }

            10 -> {
                flushQueue()
            }

            11 -> {
                val listeners = target as LinkedHashSet<StateListener>

                // Each listener is passed itself to detach.
                for (listener in listeners) {
                    listener.detach(listener)
                }
            }

            12 -> {
                val self = target as UrlOpener

                self.bridge.reportError("Error during url open", "open")
            }

            13 -> {
                p_2.l((target as MessageTask).payload)
            }

            14 -> {
                unbindAll()
            }

            15 -> {
                (target as ScheduledTask).execute()
            }

            else -> {
                val self = target as ToggleState

                // Stays active only while not locked
                val wasActive = self.active
                // Equivalent to active && !locked: active and locked gives false, active and
                // unlocked stays true, and inactive stays false.
                self.active = (!wasActive || !self.locked) && wasActive
            }
        }
    }

    private fun flushQueue() {
        val self = target as AdvertisingIdContinuation
        // A non-empty pending list is processed under the lock and cleared in finally, even when
        // process throws. An empty list is left alone.
        synchronized(self.lock) {
            if (self.pending.isNotEmpty()) {
                try {
                    self.process(self.pending)
                } finally {
                    self.pending.clear()
                }
            }
        }
    }

    private fun unbindAll() {
        val self = target as ContentComponents

        // The trace section covers the main-thread check, the mode reset to 0 and the unbind, and
        // it is closed in finally.
        Trace.beginSection(TraceLabels.label("CX:unbindAll"))
        try {
            Threads.assertMainThread()
            ContentComponents.setMode(self, 0)
            self.cacheManager.unbind(self.activeIds)
        } finally {
            Trace.endSection()
        }

        val cacheManager = self.cacheManager
        val activeIds = self.activeIds
        synchronized(cacheManager.lock) {
            // When activeIds is null, every cached entry is released. Otherwise only the listed
            // ids that still have an entry are released.
            for (id in activeIds ?: cacheManager.entries.keys) {
                if (cacheManager.entries.containsKey(id)) {
                    cacheManager.release(cacheManager.entries[id] as CachedComponent?)
                }
            }
        }
    }

}
