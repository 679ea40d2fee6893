package instances

import com.google.gson.Gson

/**
 * The one Gson of the app, made on first use, for reading the JSON bodies of error responses.
 */
object GSONInstance {
    private var instance: Gson? = null

    @JvmStatic
    @Synchronized
    fun getInstance(): Gson = instance ?: Gson().also { instance = it }
}
