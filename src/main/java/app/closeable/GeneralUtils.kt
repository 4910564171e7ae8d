/*
 * Small helpers shared across the app: builders that join a fixed sequence of pieces, hash
 * combiners, cast-failure factories, Compose group calls made in a set order, GraphQL field
 * wrappers and closeResource. closeResource is the release path that CloseableRegistry.closeSafely
 * calls, and it picks the release call from the runtime type. Most helpers only forward to the
 * calls they wrap, and none keeps state.
 */
@file:JvmName("GeneralUtils")

package app.closeable

import android.content.res.TypedArray
import android.graphics.Color
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import app.color.toColorString
import app.layout.lookahead.ContentComponents
import app.layout.lookahead.LayoutUpdate
import app.support2.MultiPurposeHolder
import bits.BitStreamUtils
import density.toDpString
import graphql.CompiledField
import graphql.CompiledGraphQLType
import androidx.compose.runtime.Composer
import com.apollographql.apollo.api.CompiledArgumentDefinition
import kotlin.collections.b0_2
import kotlin.collections.m0_2
import kotlin.jvm.internal.Intrinsics
import kotlinx.serialization.json.JsonElement
import snapshot.ComposeUpdater
import com.apollographql.apollo.api.CompiledField
import text.TextStyleSpec
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import com.apollographql.apollo.api.CompiledType

// Fails the cast for any non-null value.
fun throwClassCast(o: Any?) {
    if (o != null) {
        throw ClassCastException()
    }
}

/**
 * The flush runs first, so if it throws, timeout keeps its old value.
 */
fun flushAndSetPosition(e: MultiPurposeHolder, position: kotlin.Long) {
    e.encoderConfig.flush()
    e.timeout = position
}

/**
 * Example: value 10, offset 2, factor 3 and base 1 give (10 - 2) * 3 + 1 = 25; Int overflow wraps
 * silently.
 */
fun scaleOffset(value: Int, offset: Int, factor: Int, base: Int) = (value - offset) * factor + base

/**
 * Adds the string's hash to the running hash, then multiplies by a; _hash 0, s "a" (hash 97) and a
 * 31 give 3007.
 */
fun combineStringHash(_hash: Int, a: kotlin.Int, s: kotlin.String) = (_hash + s.hashCode()) * a

/**
 * Same combination as combineStringHash, using the TextStyleSpec's hashCode.
 */
fun combineObjectHash(_hash: Int, a: kotlin.Int, s: TextStyleSpec) = (_hash + s.hashCode()) * a

fun createNamedInstance(t: String?, tag: String): CompiledArgumentDefinition {
    // Throws when t is null, naming tag as the parameter in the message; otherwise t is unused and
    // a new CompiledArgumentDefinition is returned.
    Intrinsics.checkNotNullParameter(t, tag)
    return CompiledArgumentDefinition()
}

/**
 * Returns the exception without throwing it; the caller decides whether to throw.
 */
fun castFailure(message: Any): ClassCastException {
    message.javaClass
    return ClassCastException()
}

fun iteratorCastFailure(iterator: Iterator<*>): ClassCastException {
    // Consumes one element: an empty iterator throws NoSuchElementException and a null element
    // throws NullPointerException; otherwise the exception is only returned.
    iterator.next()!!::class.java
    return ClassCastException()
}

fun invoke(red: kotlin.Int, green: kotlin.Int, blue: kotlin.Int, cached: HashMap<kotlin.String, kotlin.Int>, key: kotlin.String) {
    // Packs the channels into an opaque color int (alpha 255) and stores it under key, replacing
    // any earlier entry.
    cached[key]=Color.rgb(red, green, blue)
}

/**
 * Example: head "(", x 1, mid ",", y 2 and tail ")" give "(1,2)".
 */
fun concatFields(x: Int, y: Int, head: String, mid: String, tail: String): String =
    StringBuilder(head)
        .append(x)
        .append(mid)
        .append(y)
        .append(tail)
        .toString()

fun appendLong(value: Long, prefix: String): String =
    StringBuilder(prefix).append(value).toString()

/**
 * A null o appends the text "null".
 */
fun appendObject(o: Any?, prefix: String): String =
    StringBuilder(prefix).append(o).toString()

/**
 * Validates the five values in argument order.
 */
fun validateAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
    BitStreamUtils.validate(first)
    BitStreamUtils.validate(second)
    BitStreamUtils.validate(third)
    BitStreamUtils.validate(fourth)
    BitStreamUtils.validate(fifth)
}

