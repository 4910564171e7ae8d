// Stand-in for the app's GraphQL server, which cannot be had here: a small local HTTP server that
// runs the operations the app sends with graphql-java against schema.graphqls, and computes the
// answers from the data in data.json (objects per schema type; a field holding an id names the
// object of its type; kept in memory, mutations change that copy) and the operation's variables. A request whose bearer token the sign-in stand-in does not know gets
// HTTP 401; a user marked "forbidden" in the data gets HTTP 403; fields that need a user answer
// an UNAUTHENTICATED error when the request carries no token. A URL in the data that is a path ("/images/...")
// names this server: it serves every image path as a plain placeholder (../placeholder.png, one solid shape).
// The data's dates are written as of the week of Monday 4 March 2024; at load they move on by whole weeks to
// the week the server runs in, so its folders and offers are current (one folder and one offer ended the week before).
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
import graphql.language.ObjectTypeDefinition
import graphql.schema.idl.TypeUtil
import graphql.schema.idl.FieldWiringEnvironment
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.WiringFactory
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
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID

typealias Item = MutableMap<String, Any?>

class GraphQlStandIn(
    /** The user a bearer token belongs to, or null for an unknown or expired token. */
    private val userForToken: (String) -> String?,
    dir: File = File("stubs/standin/graphql"),
) {
    @Suppress("UNCHECKED_CAST")
    private val data = moved(toPlain(Json.parseToJsonElement(File(dir, "data.json").readText())),
        ChronoUnit.DAYS.between(LocalDate.of(2024, 3, 4), LocalDate.now().with(DayOfWeek.MONDAY))) as MutableMap<String, Any?>
    private val graphQl = GraphQL.newGraphQL(
        SchemaGenerator().makeExecutableSchema(SchemaParser().parse(File(dir, "schema.graphqls")), wiring())
    ).build()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/graphql") { exchange -> exchange.use { handle(it) } }
        server.createContext("/images/") { exchange ->
            exchange.use {
                val image = File(dir.parentFile, "placeholder.png").readBytes()
                it.responseHeaders.add("Content-Type", "image/png")
                it.sendResponseHeaders(200, image.size.toLong())
                it.responseBody.write(image)
            }
        }
        server.start()
    }

    /** The server's own address, which the paths in its data are relative to. */
    val baseUrl: String get() = "http://${server.address.address.hostAddress}:${server.address.port}"

    /** The endpoint to give the Apollo client as its server URL. */
    val url: String get() = "$baseUrl/graphql"

    fun stop() = server.stop(0)

    /** The objects of [type] the stand-in holds now, as copies (e.g. the contact messages it received). */
    fun objects(type: String): List<Map<String, Any?>> = synchronized(data) { list(type).map { it.toMap() } }

    /** The name of each operation it was sent, in the order they came. */
    val operations: MutableList<String?> = java.util.Collections.synchronizedList(mutableListOf())

    private fun handle(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val user = token?.let { userForToken(it) ?: return exchange.reply(401, """{"message":"invalid token"}""") }
        if (user != null && users().firstOrNull { it["id"] == user }?.get("forbidden") == true) {
            return exchange.reply(403, """{"message":"forbidden"}""")
        }
        val request = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()) as JsonObject
        operations += (request["operationName"] as? JsonPrimitive)?.content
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
        .scalar(stringScalar("URL") { if (it is String && it.startsWith("/")) baseUrl + it else it })
        .scalar(stringScalar("EmailAddress"))
        .scalar(stringScalar("JSONObject"))
        .wiringFactory(references)
        .type("SpreadItem") { type ->
            type.typeResolver { env -> env.schema.getObjectType((env.getObject<Item>())["__typename"] as String) }
        }
        .type("Query") { type ->
            type.dataFetcher("profile", withUser { _, user -> user })
                .dataFetcher("retailers") { all("Retailer") }
                .dataFetcher("retailer") { env -> byId("Retailer", env.arg("retailerId")!!) }
                .dataFetcher("retailerByPermaname") { env -> all("Retailer").firstOrNull { it["permaname"] == env.arg("permaname") } }
                .dataFetcher("retailerCategories") { env ->
                    all("RetailerCategory").sortedWith(orderBy(listOfNotNull(env.arg<Map<String, Any?>>("orderBy"))) { item, prop -> item[prop] })
                }
                .dataFetcher("retailerCategory") { env -> byId("RetailerCategory", env.arg("retailerCategoryId")!!) }
                .dataFetcher("folderEditions") { all("FolderEdition") }
                .dataFetcher("folderEdition") { env -> byId("FolderEdition", env.arg("editionId")!!) }
                .dataFetcher("folderVersion") { env -> byId("FolderVersion", env.arg("versionId")!!) }
                .dataFetcher("localFolders") { env -> localFolders(env.arg("postalCode")!!, env.arg("distance")) }
                .dataFetcher("folderSearch") { env -> folderSearch(env) }
                .dataFetcher("offersSearch") { env -> offersSearch(env) }
                .dataFetcher("offer") { env -> byId("Offer", env.arg("offerId")!!) }
                .dataFetcher("aisle") { env -> byId("Aisle", env.arg("aisleId")!!) }
                .dataFetcher("tagSearch") { env -> all("Tag").filter { (it["name"] as String).contains(env.arg<String>("query")!!, ignoreCase = true) } }
                .dataFetcher("displayProductCategoriesSearch") { env ->
                    val query = env.arg<String>("query")
                    val found = all("DisplayProductCategory").filter { query == null || (it["name"] as String).contains(query, ignoreCase = true) }
                    mapOf("edges" to found.take(env.arg<Int>("first") ?: found.size).map { mapOf("node" to it) })
                }
                .dataFetcher("postalCode") { env ->
                    val code = env.arg<String>("postalCode")!!.replace(" ", "").uppercase()
                    all("PostalCode").firstOrNull { it["postalCode"] == code }
                }
                .dataFetcher("postalCodeSearch") { env ->
                    all("PostalCode").minByOrNull { distanceKm(it, env.arg<Double>("lat")!!, env.arg<Double>("long")!!) }
                }
                .dataFetcher("tipsNTricks") { all("TipsNTricks") }
                .dataFetcher("newsletters") { all("Newsletter") }
                .dataFetcher("newsletterSubscriptionsForEmail") { env ->
                    val ids = env.arg<List<String>>("newsletterIds")
                    all("Newsletter").filter { ids == null || it["id"] in ids }.map { newsletter ->
                        mapOf("newsletterId" to newsletter["id"], "state" to (subscription(env.arg("email")!!, newsletter["id"] as String)?.get("state") ?: "NEVER_SUBSCRIBED"))
                    }
                }
                .dataFetcher("advertisementModuleConfig") { env ->
                    mapOf(
                        "pageType" to env.arg<String>("pageType"),
                        "platform" to env.arg<String>("platform"),
                        "contentUrl" to env.arg<String>("contentUrl"),
                        "navigation" to env.arg<List<String>>("navigation"),
                        "retailer" to env.arg<Map<String, Any?>>("retailer")?.get("name"),
                        "slots" to env.arg<List<String>>("adSlots")!!.map { slot ->
                            mapOf("adSlot" to slot, "sizes" to (all("AdSlotConfig").firstOrNull { it["adSlot"] == slot }?.get("sizes") ?: emptyList<String>()))
                        },
                        // Each requested slot's config under its slot name; a slot without one is left out.
                        "configs" to env.arg<List<String>>("adSlots")!!.mapNotNull { slot ->
                            all("AdSlotConfig").firstOrNull { it["adSlot"] == slot }?.get("config")?.let { slot to it }
                        }.toMap(),
                    )
                }
        }
        .type("Mutation") { type ->
            type.dataFetcher("updateFavoriteRetailers", withUser { env, user ->
                user["favoriteRetailers"] = known("Retailer", env.arg<List<String>>("favoriteRetailers")!!).distinct()
                user["updatedAt"] = Instant.now().toString()
                mutableMapOf("userProfile" to user)
            }).dataFetcher("updateBrandSubscriptions", withUser { env, user ->
                // The app follows the tags its product search finds (tagSearch) as brands: a brand id names a Brand or a Tag.
                val brandIds = env.arg<List<Map<String, Any?>>>("subscriptions")!!.map { it["brandId"] as String }
                require(brandIds.all { byId("Brand", it) != null || byId("Tag", it) != null }) { "unknown Brand $brandIds" }
                user["brandSubscriptions"] = brandIds.distinct()
                true
            }).dataFetcher("updateProductCategorySubscriptions", withUser { env, user ->
                user["productCategorySubscriptions"] = known(
                    "DisplayProductCategory",
                    env.arg<List<Map<String, Any?>>>("subscriptions")!!.map { it["productCategoryId"] as String },
                ).distinct()
                true
            }).dataFetcher("createLoyaltyCard", withUser { env, user ->
                val input = env.arg<Map<String, Any?>>("loyaltyCard")!!
                val card: Item = mutableMapOf(
                    "id" to "card-${UUID.randomUUID()}",
                    "barcode" to input["barcode"],
                    "type" to input["type"],
                    "name" to input["name"],
                    "retailer" to (input["retailerId"] as String?)?.let { known("Retailer", listOf(it)).single() },
                )
                cards(user).add(card)
                card
            }).dataFetcher("deleteLoyaltyCard", withUser { env, user ->
                cards(user).removeIf { it["id"] == env.arg<String>("loyaltyCardId") }
            }).dataFetcher("updateOfferLists", withUser { env, user ->
                val lists = env.arg<List<Map<String, Any?>>>("offerLists")!!.map { list ->
                    mutableMapOf(
                        "id" to (list["id"] ?: "list-${UUID.randomUUID()}"),
                        "name" to list["name"],
                        "offerListItems" to (list["offers"] as List<*>).map { it as Map<*, *> }.map { item ->
                            mapOf("offer" to known("Offer", listOf(item["offerId"] as String)).single(), "completed" to item["completed"], "amount" to (item["amount"] ?: 1))
                        },
                        "textItems" to (list["textItems"] as List<*>).map { it as Map<*, *> }.map { item ->
                            mapOf("text" to item["text"], "completed" to item["completed"], "amount" to (item["amount"] ?: 1))
                        },
                    )
                }
                user["offerLists"] = lists
                mapOf("offerLists" to lists)
            }).dataFetcher("subscribeToNewsletter") { env -> subscribe(env, "SUBSCRIBED") }
                .dataFetcher("unsubscribeFromNewsletter") { env -> subscribe(env, "UNSUBSCRIBED") }
                .dataFetcher("linkDeviceToProfile", withUser { env, user ->
                    device(env.arg<Map<String, Any?>>("input")!!["deviceId"] as String)["userProfileId"] = user["id"]
                    mapOf("userProfile" to user)
                }).dataFetcher("unlinkDeviceFromProfile", withUser { env, user ->
                    device(env.arg<Map<String, Any?>>("input")!!["deviceId"] as String)["userProfileId"] = null
                    mapOf("userProfile" to user)
                }).dataFetcher("updateDevice") { env ->
                    val input = env.arg<Map<String, Any?>>("input")!!
                    mapOf("device" to device(input["deviceId"] as String).apply { putAll(input) })
                }.dataFetcher("contact") { env ->
                    val message = env.arg<Map<String, Any?>>("contact")!!
                    require((message["email"] as String).contains("@")) { "invalid email" }
                    require((message["text"] as String).isNotBlank()) { "empty message" }
                    list("ContactMessage").add(message.toMutableMap())
                    mapOf("status" to "RECEIVED")
                }
        }
        .type("UserProfile") { type ->
            type.dataFetcher("brandSubscriptions") { env ->
                ids(env, "brandSubscriptions").mapNotNull { byId("Brand", it) ?: byId("Tag", it) }.map { mapOf("brand" to it) }
            }.dataFetcher("productCategorySubscriptions") { env ->
                ids(env, "productCategorySubscriptions").mapNotNull { byId("DisplayProductCategory", it) }.map { mapOf("productCategory" to it) }
            }.dataFetcher("prideRel") { env -> cards(env.getSource()!!) }
        }
        .type("FolderEdition") { type ->
            type.dataFetcher("versions") { env ->
                val postalCode = env.arg<String>("postalCode")
                ids(env, "versions").mapNotNull { byId("FolderVersion", it) }
                    .filter { postalCode == null || postalCodes(it).isEmpty() || postalCode in postalCodes(it) }
            }.dataFetcher("relatedFolderEditions") { env ->
                val edition = env.getSource<Item>()!!
                val seen = env.arg<List<Map<String, Any?>>>("history")!!.map { it["folderEditionId"] } + edition["id"]
                all("FolderEdition").filter { it["id"] !in seen && categoryOf(it) == categoryOf(edition) }
            }
        }
        .type("Retailer") { type ->
            type.dataFetcher("folders") { env -> all("FolderEdition").filter { it["retailer"] == env.getSource<Item>()!!["id"] } }
                .dataFetcher("stores") { env ->
                    @Suppress("UNCHECKED_CAST")
                    val stores = env.getSource<Item>()!!["stores"] as List<Item>
                    val from = env.arg<String>("postalCode")?.let { code -> all("PostalCode").firstOrNull { it["postalCode"] == code } }
                    if (from == null) stores else stores.sortedBy { store ->
                        @Suppress("UNCHECKED_CAST")
                        val at = store["coordinates"] as Map<String, Any?>?
                        if (at == null) Double.MAX_VALUE else distanceKm(from, at["lat"] as Double, at["long"] as Double)
                    }
                }
        }
        .type("RetailerCategory") { type ->
            type.dataFetcher("retailers") { env -> all("Retailer").filter { it["category"] == env.getSource<Item>()!!["id"] } }
                .dataFetcher("folders") { env ->
                    val editions = all("FolderEdition").filter { categoryOf(it) == env.getSource<Item>()!!["id"] }
                    // By relevance the newest editions come first, otherwise they are in name order.
                    if (env.arg<Boolean>("orderByRelevance") == true) editions.sortedByDescending { it["validFrom"] as String }
                    else editions.sortedBy { it["name"] as String }
                }
                .dataFetcher("offers") { env ->
                    val postalCode = env.arg<String>("postalCode")
                    all("Offer").filter { offer ->
                        byId("Retailer", offer["retailer"] as String)?.get("category") == env.getSource<Item>()!!["id"] &&
                            (postalCode == null || postalCodes(offer).isEmpty() || postalCode in postalCodes(offer))
                    }
                }
        }
        .build()

    /** A field whose stored value is an id, or a list of ids, names the objects of its type by id. */
    private val references: WiringFactory get() = object : WiringFactory {
        override fun getDefaultDataFetcher(environment: FieldWiringEnvironment): DataFetcher<*> {
            val field = environment.fieldDefinition.name
            val typeName = TypeUtil.unwrapAll(environment.fieldDefinition.type).name
            val isObject = environment.registry.getType(typeName).orElse(null) is ObjectTypeDefinition
            return DataFetcher { env ->
                val value = (env.getSource<Any?>() as? Map<*, *>)?.get(field)
                if (isObject) resolve(typeName, value) else value
            }
        }
    }

    private fun resolve(type: String, value: Any?): Any? = when (value) {
        is String -> byId(type, value)
        is List<*> -> value.map { resolve(type, it) }
        else -> value
    }

    private fun folderSearch(env: DataFetchingEnvironment): Map<String, Any?> {
        val query = env.arg<String>("query")
        val filters = env.arg<List<Map<String, Any?>>>("optionFilters").orEmpty()
        val editions = all("FolderEdition")
            .filter { query == null || listOf(it["name"], retailerOf(it)?.get("name")).any { text -> (text as String?)?.contains(query, true) == true } }
            .filter { edition -> filters.all { matches(edition, it) } }
            .sortedWith(orderBy(env.arg<List<Map<String, Any?>>>("orderBy").orEmpty()) { edition, prop ->
                if (prop == "retailerName") retailerOf(edition)?.get("name") else edition[prop]
            })
        val from = env.arg<String>("after")?.let { after -> editions.indexOfFirst { it["id"] == after } + 1 } ?: 0
        val page = editions.drop(from).take(env.arg<Int>("first") ?: editions.size)
        return mapOf(
            "edges" to page.mapIndexed { i, edition -> mapOf("cursor" to edition["id"], "position" to from + i, "node" to edition) },
            "pageInfo" to mapOf("hasNextPage" to (from + page.size < editions.size), "endCursor" to (page.lastOrNull()?.get("id") ?: env.arg<String>("after") ?: "")),
            "totalCount" to editions.size,
        )
    }

    private fun matches(edition: Item, filter: Map<String, Any?>): Boolean {
        val value = filter["value"]
        return when (filter["property"]) {
            "visibleOnScreens" -> value in (edition["visibleOnScreens"] as List<*>)
            "versions" -> value in (edition["versions"] as List<*>)
            "retailer" -> edition["retailer"] == value
            "retailerName" -> retailerOf(edition)?.get("name") == value
            "retailerCategory" -> categoryOf(edition) == value
            "retailerCategoryName" -> categoryOf(edition)?.let { byId("RetailerCategory", it) }?.get("name") == value
            else -> edition[filter["property"] as String] == value
        }
    }

    private fun offersSearch(env: DataFetchingEnvironment): Map<String, Any?> {
        val query = env.arg<String>("query")
        val postalCode = env.arg<String>("postalCode")
        val offers = all("Offer")
            .filter { query == null || listOf(it["heading"], it["description"]).any { text -> (text as String?)?.contains(query, true) == true } }
            .filter { postalCode == null || postalCodes(it).isEmpty() || postalCode in postalCodes(it) }
            .filter { offer ->
                env.arg<List<Map<String, Any?>>>("optionFilters").orEmpty().all { filter ->
                    val value = filter["value"]
                    val retailer = byId("Retailer", offer["retailer"] as String)
                    when (filter["property"]) {
                        // A brand is one of the offer's brands or its tags' names, a taxonomy one of its taxonomies or its
                        // Google categories' display categories' names; in any case.
                        "brands" -> ((offer["brands"] as List<*>?).orEmpty() + (offer["tags"] as List<*>).map { byId("Tag", it as String)?.get("name") })
                            .any { (it as String?).equals(value as String, ignoreCase = true) }
                        "taxonomy" -> ((offer["taxonomy"] as List<*>?).orEmpty() + (offer["googleProductCategories"] as List<*>).map { id ->
                            (byId("GoogleProductCategory", id as String)?.get("display") as String?)?.let { byId("DisplayProductCategory", it) }?.get("name")
                        }).any { (it as String?).equals(value as String, ignoreCase = true) }
                        "seoCategories" -> value in (offer["seoCategories"] as List<*>?).orEmpty()
                        "postalCodes" -> value in postalCodes(offer)
                        "permaname" -> offer["permaname"] == value
                        "retailerName" -> retailer?.get("name") == value
                        "retailerCategoryName" -> (retailer?.get("category") as String?)?.let { byId("RetailerCategory", it) }?.get("name") == value
                        "googleTaxonomies" -> (offer["googleProductCategories"] as List<*>).any { byId("GoogleProductCategory", it as String)?.get("name") == value }
                        else -> false
                    }
                }
            }
            .sortedWith(orderBy(env.arg<List<Map<String, Any?>>>("orderBy").orEmpty()) { offer, prop -> offer[prop] })
        val from = env.arg<String>("after")?.let { after -> offers.indexOfFirst { it["id"] == after } + 1 } ?: 0
        val page = offers.drop(from).take(env.arg<Int>("first") ?: offers.size)
        return mapOf("edges" to page.map { mapOf("node" to it) }, "totalCount" to offers.size)
    }

    /** Versions for [postalCode], and with [distance] (metres, as the app sends its radius) also those for postal codes that near. */
    private fun localFolders(postalCode: String, distance: Int?): List<Item> {
        val from = all("PostalCode").firstOrNull { it["postalCode"] == postalCode }
        return all("FolderVersion").filter { version ->
            postalCodes(version).any { code ->
                code == postalCode || (distance != null && from != null &&
                    all("PostalCode").firstOrNull { it["postalCode"] == code }
                        ?.let { distanceKm(from, it["lat"] as Double, it["long"] as Double) * 1000 <= distance } == true)
            }
        }
    }

    private fun orderBy(orders: List<Map<String, Any?>>, valueOf: (Item, String) -> Any?): Comparator<Item> =
        orders.map { order ->
            @Suppress("UNCHECKED_CAST")
            val ascending = Comparator<Item> { a, b ->
                compareValues(valueOf(a, order["prop"] as String) as Comparable<Any>?, valueOf(b, order["prop"] as String) as Comparable<Any>?)
            }
            if (order["direction"] == "DESC") ascending.reversed() else ascending
        }.fold(Comparator { _, _ -> 0 }) { all, next -> all.then(next) }

    private fun subscribe(env: DataFetchingEnvironment, state: String): Map<String, Any?> {
        val email = env.arg<String>("email")!!
        val newsletter = known("Newsletter", listOf(env.arg<String>("newsletterId")!!)).single()
        val subscription = subscription(email, newsletter)
            ?: mutableMapOf<String, Any?>("email" to email, "newsletterId" to newsletter).also { list("NewsletterSubscription").add(it) }
        subscription["state"] = state
        return mapOf("state" to state)
    }

    private fun subscription(email: String, newsletter: String): Item? =
        list("NewsletterSubscription").firstOrNull { it["email"] == email && it["newsletterId"] == newsletter }

    private fun device(deviceId: String): Item = list("Device").firstOrNull { it["deviceId"] == deviceId }
        ?: mutableMapOf<String, Any?>("deviceId" to deviceId, "userProfileId" to null).also { list("Device").add(it) }

    private fun retailerOf(edition: Item): Item? = (edition["retailer"] as String?)?.let { byId("Retailer", it) }

    private fun categoryOf(edition: Item): String? = retailerOf(edition)?.get("category") as String?

    @Suppress("UNCHECKED_CAST")
    private fun postalCodes(item: Item): List<String> = (item["postalCodes"] as List<String>?).orEmpty()

    /** The ids that name objects of [type]; an unknown one fails the field. */
    private fun known(type: String, ids: List<String>): List<String> {
        val unknown = ids.filter { byId(type, it) == null }
        require(unknown.isEmpty()) { "unknown $type $unknown" }
        return ids
    }

    private fun distanceKm(from: Map<String, Any?>, lat: Double, long: Double): Double {
        val lat1 = Math.toRadians(from["lat"] as Double)
        val lat2 = Math.toRadians(lat)
        val dLat = lat2 - lat1
        val dLong = Math.toRadians(long - from["long"] as Double)
        val a = Math.sin(dLat / 2).let { it * it } + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLong / 2).let { it * it }
        return 6371 * 2 * Math.asin(Math.sqrt(a))
    }

    private fun <T> DataFetchingEnvironment.arg(name: String): T? = getArgument<T>(name)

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
    private fun list(type: String): MutableList<Item> = data[type] as MutableList<Item>

    fun all(type: String): List<Item> = list(type)

    private fun users() = list("UserProfile")

    private fun byId(type: String, id: String): Item? = list(type).firstOrNull { it["id"] == id }

    @Suppress("UNCHECKED_CAST")
    private fun ids(env: DataFetchingEnvironment, field: String): List<String> =
        (env.getSource<Item>()!![field] as List<String>?).orEmpty()

    @Suppress("UNCHECKED_CAST")
    private fun cards(user: Item): MutableList<Item> = user.getOrPut("loyaltyCards") { mutableListOf<Item>() } as MutableList<Item>

    private fun stringScalar(name: String, answer: (Any) -> Any = { it }): GraphQLScalarType = GraphQLScalarType.newScalar().name(name)
        .coercing(object : Coercing<Any, Any> {
            @Deprecated("graphql-java's older overload")
            override fun serialize(dataFetcherResult: Any): Any = answer(dataFetcherResult)

            @Deprecated("graphql-java's older overload")
            override fun parseValue(input: Any): Any = input

            @Deprecated("graphql-java's older overload")
            override fun parseLiteral(input: Any): Any =
                (input as? graphql.language.StringValue)?.value ?: input.toString()
        }).build()

    /** [value] with each date-time in it (a string "yyyy-mm-ddT...Z") [days] later. */
    @Suppress("UNCHECKED_CAST")
    private fun moved(value: Any?, days: Long): Any? = when (value) {
        is MutableMap<*, *> -> (value as Item).apply { replaceAll { _, it -> moved(it, days) } }
        is MutableList<*> -> (value as MutableList<Any?>).apply { replaceAll { moved(it, days) } }
        is String -> if (Regex("\\d{4}-\\d{2}-\\d{2}T.*Z").matches(value)) Instant.parse(value).plus(days, ChronoUnit.DAYS).toString() else value
        else -> value
    }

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
