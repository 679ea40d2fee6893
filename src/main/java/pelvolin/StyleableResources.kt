package pelvolin

import com.dornerio.tbapp.base_course.R

/**
 * The string and style keys that a server-described row (StyleableViewModel.stringId/styleId)
 * names, resolved to this app's resource ids by their resource names.
 */
class StyleableResources {
    companion object {
        fun getStringValue(key: String): Int = idOf(R.string::class.java, key)

        fun getStyleValue(key: String): Int = idOf(R.style::class.java, key)

        private fun idOf(type: Class<*>, key: String): Int =
            try {
                type.getField(key).getInt(null)
            } catch (e: ReflectiveOperationException) {
                0
            }
    }
}
