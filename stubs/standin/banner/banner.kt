// Stand-in for the host of the splash banner JSON, which cannot be had here: a small local HTTP
// server that serves metadata-splashscreen.json and the banner image from this folder; "{host}" in
// the JSON becomes the server's own URL, so the banner it names is served here too.
package standin.banner

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class BannerStandIn(dir: File = File("stubs/standin/banner")) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                val file = File(dir, it.requestURI.path.removePrefix("/")).canonicalFile
                // Only the folder's own two files: a path that leads out of it ("../") is unknown.
                val known = file.parentFile == dir.canonicalFile && file.name in setOf(JSON, "splash-banner.png") && file.isFile
                val bytes = when {
                    !known -> "not found".encodeToByteArray()
                    file.name == JSON -> file.readText().replace("{host}", url).encodeToByteArray()
                    else -> file.readBytes()
                }
                it.responseHeaders.add("Content-Type", if (file.name == JSON) "application/json" else "image/png")
                it.sendResponseHeaders(if (known) 200 else 404, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
        server.start()
    }

    val url: String get() = "http://${server.address.address.hostAddress}:${server.address.port}"

    /** The address to give the splash screen (the "bannerInfoUrl" setting). */
    val bannerInfoUrl: String get() = "$url/$JSON"

    fun stop() = server.stop(0)

    private companion object {
        const val JSON = "metadata-splashscreen.json"
    }
}
