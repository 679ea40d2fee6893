package instances

import com.google.gson.Gson

object SharedServiceHolder {
    private lateinit var instance: Gson

    /**
     * Synchronized so concurrent first calls create only one SharedService.
     */
    val service: Gson
        @Synchronized get() {
            if (!::instance.isInitialized) {
                instance = Gson()
            }
            return instance
        }
}

/** Reads an already-parsed value (a map or list that Gson gave as Any) again as the given type. */
fun <T> Gson.convert(src: Any?, type: java.lang.reflect.Type): T = fromJson(toJsonTree(src), type)
