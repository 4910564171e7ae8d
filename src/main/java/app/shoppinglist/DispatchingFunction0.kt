/*
 * Implements a zero-argument function whose result depends on `kind`. Each branch casts the
 * captured `fc` to the type that branch expects, then either returns a value or runs a side effect
 * and returns Unit. The values built include a SQLite open helper, a LazyListState, a random UUID
 * string and a list of class-path roots. The side effects include retrying a load, publishing an
 * event and cancelling a call. No state is kept between calls, so each invoke recomputes its
 * value; kind 19, for example, yields a new UUID every time. A `fc` of the wrong type for its
 * `kind` is not caught when the object is built; it fails with a ClassCastException only when
 * invoke runs.
 */
package app.shoppinglist

import net.jalvovia.i1_2

import android.app.Activity
import android.database.sqlite.SQLiteOpenHelper
import android.media.AudioManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.View

import androidx.lifecycle.viewModelScope

import details.DetailsLoader
import details.DetailsViewModel

import app.ui2.c9_2

import app.folder5.OfferId

import java.io.Closeable
import java.io.File
import java.net.URI
import java.util.Collections
import java.util.UUID

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import ui.theme.q0_2
import ui.theme.r0_2

import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.RetryTrigger
import nl.alroren.navigation.loading.retryLoad
import nl.alroren.navigation.scaffold.ActionItem
import nl.alroren.navigation.scaffold.toggleFavorite

import app.category.OfferFlowCoroutine

import offerformat.OfferFormatter

import app.layout3.w1_2

import s6.x1_2
import s6.y1_2
import s6.z1_2

import s70.v0_2

import tracking.DefaultEventRouter

import app.jobs.h2_2
import app.jobs.s4_2

import v2.w0_2

import snapshot.e3_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Dp
import okio.Path
import org.koin.core.scope.Scope

/**
 * The instance holds only `fc` and `kind`, so the same class can stand in for many different
 * callbacks that differ only in these two values.
 */
