package converter

import com.dornerio.tbapp.models.dnd.DoubtChapterItem
import com.dornerio.tbapp.models.misc.VideoProgress
import com.dornerio.tbapp.models.selvoLia.ClassProgressModuleList
import com.dornerio.tbapp.models.selvoLia.LastActivity
import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

/**
 * Turns the lists and objects that entities hold into one text column (JSON) and back, for the DAO
 * implementations. A null list is stored as NULL and read back as null.
 */
class Converters {

    private val gson = Gson()

    fun fromVideoProgressList(list: ArrayList<VideoProgress>?): String? = list?.let { gson.toJson(it) }

    fun toVideoProgressList(value: String?): ArrayList<VideoProgress>? =
        value?.let { gson.fromJson(it, object : TypeToken<ArrayList<VideoProgress>>() {}.type) }

    /** A module card with the name of its class (a video card, a notes card...), so that it reads back as that card. */
    fun fromModuleItemViewType(item: ModuleItemViewType?): String? = item?.let {
        gson.toJsonTree(it).asJsonObject.apply { addProperty(CARD_CLASS, it.javaClass.name) }.toString()
    }

    /** The stored card as the class it was stored as; a card stored without its class reads as a plain module. */
    fun toModuleItemViewType(value: String?): ModuleItemViewType? = value?.let {
        val json = JsonParser.parseString(it).asJsonObject
        val cardClass = json.remove(CARD_CLASS)?.asString
            ?.let { name -> runCatching { Class.forName(name) }.getOrNull() }
            ?.takeIf { type -> ModuleItemViewType::class.java.isAssignableFrom(type) }
            ?: ModuleItemViewType::class.java
        gson.fromJson(json, cardClass) as ModuleItemViewType
    }

    fun fromVideoLicenseResponse(license: VideoLicenseResponse?): String? = license?.let { gson.toJson(it) }

    fun toVideoLicenseResponse(value: String?): VideoLicenseResponse? =
        value?.let { gson.fromJson(it, VideoLicenseResponse::class.java) }

    fun fromDoubtChapterItemList(list: ArrayList<DoubtChapterItem>?): String? = list?.let { gson.toJson(it) }

    fun toDoubtChapterItemList(value: String?): ArrayList<DoubtChapterItem>? =
        value?.let { gson.fromJson(it, object : TypeToken<ArrayList<DoubtChapterItem>>() {}.type) }

    fun fromStringList(list: ArrayList<String>?): String? = list?.let { gson.toJson(it) }

    fun toStringList(value: String?): ArrayList<String>? =
        value?.let { gson.fromJson(it, object : TypeToken<ArrayList<String>>() {}.type) }

    fun fromClassProgressModuleList(list: ArrayList<ClassProgressModuleList>?): String? = list?.let { gson.toJson(it) }

    fun toClassProgressModuleList(value: String?): ArrayList<ClassProgressModuleList>? =
        value?.let { gson.fromJson(it, object : TypeToken<ArrayList<ClassProgressModuleList>>() {}.type) }

    fun fromLastActivity(activity: LastActivity?): String? = activity?.let { gson.toJson(it) }

    fun toLastActivity(value: String?): LastActivity? = value?.let { gson.fromJson(it, LastActivity::class.java) }

    private companion object {
        /** The stored card's own member naming its class. */
        const val CARD_CLASS = "cardClass"
    }
}
