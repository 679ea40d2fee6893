package converters

import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Keeps a module's list of Note in one text column, as a JSON array: fromNotes on write, toNotes on
 * read. A null list is stored as NULL and read back as null.
 */
class NotesConverter {

    private val gson = Gson()

    fun fromNotes(notes: List<Note>?): String? = notes?.let { gson.toJson(it) }

    fun toNotes(value: String?): List<Note>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<Note>>() {}.type) }
}
