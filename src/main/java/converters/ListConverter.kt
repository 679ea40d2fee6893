package converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Keeps a list of strings in one text column of the database, as a JSON array: fromList on
 * write, toList on read. A null list is stored as NULL and read back as null.
 */
class ListConverter {

    private val gson = Gson()

    fun fromList(list: List<String?>?): String? = list?.let { gson.toJson(it) }

    fun toList(value: String?): List<String?>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<String?>>() {}.type) }
}