class DispatchingFunction0(val fc: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds 0 to 28 have their own branches. Any other value, including a negative one,
        // reaches the else branch and is treated as a View.
        return when (kind) {
              0 -> {
                        val model = fc as OfferDetailsViewModel
                        // The offer id comes from the view model's own args, so the flow always
                        // belongs to the offer that model was created for; the result of j10.y_2
                        // is what invoke returns.
                        val offerFlow = model.offerRepository.getOfferDetailsFlow(model.args.offerId)
                        j10.y_2(offerFlow, OfferFlowCoroutine(model, null, 14))
                    }
              1 -> {
                        val node = fc as Scope
                        val owner = node.e
                        // The scope id is logged first, before any of the node's state is reset.
                        owner.a.G0("|- (-) Scope - id:'${node.b}'")

                        val it = node.g.iterator()
                        while (it.hasNext()) {
                            throw i8.d_2.f(it)
                        }
                        // g is emptied before i is set to true, and h is dropped afterwards, so
                        // the flag is only raised once the collection has been cleared.
                        node.g.clear()
                        node.i = true
                        val stack = node.h
                        // h may be null. When it is set, the deque it refers to is cleared only if
                        // get() returns one; h itself is nulled either way.
                        if (stack != null) {
                            val deque = stack.get() as kotlin.collections.s_2?
                            deque?.clear()
                        }
                        node.h = null

                        // The node is handed to owner.c only as the last step, after all of its
                        // own state has been reset.
                        owner.c.a(node)
                        Unit
                    }
              2 -> {
                        (fc as RetryTrigger).retry()
                        Unit
                    }
              3 -> {
                        val model = fc as DetailsViewModel
                        // The id is published synchronously before the load is launched, so the
                        // event goes out even if the loader later fails or is cancelled.
                        val eventRouter = model.eventRouter
                        val id = model.id
                        (eventRouter as DefaultEventRouter).publish(id)
                        model.viewModelScope.launch(block = DetailsLoader(model, null))
                        Unit
                    }
              4 -> {
                        val lazyHelper = fc as nb.k_2
                        val name = lazyHelper.b
                        val opener: SQLiteOpenHelper
                        // The database file is placed under noBackupFilesDir only when a name
                        // exists and d is true. For example, name "x.db" with d true gives the
                        // absolute path of noBackupFilesDir/x.db. Otherwise b is passed through
                        // unchanged, including when it is null.
                        if (name != null && lazyHelper.d) {
                            val noBackupFilesDir = lazyHelper.a.noBackupFilesDir
                            val file = File(noBackupFilesDir, name)
                            opener = nb.j_2(lazyHelper.a, file.absolutePath, kr.a_2(19), lazyHelper.c, lazyHelper.e)
                        } else {
                            opener = nb.j_2(lazyHelper.a, lazyHelper.b, kr.a_2(19), lazyHelper.c, lazyHelper.e)
                        }

                        // Write-ahead logging is set from g on the helper before it is returned,
                        // so it is already in place when the caller first opens the database.
                        opener.setWriteAheadLoggingEnabled(lazyHelper.g)
                        opener
                    }
              5 -> retryLoad(fc as LoadState.Error)
              6 -> toggleFavorite(fc as ActionItem.Favorite)
              7 -> {
                        (fc as pc.m0_2).a(pc.g_2.a)
                        Unit
                    }
              8 -> {
                        (fc as ce.h0_2).invoke()
                        Unit
                    }
              9 -> {
                        val builder = fc as oc.n_2
                        oc.o_2(builder, builder.d)
                    }
              // "audio" is the platform's audio service name; the result is cast to AudioManager.
              10 -> (fc as oe.h_2).c.getSystemService("audio") as AudioManager
              11 -> pi.a_2(fc as pi.b_2, 0)
              12 -> {
                        b70.e_2.b(fc as q70.k_2)
                        Unit
                    }
              13 -> {
                        val ref = fc as Ref.ObjectRef<*>
                        b70.e_2.b(ref.element as Closeable)
                        Unit
                    }
              14 -> {
                        val call = (fc as q70.f_2).h
                        call!!.cancel()
                        Unit
                    }
              // Opens the preferences file named "cache" with mode 0, which is
              // Context.MODE_PRIVATE.
              15 -> (fc as qc.b_2).a.getSharedPreferences("cache", 0)
              16 -> (fc as df.v_2).a.e.value as hf.h_2
              // Returns `fc` itself, changed only in its static type.
              17 -> fc as i1_2
              18 -> (fc as qg.o_2).a.invoke() as a70.o_2
              19 -> {
                        val uuid = UUID.randomUUID()
                        // Returns the standard 36-character hyphenated form of the UUID.
                        uuid.toString()
                    }
              // The list starts at item index 0 with scroll offset 0.
              20 -> LazyListState(0, 0, fc as s1.a_2)
              21 -> {
                        val disposable = fc as q0_2

                        // Returns true exactly when the value is anything other than r0_2.Hidden;
                        // Hidden gives false.
                        when ((disposable.a.g as e3_2).value == r0_2.Hidden) {
                            false -> true

                            true -> false
                        }
                    }
              22 -> OfferFormatter.format(fc as OfferId)
              23 -> {
                        l4.o_2.h(fc as t2.a_2)
                        Unit
                    }
              24 -> {
                        val fileSystem = fc as t70.k_2
                        val classLoader = fileSystem.c
                        val system = fileSystem.d

                        // Class path roots that are plain directories
                        val resources = classLoader.getResources("")
                        val directoryEntries = ArrayList<Pair<Any, Any>>()
                        for (url in Collections.list(resources)) {
                            var pair: Pair<Any, Any>? = null
                            // Only URLs with the file protocol count as directory roots. Any other
                            // protocol is skipped here, and jar roots are found through their
                            // manifests below.
                            if (url.protocol == "file") {
                                val uri = url.toURI()
                                val path = s70.f0_2.b(Path.Companion, File(uri))
                                pair = Pair(system, path)
                            }
                            if (pair != null) {
                                directoryEntries.add(pair)
                            }
                        }

                        // Class path roots that are jar archives, found through their manifests
                        val manifestResources = classLoader.getResources("META-INF/MANIFEST.MF")
                        val jarEntries = ArrayList<Pair<Any, Any>>()
                        for (url in Collections.list(manifestResources)) {
                            val uriStr = url.toString()
                            var pair: Pair<Any, Any>? = null
                            // The prefix check is case-sensitive. Take
                            // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF": substring(4, bangIndex)
                            // drops "jar:" and everything from "!" onwards, leaving
                            // "file:/a/b.jar", a file URI that File accepts. A URL with no "!" is
                            // skipped.
                            if (uriStr.startsWith("jar:file:", false)) {
                                val bangIndex = uriStr.indexOf("!")
                                if (bangIndex != -1) {
                                    val uri = URI.create(uriStr.substring(4, bangIndex))
                                    val zip: v0_2 = t70.o_2.c(s70.f0_2.b(Path.Companion, File(uri)), system, w1_2(28))
                                    pair = Pair(zip, t70.k_2.f)
                                }
                            }
                            if (pair != null) {
                                jarEntries.add(pair)
                            }
                        }

                        // Directory roots come first and jar roots after them, each group in the
                        // order the class loader reported its resources.
                        directoryEntries + jarEntries
                    }
              25 -> {
                        val dimension = fc as jc.l
                        val viewModel = dimension.b as dk.l
                        // Returns the display height in pixels as an Int.
                        val holder = ((viewModel.b as sx.x_2).value as DisplayMetrics).heightPixels
                        holder
                    }
              26 -> {
                        val panel = fc as h2_2
                        panel.d.invoke()
                        Unit
                    }
              27 -> (fc as s4_2).d
              28 -> {
                        val holder = fc as v2.v0_2
                        val scalar = c9_2.b(w0_2.d, w0_2.e, holder.a())
                        // Wraps the number returned by c9_2.b in a Dp.
                        Dp(scalar)
                    }
              else -> {
                        val handle = fc as View
                        // Requires the view's context to be the Activity itself, since it is cast
                        // directly to Activity.
                        val activity = handle.context as Activity
                        val window = activity.window
                        val holder = q5.i_2(handle)

                        // Exactly one of three builders is chosen by SDK level: z1_2 from 35
                        // upwards, y1_2 from 30 to 34, and x1_2 below 30. Whichever is built then
                        // has c(false) called on it.
                        when {
                            Build.VERSION.SDK_INT >= 35 -> {
                                z1_2(window, holder)
                            }
                            Build.VERSION.SDK_INT >= 30 -> {
                                y1_2(window, holder)
                            }
                            else -> {
                                x1_2(window, holder)
                            }
                        }.c(false)
                        Unit
            }
        }
    }
}
