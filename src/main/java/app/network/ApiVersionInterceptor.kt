/*
 * Prepares every outgoing HTTP call and inspects its reply. It first checks connectivity. For
 * hosts containing the backend domain, it adds a language query parameter and authorization,
 * client, session and app-type headers. A request flagged with MIN_TIMEOUT set to 1 runs with
 * five-second timeouts. Successful replies have their release-version header stored. Errors raised
 * while proceeding or reading the reply come out as NetworkException.
 */
package app.network

import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.network.NetworkUtils
import o60.NetworkException
import o60.NoConnectionException
import app.prefs.AppPrefs
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import sk0.LessonsService
import com.dornerio.tbapp.network.GetMasterclassLessonsUseCase
import app.valtara.AppContextProvider
import java.io.IOException
import java.util.concurrent.TimeUnit

class ApiVersionInterceptor : Interceptor {
    companion object {
        private val TAG = ApiVersionInterceptor::class.java.simpleName
    }

    /**
     * Saves the version only when the header is present; a reply without it leaves the stored
     * value untouched.
     */
    private fun readReleaseVersion(response: Response) {
        response.headers["api-release-version"]?.let { version ->
            LessonsService.saveReleaseVersion(version)
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val versionCode = DateUtils3.versionCode(AppContextProvider.appContext())
        val requestUrl = request.url

        val method = request.method

        // Thrown before the try block, so a missing connection surfaces as NoConnectionException
        // rather than being wrapped in NetworkException.
        if (!NetworkUtils.isConnected(AppContextProvider.application().applicationContext)) {
            throw NoConnectionException(method, requestUrl)
        }

        val urlBuilder = requestUrl.newBuilder()

        // A substring match, so any host whose name contains the domain, including subdomains,
        // gets the language parameter and the extra headers below.
        val isCallHandledByBackendApi = requestUrl.host.contains("dornerio.com")
        if (isCallHandledByBackendApi) {
            urlBuilder.addQueryParameter("language", AppContextProvider.user()?.tblang)
        }
        val url = urlBuilder.build()

        val newBuilder: Request.Builder = request.newBuilder().url(url)
        // A missing header counts as "0"; any number other than 1 keeps the chain's normal
        // timeouts, and a non-numeric value makes toInt throw before the request is sent.
        val timeoutMinFlag = request.header("MIN_TIMEOUT") ?: "0"
        val timeoutMinValue = timeoutMinFlag!!.toInt()
        val haveMinTimeoutFlag = 1 == timeoutMinValue

        if (isCallHandledByBackendApi) {
            newBuilder
                .header("Authorization", "Bearer " + AppPrefs.getServerToken())
                .header("X-Tb-Client", "tbapp,$versionCode")
                .header("ssid", AppPrefs.getCurrentSessionToken())
                .header("X-Tb-App-Type", GetMasterclassLessonsUseCase.appType())
                .method(request.method, request.body)
        }

        val builtRequest = newBuilder.build()
        var response: Response
        try {
            // The three shorter timeouts apply to this call only, through the chain, without
            // changing the client's own settings.
            response = if (haveMinTimeoutFlag) {
                chain
                    .withConnectTimeout(5, TimeUnit.SECONDS)
                    .withReadTimeout(5, TimeUnit.SECONDS)
                    .withWriteTimeout(5, TimeUnit.SECONDS)
                    .proceed(builtRequest)
            } else {
                chain.proceed(builtRequest)
            }
            // The version is read only from 2xx replies; other replies go to logFailure and are
            // still returned to the caller below.
            if (response.isSuccessful) {
                readReleaseVersion(response)
            } else {
                logFailure(IOException(), url.toString())
            }
        } catch (e: Exception) {
            // Keeps the method and the URL as it was before the language parameter was added, with
            // an empty message when the cause has none.
            throw NetworkException(method, requestUrl, e.localizedMessage ?: "")
        }
        return response
    }

    // Failed responses are currently not reported anywhere.
    private fun logFailure(e: IOException, url: String) {
    }
}
