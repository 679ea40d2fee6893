/*
 * Runs ApiVersionInterceptor.intercept once against a hand-made Interceptor.Chain and checks both
 * the request it passes on and what it takes from the answer. Setup order matters: the context
 * holder, prefs and app config are initialised before a token and a student with language hi are
 * saved. RecordingChain keeps the request given to proceed and answers 200 with an
 * api-release-version header, which the test expects to end up in LessonsService.releaseVersion.
 */
package app.network

import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.models.misc.Student
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sk0.LessonsService
import java.util.concurrent.TimeUnit
import server.Online

@RunWith(RobolectricTestRunner::class)
class ApiVersionInterceptorTest {

    @Test
    fun signedInStudentsLanguageAndTokenGoWithEachCallAndTheReleaseVersionIsKept() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AppConfig.initialize(app, "com.dornerio.tbapp.rrbofficeassistant")
        Online.mark()
        AppPrefs.saveServerToken("tok", 3600)
        AppPrefs.saveStudent(Student().apply { _id = "s1"; tblang = "hi" })

        // The request starts with no query and no Authorization header, so both must come from the
        // interceptor.
        val chain = RecordingChain(Request.Builder().url("https://api.dornerio.com/api/v1/exams").build())
        ApiVersionInterceptor().intercept(chain)

        // A null here would mean proceed was never called.
        val sent = chain.proceeded!!
        assertEquals("hi", sent.url.queryParameter("language"))
        assertEquals("Bearer tok", sent.header("Authorization"))
        assertEquals("42", LessonsService.releaseVersion)
    }

    /**
     * Only request and proceed do real work: the timeouts report 0, the with-methods return the
     * same chain, and call() throws, so an interceptor that used call() would fail this test.
     */
    private class RecordingChain(private val request: Request) : Interceptor.Chain {
        var proceeded: Request? = null

        override fun request(): Request = request

        /**
         * Records the outgoing request and answers with a fixed 200 that carries the release
         * version header.
         */
        override fun proceed(request: Request): Response {
            proceeded = request
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .header("api-release-version", "42").build()
        }

        override fun connection(): Connection? = null
        override fun call(): Call = throw UnsupportedOperationException()
        override fun connectTimeoutMillis(): Int = 0
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = this
        override fun readTimeoutMillis(): Int = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = this
        override fun writeTimeoutMillis(): Int = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = this
    }
}
