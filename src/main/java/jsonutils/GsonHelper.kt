package jsonutils

import com.google.gson.Gson

/** One Gson for reading JSON text the server sends inside a field (e.g. the course labels map). */
object GsonHelper {
    private val instance: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = instance
}
