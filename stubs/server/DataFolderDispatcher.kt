// Stand-in for the program's API server, which can't be had here: the dispatcher that OkHttp's
// MockWebServer (com.squareup.okhttp3:mockwebserver) serves with, answering each request from a data
// folder that a user writes. README ("The server stand-in") gives the file-naming rule.
package server

import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * A request for the path a/b (any method) answers the folder's file a/b.json, or a/b@k=v.json when
 * the request's query or its form fields hold k=v (a/b@k=v&k2=v2.json for several; the file that
 * names the most of them wins); 404 when the folder holds none. A body that is posted, put, patched
 * or deleted is kept and answers a later request of the same path that the folder holds no file for
 * (a DELETE with no body forgets it).
 * The offline video licence is always refused (403), whatever the folder holds. A payment's or a
 * purchase's status answers for a student who bought nothing (starting a payment answers 402),
 * unless a test has called [markPaid] for its path. So the student (api/vN/students/me) answers its
 * file without its pass fields (globalPassExpiry, passes), which tell what the student bought, unless
 * [markPaid] was called for that path. Images answer 404.
 */
class DataFolderDispatcher(private val folder: File) : Dispatcher() {

    private val kept = ConcurrentHashMap<String, ByteArray>()
    private val paid: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Lets the folder's file (or what was posted) answer the payment or purchase status at [path]. */
    fun markPaid(path: String) {
        paid += path.trim('/')
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(404)
        val path = url.pathSegments.filter { it.isNotEmpty() }.joinToString("/")
        if (LICENCE.matches(path)) return MockResponse().setResponseCode(403)
        if (IMAGE.containsMatchIn(path) || request.getHeader("Accept").orEmpty().startsWith("image/")) {
            return MockResponse().setResponseCode(404)
        }
        if (PAYMENT_STATUS.any { it.matches(path) } && path !in paid) return unpaid(path, request.method.orEmpty(), url)

        val reads = request.method == "GET" || request.method == "HEAD"
        var sent = url
        if (!reads) {
            val body = request.body.readByteArray()
            if (body.isNotEmpty()) kept[path] = body else if (request.method == "DELETE") kept.remove(path)
            if (request.getHeader("Content-Type").orEmpty().startsWith(FORM) && body.isNotEmpty()) {
                sent = url.newBuilder().encodedQuery(listOfNotNull(url.encodedQuery, String(body)).joinToString("&")).build()
            }
        }
        val file = fileFor(path, sent)?.readBytes()?.let { if (STUDENT.matches(path) && path !in paid) withoutPass(it) else it }
        val answer = file ?: kept[path] ?: if (reads) null else ByteArray(0)
        return if (answer == null) {
            MockResponse().setResponseCode(404)
        } else {
            MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(Buffer().write(answer))
        }
    }

    /** A status read answered for a student who bought nothing; starting or logging a payment is refused (402). */
    private fun unpaid(path: String, method: String, url: HttpUrl): MockResponse {
        val status = path.replace(VERSION, "")
        val body = when {
            status == "students/me/pass-details" -> """{"success":true,"data":{"hasActiveGlobalPass":false}}"""
            status == "students/me/tbpass" -> """{"success":true,"data":{"havePass":false}}"""
            status == "students/me/transactions" -> """{"success":true,"data":{"transactions":[]}}"""
            status == "payment/subscription/validity" -> """{"success":false}"""
            status == "goals/purchase-state" -> """{"success":true,"data":{"showComponent":false,"discountedCost":0}}"""
            status.endsWith("/access") -> """{"success":true,"data":{"access":false}}"""
            status == "payment/log" && method == "GET" -> {
                val id = url.queryParameter("txn_id").orEmpty()
                val now = java.time.Instant.now()
                """{"success":true,"data":{"_id":"$id","txn_id":"$id","sid":"","status":"pending","cost":0,""" +
                    """"createdOn":"$now","updatedOn":"$now","gstData":{}}}"""
            }
            else -> return MockResponse().setResponseCode(402)
        }
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)
    }

    /** The student's answer with its pass fields taken out. */
    private fun withoutPass(student: ByteArray): ByteArray {
        val json = JsonParser.parseString(String(student)).asJsonObject
        json.getAsJsonObject("data")?.run { remove("globalPassExpiry"); remove("passes") }
        return json.toString().toByteArray()
    }

    private fun fileFor(path: String, url: HttpUrl): File? {
        if (path.isEmpty()) return null
        val file = File(folder, "$path.json")
        val name = file.name.removeSuffix(".json")
        val withQuery = file.parentFile?.listFiles()
            .orEmpty()
            .filter { it.isFile && it.name.startsWith("$name@") && it.name.endsWith(".json") }
            .sortedBy { it.name }
            .map { it to it.name.removePrefix("$name@").removeSuffix(".json").split('&') }
            .filter { (_, pairs) ->
                pairs.all { url.queryParameterValues(it.substringBefore('=')).contains(it.substringAfter('=', "")) }
            }
            .maxByOrNull { it.second.size }
        return withQuery?.first ?: file.takeIf { it.isFile }
    }

    private companion object {
        val LICENCE = Regex("api/v2/entity/[^/]+/offline")
        val IMAGE = Regex("\\.(png|jpe?g|gif|webp|svg|bmp|ico)$", RegexOption.IGNORE_CASE)
        /** The calls whose answer says whether something is paid for or bought (with or without api/vN/). */
        val PAYMENT_STATUS = listOf(
            "payment/(log|razorpay|juspay|subscription/validity)",
            "initiate-payment",
            "goals/purchase-state",
            "courses/[^/]+/access",
            "students/me/(pass-details|transactions|tbpass)",
        ).map { Regex("(api/v[0-9.]+/)?$it") }
        val VERSION = Regex("^api/v[0-9.]+/")
        val STUDENT = Regex("api/v[0-9.]+/students/me")
        const val FORM = "application/x-www-form-urlencoded"
    }
}
