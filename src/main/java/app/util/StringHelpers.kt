/*
 * Small stand-alone helpers with no shared state. They combine ints by fixed arithmetic, build
 * strings by appending to a new or given StringBuilder, and wrap single calls: reading a binder
 * from a Parcel, a zero check, a timestamp into a Bundle, logging through y10.q, adding strings to
 * a set and registering class bindings.
 */
package app.util

import android.os.Bundle
import android.os.Parcel
import androidx.recyclerview.widget.RecyclerView
import app.registry.ServiceRegistry
import app.remote.RemoteWrapper
import app.remote.RemoteWrapperStub
import com.google.ads.interactivemedia.v3.internal.zzaby
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.y10

/**
 * Multiplies before dividing and truncates toward zero: (3, 5, 4, 1) gives 15 / 4 = 3, plus 1 is
 * 4. Large products wrap.
 */
fun scaleDivideAdd(a: Int, b: Int, c: Int, d: Int): Int = a * b / c + d

fun sumAndDifference(a: Int, b: Int, c: Int, d: Int): Int = a + b - c + d

/**
 * A minus sign counts as a digit: -12 has length 3.
 */
fun digitCountPlus(n: Int, y: Int): Int = n.toString().length + y

fun sumThree(a: Int, b: Int, y: Int): Int = zzaby.zzw(a) + b + y

/**
 * Divides first and loses the remainder: (7, 2, 3, 1) gives 3 * 3 + 1 = 10.
 */
fun divideMultiplyAdd(n: Int, d: Int, m: Int, y: Int): Int = n / d * m + y

/**
 * floor is a lower bound on the result.
 */
fun maxScaled(n: Int, m: Int, d: Int, y: Int, floor: Int): Int = maxOf(n * m / d + y, floor)

/**
 * A null s throws NullPointerException; the ints are simply added to its length.
 */
fun lengthPlusInts(a: Int, b: Int, s: String?): Int = s!!.length + a + b

// A null string counts as "null".
fun stringLengthPlus(n: Int, s: String?): Int = s.toString().length + n

/**
 * A null b is appended as "null"; only a must be non-null.
 */
fun concatWithChar(c: Char, a: String?, b: String?): String = StringBuilder(a!!).append(b).append(c).toString()

fun appendIntsAndStrings(a: Int, b: Int, s1: String?, s2: String?, builder: StringBuilder?): String =
    builder!!.append(s1).append(a).append(s2).append(b).toString()

fun newStringBuilderChecked(capacity: Int, s1: String?, s2: String?): String {
    val builder = StringBuilder(capacity).append(s1)
    return builder.toString()
}

fun appendLongAndString(l: Long, s: String?, builder: StringBuilder?): String =
    builder!!.append(l).append(s).toString()

fun appendViewValue(recyclerView: RecyclerView, builder: StringBuilder?): String =
    builder!!.append(recyclerView.B()).toString()

fun concatClass(c: Class<*>?, s: String?): String = StringBuilder(s!!).append(c).toString()

fun appendCanonicalName(c: Class<*>?, builder: StringBuilder?): String =
    builder!!.append(c!!.canonicalName).toString()

fun appendClassName(c: Class<*>?, builder: StringBuilder?, suffix: String?): String =
    builder!!.append(c!!.name).append(suffix).toString()

fun concatStrings(a: String?, b: String?): String = StringBuilder(a!!).append(b).toString()

fun appendStringIntString(builder: StringBuilder?, prefix: String?, value: Int, suffix: String?): String =
    builder!!.append(prefix).append(value).append(suffix).toString()

/**
 * The binder is read before recycle is called, and the parcel must not be used after this call.
 */
fun readBinderInterface(parcel: Parcel): RemoteWrapper {
    val wrapper = RemoteWrapperStub.fromBinder(parcel.readStrongBinder())
    parcel.recycle()
    return wrapper
}

/**
 * Any nonzero value, negative included, returns normally.
 */
fun requireNonZero(value: Int, message: String) {
    if (value == 0) {
        throw NullPointerException(message)
    }
}

fun putCurrentTime(bundle: Bundle, key: String) {
    bundle.putLong(key, zzt.zzk().a())
}

fun appendClassNameSuffix(c: Class<*>?, builder: StringBuilder?, suffix: String?) {
    builder!!.append(c!!.name).append(suffix)
}

fun logConcat(message: String?, prefix: String, tag: String) {
    y10.q(tag, prefix + message)
}

fun appendAndLog(builder: StringBuilder, prefix: String, code: Int, tag: String?) {
    y10.q(tag, builder.append(prefix).append(code).toString())
}

fun appendAll(builder: StringBuilder?, a: String?, code: Int, b: String?, c: String?) {
    builder!!.append(a).append(code).append(b).append(c)
}

/**
 * Duplicate arguments do not add extra entries, so the set can grow by fewer than four.
 */
fun addAllStrings(result: HashSet<String>, a: String, b: String, c: String, d: String) {
    result.add(a)
    result.add(b)
    result.add(c)
    result.add(d)
}

fun registerBindings(binder: ServiceRegistry, first: Class<*>, firstImpl: Class<*>, second: Class<*>, secondImpl: Class<*>) {
    binder.register(first).provides(firstImpl)
    binder.register(second).provides(secondImpl)
}

/**
 * Truncating before doubling differs from n * 2 / d: (7, 2, 1) gives 3 + 3 + 1 = 7, not 8.
 */
fun halfDoubledPlus(n: Int, d: Int, y: Int): Int {
    val quotient = n / d
    return quotient + quotient + y
}
