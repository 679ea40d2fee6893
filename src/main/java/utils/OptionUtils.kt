package utils

import com.dornerio.tbapp.models.norraRio.api.Option

/** A saved question's options as rows of [prompt, content], in the order the server sent them. */
object OptionUtils {

    /** The options that have content, in order. */
    fun groupOptions(options: List<Option>): List<Option> = options.filter { it.value != null }

    /** One row per option: its prompt, then its content (HTML). */
    fun toOptionArray(options: List<Option>): Array<Array<String?>>? =
        if (options.isEmpty()) null else options.map { arrayOf(it.prompt, it.value) }.toTypedArray()
}
