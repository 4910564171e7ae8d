// Stand-in for the greenfield content and view servers, which cannot be had here: a small HTTP
// server on this machine's loopback address that computes each answer from its data file
// (retailers, aisles, products, offers and retailer views) and the request's path, query and
// body: lookups by reference, searches filtered by retailer, brand, aisle, week and product id
// and paged by size and "after" cursor, and offer counts. Anything else is a 404; a request it fails
// to answer (a malformed body, a reference its data lacks) is a 500 with the error's message. Its data
// file is content.json beside this file. It is the image scaler too: every image under /scaler/ is a plain
// placeholder (stubs/standin/placeholder.png, one solid shape). The data's dates are written as of the week of
// Monday 14 December 2026; at load they move on by whole weeks to the week the server runs in, and an offer's
// week number is the ISO week of its first day.
package nl.alroren.greenfield.server

import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.time.temporal.IsoFields
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class ContentServer(dataJson: String = File("stubs/nl/alroren/greenfield/server/content.json").readText()) : AutoCloseable {
    private val data = moved(JSONObject(dataJson), ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 14), LocalDate.now().with(DayOfWeek.MONDAY))) as JSONObject
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    /** The base URL to give the app's API settings, e.g. "http://127.0.0.1:40123". */
    val baseUrl: String = "http://${socket.inetAddress.hostAddress}:${socket.localPort}"

    init {
        thread(isDaemon = true, name = "content-server") {
            while (!socket.isClosed) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { client.use(::answer) }
            }
        }
    }

    private fun answer(client: Socket) {
        val input = BufferedInputStream(client.getInputStream())
        val requestLine = input.readLine() ?: return
        var contentLength = 0
        while (true) {
            val header = input.readLine() ?: return
            if (header.isEmpty()) break
            if (header.startsWith("content-length:", ignoreCase = true)) contentLength = header.substringAfter(':').trim().toInt()
        }
        val body = ByteArray(contentLength).also { var n = 0; while (n < contentLength) n += input.read(it, n, contentLength - n) }

        val (method, target) = requestLine.split(" ").let { it[0] to it[1] }
        if (target.startsWith("/scaler/")) return client.getOutputStream().reply("200 OK", "image/png", File("stubs/standin/placeholder.png").readBytes())
        val answer = runCatching { route(method, target.substringBefore('?').trim('/').split('/'), filters(target.substringAfter('?', ""), String(body))) }
        val (status, reply) = when {
            answer.isFailure -> "500 Internal Server Error" to JSONObject().put("error", answer.exceptionOrNull()!!.let { it.message ?: it.toString() })
            answer.getOrNull() == null -> "404 Not Found" to JSONObject().put("error", "not found")
            else -> "200 OK" to answer.getOrNull()
        }
        client.getOutputStream().reply(status, "application/json", reply.toString().toByteArray())
    }

    private fun java.io.OutputStream.reply(status: String, type: String, bytes: ByteArray) {
        write("HTTP/1.1 $status\r\nContent-Type: $type\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray())
        write(bytes)
        flush()
    }

    /** Query parameters and JSON body fields together; a body that is a bare value is the size. */
    private fun filters(query: String, body: String): JSONObject {
        val filters = JSONObject()
        query.split('&').filter { it.isNotEmpty() }.forEach {
            filters.put(URLDecoder.decode(it.substringBefore('='), "UTF-8"), URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
        }
        if (body.isNotBlank()) {
            when (val value = JSONTokener(body).nextValue()) {
                is JSONObject -> value.keys().forEach { filters.put(it, value.get(it)) }
                else -> filters.put("size", value)
            }
        }
        return filters
    }

    private fun route(method: String, path: List<String>, filters: JSONObject): Any? = when {
        path.take(2) == listOf("api", "views") && path.size == 6 && path[4] == "retailer" ->
            data.getJSONObject("views").optJSONObject(path[5])
        path.take(2) != listOf("api", "content") -> null
        method == "POST" && path.drop(2) == listOf("search", "retailers") ->
            page(retailers().map { JSONObject().put("reference", it.getString("slug")).put("primary_image", image(it.getString("logo"))) }, filters)
        method == "POST" && path.drop(2) == listOf("search", "products") ->
            page(products().filter { matches(it, filters) }.map { JSONObject().put("reference", it.getString("product_id")) }, filters)
        method == "POST" && path.drop(2) == listOf("search", "offers") ->
            page(offers(filters).map { JSONObject().put("reference", it.getString("reference")).put("primary_image", image(it.getString("image"))) }, filters)
        path.drop(2) == listOf("search", "offers", "count") || (path.size == 5 && path[3] == "offers" && path[4] == "count") ->
            JSONObject().put("count", offers(filters).size)
        path.drop(2) == listOf("search", "offers", "count", "by-aisle") ->
            JSONObject().apply { countByAisle(filters).forEach { (aisle, count) -> put(aisle.getString("slug"), count) } }
        path.drop(2) == listOf("search", "v2", "offers", "count", "by-aisle") ->
            JSONObject().apply {
                countByAisle(filters).forEach { (aisle, count) -> put(aisle.getString("slug"), JSONObject().put("name", aisle.getString("name")).put("slug", aisle.getString("slug")).put("count", count)) }
            }
        method == "GET" && path.size == 5 && path[3] == "retailers" -> retailers().firstOrNull { it.getString("slug") == path[4] }?.let(::retailer)
        method == "GET" && path.size == 5 && path[3] == "products" -> products().firstOrNull { it.getString("product_id") == path[4] }?.let(::product)
        method == "GET" && path.size == 5 && path[3] == "offers" -> offers(JSONObject()).firstOrNull { it.getString("reference") == path[4] }?.let(::offer)
        else -> null
    }

    /** [value] with each date-time in it (a string "yyyy-mm-ddT...Z") [days] later. */
    private fun moved(value: Any, days: Long): Any = when (value) {
        is JSONObject -> value.apply { keys().asSequence().toList().forEach { put(it, moved(get(it), days)) } }
        is JSONArray -> value.apply { (0 until length()).forEach { put(it, moved(get(it), days)) } }
        is String -> if (Regex("\\d{4}-\\d{2}-\\d{2}T.*Z").matches(value)) Instant.parse(value).plus(days, ChronoUnit.DAYS).toString() else value
        else -> value
    }

    private fun JSONArray?.objects(): List<JSONObject> = if (this == null) emptyList() else (0 until length()).map { getJSONObject(it) }
    private fun retailers() = data.optJSONArray("retailers").objects()
    private fun products() = data.optJSONArray("products").objects()
    private fun aisles() = data.optJSONArray("aisles").objects()

    /** Offers matching the filters; a week number of 0 or none means every week. */
    private fun offers(filters: JSONObject) = data.optJSONArray("offers").objects().filter { offer ->
        matches(offer, filters) && filters.optInt("weeknumber", 0).let {
            it == 0 || it == Instant.parse(offer.getString("valid_from")).atOffset(ZoneOffset.UTC).get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
        }
    }

    private fun matches(item: JSONObject, filters: JSONObject): Boolean =
        listOf("retailer_slug", "brand_slug", "aisle_slug").all { key -> filters.isNull(key) || filters.get(key) == item.opt(key) } &&
            (filters.optJSONArray("external_id")?.let { ids -> (0 until ids.length()).any { ids.getString(it) == item.optString("product_id") } } ?: true)

    private fun countByAisle(filters: JSONObject): List<Pair<JSONObject, Int>> {
        val offers = offers(filters)
        return aisles().map { aisle -> aisle to offers.count { it.getString("aisle_slug") == aisle.getString("slug") } }.filter { it.second > 0 }
    }

    /** The hits after the "after" reference, at most "size" of them. */
    private fun page(hits: List<JSONObject>, filters: JSONObject): JSONArray {
        val after = filters.optString("after").takeIf { !filters.isNull("after") && it.isNotEmpty() }
        val start = after?.let { ref -> hits.indexOfFirst { it.getString("reference") == ref } + 1 } ?: 0
        return JSONArray(hits.drop(start).take(filters.optString("size", "64").toIntOrNull() ?: 64))
    }

    /** An image path in every size the content API serves, relative to the image scaler. */
    private fun image(path: String) = JSONObject().apply {
        listOf("64x64", "100x100", "120x120", "144x128", "392x320", "800x800").forEach { put(it, "$it/$path") }
    }

    private fun retailer(retailer: JSONObject) = JSONObject()
        .put("slug", retailer.getString("slug"))
        .put("name", retailer.getString("name"))
        .put("retailer_category_name", retailer.getString("retailer_category_name"))
        .put("retailer_category_slug", retailer.getString("retailer_category_slug"))
        .put("logo_main", image(retailer.getString("logo")))
        .put("logo_thumbnail", image(retailer.getString("logo")))

    private fun product(product: JSONObject) = JSONObject()
        .put("product_id", product.getString("product_id"))
        .put("title", product.getString("title"))
        .put("description", product.opt("description"))
        .put("resources", JSONArray().put(image(product.getString("image"))))
        .put("url", product.opt("url"))
        .put("price", product.getInt("price"))
        .put("aisle", JSONObject().put("slug", product.getString("aisle_slug")))
        .put("taxonomies", product.optJSONArray("taxonomies") ?: JSONArray())

    private fun offer(offer: JSONObject): JSONObject {
        val products = offer.getJSONArray("products").objects().map { item ->
            product(products().first { it.getString("product_id") == item.getString("product_id") })
                .put("regular_price", item.getInt("regular_price"))
                .put("discount_price", item.getInt("discount_price"))
        }
        return JSONObject()
            .put("external_id", offer.getString("external_id"))
            .put("title", offer.getString("title"))
            .put("description", offer.opt("description"))
            .put("badge", offer.optString("badge").takeIf { it.isNotEmpty() }?.let { JSONObject().put("text", it) })
            .put("sample_price", JSONObject().put("was", offer.getInt("was")).put("now", offer.getInt("now")).put("currency", "EUR"))
            .put("resources", JSONArray().put(image(offer.getString("image"))))
            .put("retailer", retailer(retailers().first { it.getString("slug") == offer.getString("retailer_slug") }))
            .put("products", JSONArray(products))
            .put("valid_from", offer.getString("valid_from"))
            .put("valid_until", offer.getString("valid_until"))
            .put("url", offer.opt("url"))
            .put("aisle", JSONObject().put("slug", offer.getString("aisle_slug")))
    }

    private fun InputStream.readLine(): String? {
        val line = StringBuilder()
        while (true) {
            val c = read()
            if (c == -1) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    override fun close() = socket.close()
}
