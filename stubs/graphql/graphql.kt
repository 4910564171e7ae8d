// Stands for Apollo Kotlin 4 com.apollographql.apollo.api under the renamed package "graphql".
package graphql

/**
 * Routes Apollo's compiled field, type, list, not-null and inline-fragment builders and the object
 * adapter to eg functions. Response and CustomScalarAdapters instead build their results through
 * Apollo's own public Builder classes, passing each argument to the matching builder setter. The
 * response builder needs the operation cast to an Operation of Data, and each adapter is cast to
 * Adapter<Any?> before it is added.
 */
typealias Adapters = eg.Adapters

fun CompiledField(
    name: String,
    type: com.apollographql.apollo.api.CompiledType,
    condition: List<com.apollographql.apollo.api.CompiledCondition> = emptyList(),
    arguments: List<com.apollographql.apollo.api.CompiledArgument> = emptyList(),
    selections: List<com.apollographql.apollo.api.CompiledSelection> = emptyList(),
    alias: String? = null,
    directives: List<Any> = emptyList(),
): com.apollographql.apollo.api.CompiledField = eg.CompiledField(name, type, condition, arguments, selections, alias)

fun CompiledType(
    name: String,
    keyFields: List<String>,
    implements: List<com.apollographql.apollo.api.InterfaceType>,
    embeddedFields: List<String>,
): com.apollographql.apollo.api.ObjectType = eg.objectType(name, keyFields, implements, embeddedFields)

object CompiledTypes {
    fun notNull(type: com.apollographql.apollo.api.CompiledType): com.apollographql.apollo.api.CompiledNotNullType = eg.n_2.b(type)
    fun list(type: com.apollographql.apollo.api.CompiledType): com.apollographql.apollo.api.CompiledListType = eg.n_2.a(type)
}

/** An inline fragment compiles to a CompiledFragment. */
fun InlineFragment(
    typeCondition: String,
    possibleTypes: List<String>,
    condition: List<com.apollographql.apollo.api.CompiledCondition> = emptyList(),
    selections: List<com.apollographql.apollo.api.CompiledSelection> = emptyList(),
): com.apollographql.apollo.api.CompiledFragment = eg.m(typeCondition, possibleTypes, condition, selections)

typealias OperationData = eg.g0_2

fun com.apollographql.apollo.api.CompiledType.list(): com.apollographql.apollo.api.CompiledListType = eg.n_2.a(this)
@JvmName("listOf")
fun list(type: com.apollographql.apollo.api.CompiledType): com.apollographql.apollo.api.CompiledListType = eg.n_2.a(type)

fun com.apollographql.apollo.api.CompiledType.notNull(): com.apollographql.apollo.api.CompiledNotNullType = eg.n_2.b(this)
@JvmName("notNullOf")
fun notNull(type: com.apollographql.apollo.api.CompiledType): com.apollographql.apollo.api.CompiledNotNullType = eg.n_2.b(type)

fun <T> com.apollographql.apollo.api.Adapter<T>.obj(buffered: Boolean = false): com.apollographql.apollo.api.ObjectAdapter<T> = eg.Adapters.obj(this, buffered)

// The response parser (R8-merged into app.ui2.ComplaintInfoUi) names Apollo's Operation and ApolloResponse
// as Operation and Response; Response(...) and CustomScalarAdapters(...) build a response and the adapters
// through Apollo's builders (their constructors are not public).
typealias Operation = com.apollographql.apollo.api.Operation<*>
typealias Response = com.apollographql.apollo.api.ApolloResponse<*>

@Suppress("UNCHECKED_CAST")
fun Response(
    requestUuid: java.util.UUID,
    operation: Operation,
    data: com.apollographql.apollo.api.Operation.Data?,
    errors: List<com.apollographql.apollo.api.Error>?,
    exception: com.apollographql.apollo.exception.ApolloException?,
    extensions: Map<String, Any?>,
    executionContext: com.apollographql.apollo.api.ExecutionContext,
    isLast: Boolean,
): Response =
    com.apollographql.apollo.api.ApolloResponse.Builder(
        operation as com.apollographql.apollo.api.Operation<com.apollographql.apollo.api.Operation.Data>, requestUuid,
    ).data(data).errors(errors).exception(exception).extensions(extensions)
        .addExecutionContext(executionContext).isLast(isLast).build()

@Suppress("UNCHECKED_CAST")
fun CustomScalarAdapters(
    adapters: Map<String, com.apollographql.apollo.api.Adapter<*>>,
    falseVariables: Set<String>?,
    deferredFragmentIdentifiers: Set<*>?,
    errors: List<com.apollographql.apollo.api.Error>?,
): com.apollographql.apollo.api.CustomScalarAdapters =
    com.apollographql.apollo.api.CustomScalarAdapters.Builder().apply {
        adapters.forEach { (name, adapter) -> add(name, adapter as com.apollographql.apollo.api.Adapter<Any?>) }
    }.falseVariables(falseVariables)
        .deferredFragmentIdentifiers(deferredFragmentIdentifiers as Set<com.apollographql.apollo.api.DeferredFragmentIdentifier>?).errors(errors).build()
