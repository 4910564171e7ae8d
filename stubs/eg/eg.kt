// Stands for Apollo Kotlin 4 com.apollographql.apollo.api (minified and renamed in the generated code).
package eg

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanExpression
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.ListAdapter
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.PresentAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list as apolloList
import com.apollographql.apollo.api.notNull as apolloNotNull
import com.apollographql.apollo.api.nullable as apolloNullable
import com.apollographql.apollo.api.obj as apolloObj
import com.apollographql.apollo.api.optional as apolloOptional
import com.apollographql.apollo.api.present as apolloPresent
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType


/** The generated code names one data marker for queries and mutations alike. */
interface g0_2 : com.apollographql.apollo.api.Query.Data, com.apollographql.apollo.api.Mutation.Data
typealias OperationData = g0_2

/** `Optional.Absent.a` reads the Absent object itself. */
val com.apollographql.apollo.api.Optional.Absent.a: com.apollographql.apollo.api.Optional.Absent get() = this
/** `Optional.Companion.a(x)` = Optional.presentIfNotNull(x). */
fun <V> com.apollographql.apollo.api.Optional.Companion.a(value: V?): com.apollographql.apollo.api.Optional<V> = presentIfNotNull(value)

/** A compiled argument that reads the operation variable of the same name. */
fun compiledArgument(name: String): com.apollographql.apollo.api.CompiledArgument =
    com.apollographql.apollo.api.CompiledArgument.Builder(CompiledArgumentDefinition.Builder(name).build())
        .value(com.apollographql.apollo.api.CompiledVariable(name)).build()

/** `b_2(mask)`: an argument whose name the decompiler lost; only the cache reads it. */
fun b_2(@Suppress("UNUSED_PARAMETER") mask: Int): com.apollographql.apollo.api.CompiledArgument = compiledArgument("arg")

/** CompiledField(name, type, condition, arguments, selections). */
fun l(
    name: String,
    type: CompiledType,
    condition: List<CompiledCondition> = emptyList(),
    arguments: List<com.apollographql.apollo.api.CompiledArgument> = emptyList(),
    selections: List<CompiledSelection> = emptyList(),
): com.apollographql.apollo.api.CompiledField =
    com.apollographql.apollo.api.CompiledField.Builder(name, type).condition(condition).arguments(arguments).selections(selections).build()

/** CompiledFragment(typeCondition, possibleTypes, condition, selections). */
fun m(
    typeCondition: String,
    possibleTypes: List<String>,
    condition: List<CompiledCondition> = emptyList(),
    selections: List<CompiledSelection> = emptyList(),
): com.apollographql.apollo.api.CompiledFragment =
    com.apollographql.apollo.api.CompiledFragment.Builder(typeCondition, possibleTypes).condition(condition).selections(selections).build()

/**
 * The directives list is accepted but dropped: the built field carries only the name, type, alias,
 * condition, arguments and selections.
 */
fun CompiledField(
    name: String,
    type: CompiledType,
    condition: List<CompiledCondition> = emptyList(),
    arguments: List<com.apollographql.apollo.api.CompiledArgument> = emptyList(),
    selections: List<CompiledSelection> = emptyList(),
    alias: String? = null,
    directives: List<Any> = emptyList(),
): com.apollographql.apollo.api.CompiledField =
    com.apollographql.apollo.api.CompiledField.Builder(name, type).alias(alias).condition(condition).arguments(arguments).selections(selections).build()


fun CompiledArgument(definition: CompiledArgumentDefinition, value: Any?): com.apollographql.apollo.api.CompiledArgument =
    com.apollographql.apollo.api.CompiledArgument.Builder(definition).value(value).build()

fun CompiledType.notNull(): CompiledNotNullType = apolloNotNull()
fun CompiledType.list(): CompiledListType = apolloList()
@JvmName("notNullOf")
fun notNull(type: CompiledType): CompiledNotNullType = type.apolloNotNull()
@JvmName("listOf")
fun list(type: CompiledType): CompiledListType = type.apolloList()
fun <T> Adapter<T>.obj(buffered: Boolean = false): ObjectAdapter<T> = apolloObj(buffered)

/** n_2.b = notNull, n_2.a = list. */
object n_2 {
    fun b(type: CompiledType): CompiledNotNullType = type.apolloNotNull()
    fun a(type: CompiledType): CompiledListType = type.apolloList()
}

