package converter

import com.dornerio.tbapp.models.misc.VideoProgress
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Turns the lists that entities hold into one text column (JSON) and back, for the DAO
 * implementations. A null list is stored as NULL and read back as null.
 */
class Converters {

    private val gson = Gson()

    fun fromVideoProgressList(list: ArrayList<VideoProgress>?): String? = list?.let { gson.toJson(it) }

    fun toVideoProgressList(value: String?): ArrayList<VideoProgress>? =
        value?.let { gson.fromJson(it, object : TypeToken<ArrayList<VideoProgress>>() {}.type) }
}
