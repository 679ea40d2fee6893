package json

import com.google.gson.Gson

/** Writes an object as JSON text, field by field, as the server's models are read. */
object JsonSerializer {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
