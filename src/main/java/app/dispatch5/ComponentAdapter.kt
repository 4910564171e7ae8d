/*
 * Adapts one stored object, target, to many interfaces. Most overrides cast target to the single
 * type they need, such as a WebView client, a profile-install receiver, a no-arg Constructor, an
 * event emitter or a SetupModule. An instance therefore supports only the calls that match what it
 * was built around, and any other call fails on its cast. The secondary constructors choose target
 * from a setup module or an integer kind. parsePathData works separately: it turns path data text
 * into path command objects, using the adapter's target as a growable FloatArray buffer that it
 * may replace.
 */
package app.dispatch5

import android.os.Bundle
import android.util.Log
import androidx.profileinstaller.ProfileInstallReceiver
import app.aggregate.CombinedFactory
import app.binding.Bindable
import app.construct.InstanceFactory
import app.dispatch4.Dispatcher
import app.events.EventEmitter
import app.inject.InstanceSource
import app.inject.Memoized
import app.path.PathArcTo
import app.path.PathClose
import app.path.PathCubicTo
import app.path.PathFloatScanner
import app.path.PathHorizontalTo
import app.path.PathLineTo
import app.path.PathMoveTo
import app.path.PathQuadTo
import app.path.PathRelativeArcTo
import app.path.PathRelativeCubicTo
import app.path.PathRelativeHorizontalTo
import app.path.PathRelativeLineTo
import app.path.PathRelativeMoveTo
import app.path.PathRelativeQuadTo
import app.path.PathRelativeSmoothCubicTo
import app.path.PathRelativeSmoothQuadTo
import app.path.PathRelativeVerticalTo
import app.path.PathSmoothCubicTo
import app.path.PathSmoothQuadTo
import app.path.PathVerticalTo
import app.providers.IndexedFactory
import app.receiver.ResultListener
import app.reflection.ReflectionDescriber
import app.registry.EmptyRegistry
import app.setup.SetupModule
import app.store.SizedStore
import app.timeline.TimeRangeDefaults
import app.wrapping.WrappedFactory
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * target is mutable because the secondary constructors assign it after the primary one runs, and
 * parsePathData swaps in a larger buffer.
 */