/** Minified Adapters facade: a/b/c/d name both adapters and wrappers. */
object c_2 {
    val a: Adapter<String> = com.apollographql.apollo.api.StringAdapter
    val b: Adapter<Int> = com.apollographql.apollo.api.IntAdapter
    val c: Adapter<Double> = com.apollographql.apollo.api.DoubleAdapter
    val d: Adapter<Boolean> = com.apollographql.apollo.api.BooleanAdapter
    val f: NullableAdapter<String> = com.apollographql.apollo.api.NullableStringAdapter
    val g: NullableAdapter<Double> = com.apollographql.apollo.api.NullableDoubleAdapter
    val h: NullableAdapter<Int> = com.apollographql.apollo.api.NullableIntAdapter
    val j: NullableAdapter<Any> = com.apollographql.apollo.api.NullableAnyAdapter
    fun <T> a(adapter: Adapter<T>): ListAdapter<T> = adapter.apolloList()
    fun <T : Any> b(adapter: Adapter<T>): NullableAdapter<T> = adapter.apolloNullable()
    fun <T> c(adapter: Adapter<T>, buffered: Boolean = false): ObjectAdapter<T> = adapter.apolloObj(buffered)
    @Suppress("UNCHECKED_CAST")
    fun <T> d(adapter: Adapter<T>): Adapter<Any?> = adapter.apolloPresent() as Adapter<Any?>
}

/** `.n(...)` = toJson. */
fun <T> Adapter<T>.n(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: T) =
    toJson(writer, customScalarAdapters, value)

/** Adapters under their readable and renamed names. */
object Adapters {
    @JvmField val StringAdapter: Adapter<String> = com.apollographql.apollo.api.StringAdapter
    @JvmField val stringAdapter: Adapter<String> = StringAdapter
    @JvmField val string: Adapter<String> = StringAdapter
    @JvmField val IntAdapter: Adapter<Int> = com.apollographql.apollo.api.IntAdapter
    @JvmField val DoubleAdapter: Adapter<Double> = com.apollographql.apollo.api.DoubleAdapter
    @JvmField val BooleanAdapter: Adapter<Boolean> = com.apollographql.apollo.api.BooleanAdapter
    @JvmField val AnyAdapter: Adapter<Any> = com.apollographql.apollo.api.AnyAdapter
    @JvmField val NullableStringAdapter: NullableAdapter<String> = com.apollographql.apollo.api.NullableStringAdapter
    @JvmField val NullableIntAdapter: NullableAdapter<Int> = com.apollographql.apollo.api.NullableIntAdapter
    @JvmField val NullableDoubleAdapter: NullableAdapter<Double> = com.apollographql.apollo.api.NullableDoubleAdapter
    @JvmField val NullableBooleanAdapter: NullableAdapter<Boolean> = com.apollographql.apollo.api.NullableBooleanAdapter
    @JvmField val NullableAnyAdapter: NullableAdapter<Any> = com.apollographql.apollo.api.NullableAnyAdapter
    fun <T> obj(adapter: Adapter<T>, buffered: Boolean = false): ObjectAdapter<T> = adapter.apolloObj(buffered)
    fun <T> objectAdapter(adapter: Adapter<T>, buffered: Boolean = false): ObjectAdapter<T> = adapter.apolloObj(buffered)
    fun <T> nonNull(adapter: Adapter<T>, buffered: Boolean = false): ObjectAdapter<T> = adapter.apolloObj(buffered)
    fun <T> nullability(adapter: Adapter<T>, buffered: Boolean = false): ObjectAdapter<T> = adapter.apolloObj(buffered)
    fun <T> list(adapter: Adapter<T>): ListAdapter<T> = adapter.apolloList()
    fun <T : Any> nullable(adapter: Adapter<T>): NullableAdapter<T> = adapter.apolloNullable()
    /** With the buffered flag it is the object adapter, as nonNull and nullability are. */
    fun <T> nullable(adapter: Adapter<T>, buffered: Boolean): ObjectAdapter<T> = adapter.apolloObj(buffered)
    fun <T> c(adapter: Adapter<T>, buffered: Boolean = false): ObjectAdapter<T> = adapter.apolloObj(buffered)
    /** The decompiled variables adapters lost the Present type argument: these take any Present value. */
    @Suppress("UNCHECKED_CAST")
    fun <T> present(adapter: Adapter<T>): Adapter<Any?> = adapter.apolloPresent() as Adapter<Any?>
    @Suppress("UNCHECKED_CAST")
    fun <T> optional(adapter: Adapter<T>): Adapter<Any?> = adapter.apolloOptional() as Adapter<Any?>
    @JvmField val queryAdapter: NullableAdapter<String> = NullableStringAdapter
    @JvmField val postalCodeAdapter: NullableAdapter<String> = NullableStringAdapter
    @JvmField val firstAdapter: NullableAdapter<Int> = NullableIntAdapter
    @JvmField val DistanceAdapter: NullableAdapter<Int> = NullableIntAdapter
    @JvmField val orderByRelevanceAdapter: NullableAdapter<Boolean> = NullableBooleanAdapter
    /** The EmailAddress scalar is mapped to Any. */
    @JvmField val EmailAdapter: Adapter<Any> = AnyAdapter
    @JvmField val e: Adapter<Any> = AnyAdapter
    @JvmField val a: Adapter<String> = StringAdapter
}

