/*
 * Builds and opens the SQLite file behind AppDatabase and serves its DAOs. createOpenHelper gives
 * Room a delegate that creates every table from CREATE_TABLES and stores IDENTITY_HASH in
 * room_master_table. On open, the delegate starts the invalidation tracker over the names in
 * TABLES. TABLES also drives dropping on destructive migration and emptying in clearAllTables, so
 * the two arrays must name the same tables. Each DAO accessor builds one implementation lazily and
 * caches it in a volatile field.
 */
package com.dornerio.tbapp.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.BlogPostDao;
import app.dao.BlogPostDaoImpl;
import app.dao.NewsCardDao;
import app.dao.DoubtSubjectDao;
import app.dao.DoubtSubjectDaoImpl;
import app.dao.NotesDao;
import app.dao.NotesDaoImpl;
import app.dao.NewsCardDaoImpl;
import app.dao.QuestionDataDao;
import app.dao.QuestionDataDaoImpl;
import app.dao.SearchTermDao;
import app.dao.SearchTermDaoImpl;
import app.dao.SuperAnnouncementCountDao;
import app.dao.SuperAnnouncementCountDaoImpl;
import app.dao.SuperSearchTermDao;
import app.dao.SuperSearchTermDao2;
import app.dao.TestQuestionDao;
import app.dao.TestResponseDao;
import app.dao.ReportIssueDao;
import app.dao.ReportIssueDaoImpl;
import app.dao.VideoModuleDao;
import app.dao.VideoModuleDaoImpl;
import app.dao.VideoDownloadDao;
import app.dao.VideoDownloadDaoImpl;
import app.dao.PrinoVexDao;
import app.dao.PrinoVexDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The implementation of AppDatabase that Room.databaseBuilder looks up by name: it creates the
 * tables of the app's entities, tracks their changes and hands out one instance of each DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every table of the schema, 14 in all, matching CREATE_TABLES one for one; a table left out
   * here is never dropped, never cleared by clearAllTables and never reported to observers.
   */
  private static final String[] TABLES = {"blogPosts", "doubtSubject", "newsCards", "moduleNotes", "QuestionData", "reportIssue", "searchTerms",
      "superAnnouncementCount", "superSearchTerm", "testResponses", "videoModules", "videoDownloadTable",
      "prinoVexQuestions", "submittedPrinoVexQuestions"};

  /**
   * Column names must match the entity fields Room maps, e.g. QuestionData's embedded en/hn
   * options appear as en_value, hn_options and so on. newsCards and submittedPrinoVexQuestions use
   * composite keys, so the same card or question id can exist once per course. testResponses and
   * videoModules get autoincrement ids. searchTerms and superSearchTerm are keyed by time, so two
   * terms with the same timestamp share one key. videoDownloadTable holds one row per videoId.
   */
  private static final String[] CREATE_TABLES = {
      "CREATE TABLE IF NOT EXISTS `blogPosts` (`id` TEXT NOT NULL, `saved_time` REAL, `date` INTEGER NOT NULL, `word_count` INTEGER NOT NULL, `index` INTEGER, `searchId` TEXT, `searchPage` TEXT, `slug` TEXT, `categoryName` TEXT, `operation` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `saved` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `ttid` TEXT, `synced` INTEGER NOT NULL, `completeContent` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `doubtSubject` (`children` TEXT, `count` INTEGER, `Id` TEXT NOT NULL, `title` TEXT, `type` TEXT, `childrenCount` INTEGER NOT NULL, `isExpanded` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `searchType` TEXT, PRIMARY KEY(`Id`))",
      "CREATE TABLE IF NOT EXISTS `newsCards` (`_id` TEXT NOT NULL, `courseId` TEXT NOT NULL, `type` TEXT, `title` TEXT, `value` TEXT NOT NULL, `servesOn` TEXT NOT NULL, `backLink` TEXT, `image` TEXT, `video` TEXT, `lang` TEXT, `createdOn` TEXT, `isRead` INTEGER NOT NULL, `isBookmarked` INTEGER NOT NULL, PRIMARY KEY(`_id`, `courseId`))",
      "CREATE TABLE IF NOT EXISTS `moduleNotes` (`moduleId` TEXT NOT NULL, `notes` TEXT, `updatedOn` TEXT, `offlineUpdated` INTEGER NOT NULL, PRIMARY KEY(`moduleId`))",
      "CREATE TABLE IF NOT EXISTS `QuestionData` (`_id` TEXT NOT NULL, `servesOn` TEXT, `en_correct_option` TEXT, `en_value` TEXT, `en_options` TEXT, `en_solution` TEXT, `hn_correct_option` TEXT, `hn_value` TEXT, `hn_options` TEXT, `hn_solution` TEXT, PRIMARY KEY(`_id`))",
      "CREATE TABLE IF NOT EXISTS `reportIssue` (`moduleId` TEXT NOT NULL, `checkedList` TEXT, `isThroughout` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `screenshotList` TEXT, `text` TEXT, `courseId` TEXT, `courseName` TEXT, PRIMARY KEY(`moduleId`))",
      "CREATE TABLE IF NOT EXISTS `searchTerms` (`timeStamp` INTEGER NOT NULL, `term` TEXT, `category` TEXT, PRIMARY KEY(`timeStamp`))",
      "CREATE TABLE IF NOT EXISTS `superAnnouncementCount` (`courseId` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`courseId`))",
      "CREATE TABLE IF NOT EXISTS `superSearchTerm` (`curTime` INTEGER NOT NULL, `term` TEXT, PRIMARY KEY(`curTime`))",
      "CREATE TABLE IF NOT EXISTS `testResponses` (`testId` TEXT NOT NULL, `quesId` TEXT NOT NULL, `currentQuestionId` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, `markedOption` TEXT, `multiMarkedOptions` TEXT, `time` TEXT NOT NULL, `isBookmarked` INTEGER NOT NULL, `lang` TEXT, `lessonId` TEXT, `parentId` TEXT, `parentType` TEXT, `sectionNo` INTEGER NOT NULL, `firstTimeStamp` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `videoModules` (`updatedTs` INTEGER NOT NULL, `videoProgressList` TEXT NOT NULL, `classId` TEXT, `userId` TEXT, `moduleId` TEXT, `lessonId` TEXT, `parentId` TEXT, `parentType` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `prinoVexQuestions` (`courseId` TEXT NOT NULL, `questions` TEXT, `userSubmittedAnswerAndPoints` TEXT, PRIMARY KEY(`courseId`))",
      "CREATE TABLE IF NOT EXISTS `submittedPrinoVexQuestions` (`courseId` TEXT NOT NULL, `quid` TEXT NOT NULL, `classId` TEXT NOT NULL, `submittedAnswer` TEXT NOT NULL, PRIMARY KEY(`courseId`, `quid`))",
      "CREATE TABLE IF NOT EXISTS `videoDownloadTable` (`videoId` TEXT NOT NULL, `manifestUrl` TEXT, `licenseUrl` TEXT, `assetKeyId` TEXT, `isDownloaded` INTEGER NOT NULL, `moduleItemViewType` TEXT, `downloadProgress` INTEGER NOT NULL, `courseId` TEXT, `sectionId` TEXT, `courseName` TEXT, `updatedTs` INTEGER NOT NULL, `videoLicenseResponse` TEXT, `watchProgress` INTEGER NOT NULL, PRIMARY KEY(`videoId`))"
  };

  /**
   * Written into room_master_table when tables are created and passed to RoomOpenHelper, which
   * compares it with the stored value on open; a file whose stored hash differs is not opened as
   * this schema.
   */
  private static final String IDENTITY_HASH = "9a3e61c07f2b4d58b1e0c6a2d4f8e713";

  /**
   * One cached DAO per field; volatile lets the unsynchronized first check in each accessor see a
   * fully constructed object.
   */
  private volatile BlogPostDao _blogPostDao;

  private volatile NewsCardDao _newsCardDao;

  private volatile DoubtSubjectDao _doubtSubjectDao;

  private volatile NotesDao _notesDao;

  private volatile QuestionDataDao _questionDataDao;

  private volatile ReportIssueDao _reportIssueDao;

  private volatile SearchTermDao _searchTermDao;

  private volatile SuperAnnouncementCountDao _superAnnouncementCountDao;

  private volatile SuperSearchTermDao2 _superSearchTermDao;

  private volatile TestQuestionDao _testQuestionDao;

  private volatile VideoModuleDao _videoModuleDao;

  private volatile VideoDownloadDao _videoDownloadDao;

  private volatile PrinoVexDao _prinoVexDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate version 1 is the schema version; the helper compares it with the file's version to
    // decide between create, migrate or destructive rebuild.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // CREATE TABLE IF NOT EXISTS makes re-running this on a file that already has some tables
        // harmless.
        for (String _sql : CREATE_TABLES) {
          db.execSQL(_sql);
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps its identity hash in row id 42; INSERT OR REPLACE overwrites any earlier
        // value.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        for (String _table : TABLES) {
          // Runs when Room rebuilds the schema destructively; registered callbacks are told only
          // after every table is gone.
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database and invalidation tracker are set before user callbacks run, so a callback
        // that queries or observes tables already works.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Every opened schema is reported valid, so no column-by-column check is made against the
        // entities.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // Uses the name and helper factory from the builder's configuration; for AppDatabase the name
    // is its DATABASE_NAME.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views: observers are notified by the table names in TABLES only.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Room's thread check runs before the writable database is opened.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction: if any fails, setTransactionSuccessful is skipped and
      // endTransaction rolls back, leaving every table as it was.
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete. The WAL checkpoint copies pending pages into the main
      // file so VACUUM can shrink it; SQLite forbids VACUUM inside a transaction, hence the
      // inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation declares; Room
    // checks these against the converters given to its builder. Interfaces whose implementation
    // needs none map to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BlogPostDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NewsCardDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DoubtSubjectDao.class, DoubtSubjectDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotesDao.class, NotesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDataDao.class, QuestionDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReportIssueDao.class, ReportIssueDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchTermDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SuperAnnouncementCountDao.class, Collections.<Class<?>>emptyList());
    // The SuperSearchTermDao2 interface is implemented by the class SuperSearchTermDao, so its
    // converters are asked of that class.
    _typeConvertersMap.put(SuperSearchTermDao2.class, SuperSearchTermDao.getRequiredConverters());
    // TestQuestionDao is implemented by TestResponseDao, which reads and writes testResponses.
    _typeConvertersMap.put(TestQuestionDao.class, TestResponseDao.getRequiredConverters());
    _typeConvertersMap.put(VideoModuleDao.class, VideoModuleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VideoDownloadDao.class, VideoDownloadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PrinoVexDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public BlogPostDao blogPostDao() {
    // Fast path without locking once built; the second null check inside the lock stops two
    // threads from each building a DAO. Every accessor below follows this pattern.
    if (_blogPostDao != null) {
      return _blogPostDao;
    }
    synchronized (this) {
      if (_blogPostDao == null) {
        _blogPostDao = new BlogPostDaoImpl(this);
      }
      return _blogPostDao;
    }
  }

  @Override
  public NewsCardDao newsCardDao() {
    if (_newsCardDao != null) {
      return _newsCardDao;
    }
    synchronized (this) {
      if (_newsCardDao == null) {
        _newsCardDao = new NewsCardDaoImpl(this);
      }
      return _newsCardDao;
    }
  }

  @Override
  public DoubtSubjectDao doubtSubjectDao() {
    if (_doubtSubjectDao != null) {
      return _doubtSubjectDao;
    }
    synchronized (this) {
      if (_doubtSubjectDao == null) {
        _doubtSubjectDao = new DoubtSubjectDaoImpl(this);
      }
      return _doubtSubjectDao;
    }
  }

  @Override
  public NotesDao notesDao() {
    if (_notesDao != null) {
      return _notesDao;
    }
    synchronized (this) {
      if (_notesDao == null) {
        _notesDao = new NotesDaoImpl(this);
      }
      return _notesDao;
    }
  }

  @Override
  public QuestionDataDao questionDataDao() {
    if (_questionDataDao != null) {
      return _questionDataDao;
    }
    synchronized (this) {
      if (_questionDataDao == null) {
        _questionDataDao = new QuestionDataDaoImpl(this);
      }
      return _questionDataDao;
    }
  }

  @Override
  public SearchTermDao searchTermDao() {
    if (_searchTermDao != null) {
      return _searchTermDao;
    }
    synchronized (this) {
      if (_searchTermDao == null) {
        _searchTermDao = new SearchTermDaoImpl(this);
      }
      return _searchTermDao;
    }
  }

  @Override
  public SuperAnnouncementCountDao superAnnouncementCountDao() {
    if (_superAnnouncementCountDao != null) {
      return _superAnnouncementCountDao;
    }
    synchronized (this) {
      if (_superAnnouncementCountDao == null) {
        _superAnnouncementCountDao = new SuperAnnouncementCountDaoImpl(this);
      }
      return _superAnnouncementCountDao;
    }
  }

  @Override
  public SuperSearchTermDao2 superSearchTermDao() {
    if (_superSearchTermDao != null) {
      return _superSearchTermDao;
    }
    synchronized (this) {
      if (_superSearchTermDao == null) {
        // Stored in a SuperSearchTermDao2 field, so SuperSearchTermDao is a SuperSearchTermDao2.
        _superSearchTermDao = new SuperSearchTermDao(this);
      }
      return _superSearchTermDao;
    }
  }

  @Override
  public TestQuestionDao testQuestionDao() {
    if (_testQuestionDao != null) {
      return _testQuestionDao;
    }
    synchronized (this) {
      if (_testQuestionDao == null) {
        // The accessor is named for questions but returns a TestResponseDao.
        _testQuestionDao = new TestResponseDao(this);
      }
      return _testQuestionDao;
    }
  }

  @Override
  public VideoModuleDao videoModuleDao() {
    if (_videoModuleDao != null) {
      return _videoModuleDao;
    }
    synchronized (this) {
      if (_videoModuleDao == null) {
        _videoModuleDao = new VideoModuleDaoImpl(this);
      }
      return _videoModuleDao;
    }
  }

  @Override
  public ReportIssueDao reportIssueDao() {
    if (_reportIssueDao != null) {
      return _reportIssueDao;
    }
    synchronized (this) {
      if (_reportIssueDao == null) {
        _reportIssueDao = new ReportIssueDaoImpl(this);
      }
      return _reportIssueDao;
    }
  }

  @Override
  public VideoDownloadDao videoDownloadDao() {
    if (_videoDownloadDao != null) {
      return _videoDownloadDao;
    }
    synchronized (this) {
      if (_videoDownloadDao == null) {
        // Built on first use like the others; AppDatabase allows main-thread queries, so screens
        // can call this on the main thread.
        _videoDownloadDao = new VideoDownloadDaoImpl(this);
      }
      return _videoDownloadDao;
    }
  }

  @Override
  public PrinoVexDao prinoVexDao() {
    if (_prinoVexDao != null) {
      return _prinoVexDao;
    }
    synchronized (this) {
      if (_prinoVexDao == null) {
        // Backs both prinoVexQuestions and submittedPrinoVexQuestions through one DAO instance.
        _prinoVexDao = new PrinoVexDaoImpl(this);
      }
      return _prinoVexDao;
    }
  }
}
