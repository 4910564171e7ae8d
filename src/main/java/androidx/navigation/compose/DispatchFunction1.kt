/*
 * Bundles seven small callbacks behind one Function1, with the branch fixed by dispatchId. Each
 * branch casts the captured firstArg, secondArg and flag, together with the argument given to
 * invoke, to the types it needs. Cases 0 and 2 hand those values to other functions, case 1
 * attaches a play-state listener to a YouTube view, and case 3 runs one parameterized SQL
 * statement. Case 4 and the final branch put actions into a semantics receiver, and case 5 fires a
 * callback once when a layout reaches a position. Any dispatchId other than 0 to 5 takes the final
 * branch.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.navigation.compose

import android.content.Context
import androidx.navigation.NavBackStackEntry
import androidx.compose.material3.SheetState
import app.folder.Video
import jobs.JobHandler
import jobs.JobRequest
import app.ui3.OffsetHelper
import androidx.compose.runtime.DisposableEffectScope
import modal.ModalActionCallback
import androidx.compose.runtime.MutableState
import nl.alroren.navigation.intents.createWebView
import app.folder2.VideoPlayState
import semantics.SemanticsAction
import semantics.SemanticsKeys
import androidx.compose.ui.layout.LayoutCoordinates
import app.semantics.SemanticsUtil
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.CoroutineScope
import youtube.YouTubeView

class a_2 : Function1<Any?, Any?> {
    /**
     * Fixed at construction and read on every invoke, so it must match the types stored in
     * firstArg and secondArg.
     */
    val dispatchId: Int
    val firstArg: Any?
    val flag: Boolean
    val secondArg: Any?
    override fun invoke(input: Any?): Any? {
        when (dispatchId) {
            0 -> {
                return DialogHostKt.a(
                    firstArg as NavBackStackEntry,
                    flag,
                    secondArg as List<NavBackStackEntry>,
                    input as DisposableEffectScope)
            }
            1 -> {
                val state = firstArg as MutableState<Boolean>
                val video = secondArg as Video
                val view = input as YouTubeView
                // With flag false the view is left untouched and no listener is created.
                if (flag) {
                    val listener = VideoPlayState(state, video)
                    val holder = view.holder
                    // Deliver the player right away once ready, otherwise queue the listener
                    if (holder.ready) {
                        listener.onPlayerReady(holder.playerView.`getYoutubePlayer$core_release`())
                    } else {
                        holder.listeners.add(listener)
                    }
                }
                return Unit
            }
            2 -> {
                return createWebView(
                    firstArg as String,
                    flag,
                    secondArg as MutableState<Boolean>,
                    input as Context)
            }
            3 -> {
                // The SQL needs one placeholder more than ids has: ?1 takes the flag as 1 or 0,
                // and the ids fill ?2 onward in set iteration order. For example, ids {7, 9} with
                // flag true bind 1, 7 and 9.
                val sql = firstArg as String
                val ids = secondArg as Set<Number>
                val db = input as SQLiteConnection

                val stmt = db.compileStatement(sql)
                try {
                    stmt.bindLong(1, if (flag) 1L else 0L)
                    var i = 2
                    val iterator: Iterator<Number> = ids.iterator()
                    while (iterator.hasNext()) {
                        stmt.bindLong(i, iterator.next().toLong())
                        i++
                    }
                    stmt.step()
                } finally {
                    // Closing in finally releases the statement even when a bind or the step
                    // throws.
                    stmt.close()
                }
                return Unit
            }
            4 -> {
                val key = firstArg as String
                val handler = secondArg as JobRequest
                val scope = input as SemanticsPropertyReceiver
                if (flag) {
                    // prepareScope runs only when flag is set, and it runs before the job action
                    // and the tag are added.
                    SemanticsUtil.prepareScope(scope, 0)
                }
                val jobHandler = JobHandler(handler, 0)
                scope.put(SemanticsKeys.jobKey, SemanticsAction(null, jobHandler))
                SemanticsUtil.bindTag(key, scope)
                return Unit
            }
            5 -> {
                val triggered = firstArg as MutableState<Boolean>
                val onVisible = secondArg as Function0<*>
                val coordinates = input as LayoutCoordinates
                // Once triggered is true this branch does nothing, so onVisible runs at most once
                // per state object.
                if (!triggered.value) {
                    // Lower 32 bits of the packed size hold the height
                    val height = (coordinates.packedSize() and 0xFFFFFFFFL).toInt().toFloat()
                    val mid = height * 0.5f
                    // The low 32 bits from heightBits are reinterpreted as float bits, not
                    // converted numerically.
                    val offsetY =
                        java.lang.Float.intBitsToFloat((OffsetHelper.heightBits(coordinates) and 0xFFFFFFFFL)
                            .toInt())
                    val maxHeight = height + offsetY
                    val parent = coordinates.parent()

                    // Without a parent, triggered stays false, so a later call can still fire.
                    if (parent != null) {
                        val rect = OffsetHelper.rootOf(parent).boundsIn(parent, true)
                        val top = rect.top
                        val bottom = rect.bottom
                        // bottom - offsetY > mid means bottom > offsetY + mid, and top < maxHeight
                        // - mid means top < offsetY + mid, so the rect must straddle offsetY +
                        // height / 2. With height 200 and offsetY 50 it fires when top < 150 <
                        // bottom, and only if flag is true.
                        if (bottom - offsetY > mid && !triggered.value && top < maxHeight - mid && flag) {
                            // Set before the callback, so any call made from inside onVisible
                            // already finds it true.
                            triggered.value = true
                            onVisible.invoke()
                        }
                    }
                }
                return Unit
            }
            else -> {
                val modalState = firstArg as SheetState
                val coroutineScope = secondArg as CoroutineScope
                val scope = input as SemanticsPropertyReceiver
                // flag chooses which pair of semantics keys is filled. Each ModalActionCallback
                // shares the sheet state and scope and differs only in its last argument, 0 to 3.
                if (flag) {
                    scope.put(
                        SemanticsKeys.onPrimary,
                        SemanticsAction(null, ModalActionCallback(modalState, coroutineScope, 0)))

                    scope.put(
                        SemanticsKeys.onSecondary,
                        SemanticsAction(null, ModalActionCallback(modalState, coroutineScope, 1)))
                } else {
                    scope.put(
                        SemanticsKeys.onPrimaryAlt,
                        SemanticsAction(null, ModalActionCallback(modalState, coroutineScope, 2)))

                    scope.put(
                        SemanticsKeys.onSecondaryAlt,
                        SemanticsAction(null, ModalActionCallback(modalState, coroutineScope, 3)))
                }
                return Unit
            }

        }
    }

    /**
     * Both constructors store the same four fields. They differ only in whether flag or firstArg
     * comes first, which keeps their signatures distinct.
     */
    constructor(
        firstArg: Any?,
        flag: Boolean,
        secondArg: Any?,
        dispatchId: Int,
    ) {
        this.dispatchId = dispatchId
        this.firstArg = firstArg
        this.flag = flag
        this.secondArg = secondArg
    }

    constructor(
        flag: Boolean,
        firstArg: Any?,
        secondArg: Any?,
        dispatchId: Int,
    ) {
        this.dispatchId = dispatchId
        this.flag = flag
        this.firstArg = firstArg
        this.secondArg = secondArg
    }
}
