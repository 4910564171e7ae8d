/*
 * Small helpers for closing streams quietly, widening int arrays to long arrays and comparing byte
 * prefixes.
 */
package app.ui2

import a00.f_2
import java.io.Closeable
import java.io.Serializable
import xy.i0_2

/**
 * A null receiver does nothing. Checked exceptions from close are swallowed, while
 * RuntimeExceptions are rethrown.
 */
fun Closeable?.closeQuietly() {
    try {
        this?.close()
    } catch (e: RuntimeException) {
        throw e
    } catch (e: Exception) {
    }
}
fun i0_2.addPackageFragments(fqName: f_2, packageFragments: ArrayList<Any>) {
    if (this != null) {
        b(fqName, packageFragments)
    } else {
        packageFragments.addAll(c(fqName))
    }
}
/**
 * An IntArray is widened element by element, for example [1, 2] becomes [1L, 2L]. A LongArray is
 * returned as the same instance, and any other type gives null.
 */
fun Serializable.toLongArray() = when {
    this is IntArray -> LongArray(size) { this@toLongArray[it].toLong() }
    this is LongArray -> this
    else -> null
}
fun i0_2.isPackageEmpty(fqName: f_2) =
    if (this != null) a(fqName) else getPackageFragments(fqName).isEmpty()
fun i0_2.getPackageFragments(fqName: f_2) = ArrayList<Any>().apply {
    addPackageFragments(fqName, this)
}


/**
 * A null preamble or an array shorter than the preamble gives false, and an empty preamble gives
 * true.
 */
fun ByteArray.startsWith(preamble: ByteArray?): Boolean {
    if (preamble == null || this.size < preamble.size) return false
    for (i in preamble.indices) {
        if (this[i] != preamble[i]) return false
    }
    return true
}
