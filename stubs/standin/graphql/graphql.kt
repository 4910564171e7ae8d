// Stand-in for the app's GraphQL server, which cannot be had here: a small local HTTP server that
// runs the operations the app sends with graphql-java against schema.graphqls, and computes the
// answers from the data in data.json (kept in memory; mutations change that copy) and the
// operation's variables. A request whose bearer token the sign-in stand-in does not know gets
// HTTP 401; a user marked "forbidden" in the data gets HTTP 403; fields that need a user answer
// an UNAUTHENTICATED error when the request carries no token.
package standin.graphql

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import graphql.ExecutionInput
import graphql.GraphQL
import graphql.GraphqlErrorBuilder
import graphql.execution.DataFetcherResult
import graphql.schema.Coercing
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.GraphQLScalarType
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.util.UUID

typealias Item = MutableMap<String, Any?>

class GraphQlStandIn(
    /** The user a bearer token belongs to, or null for an unknown or expired token. */
    private val userForToken: (String) -> String?,
    dir: File = File("stubs/standin/graphql"),
) {
    @Suppress("UNCHECKED_CAST")
    private val data = toPlain(Json.parseToJsonElement(File(dir, "data.json").readText())) as MutableMap<String, Any?>
    private val graphQl = GraphQL.newGraphQL(
        SchemaGenerator().makeExecutableSchema(SchemaParser().parse(File(dir, "schema.graphqls")), wiring())
    ).build()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/graphql") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    /** The endpoint to give the Apollo client as its server URL. */
    val url: String get() = "http://${server.address.address.hostAddress}:${server.address.port}/graphql"

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val user = token?.let { userForToken(it) ?: return exchange.reply(401, """{"message":"invalid token"}""") }
        if (user != null && users().firstOrNull { it["id"] == user }?.get("forbidden") == true) {
            return exchange.reply(403, """{"message":"forbidden"}""")
        }
        val request = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()) as JsonObject
        @Suppress("UNCHECKED_CAST")
        val variables = (request["variables"]?.let { toPlain(it) } as Map<String, Any?>?).orEmpty()
        val input = ExecutionInput.newExecutionInput()
            .query((request["query"] as JsonPrimitive).content)
            .operationName((request["operationName"] as? JsonPrimitive)?.content)
            .variables(variables)
            .graphQLContext(if (user != null) mapOf("user" to user) else emptyMap())
            .build()
        val result = synchronized(data) { graphQl.execute(input) }
        exchange.reply(200, toJson(result.toSpecification()))
    }

    private fun wiring(): RuntimeWiring = RuntimeWiring.newRuntimeWiring()
        .scalar(stringScalar("Date"))
        .scalar(stringScalar("URL"))
        .scalar(stringScalar("EmailAddress"))
        .scalar(stringScalar("JSONObject"))
        .type("Query") { type ->
            type.dataFetcher("profile", withUser { _, user -> user })
                .dataFetcher("retailers") { list("retailers") }
        }
        .type("Mutation") { type ->
            type.dataFetcher("updateFavoriteRetailers", withUser { env, user ->
                val ids = env.getArgument<List<String>>("favoriteRetailers").orEmpty()
                val unknown = ids.filter { id -> byId("retailers", id) == null }
                require(unknown.isEmpty()) { "unknown retailers $unknown" }
                user["favoriteRetailers"] = ids.distinct().toMutableList()
                user["updatedAt"] = Instant.now().toString()
                mutableMapOf("userProfile" to user)
            }).dataFetcher("createLoyaltyCard", withUser { env, user ->
                val input = env.getArgument<Map<String, Any?>>("loyaltyCard")!!
                val retailer = input["retailerId"] as String?
                require(retailer == null || byId("retailers", retailer) != null) { "unknown retailer $retailer" }
                val card: Item = mutableMapOf(
                    "id" to "card-${UUID.randomUUID()}",
                    "barcode" to input["barcode"],
                    "type" to input["type"],
                    "name" to input["name"],
                    "retailer" to retailer,
                )
                cards(user).add(card)
                card
            }).dataFetcher("deleteLoyaltyCard", withUser { env, user ->
                val id = env.getArgument<String>("loyaltyCardId")
                cards(user).removeIf { it["id"] == id }
            })
        }
        .type("UserProfile") { type ->
            type.dataFetcher("favoriteRetailers") { env -> ids(env, "favoriteRetailers").mapNotNull { byId("retailers", it) } }
                .dataFetcher("brandSubscriptions") { env ->
                    ids(env, "brandSubscriptions").mapNotNull { byId("brands", it) }.map { mapOf("brand" to it) }
                }
                .dataFetcher("productCategorySubscriptions") { env ->
                    ids(env, "productCategorySubscriptions").mapNotNull { byId("productCategories", it) }
                        .map { mapOf("productCategory" to it) }
                }
                .dataFetcher("prideRel") { env -> cards(env.getSource()!!) }
        }
        .type("LoyaltyCard") { type -> type.dataFetcher("retailer") { env -> reference(env, "retailer", "retailers") } }
        .type("Retailer") { type -> type.dataFetcher("category") { env -> reference(env, "category", "retailerCategories") } }
        .build()

    /** A field that answers for the signed-in user only; without one it is an UNAUTHENTICATED error. */
    private fun withUser(block: (DataFetchingEnvironment, Item) -> Any?) = DataFetcher<Any?> { env ->
        val userId = env.graphQlContext.get<String?>("user")
        val user = users().firstOrNull { it["id"] == userId }
        if (user == null) {
            DataFetcherResult.newResult<Any?>().error(
                GraphqlErrorBuilder.newError(env).message("sign-in required")
                    .extensions(mapOf("code" to "UNAUTHENTICATED")).build()
            ).build()
        } else {
            block(env, user)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun list(name: String): MutableList<Item> = data[name] as MutableList<Item>

    private fun users() = list("users")

    private fun byId(collection: String, id: String): Item? = list(collection).firstOrNull { it["id"] == id }

    @Suppress("UNCHECKED_CAST")
    private fun ids(env: DataFetchingEnvironment, field: String): List<String> =
        (env.getSource<Item>()!![field] as List<String>?).orEmpty()

    @Suppress("UNCHECKED_CAST")
    private fun cards(user: Item): MutableList<Item> = user.getOrPut("loyaltyCards") { mutableListOf<Item>() } as MutableList<Item>

    private fun reference(env: DataFetchingEnvironment, field: String, collection: String): Item? =
        (env.getSource<Item>()!![field] as String?)?.let { byId(collection, it) }

    private fun stringScalar(name: String): GraphQLScalarType = GraphQLScalarType.newScalar().name(name)
        .coercing(object : Coercing<Any, Any> {
            @Deprecated("graphql-java's older overload")
            override fun serialize(dataFetcherResult: Any): Any = dataFetcherResult

            @Deprecated("graphql-java's older overload")
            override fun parseValue(input: Any): Any = input

            @Deprecated("graphql-java's older overload")
            override fun parseLiteral(input: Any): Any =
                (input as? graphql.language.StringValue)?.value ?: input.toString()
        }).build()

    private fun toPlain(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonObject -> element.mapValuesTo(LinkedHashMap()) { toPlain(it.value) }
        is JsonArray -> element.mapTo(ArrayList()) { toPlain(it) }
        is JsonPrimitive -> when {
            element.isString -> element.content
            element.booleanOrNull != null -> element.booleanOrNull
            element.longOrNull != null -> element.longOrNull!!.let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it }
            else -> element.doubleOrNull
        }
    }

    private fun toJson(value: Any?): String = when (value) {
        null -> "null"
        is Map<*, *> -> value.entries.joinToString(",", "{", "}") { JsonPrimitive(it.key.toString()).toString() + ":" + toJson(it.value) }
        is Iterable<*> -> value.joinToString(",", "[", "]") { toJson(it) }
        is Number, is Boolean -> value.toString()
        else -> JsonPrimitive(value.toString()).toString()
    }

    private fun HttpExchange.reply(status: Int, body: String) {
        val bytes = body.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }
}
