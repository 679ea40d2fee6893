/*
 * Stores and reads video download records in the Room table videoDownloadTable, one row of 13
 * columns per video. Each write is one fixed SQL statement run in its own transaction: a whole-row
 * insert-or-replace, or an update or delete keyed by videoId. Each read binds its arguments into a
 * pooled query, then maps the rows to VideoDownloadConfig objects by column name, turning the view
 * type and license response columns back into objects through one shared Converters instance.
 * getCourseConfigs and getPendingCount take a Continuation and run through CoroutinesRoom, while
 * the other methods run on the caller's thread and first assert they are not inside a suspending
 * transaction. The update and delete statements are compiled once per instance and handed out by
 * acquire and taken back by release on every call.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dornerio.tbapp.database.configs.VideoDownloadConfig;
import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse;
import com.dornerio.tbapp.models.viewType.ModuleItemViewType;

import converter.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class VideoDownloadDaoImpl implements VideoDownloadDao {
  /**
   * The database every statement and query runs against; writes use its beginTransaction,
   * setTransactionSuccessful and endTransaction trio to commit or roll back.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole VideoDownloadConfig row; its SQL and its binding of the 13 placeholders are
   * both set up in the constructor.
   */
  private final EntityInsertionAdapter<VideoDownloadConfig> __insertionAdapterOfVideoDownloadConfig;

  /**
   * The one converter object used in both directions: entity to column when binding, and column to
   * entity when reading, for moduleItemViewType and videoLicenseResponse. Reads and writes must go
   * through the same pair of methods, or stored text will not turn back into the same object.
   */
  private final Converters converters = new Converters();

  /**
   * Each SharedSQLiteStatement field holds one reusable compiled statement; acquire hands it out
   * with its SQL from createQuery, and release must be called after use so the next caller can
   * reuse it instead of compiling a new one.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetStatus;

  /**
   * Holds the statement that moves isDownloaded from 2 to 1 for all rows at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetCompleteStatus;

  /**
   * Holds the delete-by-videoId statement used by deleteConfig.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteConfig;

  /**
   * Holds the single-column status update used by setDownloadStatus.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetDownloadStatus;

  /**
   * Holds the three-column update used by updateVideoDownloadFlag.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoDownloadFlag;

  /**
   * Holds the update that rewrites only moduleItemViewType for one videoId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateModuleViewType;

  /**
   * All SQL texts are fixed here once. Each anonymous class's createQuery() returns the text for its
   * statement, and the placeholder numbers in the methods below depend on those texts.
   */
  public VideoDownloadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's bind fills the statement from one entity, and insert runs it; insertConfig is
    // its only caller here.
    this.__insertionAdapterOfVideoDownloadConfig = new EntityInsertionAdapter<VideoDownloadConfig>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that clashes on a unique or primary key is removed and the
        // new one is written in full. Every column, watchProgress included, takes the entity's
        // value, and nothing from the old row is kept. The order of this column list fixes the
        // placeholder numbers used in bind.
        return "INSERT OR REPLACE INTO `videoDownloadTable` (`videoId`,`manifestUrl`,`licenseUrl`,`assetKeyId`,`isDownloaded`,`moduleItemViewType`,`downloadProgress`,`courseId`,`sectionId`,`courseName`,`updatedTs`,`videoLicenseResponse`,`watchProgress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column list in createQuery, so 1 is videoId and 13 is
      // watchProgress. Adding, removing or moving a column means changing both the list and these
      // numbers together.
      @Override
      public void bind(SupportSQLiteStatement statement, VideoDownloadConfig entity) {
        // Each nullable String field is checked first so a Java null becomes SQL NULL through
        // bindNull; for example, an entity whose licenseUrl is null stores NULL in placeholder 3.
        if (entity.getVideoId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getVideoId());
        }
        if (entity.getManifestUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getManifestUrl());
        }
        if (entity.getLicenseUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLicenseUrl());
        }
        if (entity.getAssetKeyId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAssetKeyId());
        }
        // isDownloaded, downloadProgress, updatedTs and watchProgress are numeric getters and are
        // bound with bindLong without a null check.
        statement.bindLong(5, entity.isDownloaded());
        // The enum is stored as whatever String the converter gives; a null result is stored as
        // NULL, and the read methods pass that NULL back to toModuleItemViewType.
        final String _tmp = converters.fromModuleItemViewType(entity.getModuleItemViewType());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        statement.bindLong(7, entity.getDownloadProgress());
        if (entity.getCourseId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCourseId());
        }
        if (entity.getSectionId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSectionId());
        }
        if (entity.getCourseName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCourseName());
        }
        statement.bindLong(11, entity.getUpdatedTs());
        // The license response object is flattened to one String column the same way, and read
        // back with toVideoLicenseResponse.
        final String _tmp_1 = converters.fromVideoLicenseResponse(entity.getVideoLicenseResponse());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        statement.bindLong(13, entity.getWatchProgress());
      }
    };
    // Prepares a bulk status reset that needs no arguments.
    this.__preparedStmtOfResetStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites every row whose isDownloaded is 6, 7 or 0 to -1 and leaves all other values as
        // they are. For example, rows with 6, 3 and 0 become -1, 3 and -1, and the two rewritten
        // rows then drop out of getConfigsByCourse, which skips -1.
        final String _query = "update videoDownloadTable set isDownloaded = -1 where isDownloaded == 6 or isDownloaded == 7 or isDownloaded == 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetCompleteStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows at exactly 2 change, all of them in one statement; a row at 3 or -1 is left
        // alone.
        final String _query = "update videoDownloadTable set isDownloaded = 1 where isDownloaded == 2";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL bound here matches no row, because in SQL videoId = NULL is never true.
        final String _query = "delete from videoDownloadTable where videoId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new status and placeholder 2 the videoId, the order
        // setDownloadStatus binds them in.
        final String _query = "update videoDownloadTable set isDownloaded = ? where videoId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVideoDownloadFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are, in order, isDownloaded, downloadProgress, updatedTs and videoId;
        // updateVideoDownloadFlag binds them in that order.
        final String _query = "UPDATE videoDownloadTable SET isDownloaded = ? , downloadProgress =?,updatedTs =?  where videoId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateModuleViewType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the converted view type text and placeholder 2 the videoId.
        final String _query = "update videoDownloadTable set moduleItemViewType = ? where videoId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list; the only converter used in this class is the Converters instance it
   * creates in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts or fully replaces one record; a replaced row keeps nothing of its old values, so a
   * caller that wants to keep, say, watchProgress must carry it in the entity it passes.
   */
  @Override
  public void insertConfig(final VideoDownloadConfig config) {
    // Throws if the current thread is inside a suspending Room transaction, where this blocking
    // call must not run.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoDownloadConfig.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows for one videoId and returns how many were removed: 0 when none match,
   * including when videoId is null.
   */
  @Override
  public int deleteConfig(final String videoId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding and given back in the finally block, even when
    // the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConfig.acquire();
    if (videoId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, videoId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows changed, which becomes the return value
      // once the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is handed back only once the
      // transaction is closed.
      __preparedStmtOfDeleteConfig.release(_stmt);
    }
  }

  /**
   * Returns the record for one videoId with no filter on its status, or null when no row matches.
   */
  @Override
  public VideoDownloadConfig getConfig(final String videoId) {
    final String _sql = "SELECT * from videoDownloadTable where videoId = ? ";
    // Takes a pooled query object sized for one argument; it is handed back by release in the
    // finally block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (videoId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, videoId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly; passing false means the cursor is not copied first, so it stays
    // open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on the column order SELECT *
      // returns; a missing column throws here before any row is read.
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestUrl");
      final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseUrl");
      final int _cursorIndexOfAssetKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetKeyId");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfModuleItemViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleItemViewType");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
      final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
      final int _cursorIndexOfVideoLicenseResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLicenseResponse");
      final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watchProgress");
      final VideoDownloadConfig _result;
      // Only the first row is read; if several rows matched, the rest are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final String _tmpManifestUrl;
        if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
          _tmpManifestUrl = null;
        } else {
          _tmpManifestUrl = _cursor.getString(_cursorIndexOfManifestUrl);
        }
        final String _tmpLicenseUrl;
        if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
          _tmpLicenseUrl = null;
        } else {
          _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl);
        }
        final String _tmpAssetKeyId;
        if (_cursor.isNull(_cursorIndexOfAssetKeyId)) {
          _tmpAssetKeyId = null;
        } else {
          _tmpAssetKeyId = _cursor.getString(_cursorIndexOfAssetKeyId);
        }
        final int _tmpIsDownloaded;
        // isDownloaded and downloadProgress are read as ints and updatedTs and watchProgress as
        // longs, straight into the primitive constructor arguments.
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        final ModuleItemViewType _tmpModuleItemViewType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfModuleItemViewType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfModuleItemViewType);
        }
        // The stored text, or null, goes back through the converter to rebuild the enum.
        _tmpModuleItemViewType = converters.toModuleItemViewType(_tmp);
        final int _tmpDownloadProgress;
        _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpSectionId;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        }
        final String _tmpCourseName;
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _tmpCourseName = null;
        } else {
          _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        }
        final long _tmpUpdatedTs;
        _tmpUpdatedTs = _cursor.getLong(_cursorIndexOfUpdatedTs);
        final VideoLicenseResponse _tmpVideoLicenseResponse;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVideoLicenseResponse)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVideoLicenseResponse);
        }
        _tmpVideoLicenseResponse = converters.toVideoLicenseResponse(_tmp_1);
        final long _tmpWatchProgress;
        _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
        // Arguments follow the same order as the insert column list, videoId first and
        // watchProgress last.
        _result = new VideoDownloadConfig(_tmpVideoId,_tmpManifestUrl,_tmpLicenseUrl,_tmpAssetKeyId,_tmpIsDownloaded,_tmpModuleItemViewType,_tmpDownloadProgress,_tmpCourseId,_tmpSectionId,_tmpCourseName,_tmpUpdatedTs,_tmpVideoLicenseResponse,_tmpWatchProgress);
      } else {
        // An empty result gives null rather than an empty object, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, whether the mapping finished or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every record of one course, whatever its status, as a suspending call; the list comes
   * back through the continuation, empty when nothing matches or when courseId is null.
   */
  @Override
  public Object getCourseConfigs(final String courseId,
      final Continuation<? super List<VideoDownloadConfig>> continuation) {
    final String _sql = "select * from videoDownloadTable where courseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (courseId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, courseId);
    }
    // The signal lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // With false for the transaction flag, the callable runs as a plain read on a Room executor
    // rather than the caller's thread.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoDownloadConfig>>() {
      @Override
      public List<VideoDownloadConfig> call() throws Exception {
        // The query, and the release of the statement bound above, happen inside the callable, so
        // the bound statement belongs to this one execution and is not reused.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestUrl");
          final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseUrl");
          final int _cursorIndexOfAssetKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetKeyId");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final int _cursorIndexOfModuleItemViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleItemViewType");
          final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
          final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
          final int _cursorIndexOfVideoLicenseResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLicenseResponse");
          final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watchProgress");
          // Sizes the list to the cursor's row count so it is filled without growing.
          final List<VideoDownloadConfig> _result = new ArrayList<VideoDownloadConfig>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited once and none is
          // skipped.
          while(_cursor.moveToNext()) {
            final VideoDownloadConfig _item;
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            final String _tmpManifestUrl;
            if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
              _tmpManifestUrl = null;
            } else {
              _tmpManifestUrl = _cursor.getString(_cursorIndexOfManifestUrl);
            }
            final String _tmpLicenseUrl;
            if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
              _tmpLicenseUrl = null;
            } else {
              _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl);
            }
            final String _tmpAssetKeyId;
            if (_cursor.isNull(_cursorIndexOfAssetKeyId)) {
              _tmpAssetKeyId = null;
            } else {
              _tmpAssetKeyId = _cursor.getString(_cursorIndexOfAssetKeyId);
            }
            final int _tmpIsDownloaded;
            _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
            final ModuleItemViewType _tmpModuleItemViewType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfModuleItemViewType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfModuleItemViewType);
            }
            _tmpModuleItemViewType = converters.toModuleItemViewType(_tmp);
            final int _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
            final String _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
            }
            final String _tmpSectionId;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            }
            final String _tmpCourseName;
            if (_cursor.isNull(_cursorIndexOfCourseName)) {
              _tmpCourseName = null;
            } else {
              _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
            }
            final long _tmpUpdatedTs;
            _tmpUpdatedTs = _cursor.getLong(_cursorIndexOfUpdatedTs);
            final VideoLicenseResponse _tmpVideoLicenseResponse;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVideoLicenseResponse)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVideoLicenseResponse);
            }
            _tmpVideoLicenseResponse = converters.toVideoLicenseResponse(_tmp_1);
            final long _tmpWatchProgress;
            _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
            _item = new VideoDownloadConfig(_tmpVideoId,_tmpManifestUrl,_tmpLicenseUrl,_tmpAssetKeyId,_tmpIsDownloaded,_tmpModuleItemViewType,_tmpDownloadProgress,_tmpCourseId,_tmpSectionId,_tmpCourseName,_tmpUpdatedTs,_tmpVideoLicenseResponse,_tmpWatchProgress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Like getConfig, but returns the row only when its isDownloaded is 3. For example, a row with
   * status 2 gives getConfig a result but gives this method null.
   */
  @Override
  public VideoDownloadConfig getConfigById(final String videoId) {
    final String _sql = "SELECT * from videoDownloadTable where videoId = ? and isDownloaded = 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (videoId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, videoId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestUrl");
      final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseUrl");
      final int _cursorIndexOfAssetKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetKeyId");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfModuleItemViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleItemViewType");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
      final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
      final int _cursorIndexOfVideoLicenseResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLicenseResponse");
      final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watchProgress");
      final VideoDownloadConfig _result;
      if (_cursor.moveToFirst()) {
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final String _tmpManifestUrl;
        if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
          _tmpManifestUrl = null;
        } else {
          _tmpManifestUrl = _cursor.getString(_cursorIndexOfManifestUrl);
        }
        final String _tmpLicenseUrl;
        if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
          _tmpLicenseUrl = null;
        } else {
          _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl);
        }
        final String _tmpAssetKeyId;
        if (_cursor.isNull(_cursorIndexOfAssetKeyId)) {
          _tmpAssetKeyId = null;
        } else {
          _tmpAssetKeyId = _cursor.getString(_cursorIndexOfAssetKeyId);
        }
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        final ModuleItemViewType _tmpModuleItemViewType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfModuleItemViewType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfModuleItemViewType);
        }
        _tmpModuleItemViewType = converters.toModuleItemViewType(_tmp);
        final int _tmpDownloadProgress;
        _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpSectionId;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        }
        final String _tmpCourseName;
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _tmpCourseName = null;
        } else {
          _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        }
        final long _tmpUpdatedTs;
        _tmpUpdatedTs = _cursor.getLong(_cursorIndexOfUpdatedTs);
        final VideoLicenseResponse _tmpVideoLicenseResponse;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVideoLicenseResponse)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVideoLicenseResponse);
        }
        _tmpVideoLicenseResponse = converters.toVideoLicenseResponse(_tmp_1);
        final long _tmpWatchProgress;
        _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
        _result = new VideoDownloadConfig(_tmpVideoId,_tmpManifestUrl,_tmpLicenseUrl,_tmpAssetKeyId,_tmpIsDownloaded,_tmpModuleItemViewType,_tmpDownloadProgress,_tmpCourseId,_tmpSectionId,_tmpCourseName,_tmpUpdatedTs,_tmpVideoLicenseResponse,_tmpWatchProgress);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets only the isDownloaded column of the rows with the given id; the changed row count is not
   * returned.
   */
  @Override
  public void setDownloadStatus(final String id, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDownloadStatus.acquire();
    // Status goes to placeholder 1 and the id to placeholder 2, matching the statement text.
    _stmt.bindLong(1, status);
    if (id == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDownloadStatus.release(_stmt);
    }
  }

  /**
   * Writes status, progress and timestamp of one videoId in one statement and returns the rows
   * changed, 0 when the id has no row.
   */
  @Override
  public int updateVideoDownloadFlag(final String id, final int isDownloaded,
      final int downloadProgress, final long updatedTs) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoDownloadFlag.acquire();
    // _argIndex is set to each placeholder number in turn; the four values must stay in the order
    // of the SET list, then the videoId.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isDownloaded);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, downloadProgress);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, updatedTs);
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVideoDownloadFlag.release(_stmt);
    }
  }

  /**
   * Returns all records with isDownloaded 3, newest updatedTs first; for example, timestamps 100
   * and 200 come back as 200, then 100.
   */
  @Override
  public List<VideoDownloadConfig> getAllConfigs() {
    final String _sql = "SELECT * from videoDownloadTable where isDownloaded = 3 ORDER BY updatedTs DESC";
    // Zero arguments, as the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestUrl");
      final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseUrl");
      final int _cursorIndexOfAssetKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetKeyId");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfModuleItemViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleItemViewType");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
      final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
      final int _cursorIndexOfVideoLicenseResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLicenseResponse");
      final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watchProgress");
      // Rows are mapped the same way as in getConfig, one VideoDownloadConfig per row, in the
      // order the query sorted them.
      final List<VideoDownloadConfig> _result = new ArrayList<VideoDownloadConfig>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDownloadConfig _item;
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final String _tmpManifestUrl;
        if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
          _tmpManifestUrl = null;
        } else {
          _tmpManifestUrl = _cursor.getString(_cursorIndexOfManifestUrl);
        }
        final String _tmpLicenseUrl;
        if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
          _tmpLicenseUrl = null;
        } else {
          _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl);
        }
        final String _tmpAssetKeyId;
        if (_cursor.isNull(_cursorIndexOfAssetKeyId)) {
          _tmpAssetKeyId = null;
        } else {
          _tmpAssetKeyId = _cursor.getString(_cursorIndexOfAssetKeyId);
        }
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        final ModuleItemViewType _tmpModuleItemViewType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfModuleItemViewType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfModuleItemViewType);
        }
        _tmpModuleItemViewType = converters.toModuleItemViewType(_tmp);
        final int _tmpDownloadProgress;
        _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpSectionId;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        }
        final String _tmpCourseName;
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _tmpCourseName = null;
        } else {
          _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        }
        final long _tmpUpdatedTs;
        _tmpUpdatedTs = _cursor.getLong(_cursorIndexOfUpdatedTs);
        final VideoLicenseResponse _tmpVideoLicenseResponse;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVideoLicenseResponse)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVideoLicenseResponse);
        }
        _tmpVideoLicenseResponse = converters.toVideoLicenseResponse(_tmp_1);
        final long _tmpWatchProgress;
        _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
        _item = new VideoDownloadConfig(_tmpVideoId,_tmpManifestUrl,_tmpLicenseUrl,_tmpAssetKeyId,_tmpIsDownloaded,_tmpModuleItemViewType,_tmpDownloadProgress,_tmpCourseId,_tmpSectionId,_tmpCourseName,_tmpUpdatedTs,_tmpVideoLicenseResponse,_tmpWatchProgress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a course's records with any status but -1, sorted newest updatedTs first; rows reset
   * to -1 by the reset statement are left out.
   */
  @Override
  public List<VideoDownloadConfig> getConfigsByCourse(final String courseId) {
    // A null courseId matches no row, so the list comes back empty.
    final String _sql = "SELECT * from videoDownloadTable where isDownloaded != -1 and courseId = ? ORDER BY updatedTs DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (courseId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, courseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestUrl");
      final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseUrl");
      final int _cursorIndexOfAssetKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetKeyId");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfModuleItemViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleItemViewType");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
      final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
      final int _cursorIndexOfVideoLicenseResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLicenseResponse");
      final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watchProgress");
      final List<VideoDownloadConfig> _result = new ArrayList<VideoDownloadConfig>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDownloadConfig _item;
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final String _tmpManifestUrl;
        if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
          _tmpManifestUrl = null;
        } else {
          _tmpManifestUrl = _cursor.getString(_cursorIndexOfManifestUrl);
        }
        final String _tmpLicenseUrl;
        if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
          _tmpLicenseUrl = null;
        } else {
          _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl);
        }
        final String _tmpAssetKeyId;
        if (_cursor.isNull(_cursorIndexOfAssetKeyId)) {
          _tmpAssetKeyId = null;
        } else {
          _tmpAssetKeyId = _cursor.getString(_cursorIndexOfAssetKeyId);
        }
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        final ModuleItemViewType _tmpModuleItemViewType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfModuleItemViewType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfModuleItemViewType);
        }
        _tmpModuleItemViewType = converters.toModuleItemViewType(_tmp);
        final int _tmpDownloadProgress;
        _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpSectionId;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        }
        final String _tmpCourseName;
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _tmpCourseName = null;
        } else {
          _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        }
        final long _tmpUpdatedTs;
        _tmpUpdatedTs = _cursor.getLong(_cursorIndexOfUpdatedTs);
        final VideoLicenseResponse _tmpVideoLicenseResponse;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVideoLicenseResponse)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVideoLicenseResponse);
        }
        _tmpVideoLicenseResponse = converters.toVideoLicenseResponse(_tmp_1);
        final long _tmpWatchProgress;
        _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
        _item = new VideoDownloadConfig(_tmpVideoId,_tmpManifestUrl,_tmpLicenseUrl,_tmpAssetKeyId,_tmpIsDownloaded,_tmpModuleItemViewType,_tmpDownloadProgress,_tmpCourseId,_tmpSectionId,_tmpCourseName,_tmpUpdatedTs,_tmpVideoLicenseResponse,_tmpWatchProgress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the courses that have at least one row at status 3. For example, such rows for courses
   * A, A and B give 2, and rows with a NULL courseId are not counted, as count(distinct) skips
   * NULL.
   */
  @Override
  public int getCount() {
    final String _sql = "SELECT count(distinct courseId) FROM videoDownloadTable where isDownloaded = 3 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A count without GROUP BY always returns one row, so the 0 branch applies only if the
      // cursor is empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same count of distinct courses with status 3 as getCount, but as a suspending call
   * through CoroutinesRoom with a cancellation signal.
   */
  @Override
  public Object getPendingCount(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT count(distinct courseId) FROM videoDownloadTable where isDownloaded = 3 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // The boxed Integer allows a NULL column to come back as null; a count itself is never
            // NULL.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // An empty cursor gives null here, where getCount gives 0.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Changes only the moduleItemViewType column of one videoId; the other columns and the row count
   * are untouched.
   */
  @Override
  public void updateModuleViewType(final String videoId, final ModuleItemViewType moduleItemViewType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateModuleViewType.acquire();
    // The enum is converted with the same method bind uses, so it reads back through
    // toModuleItemViewType like an inserted value.
    final String _tmp = converters.fromModuleItemViewType(moduleItemViewType);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    if (videoId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, videoId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateModuleViewType.release(_stmt);
    }
  }

  /**
   * Returns the downloadProgress of the first row for videoId, or 0 when none exists, so a missing
   * row and a stored progress of 0 look the same.
   */
  @Override
  public int getDownloadFlag(final String videoId) {
    final String _sql = "SELECT downloadProgress from videoDownloadTable where videoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (videoId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, videoId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts distinct videoIds whose isDownloaded is 2; for example, two rows for one id and one for
   * another give 2.
   */
  @Override
  public int getActiveDownloadCount() {
    final String _sql = "select count(distinct videoId) from videoDownloadTable where isDownloaded == 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts distinct videoIds equal to the given id, so the result is 1 when at least one row
   * exists and 0 otherwise, including for a null id; the row's status is not read.
   */
  @Override
  public int getDownloadStatus(final String id) {
    final String _sql = "select count(distinct videoId) from videoDownloadTable where videoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** The video's download progress: the column that getDownloadFlag's query reads. */
  @Override
  public int getProgress(final String id) {
    // Delegates, so an unknown id also yields 0 here.
    return getDownloadFlag(id);
  }
}
