/*
 * Runs one of many unrelated actions, chosen by the case code `a`, on the target object `b_4`,
 * which each case casts to the type it needs. If the code and the target's type do not match, the
 * cast throws ClassCastException. The cases cover several jobs: the delayed process pause and stop
 * check, a batched text-input command queue, persisting a preferences queue, releasing video
 * surfaces, recreating an activity, resolving a user agent once, and loading the emoji font
 * through `a()`. Case 0 is the runnable that `m0_2` stores in `g`, and `l0_2` posts it after the
 * last activity pauses.
 */
package androidx.lifecycle

import adactions.ActionError
import adactions.ResizeError
import adactions.ResultCallback
import app.net.source.XandrAdLoadedHandler
import android.app.Activity
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.ActionMode
import android.view.Surface
import android.webkit.WebSettings
import androidx.work.CoroutineWorker
import callbacks.CallbackQueue
import callbacks.Pending
import com.appsflyer.AFLogger
import com.criteo.publisher.advancednative.CriteoNativeLoader
import com.criteo.publisher.logging.LogMessage
import com.google.android.material.carousel.CarouselLayoutManager
import app.util2.MetadataReader
import common.TraceNames
import emojimeta.MetadataRepo
import executors.TaskExecutor
import fontload.FontRequestHolder
import monitor.StateToggle
import options.ConfigOptions
import pipeline.FrameScheduler
import pipeline.FrameUpdater
import pipeline.PipelineOwner
import posting.PostedAction
import app.util.ProviderHelper
import recreate.ActivityRecreator
import recreate.RecreationCallbacks
import runner.DispatchRunnable
import safety.ErrorReporter
import safety.ValueHolder
import scheduling.ScheduledTask
import selection.Holder2
import statehost.StateOwner
import support.FontFiles
import app.dispatch.DispatchTask
import tasks.TaskClient
import textinput.InputCommand
import textinput.InputSessionController
import typeface.TypefaceFactory
import useragent.UserAgentProvider
import video.SurfaceHolderState

/**
 * Any code outside 0..28 falls to the else branch, which needs a ScheduledTask target.
 */