open class ComponentAdapter(var target: Any? = null) : ImpressionState, InstanceSource, ResultListener,
    InstanceFactory, TimeRangeDefaults, Bindable {

    /**
     * Wraps the module in a second adapter and chains memoized factories around it. The order
     * matters: the dispatcher takes the first factory, and the combined factory takes the second
     * and third. As a result, target ends up holding the memoized wrapper, not the module.
     */
    constructor(module: SetupModule) : this() {
        val holder = ComponentAdapter(module as Any)
        val first = Memoized.of(IndexedFactory(holder, 1))
        val second = Memoized.of(Dispatcher(27, holder, first))
        val third = Memoized.of(IndexedFactory(holder, 0))
        val fourth = Memoized.of(CombinedFactory(second, third, holder))
        target = Memoized.of(WrappedFactory(fourth))
    }

    /**
     * Kind 11 gives an EmptyRegistry. Any other value, including 0 or a negative number, gives a
     * SizedStore of size 6.
     */
    constructor(kind: Int) : this() {
        when (kind) {
            11 -> target = EmptyRegistry()
            else -> target = SizedStore(6)
        }
    }

    /**
     * Only resultCode 2 is acted on: the bundle's events string, which may be null, goes to the
     * emitter. For that code resultData must be non-null, or the !! throws. Other codes are
     * ignored.
     */
    override fun onResult(resultCode: Int, resultData: Bundle?) {
        if (resultCode == 2) {
            (target as EventEmitter<String?>).onNext(resultData!!.getString("events"))
        }
    }

    override fun logProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Turns a profile-install result code into its name, logs it, and passes the code on to the
     * receiver held in target. Codes 0, 9 and any other unlisted value get an empty message but
     * are still logged and forwarded.
     */
    override fun reportResultCode(resultCode: Int, exception: Any?) {
        val message: String
        when (resultCode) {
            1 -> message = "RESULT_INSTALL_SUCCESS"
            2 -> message = "RESULT_ALREADY_INSTALLED"
            3 -> message =
                "RESULT_UNSUPPORTED_ART_VERSION"

            4 -> message = "RESULT_NOT_WRITABLE"
            5 -> message =
                "RESULT_DESIRED_FORMAT_UNSUPPORTED"

            6 -> message =
                "RESULT_BASELINE_PROFILE_NOT_FOUND"

            7 -> message = "RESULT_IO_EXCEPTION"
            8 -> message = "RESULT_PARSE_EXCEPTION"
            10 -> message =
                "RESULT_INSTALL_SKIP_FILE_SUCCESS"

            11 -> message =
                "RESULT_DELETE_SKIP_FILE_SUCCESS"

            else -> {
                message = ""
            }
        }
        // Only the baseline-not-found, IO and parse results log at error level with the exception
        // attached. For those codes, exception must be a Throwable or null.
        if (resultCode == 6 ||
            resultCode == 7 ||
            resultCode == 8
        ) {
            Log.e("ProfileInstaller", message, exception as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * target must be a Constructor that takes no arguments. Each reflection failure is rethrown as
     * a RuntimeException that names that constructor.
     */
    override fun newInstance(): Any {
        val constructor = target as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionDescriber.describe(constructor) + "' with no args",
                e
            )
        } catch (e: InvocationTargetException) {
            // The wrapper exception is unwrapped, so the exception thrown inside the constructor
            // itself becomes the cause.
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionDescriber.describe(constructor) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    /**
     * The three lifecycle calls expect target to be a RedirectingWebViewClient, as it is when that
     * client builds an adapter around itself. Each call forwards to the client's listener.
     */
    override fun onPause() {
        (target as RedirectingWebViewClient).listener.onPause()
    }

    override fun onResume() {
        (target as RedirectingWebViewClient).listener.onResume()
    }

    /**
     * After the listener runs, a PageAction with code 1 runs only if a page listener is set and
     * ready; otherwise nothing further happens. onPageFinished in the client does the same with
     * code 2.
     */
    override fun onDestroy() {
        val client = target as RedirectingWebViewClient
        client.listener.onDestroy()
        val pageListener = client.pageListener
        if (pageListener != null) {
            val action = PageAction(pageListener, 1)
            if (pageListener.ready) {
                action.invoke()
            }
        }
    }

    /**
     * Expects target to be a SetupModule and returns its instance.
     */
    override fun getValue(): Any? = (target as SetupModule).instance

    companion object {
        /**
         * Splits path text into command objects, in text order. adapter.target must already be a
         * FloatArray with at least one slot. It collects each command's numbers and is replaced by
         * a doubled copy when full, so the caller keeps the grown buffer. Characters up to and
         * including space count as whitespace.
         */
        @JvmStatic
        fun parsePathData(adapter: ComponentAdapter, pathData: String): ArrayList<Any> {
            val list = ArrayList<Any>()

            var i = 0
            var j = pathData.length
            // Trim leading and trailing whitespace
            while (i < j && pathData[i] <= ' ') i++
            while (j > i && pathData[j - 1] <= ' ') j--

            var idxResult = 0

            // Each pass finds one command letter, reads its numbers into the buffer and emits
            // objects for them. i then moves to where reading stopped.
            while (i < j) {
                // Scan for the next command letter; 'e' belongs to a number's exponent
                var cmdEnd = i
                var ch = '\u0000'
                while (true) {
                    cmdEnd = i + 1
                    ch = pathData[i]
                    // Setting bit 0x20 folds upper case into lower case, and the product is at
                    // most zero only for a through z. E and e are passed over because they can be
                    // exponents. Any other non-letter before a command, such as stray digits, is
                    // skipped silently. Reaching the end without finding a letter leaves ch at
                    // zero and ends parsing.
                    val lower = ch.code or 0x20
                    val letter = (lower - 122) * (lower - 97) <= 0
                    if (letter && lower != 101 /* 'e' */) {
                        break
                    }
                    if (cmdEnd >= j) {
                        ch = '\u0000'
                        break
                    }
                    i = cmdEnd
                }

                if (ch != '\u0000') {
                    val lowerCmd = ch.code or 0x20
                    // Z takes no numbers, so scanning resumes just after it. Any digits that
                    // follow it are later skipped by the letter scan.
                    if (lowerCmd != 122 /* 'z' */) {
                        // Parse float points
                        while (cmdEnd < j && pathData[cmdEnd] <= ' ') cmdEnd++

                        val isArc = lowerCmd == 97 /* 'a' */
                        idxResult = 0

                        // The flags sit at positions 3 and 4 of each group of seven. For example,
                        // in a1 1 0 10 5 5 the text 10 yields flags 1 and 0.
                        do {
                            // Arc flags are single characters that may be written without separators
                            val parsedLong = if (isArc && 3 <= idxResult % 7 && idxResult % 7 < 5) {
                                PathFloatScanner.parseFloat(cmdEnd, minOf(cmdEnd + 1, j), pathData)
                            } else {
                                PathFloatScanner.parseFloat(cmdEnd, j, pathData)
                            }
                            // PathFloatScanner.parseFloat packs its result into one Long: the
                            // upper 32 bits hold the index where reading stopped, and the lower 32
                            // bits hold the float's bits. A NaN means no number was read and ends
                            // the command. Whitespace and commas between numbers are skipped.
                            cmdEnd = (parsedLong ushr 32).toInt()
                            val elementFloat = Float.fromBits((parsedLong and 0xffffffffL).toInt())

                            if (!elementFloat.isNaN()) {
                                // The value is stored before the size check, so the buffer grows
                                // as soon as its last slot is filled. For example, with size 4,
                                // writing index 3 makes next 4, and a new array of 8 replaces
                                // target.
                                val arr = adapter.target as FloatArray
                                val next = idxResult + 1
                                arr[idxResult] = elementFloat
                                if (next >= arr.size) {
                                    val tmp = FloatArray(next * 2)
                                    adapter.target = tmp
                                    arr.copyInto(tmp, 0, 0, arr.size)
                                }
                                idxResult = next
                            }

                            while (cmdEnd < j && (pathData[cmdEnd] <= ' ' || pathData[cmdEnd] == ',')) {
                                cmdEnd++
                            }
                        } while (cmdEnd < j && !elementFloat.isNaN())
                    }

                    // Read again here because the loop may have replaced target with a larger
                    // array.
                    val arr = adapter.target as FloatArray
                    // ch keeps its case: lower-case letters give relative commands and upper-case
                    // letters give absolute ones. Each case consumes numbers in fixed groups and
                    // drops a short trailing group. For example, L with five numbers gives two
                    // LineTo and ignores the fifth.
                    when (ch) {
                        'm' -> {
                            // The first pair is the move, and every later pair becomes a line. So
                            // m1 2 3 4 gives a relative move to 1,2 and then a relative line to
                            // 3,4. Fewer than two numbers add nothing.
                            idxResult.let { len ->
                                if (len >= 2) {
                                    list.add(PathRelativeMoveTo(arr[0], arr[1]))
                                    var m = 2
                                    while (m < len - 1) {
                                        list.add(PathRelativeLineTo(arr[m], arr[m + 1]))
                                        m += 2
                                    }
                                }
                            }
                        }
                        'Z', 'z' -> {
                            list.add(PathClose)
                        }
                        'l' -> {
                            var idx = 0
                            while (idx < idxResult - 1) {
                                list.add(PathRelativeLineTo(arr[idx], arr[idx + 1]))
                                idx += 2
                            }
                        }
                        'h' -> {
                            // Horizontal and vertical commands take one number each, so every
                            // value parsed becomes its own command.
                            var idx = 0
                            while (idx <= idxResult - 1) {
                                list.add(PathRelativeHorizontalTo(arr[idx]))
                                idx++
                            }
                        }
                        'v' -> {
                            var idx = 0
                            while (idx <= idxResult - 1) {
                                list.add(PathRelativeVerticalTo(arr[idx]))
                                idx++
                            }
                        }
                        'c' -> {
                            var idx = 0
                            // idx < idxResult - 5 means a full group of six numbers remains; for
                            // example, 13 numbers give two cubics.
                            while (idx < idxResult - 5) {
                                list.add(
                                    PathRelativeCubicTo(
                                        arr[idx], arr[idx + 1],
                                        arr[idx + 2], arr[idx + 3],
                                        arr[idx + 4], arr[idx + 5]
                                    )
                                )
                                idx += 6
                            }
                        }
                        's' -> {
                            var idx = 0
                            while (idx < idxResult - 3) {
                                list.add(
                                    PathRelativeSmoothCubicTo(
                                        arr[idx], arr[idx + 1],
                                        arr[idx + 2], arr[idx + 3]
                                    )
                                )
                                idx += 4
                            }
                        }
                        'q' -> {
                            var idx = 0
                            while (idx < idxResult - 3) {
                                list.add(
                                    PathRelativeQuadTo(
                                        arr[idx], arr[idx + 1],
                                        arr[idx + 2], arr[idx + 3]
                                    )
                                )
                                idx += 4
                            }
                        }
                        't' -> {
                            var idx = 0
                            while (idx < idxResult - 1) {
                                list.add(PathRelativeSmoothQuadTo(arr[idx], arr[idx + 1]))
                                idx += 2
                            }
                        }
                        'a' -> {
                            var idx = 0
                            // Numbers are taken in groups of seven, and the two flag values become
                            // true when nonzero.
                            while (idx < idxResult - 6) {
                                list.add(
                                    PathRelativeArcTo(
                                        arr[idx], arr[idx + 1],
                                        arr[idx + 2],
                                        arr[idx + 3] != 0f,
                                        arr[idx + 4] != 0f,
                                        arr[idx + 5], arr[idx + 6]
                                    )
                                )
                                idx += 7
                            }
                        }
                        'M' -> {
                            // Works like m, but emits absolute move and line commands.
                            idxResult.let { len ->
                                if (len >= 2) {
                                    list.add(PathMoveTo(arr[0], arr[1]))
                                    var m = 2
                                    while (m < len - 1) {
                                        list.add(PathLineTo(arr[m], arr[m + 1]))
                                        m += 2
                                    }
                                }
                            }
                        }
                        'C' -> {
                            var idx = 0
                            while (idx < idxResult - 5) {
                                list.add(
                                    PathCubicTo(
                                        arr[idx], arr[idx + 1],
                                        arr[idx + 2], arr[idx + 3],
                                        arr[idx + 4], arr[idx + 5]
                                    )
                                )
                                idx += 6
                            }
                        }
                        'S' -> {
                            var idx = 0
                            while (idx < idxResult - 3) {
                                list.add(
                                    PathSmoothCubicTo(
                                        arr[idx], arr[idx + 1],
                                        arr[idx + 2], arr[idx + 3]
                                    )
                                )
                                idx += 4
                            }
                        }
                        'Q' -> {
                            var idx = 0
                            while (idx < idxResult - 3) {
                                list.add(
                                    PathQuadTo(
                                        arr[idx], arr[idx + 1],
                                        arr[idx + 2], arr[idx + 3]
                                    )
                                )
                                idx += 4
                            }
                        }
                        'T' -> {
                            var idx = 0
                            while (idx < idxResult - 1) {
                                list.add(PathSmoothQuadTo(arr[idx], arr[idx + 1]))
                                idx += 2
                            }
                        }
                        'L' -> {
                            var idx = 0
                            while (idx < idxResult - 1) {
                                list.add(PathLineTo(arr[idx], arr[idx + 1]))
                                idx += 2
                            }
                        }
                        'H' -> {
                            var idx = 0
                            while (idx <= idxResult - 1) {
                                list.add(PathHorizontalTo(arr[idx]))
                                idx++
                            }
                        }
                        'V' -> {
                            var idx = 0
                            while (idx <= idxResult - 1) {
                                list.add(PathVerticalTo(arr[idx]))
                                idx++
                            }
                        }
                        'A' -> {
                            var idx = 0
                            while (idx < idxResult - 6) {
                                list.add(
                                    PathArcTo(
                                        arr[idx], arr[idx + 1],
                                        arr[idx + 2],
                                        arr[idx + 3] != 0f,
                                        arr[idx + 4] != 0f,
                                        arr[idx + 5], arr[idx + 6]
                                    )
                                )
                                idx += 7
                            }
                        }
                        else -> {
                            // Reached for letters that no case handles, after their numbers have
                            // already been read.
                            throw IllegalArgumentException("Unknown command for: $ch")
                        }
                    }
                }
                // For z, cmdEnd is one past the letter. Otherwise it is where number reading
                // stopped, usually at the next command letter.
                i = cmdEnd
            }
            return list
        }
    }
}
