/*
 * Stores live poll data through the writable SQLite handle rather than through entity adapters:
 * each write builds ContentValues, and each read runs a raw query and maps columns by position.
 * The questions list and the answer map of a class go in as JSON text from one Gson instance and
 * are parsed back with the type tokens. Every suspend method switches to Dispatchers.IO, so the
 * blocking SQLite calls run off the caller's dispatcher.
 */
package app.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.models.liveClassPolling.db.PrinoVexQuestion
import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads and writes the live poll's rows: prinoVexQuestions (one row per class: its questions and
 * the user's answers, as JSON text) and submittedPrinoVexQuestions (the answers that wait to be
 * synced, one per class and question).
 */
class PrinoVexDaoImpl(private val db: RoomDatabase) : PrinoVexDao {
    private val gson = Gson()
    /**
     * The TypeTokens keep the element types that erasure drops, so Gson parses into List<Que> and
     * Map<String, SubmittedAnswer> rather than into raw maps.
     */
    private val questionsType = object : TypeToken<List<Que>>() {}.type
    private val answersType = object : TypeToken<Map<String, SubmittedAnswer>>() {}.type

    /**
     * Fetched from the open helper on each use rather than held in a field.
     */
    private val writable get() = db.openHelper.writableDatabase

    /**
     * CONFLICT_REPLACE makes a row that clashes with a stored key replace it. The trailing Unit
     * makes the result Unit instead of the row id that insert returns.
     */
    override suspend fun insertSubmittedAnswer(prinoVexQuestion: SubmittedPrinoVexQuestions) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put("courseId", prinoVexQuestion.courseId)
            put("quid", prinoVexQuestion.quid)
            put("classId", prinoVexQuestion.classId)
            put("submittedAnswer", gson.toJson(prinoVexQuestion.submittedAnswer))
        }
        writable.insert("submittedPrinoVexQuestions", SQLiteDatabase.CONFLICT_REPLACE, values)
        Unit
    }

    override suspend fun insertPrinoVexQuestion(prinoVexQuestion: PrinoVexQuestion) = withContext(Dispatchers.IO) {
        writable.insert("prinoVexQuestions", SQLiteDatabase.CONFLICT_REPLACE, questionValues(prinoVexQuestion))
        Unit
    }

    override suspend fun deleteAllPrinoVexQuestions() = withContext(Dispatchers.IO) {
        // A null where clause deletes every row of prinoVexQuestions, while
        // submittedPrinoVexQuestions is left as it is.
        writable.delete("prinoVexQuestions", null, null)
        Unit
    }

    /**
     * Rewrites all three columns of every row with this courseId; if no row matches, nothing is
     * written and no row is added.
     */
    override suspend fun updatePrinoVexQuestion(prinoVexQuestion: PrinoVexQuestion) = withContext(Dispatchers.IO) {
        writable.update(
            "prinoVexQuestions", SQLiteDatabase.CONFLICT_REPLACE, questionValues(prinoVexQuestion),
            "courseId = ?", arrayOf(prinoVexQuestion.courseId)
        )
        Unit
    }

    /**
     * Returns null when no row matches and reads only the first matching row; a NULL JSON column
     * stays null instead of being parsed.
     */
    override suspend fun getPrinoVexQuestion(courseId: String): PrinoVexQuestion? = withContext(Dispatchers.IO) {
        db.query("SELECT courseId, questions, userSubmittedAnswerAndPoints FROM prinoVexQuestions WHERE courseId = ?", arrayOf(courseId)).use { c ->
            if (!c.moveToFirst()) return@use null
            PrinoVexQuestion(
                c.getString(0),
                c.getString(1)?.let { gson.fromJson<List<Que>>(it, questionsType) },
                c.getString(2)?.let { gson.fromJson<Map<String, SubmittedAnswer>>(it, answersType) }
            )
        }
    }

    /**
     * Rows come back in cursor order, and the list is empty when the course has none waiting.
     */
    override suspend fun getSubmittedAnswers(courseId: String): List<SubmittedPrinoVexQuestions> = withContext(Dispatchers.IO) {
        db.query("SELECT courseId, quid, classId, submittedAnswer FROM submittedPrinoVexQuestions WHERE courseId = ?", arrayOf(courseId)).use { c ->
            val rows = ArrayList<SubmittedPrinoVexQuestions>()
            while (c.moveToNext()) {
                rows.add(
                    SubmittedPrinoVexQuestions(
                        c.getString(0), c.getString(1), c.getString(2),
                        gson.fromJson(c.getString(3), SubmittedAnswer::class.java)
                    )
                )
            }
            rows
        }
    }

    /**
     * A null list or map is put as NULL, which getPrinoVexQuestion reads back as null.
     */
    private fun questionValues(question: PrinoVexQuestion) = ContentValues().apply {
        put("courseId", question.courseId)
        put("questions", question.questions?.let { gson.toJson(it) })
        put("userSubmittedAnswerAndPoints", question.userSubmittedAnswerAndPoints?.let { gson.toJson(it) })
    }
}
