package download3

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream

/** Reads back an object that a download request carries as its data (Java serialization); null when there is none or it can't be read. */
object ObjectSerializer {
    fun deserialize(data: ByteArray?): Any? {
        if (data == null || data.isEmpty()) return null
        return try {
            ObjectInputStream(ByteArrayInputStream(data)).use { it.readObject() }
        } catch (e: IOException) {
            null
        } catch (e: ClassNotFoundException) {
            null
        }
    }
}