/**
 * Appends to the caller's builder and returns nothing, so the pieces land after any content
 * already there.
 */
fun appendPair(first: Int, second: Int, head: String, mid: String, builder: StringBuilder) {
    builder.append(head)
    builder.append(first)
    builder.append(mid)
    builder.append(second)
}

fun invokeAndEnd(changed: Int, function: Function2<Composer, Int, Any?>, composer: Composer, flag: Boolean) {
    // The group is closed only after the body returns.
    function.invoke(composer, changed)
    composer.endGroup(flag)
}

fun startAndBind(key: Int, composer: Composer, slot: Int, components: ContentComponents) {
    // The group with key is opened before components are bound to slot.
    composer.startGroup(key)
    composer.bind(slot, components)
}

fun bindAll(first: kotlin.Int, a: Composer, composer: ContentComponents, composer1: Composer, r: LayoutUpdate) {
         // Runs update with a, first and the components, then applyUpdate with composer1 and r, in
         // that order.
         snapshot.ComposeUpdater.update(a, first, composer)
        snapshot.ComposeUpdater.applyUpdate(composer1, r)
    }

/**
 * Changes the caller's builder and returns its whole content; builder "x=", true and ';' give
 * "x=true;".
 */
fun appendBoolAndChar(builder: StringBuilder, flag: Boolean, c: Char): String =
    builder.append(flag).
            append(c).
            toString()

/**
 * Returns the builder itself, so callers can keep appending.
 */
fun newBuilderWithLong(value: Long, prefix: String, suffix: String): StringBuilder =
    StringBuilder(prefix)
        .append(value)
        .append(suffix)

/**
 * Builds one CompiledField from the five arguments and passes it to b0_2.c.
 */
fun createSerializedList(o: String, a: CompiledGraphQLType, b: m0_2, m0: m0_2, f: kotlin.collections.MutableList<Any?>) =
    b0_2.c(CompiledField(
        o,
        a,
        b,
        m0,
        f
    ))

fun appendBoolAndString(builder: StringBuilder, flag: Boolean, s: String): String =
    builder.append(flag).
            append(s).
            toString()

fun concat3(first: String, second: String, third: String) = first + second + third

fun concat(first: String, second: String): String = first + second

fun createSerializedListOf(o: String, type: CompiledType, b: m0_2, list: kotlin.collections.MutableList<CompiledField>, list2: kotlin.collections.MutableList<CompiledField>) =
    b0_2.c(CompiledField(
        o,
        type,
        b,
        list,
        list2
    ))

/**
 * Appends t's simple name, a, the simple name of r's runtime class, then ax; an anonymous class
 * has a null simpleName, so "null" is appended.
 */
fun appendClassNames(t: Class<*>, groupAbbreviation: StringBuilder, a: String, r: JsonElement, ax: String) {
    groupAbbreviation.append(t.kotlin.simpleName)
    groupAbbreviation.append(a)
    groupAbbreviation.append(r::class.java.kotlin.simpleName)
    groupAbbreviation.append(ax)
}

/**
 * Formats value with toDpString before appending suffix.
 */
fun appendDp(value: Float, builder: StringBuilder, suffix: String) {
    builder.append(value.toDpString())
    builder.append(suffix)
}

/**
 * Appends a formatted with toColorString, then f.
 */
fun appendDuration(a: kotlin.Long, f: kotlin.String, groupName: kotlin.text.StringBuilder) {
    groupName.append(a.toColorString())
    groupName.append(f)
}

/**
 * Releases the given resource; executors other than the common pool are shut down and awaited.
 */
fun closeResource(closeable: AutoCloseable?) {
    // The first matching branch in this order decides the release call; a type not listed throws
    // IllegalArgumentException.
    when (closeable) {
        is AutoCloseable -> closeable.close()
        is ExecutorService -> {
            // The shared common pool is left running; only other executors are shut down.
            if (closeable !== ForkJoinPool.commonPool()) {
                var terminated = closeable.isTerminated
                if (!terminated) {
                    // shutdown stops new tasks while letting queued ones finish.
                    closeable.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            // Waits in one-day slices and loops until the executor reports
                            // termination.
                            terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            // Only the first interrupt escalates to shutdownNow; waiting then goes
                            // on until termination.
                            if (!interrupted) {
                                closeable.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        // Restores the interrupted status that the catch cleared, so callers up
                        // the stack can see it.
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
        is TypedArray -> closeable.recycle()
        is MediaMetadataRetriever -> closeable.release()
        is MediaDrm -> closeable.release()
        else -> throw IllegalArgumentException()
    }
}