/** `customScalarAdapters.a` = falseVariables, `.b` = deferredFragmentIdentifiers. */
val com.apollographql.apollo.api.CustomScalarAdapters.a: Set<String>? get() = falseVariables
val com.apollographql.apollo.api.CustomScalarAdapters.b: Set<com.apollographql.apollo.api.DeferredFragmentIdentifier>? get() = deferredFragmentIdentifiers

/** `k_2(name)` = CompiledArgumentDefinition.Builder(name).build(). */
fun k_2(name: String): com.apollographql.apollo.api.CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name).build()
/** `adapter.c(buffered)` = obj(buffered). */
fun <T> Adapter<T>.c(buffered: Boolean = false): ObjectAdapter<T> = apolloObj(buffered)
/** `LocalListener(name = ...)` = CompiledArgumentDefinition.Builder(name).build(). */
fun LocalListener(name: String): com.apollographql.apollo.api.CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name).build()
/** `CompiledType(name, keyFields, implements, embeddedFields)` builds an ObjectType. */
fun CompiledType(
    name: String,
    keyFields: List<String>,
    implements: List<com.apollographql.apollo.api.InterfaceType>,
    embeddedFields: List<String>,
): com.apollographql.apollo.api.ObjectType = objectType(name, keyFields, implements, embeddedFields)
typealias l = com.apollographql.apollo.api.CompiledField

/** ObjectType(name, keyFields, implements, embeddedFields), through its builder. */
fun objectType(
    name: String,
    keyFields: List<String> = emptyList(),
    implements: List<com.apollographql.apollo.api.InterfaceType> = emptyList(),
    embeddedFields: List<String> = emptyList(),
): com.apollographql.apollo.api.ObjectType =
    com.apollographql.apollo.api.ObjectType.Builder(name).keyFields(keyFields).interfaces(implements).embeddedFields(embeddedFields).build()

/**
 * Any entry of implements that is not an InterfaceType is silently left out, so the built
 * ObjectType lists only interface supertypes. An empty or all-object list gives a type with no
 * interfaces.
 */
fun f0_2(name: String, keyFields: List<String>, implements: List<com.apollographql.apollo.api.CompiledNamedType>, embeddedFields: List<String>) =
    objectType(name, keyFields, implements.filterIsInstance<com.apollographql.apollo.api.InterfaceType>(), embeddedFields)

/**
 * This builds the same ObjectType as f0_2, from the same inputs and with the same filtering of
 * implements down to its interfaces.
 */
fun SheetContentAction(name: String, keyFields: List<String>, implements: List<com.apollographql.apollo.api.CompiledNamedType>, embeddedFields: List<String>) =
    objectType(name, keyFields, implements.filterIsInstance<com.apollographql.apollo.api.InterfaceType>(), embeddedFields)

/** InterfaceType(name, keyFields, implements, embeddedFields), through its builder. */
fun c0_2(name: String, keyFields: List<String>, implements: List<com.apollographql.apollo.api.CompiledNamedType>, embeddedFields: List<String>): com.apollographql.apollo.api.InterfaceType =
    com.apollographql.apollo.api.InterfaceType.Builder(name).keyFields(keyFields).interfaces(implements.filterIsInstance<com.apollographql.apollo.api.InterfaceType>()).embeddedFields(embeddedFields).build()
