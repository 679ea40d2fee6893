package com.dornerio.tbapp.database

import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.BlogPostDao
import app.dao.DoubtSubjectDao
import app.dao.NewsCardDao
import app.dao.NotesDao
import app.dao.QuestionDataDao
import app.dao.ReportIssueDao
import app.dao.SearchTermDao
import app.dao.SuperAnnouncementCountDao
import app.dao.SuperSearchTermDao2
import app.dao.TestQuestionDao
import app.dao.VideoDownloadDao
import app.dao.VideoModuleDao
import appcontext.AppContextHolder

/**
 * The app's own Room database: saved articles, news cards and their questions, module notes, search terms (and a goal's recent search terms), the
 * questions of a test being attempted, the super course announcement counts and the video
 * progress, the videos downloaded for offline viewing the reported video issues that wait to be posted, and the live poll's questions and the answers that wait to be synced. One instance
 * for the process, opened on first use. Room builds it from its implementation class,
 * AppDatabase_Impl, as it does for every database.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun blogPostDao(): BlogPostDao

    abstract fun doubtSubjectDao(): DoubtSubjectDao

    abstract fun newsCardDao(): NewsCardDao

    abstract fun notesDao(): NotesDao

    abstract fun questionDataDao(): QuestionDataDao

    abstract fun reportIssueDao(): ReportIssueDao

    abstract fun searchTermDao(): SearchTermDao

    abstract fun superAnnouncementCountDao(): SuperAnnouncementCountDao

    abstract fun superSearchTermDao(): SuperSearchTermDao2

    abstract fun testQuestionDao(): TestQuestionDao

    abstract fun videoModuleDao(): VideoModuleDao

    abstract fun videoDownloadDao(): VideoDownloadDao

    abstract fun prinoVexDao(): app.dao.PrinoVexDao

    /** Empties every table, as on logout. */
    fun clearAll() = clearAllTables()

    companion object {
        private const val DATABASE_NAME = "tb_app_database"

        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(AppContextHolder.application, AppDatabase::class.java, DATABASE_NAME)
                    // the screens read the download table on the main thread
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }

        @JvmStatic
        fun getDatabase(): AppDatabase = getInstance()
    }
}
