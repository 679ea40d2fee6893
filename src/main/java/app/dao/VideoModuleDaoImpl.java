/*
 * Persists video-watching modules in the videoModules table. The constructor prepares an
 * insert-or-replace adapter and a shared delete statement keyed on updatedTs and moduleId, and
 * each write runs in its own transaction. getAllVideoModules reads every row, rebuilds the
 * progress list from text through Converters, constructs each VideoModule from eight columns, then
 * sets its id separately because the id is not a constructor argument. Bind and read share one
 * Converters instance, so the progress-list text written by one is parsed by the other.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.misc.VideoModule;
import com.dornerio.tbapp.models.misc.VideoProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import converter.Converters;

public final class VideoModuleDaoImpl implements VideoModuleDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<VideoModule> __insertionAdapterOfVideoModule;

    /**
     * Shared compiled delete statement; acquire hands it out and release must return it before it
     * can be reused.
     */
    private final SharedSQLiteStatement __deletionAdapterOfVideoModule;

    private final Converters __converters = new Converters();

    public VideoModuleDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVideoModule = new EntityInsertionAdapter<VideoModule>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, so a module whose id was never set is not
                // stored under key 0. If id is an INTEGER PRIMARY KEY, SQLite then assigns the
                // next rowid. Any other id goes in as given, and OR REPLACE overwrites the row
                // that already holds it.
                return "INSERT OR REPLACE INTO `videoModules` (`updatedTs`,`videoProgressList`,`classId`,`userId`,`moduleId`,`lessonId`,`parentId`,`parentType`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final VideoModule value) {
                // updatedTs is a primitive long and is bound without a null check.
                statement.bindLong(1, value.getUpdatedTs());
                // The progress list is stored as converter-produced text, and a null result
                // becomes SQL NULL.
                final String _tmp = __converters.fromVideoProgressList(value.getVideoProgressList());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (value.getClassId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getClassId());
                }
                if (value.getUserId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUserId());
                }
                if (value.getModuleId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getModuleId());
                }
                if (value.getLessonId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getLessonId());
                }
                if (value.getParentId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getParentId());
                }
                if (value.getParentType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getParentType());
                }
                // Bound as a plain long; the nullif in the SQL is what turns 0 into NULL.
                statement.bindLong(9, value.getId());
            }
        };
        this.__deletionAdapterOfVideoModule = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both conditions must hold, so only rows with that exact timestamp and module id
                // are removed.
                return "delete from videoModules where updatedTs = ? and moduleId = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<VideoModule> getAllVideoModules() {
        final String _sql = "select * from videoModules";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // false reads the cursor in place without copying it, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once before the loop; a missing column throws instead
            // of mapping the wrong data.
            final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
            final int _cursorIndexOfVideoProgressList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoProgressList");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Pre-sized to the row count; an empty table gives an empty list.
            final List<VideoModule> _result = new ArrayList<VideoModule>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoModule _item;
                final long _tmpUpdatedTs;
                _tmpUpdatedTs = _cursor.getLong(_cursorIndexOfUpdatedTs);
                final ArrayList<VideoProgress> _tmpVideoProgressList;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfVideoProgressList)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfVideoProgressList);
                }
                // The stored text, or null for a NULL column, is handed to the converter to
                // rebuild the progress list.
                _tmpVideoProgressList = __converters.toVideoProgressList(_tmp);
                final String _tmpClassId;
                if (_cursor.isNull(_cursorIndexOfClassId)) {
                    _tmpClassId = null;
                } else {
                    _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpModuleId;
                if (_cursor.isNull(_cursorIndexOfModuleId)) {
                    _tmpModuleId = null;
                } else {
                    _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId);
                }
                final String _tmpLessonId;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmpLessonId = null;
                } else {
                    _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
                }
                final String _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                }
                final String _tmpParentType;
                if (_cursor.isNull(_cursorIndexOfParentType)) {
                    _tmpParentType = null;
                } else {
                    _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
                }
                // Constructor argument order must match the first eight columns of the insert
                // statement; id is left out and set just below.
                _item = new VideoModule(_tmpUpdatedTs,_tmpVideoProgressList,_tmpClassId,_tmpUserId,_tmpModuleId,_tmpLessonId,_tmpParentId,_tmpParentType);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Without this call every returned module would carry the default id. Re-inserting
                // it would then send 0, which nullif turns into a new row instead of replacing the
                // original.
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on return and on exception, so the cursor is closed and the pooled query
            // returned either way.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertVideoModule(final VideoModule videoModule) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs in its own transaction, so a failure in bind or the insert rolls the write
            // back.
            __insertionAdapterOfVideoModule.insert(videoModule);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Deletes the matching modules and returns the number of removed rows.
    @Override
    public int getModuleCount(final long tSid, final String moduleId) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __deletionAdapterOfVideoModule.acquire();
        int _argIndex = 1;
        // tSid fills the updatedTs placeholder, so it must equal the stored timestamp exactly for
        // a row to match.
        _stmt.bindLong(_argIndex, tSid);
        _argIndex = 2;
        // A null moduleId is bound as NULL; moduleId = NULL is never true in SQL, so nothing is
        // deleted and 0 is returned.
        if (moduleId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, moduleId);
        }
        this.__db.beginTransaction();
        try {
            // Zero when no row matches; the count is taken before commit, but it is returned only
            // after setTransactionSuccessful, so a thrown commit never yields a count.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // The statement is released after the transaction ends, whether the delete succeeded
            // or threw.
            __deletionAdapterOfVideoModule.release(_stmt);
        }
    }
}
