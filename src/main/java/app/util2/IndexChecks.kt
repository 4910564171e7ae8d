/*
 * Builds annotation instances as dynamic proxies and validates element and position indexes. A bad
 * index throws IndexOutOfBoundsException with a LenientFormat message. A negative size with an
 * otherwise out-of-range index throws IllegalArgumentException, unless the index itself is
 * negative.
 */
package app.util2

import app.actions.OfferRetryAction
import app.actions.ValueLambda
import app.reflect.AnnotationInvocationHandler
import app.util3.ArgumentHelpers
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Returns a JDK dynamic proxy that implements annotationClass. Every method call on it goes to
 * AnnotationInvocationHandler, which receives the values, the methods and two lazy values that are
 * computed only on first access.
 */
fun createAnnotationInstance(
    annotationClass: Class<*>,
    values: Map<String, Any>,
    methods: List<Method>
): Any {

    val proxyInstance = lazy(ValueLambda(values, 28))
    val lazyAnnotationClass = lazy(OfferRetryAction(annotationClass, false, values, 22))
    val mKNode =
        Proxy.newProxyInstance(
            annotationClass.classLoader,
            arrayOf(annotationClass),
            AnnotationInvocationHandler(
                annotationClass,
                values,
                lazyAnnotationClass,
                proxyInstance,
                methods
            )
        )

    return mKNode
}
/**
 * The valid range is 0 until size. Index 3 with size 3 gives "index (3) must be less than size
 * (3)". A negative size throws IllegalArgumentException only when the index is not itself
 * negative.
 */
fun checkIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        val badIndexMessage: String? =
            if (index < 0) {
                val lenientFormat: String? =
                    LenientFormat.format(
                        "%s (%s) must not be negative",
                        "index",
                        index
                    )

                lenientFormat
            } else {
                if (size < 0) {
                    throw IllegalArgumentException(
                        ArgumentHelpers.concat(
                            size,
                            "negative size: "
                        )
                    )
                }
                val lenientFormat2: String? =
                    LenientFormat.format(
                        "%s (%s) must be less than size (%s)",
                        "index",
                        index,
                        size
                    )

                lenientFormat2
            }
        val iOOBE =
            IndexOutOfBoundsException(
                badIndexMessage
            )

        throw iOOBE
    }
}
fun checkPositionIndex(index: Int, size: Int) {
    // A position may equal size, so index 3 with size 3 passes.
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
    }
}
/**
 * The message is chosen in this order: start out of range, then end out of range, then end before
 * start. With start 5, end 2 and size 10, only the last case applies.
 */
fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        val badPositionIndex: String?
        if (start < 0 || start > size) {
            badPositionIndex = badPositionIndex(start, size, "start index")
        } else if (end < 0 || end > size) {
            badPositionIndex = badPositionIndex(end, size, "end index")
        } else {
            badPositionIndex = LenientFormat.format("end index (%s) must not be less than start index (%s)", end, start)
        }
        throw IndexOutOfBoundsException(badPositionIndex)
    }
}
/**
 * Called only after an index is known to be out of range, so a nonnegative index here means it is
 * greater than size.
 */
fun badPositionIndex(index: Int, size: Int, desc: String): String? {
    if (index < 0) {
        return LenientFormat.format("%s (%s) must not be negative", desc, index)
    } else if (size < 0) {
        throw IllegalArgumentException(ArgumentHelpers.concat(size, "negative size: "))
    } else {
        return LenientFormat.format("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}
