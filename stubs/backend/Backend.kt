// Stand-in for the app's backend, which can't be had here: an HTTP server on this machine that
// answers the presenters' videos and users calls, the videos from videos.json beside this file.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.FileReader
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

object Backend {
    /** The port that R.string.base_url names. */
    const val PORT = 8765
    private const val PAGE_SIZE = 10
    private var server: HttpServer? = null

    /** Starts the server, once for this process. */
    @JvmStatic
    @Synchronized
    fun start() {
        if (server != null) return
        val videos = JsonParser.parseReader(FileReader("stubs/backend/videos.json")).asJsonArray.map { it.asJsonObject }
        val users = ConcurrentHashMap<String, JsonObject>()
        server = HttpServer.create(InetSocketAddress("localhost", PORT), 0).apply {
            // A page of the videos of one member of a group, in the data file's order.
            createContext("/api/videos") {
                answer(it) { request ->
                    val group = request["group"].asString
                    val member = request["member"].asString
                    val matching = videos.filter { video ->
                        video["group_video"].asString == group && video["member"].asString == member
                    }
                    val page = JsonArray()
                    matching.drop(request["page"].asInt * PAGE_SIZE).take(PAGE_SIZE).forEach(page::add)
                    JsonObject().apply { add("video_Model", page) }
                }
            }
            // Stores or updates the posted user under its id and answers with the stored user.
            createContext("/api/users") {
                answer(it) { request ->
                    users[request["_id"].asString] = request
                    JsonObject().apply { add("user_Model", request) }
                }
            }
            start()
        }
    }

    /** Answers status 200 with what handler makes of the JSON request, or 400 when it can't read it. */
    private fun answer(exchange: HttpExchange, handler: (JsonObject) -> JsonObject) {
        var status = 200
        val answer = try {
            handler(JsonParser.parseReader(InputStreamReader(exchange.requestBody, Charsets.UTF_8)).asJsonObject)
        } catch (e: RuntimeException) {
            status = 400
            JsonObject()
        }
        answer.addProperty("status_Model", status)
        val body = answer.toString().toByteArray()
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
