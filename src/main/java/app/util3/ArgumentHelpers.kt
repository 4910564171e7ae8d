/*
 * Small standalone helpers classify integer codes, add integers, build strings, make pairs, create
 * reflection references, log and write map entries. None of them shares state: each result depends
 * only on its arguments and the objects passed in. The StringBuilder helpers append to the
 * caller's builder, so earlier content stays in front. The name lookups map small codes to fixed
 * labels and fall back to the text "null".
 */
package app.util3

import app.color.AnimationController
import app.util2.checkValue
import app.support.OfferDetailsRequest
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1
import nl.alroren.api.type.Query
import app.model.ClassDiscriminator
import app.model.ContextKeys
import app.model.Counter
import app.model.DeviceParamsContinuation
import app.model.EditCreator
import app.model.Size
import app.runtime.ComposableLambda
import app.checks.ComposeChecks
import app.executors.BackgroundExecutors
import script.builtin.PathBuilder
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathBuilder

// Codes outside 1..5 are not expected and fail with a NullPointerException.
fun isExcludedCode(code: Int): Boolean = when (code) {
    // Example: code 3 gives false, code 4 gives true.
    1, 2, 3 -> false
    4, 5 -> true
    else -> throw NullPointerException()
}

// Codes outside 1..4 are not expected and fail with a NullPointerException.
fun isSecondaryCode(code: Int): Boolean = when (code) {
    1, 2 -> false
    3, 4 -> true
    else -> throw NullPointerException()
}

fun sumOfFour(a: Int, b: Int, c: Int, d: Int): Int {
    // Int addition wraps on overflow, so the grouping does not change the result; sumOfFour(1, 2,
    // 3, 4) is 10.
    return d + (a + (b + c))
}

fun sumOfFive(a: Int, b: Int, c: Int, d: Int, e: Int): Int {
    // With five values, sumOfFive(1, 2, 3, 4, 5) returns 15.
    return e + (d + (c + (a + b)))
}

fun createVector2(controller: AnimationController, x: Float, y: Float): PathBuilder {
    // The builder is made with argument 4 and gets one add(x, y) call before it is returned.
    return PathBuilder(4).apply { add(x, y) }
}

fun getQueryType(companion: Query.Companion, name: String, message: String, typeName: String) =
    companion.type

fun appendIntToString(value: Int, text: String): String {
    // The number goes after the text: appendIntToString(7, "id") gives "id7".
    return text + value
}

/**
 * The text goes before the number, and the returned string includes anything the builder already
 * held.
 */
fun appendStringAndInt(value: Int, text: String, builder: StringBuilder): String {
    builder.append(text)
    builder.append(value)
    return builder.toString()
}

fun concatFourStrings(builder: StringBuilder, a: String, b: String, c: String, d: String): String {
    builder.append(a)
    builder.append(b)
    builder.append(c)
    builder.append(d)
    return builder.toString()
}

fun startBuilder(text: String): StringBuilder {
    return StringBuilder().append(text)
}

/**
 * Size takes first and second, and third is passed through and may be null.
 */
fun createSizePair(first: Int, second: Int, third: Int?): Pair<Size, Int?> {
    return Pair(Size(first, second), third)
}

fun createPairWithIndex(index: Int, keys: ContextKeys): Pair<ContextKeys, DeviceParamsContinuation> {
    return Pair(keys, DeviceParamsContinuation(index))
}

fun createPairWithWrapper(index: Int, discriminator: ClassDiscriminator): Pair<ClassDiscriminator, EditCreator> {
    return Pair(discriminator, EditCreator(index))
}

fun createPairWithCounter(index: Int, counter: Counter): Pair<Counter, DeviceParamsContinuation> {
    return Pair(counter, DeviceParamsContinuation(index))
}

fun createObjectRef(value: Any?): Ref.ObjectRef<Any?> {
    // checkValue runs before the ObjectRef is created, so if it throws, no reference is returned.
    checkValue(value)
    return Ref.ObjectRef<Any?>()
}

fun createProperty1Reference(owner: Class<*>, name: String, signature: String, flags: Int): KProperty1<*, *> {
    // The owner, property name and JVM signature go into a PropertyReference1Impl, which
    // Reflection.property1 turns into a KProperty1.
    return Reflection.property1(PropertyReference1Impl(owner, name, signature, flags))
}

fun createFromName(name: String): OfferDetailsRequest {
    // The name is verified first, and only then is the request built with 0.
    ComposeChecks.verify(name)
    return OfferDetailsRequest(0)
}

/**
 * Numbers and text alternate in the order a, d, b, c, so (1, 2, "x", "y") appends "1x2y".
 */
fun appendAllParts(a: Int, b: Int, d: String, c: String, builder: StringBuilder) {
    builder.append(a)
    builder.append(d)
    builder.append(b)
    builder.append(c)
}

fun invokeAndSetFlag(value: Int, lambda: ComposableLambda, composer: Composer, flag: Boolean) {
    // The lambda runs against the composer before finish is called with the flag.
    lambda.invoke(composer, value)
    composer.finish(flag)
}

fun logConcatenatedInt(value: Int, text: String, tag: String) {
    BackgroundExecutors.log(tag, text + value)
}

fun logConcatenatedStrings(a: String, b: String, tag: String) {
    BackgroundExecutors.log(tag, a + b)
}

fun appendThreeStrings(builder: StringBuilder, a: String, b: String, c: String) {
    builder.append(a)
    builder.append(b)
    builder.append(c)
}

fun putBothEntries(map: HashMap<String, Any?>, key: String, value: Int?, code: Int, key2: String) {
    // If key and key2 are equal, the second write wins and the map holds code under that key.
    map[key] = value
    map[key2] = code
}

/**
 * Any code other than 1 or 2, such as 0, returns the four-letter string "null", not a null
 * reference.
 */
fun getProtocolName(code: Int): String = when (code) {
    1 -> "TLS"
    2 -> "PLAINTEXT"
    else -> "null"
}

fun getDirectionName(code: Int): String = when (code) {
    1 -> "INBOUND"
    2 -> "OUTBOUND"
    else -> "null"
}

/**
 * Codes 1 to 4 map in order, and 5 falls back to "null".
 */
fun getLayoutSizeName(code: Int): String = when (code) {
    1 -> "Wrap"
    2 -> "Fixed"
    3 -> "Expand"
    4 -> "MatchParent"
    else -> "null"
}
