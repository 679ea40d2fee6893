package download3

import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import converter.Converters

/**
 * The module card that a video's download request carries as its data, in the JSON form the app
 * keeps module cards in (Converters); null when there is none or it can't be read.
 */
object ObjectSerializer {
    fun serialize(module: ModuleItemViewType): ByteArray =
        Converters().fromModuleItemViewType(module).orEmpty().toByteArray(Charsets.UTF_8)

    fun deserialize(data: ByteArray?): Any? {
        if (data == null || data.isEmpty()) return null
        return try {
            Converters().toModuleItemViewType(String(data, Charsets.UTF_8))
        } catch (e: RuntimeException) {
            null
        }
    }
}