class i0_2(
    @JvmField val b_4: Any,
    @JvmField val a: Int,
) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                // Runs 700 ms after the resumed count `b` drops to zero. If nothing has resumed in
                // the meantime, ON_PAUSE is sent and `c` records that the pause was dispatched.
                val service = b_4 as m0_2
                val registry = service.f

                if (service.b == 0) {
                    service.c = true
                    registry.e(o_2.ON_PAUSE)
                }

                // ON_STOP follows only when the started count is also zero and the pause was
                // dispatched. Setting `d` makes the next first start emit ON_START.
                if (service.a == 0 && service.c) {
                    registry.e(o_2.ON_STOP)
                    service.d = true
                }
            }
            1 -> CoroutineWorker.a(b_4 as CoroutineWorker)
            2 -> {
                val client = b_4 as TaskClient
                (client.executor as TaskExecutor).execute(DispatchTask(client, 7))
            }
            3 -> {
                val session = b_4 as InputSessionController
                val inputMethod = session.inputMethod
                session.pendingUpdate = null
                val commands = session.commands
                val view = session.view

                // Commands are dropped while another text editor holds the focus.
                if (!view.isFocused) {
                    val focused = view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        // The queue is emptied before returning, so the dropped commands are never
                        // replayed.
                        commands.clear()
                        return
                    }
                }

                // A null flag means no request. The loop folds the whole queue into these two
                // flags, so later commands override earlier ones.
                var restartInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val content = commands.content
                val size = commands.size
                for (i in 0 until size) {
                    val command = content[i] as InputCommand
                    // Ordinal 0 asks for restart and show, and ordinal 1 asks for neither.
                    // Ordinals 2 and 3 only set visibility, to true just for ShowKeyboard. For
                    // example, the queue [ordinal 0, a non-ShowKeyboard command of ordinal 2 or 3]
                    // ends with restart true and show false.
                    when (command.ordinal) {
                        0 -> {
                            restartInput = true
                            showKeyboard = true
                        }
                        1 -> {
                            restartInput = false
                            showKeyboard = false
                        }
                        // After an ordinal-1 command, keyboard commands later in the same batch
                        // are ignored, until an ordinal-0 command sets restartInput back to true.
                        2, 3 -> if (restartInput != false) {
                            showKeyboard = command == InputCommand.ShowKeyboard
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                commands.clear()

                // A true restart happens before the keyboard is shown or hidden, a false one
                // happens after it, and a null one means no restart at all.
                if (restartInput == true) {
                    inputMethod.manager.value.restartInput(inputMethod.view)
                }
                val show = showKeyboard
                if (show != null) {
                    if (show) {
                        inputMethod.keyboard.controller.show()
                    } else {
                        inputMethod.keyboard.controller.hide()
                    }
                }
                if (restartInput == false) {
                    inputMethod.manager.value.restartInput(inputMethod.view)
                }
            }
            4 -> {
                val handler = b_4 as XandrAdLoadedHandler
                // The handler is marked done before the owner's state is updated with a null value
                // and a true flag.
                handler.done = true

                val client = handler.owner as StateOwner
                val service = client.state
                service.updateState(null, true)
            }
            5 -> AFLogger.a(b_4 as Function1<*, *>)
            6 -> CriteoNativeLoader.b(b_4 as CriteoNativeLoader)
            7 -> (b_4 as com.google.android.material.timepicker.e_2).k()
            8 -> {
                val helper = b_4 as ProviderHelper

                // Locking the queue's monitor keeps other code that locks it from changing the
                // queue during iteration. Each item is followed by the separator, so items a and b
                // with separator ',' are stored as "a,b,". commit() writes synchronously on this
                // thread.
                synchronized(helper.queue) {
                    val editor = helper.preferences.edit()
                    val builder = java.lang.StringBuilder()

                    for (item in helper.queue) {
                        builder.append(item).append(helper.separator)
                    }

                    editor.putString(helper.key, builder.toString()).commit()
                }
            }
            9 -> {
                val helper = b_4 as com.google.firebase.messaging.d0_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + helper.a.action + " finishing.")
                helper.b.d(null)
            }
            10 -> com.onesignal.core.internal.application.impl.a_2.b(b_4 as com.onesignal.common.threading.c_2)
            11 -> com.onesignal.core.internal.purchases.impl.a_2.a(b_4 as com.onesignal.core.internal.purchases.impl.a_2)
            12 -> com.onesignal.notifications.activities.a_2.b.a(b_4 as com.onesignal.notifications.activities.a_2)
            13 -> {
                val dispatcher = b_4 as DispatchRunnable
                // Completing and then dropping the pending item makes a second run do nothing.
                dispatcher.pending?.complete(null)
                dispatcher.pending = null
            }
            14 -> {
                val immediate = b_4 as Pending
                val block = immediate.action
                // The action runs at most once, because it is cleared after running. If run()
                // throws, the action stays set.
                if (block != null) {
                    block.run()
                    immediate.action = null
                }
            }
            15 -> CallbackQueue.drain(b_4 as CallbackQueue)
            16 -> {
                val service = b_4 as Runnable

                // Raises this thread's priority before the wrapped runnable runs, since lower
                // values mean higher priority. The priority is not restored afterwards.
                android.os.Process.setThreadPriority(-3)
                service.run()
            }
            17 -> {
                val recycler = b_4 as FrameScheduler

                // Under the lock, pendingTask is reset and the queued item is submitted exactly
                // once, then cleared.
                synchronized(recycler.lock) {
                    recycler.pendingTask = null
                    val viewHolder = recycler.queued
                    if (viewHolder != null) {
                        recycler.queued = null
                        recycler.submit(viewHolder)
                    }
                }
            }
            18 -> {
                val recycler = b_4 as FrameUpdater
                recycler.update()
            }
            19 -> {
                val helper = b_4 as Holder2
                val actionMode: ActionMode? = helper.actionMode
                actionMode?.finish()
            }
            20 -> {
                val holder = b_4 as SurfaceHolderState
                val service: Surface? = holder.surface

                // Players are detached only when a Surface exists, and this happens before the
                // texture and surface are released.
                if (service != null) {
                    for (callback in holder.listeners) {
                        callback.player.setVideoSurface(null)
                    }
                }

                holder.surfaceTexture?.release()
                service?.release()
                // Both fields are nulled, so a repeated run finds nothing left to release.
                holder.surfaceTexture = null
                holder.surface = null
            }
            21 -> (b_4 as CarouselLayoutManager).m0()
            22 -> {
                val provider = b_4 as Activity

                // A finishing activity is never recreated.
                if (provider.isFinishing) return

                val handler = ActivityRecreator.mainHandler
                val method = ActivityRecreator.relaunchMethod

                val apiLevel = Build.VERSION.SDK_INT

                // From API 28 on, plain recreate() is used directly.
                if (apiLevel >= 28) {
                    provider.recreate()
                    return
                }

                // Below API 28 the relaunch goes through reflection; any failure falls back to recreate().
                val recreateExecuted: Boolean

                // On 26 and 27 the reflective relaunch needs the method. Without it, the
                // recreate() at the end runs instead.
                if ((apiLevel == 26 || apiLevel == 27) && method == null) {
                    recreateExecuted = false
                } else if (ActivityRecreator.performStopMethod != null || ActivityRecreator.performStopCompatMethod != null) {
                    recreateExecuted = try {
                        // A null token or thread throws NullPointerException. The outer catch
                        // turns that into false, which leads to a plain recreate().
                        val mResumed = ActivityRecreator.tokenField.get(provider) ?: throw NullPointerException()
                        val mPaused = ActivityRecreator.activityThreadField.get(provider) ?: throw NullPointerException()

                        val application = provider.application
                        val listener = RecreationCallbacks(provider)
                        // The listener is registered before the relaunch. The finally block posts
                        // a second action with the application and listener whether or not the
                        // relaunch throws.
                        application.registerActivityLifecycleCallbacks(listener)

                        handler.post(PostedAction(11, listener, mResumed))

                        // Other levels below 28 call recreate() inside the try; only 26 and 27
                        // invoke the reflected method.
                        val recreatedWithPendingResults = apiLevel == 26 || apiLevel == 27

                        try {
                            if (recreatedWithPendingResults) {
                                val nonConfigVal = 0
                                val savedStateIsSuperStateUseCase = java.lang.Boolean.FALSE
                                method!!.invoke(mPaused, mResumed, null, null, nonConfigVal, savedStateIsSuperStateUseCase, null, null, savedStateIsSuperStateUseCase, savedStateIsSuperStateUseCase)
                            } else {
                                provider.recreate()
                            }

                            true
                        } finally {
                            handler.post(PostedAction(12, application, listener))
                        }
                    } catch (t: Throwable) {
                        false
                    }
                } else {
                    recreateExecuted = false
                }

                // Any false outcome, including a relaunch that threw, ends in recreate() here.
                if (!recreateExecuted) {
                    provider.recreate()
                } else {
                    return
                }
            }
            23 -> (b_4 as StateToggle).setActive(false)
            24 -> {
                val callback = b_4 as ResultCallback
                // Expand requests are always answered with an ActionError naming the "expand"
                // action.
                val usecase = ActionError("Interstitial ad can't be expanded", "expand")
                callback.invoke(usecase)
            }
            25 -> {
                val handler = b_4 as ResultCallback

                val usecase = ResizeError("Interstitial ad can't be resized")
                handler.invoke(usecase)
            }
            26 -> a()
            27 -> {
                // compareAndSet lets only the first run resolve the agent. Later runs do nothing
                // and leave the latch alone.
                val service = b_4 as UserAgentProvider
                // Resolved once; the system property is the fallback when WebView fails.
                if (service.started.compareAndSet(false, true)) {
                    var defaultUserAgent: String
                    try {
                        defaultUserAgent = WebSettings.getDefaultUserAgent(service.context)
                    } catch (e1: Throwable) {
                        service.logger.log(
                            LogMessage(
                                "Error during WebView UserAgent get. SDK is falling back to system UserAgent",
                                "onErrorGettingWebViewUserAgent", 6, e1
                            )
                        )
                        val systemAgent: String? = try {
                            System.getProperty("http.agent")
                        } catch (e3: Throwable) {
                            ErrorReporter.report(e3)
                            null
                        }
                        defaultUserAgent = systemAgent ?: ""
                    }
                    val result = service.result
                    val ref = result.ref
                    val value = ValueHolder(defaultUserAgent)
                    // The loop retries only while the slot is still null. If another writer has
                    // already filled it, that value is kept.
                    while (!ref.compareAndSet(null, value) && ref.get() == null) {
                    }
                    // Threads waiting on the latch are released only after a value has been
                    // published.
                    result.latch.countDown()
                }
            }
            28 -> (b_4 as PipelineOwner).options as ConfigOptions
            else -> (b_4 as ScheduledTask).execute()
        }
    }

    /**
     * Fetches the font, builds a typeface and MetadataRepo, and reports either onLoaded or
     * onFailed to the registered callback, then calls finish().
     */
    private fun a() {
        val callback = b_4 as FontRequestHolder

        synchronized(callback.lock) {
            // When no callback is registered, it returns without fetching and without calling
            // finish().
            if (callback.callback == null) return
        }

        val error: Throwable = try {
            val fetcher = callback.fetchFonts()
            val resultCode = fetcher.resultCode
            if (resultCode == 2) {
                synchronized(callback.lock) {
                }
            }
            // Any nonzero code fails, 2 included, and the message carries the code. For example,
            // code 1 gives "fetchFonts result is not OK. (1)".
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val repo: MetadataRepo
            try {
                // Each beginSection has its endSection in a finally block, so the trace sections
                // stay balanced even when building fails.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = callback.context
                val fonts = arrayOf(fetcher)
                Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    TypefaceFactory.impl.createFromFontInfo(context, fonts, 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = FontFiles.mapFont(callback.context, fetcher.uri)
                // A missing mapped buffer or a missing typeface counts as the same failure.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                repo = try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MetadataRepo(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }

            // The callback is invoked under the lock and only if it is still set. The return then
            // skips the failure path.
            synchronized(callback.lock) {
                callback.callback?.onLoaded(repo)
            }
            callback.finish()
            return
        } catch (t: Throwable) {
            // Any throwable from fetching through metadata parsing becomes the error passed to
            // onFailed.
            t
        }

        synchronized(callback.lock) {
            callback.callback?.onFailed(error)
        }

        callback.finish()
    }

}
