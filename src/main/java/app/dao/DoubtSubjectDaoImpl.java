/*
 * Keeps a cache of doubt subjects in the doubtSubject table: insert, wipe, and read back the
 * selected ones. The constructor prepares two reusable statements, an insert-or-replace adapter
 * and a shared delete-all statement, and both run inside their own transactions. The two read
 * methods differ only in their WHERE clause. Both bind or build their query, look up column
 * positions once, then map each row to a DoubtSubjectItem, turning the children column back into a
 * chapter list through Converters and 0/1 integers back into booleans. Writes and reads share one
 * Converters instance, so the children text written by bind is what the readers parse.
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

import com.dornerio.tbapp.models.dnd.DoubtChapterItem;
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import converter.Converters;

public final class DoubtSubjectDaoImpl implements DoubtSubjectDao {
    /**
     * Database handle used for every statement, transaction and query in this class.
     */
    private final RoomDatabase __db;

    /**
     * Reusable insert statement; Room compiles it on first use and binds each item through the
     * bind method below.
     */
    private final EntityInsertionAdapter<DoubtSubjectItem> __insertionAdapterOfDoubtSubjectItem;

    /**
     * Despite the field name, this holds the shared delete-all statement. One compiled statement
     * is handed out by acquire and must be given back with release before the next caller reuses
     * it.
     */
    private final SharedSQLiteStatement __deletionAdapterOfDoubtSubjectItem;

    /**
     * Shared converter that writes the children list as text in bind and parses it back in both
     * read methods.
     */
    private final Converters __converters = new Converters();

    public DoubtSubjectDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDoubtSubjectItem = new EntityInsertionAdapter<DoubtSubjectItem>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE turns an insert that clashes on a primary or unique key into a
                // replacement of the old row, so re-inserting a subject updates it instead of
                // failing. Placeholder order must match the indices in bind.
                return "INSERT OR REPLACE INTO `doubtSubject` (`children`,`count`,`Id`,`title`,`type`,`childrenCount`,`isExpanded`,`isSelected`,`searchType`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final DoubtSubjectItem value) {
                // The children list is stored as one text column built by the converter, and a
                // null result is stored as SQL NULL.
                final String _tmp = __converters.fromDoubtChapterItemList(value.getChildren());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                // count is a boxed Integer, so it can be absent and is then stored as NULL;
                // childrenCount below is a primitive int and is always bound.
                if (value.getCount() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getCount());
                }
                if (value.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getId());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTitle());
                }
                if (value.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getType());
                }
                // childrenCount is a primitive and is bound directly with no null check; it reads
                // back as 0 if the column were NULL.
                statement.bindLong(6, value.getChildrenCount());
                // SQLite has no boolean type, so flags are stored as integers: isExpanded true
                // becomes 1 and false becomes 0. isSelected below is stored the same way.
                final int _tmp_1 = value.isExpanded() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                final int _tmp_2 = value.isSelected() ? 1 : 0;
                statement.bindLong(8, _tmp_2);
                // searchType is optional text and is stored as NULL when missing.
                if (value.getSearchType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getSearchType());
                }
            }
        };
        this.__deletionAdapterOfDoubtSubjectItem = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in the table is removed, selected or not.
                return "delete from doubtSubject";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clearDoubtSubjects() {
        // Rejects a call made from within a suspending transaction on this thread before any work
        // starts.
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released only after it ends,
        // so no other caller gets the same compiled statement mid-use.
        final SupportSQLiteStatement _stmt = __deletionAdapterOfDoubtSubjectItem.acquire();
        this.__db.beginTransaction();
        try {
            // The return value, the number of rows removed, is discarded; clearing an empty table
            // is not an error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // If the delete threw, the transaction was never marked successful and endTransaction
            // rolls it back; release always runs afterwards.
            this.__db.endTransaction();
            __deletionAdapterOfDoubtSubjectItem.release(_stmt);
        }
    }

    @Override
    public List<DoubtSubjectItem> getDoubtSubjects() {
        // Only rows whose isSelected integer is exactly 1 match. That is what bind stores for
        // true, so items inserted with isSelected true are returned and false ones are not.
        final String _sql = "select * from doubtSubject where isSelected = 1";
        // Zero argument slots, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // false reads the cursor in place without copying it, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are resolved once, before the loop, and reused for every row; a
            // renamed or missing column throws here.
            final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfChildrenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenCount");
            final int _cursorIndexOfExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
            // The list is pre-sized to the row count; with no matching rows the method returns an
            // empty list, never null.
            final List<DoubtSubjectItem> _result = new ArrayList<DoubtSubjectItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DoubtSubjectItem _item;
                final ArrayList<DoubtChapterItem> _tmpChildren;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfChildren)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfChildren);
                }
                // The text column, or null for NULL, goes to the converter to rebuild the chapter
                // list.
                _tmpChildren = __converters.toDoubtChapterItemList(_tmp);
                final Integer _tmpCount;
                if (_cursor.isNull(_cursorIndexOfCount)) {
                    _tmpCount = null;
                } else {
                    // count is read only when the column is not NULL, so an absent count comes
                    // back as null instead of 0.
                    _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                }
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final int _tmpChildrenCount;
                _tmpChildrenCount = _cursor.getInt(_cursorIndexOfChildrenCount);
                final boolean _tmpExpanded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfExpanded);
                // Any non-zero value reads as true, so a stored 1 becomes true and 0 becomes
                // false, mirroring bind.
                _tmpExpanded = _tmp_1 != 0;
                final boolean _tmpSelected;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp_2 != 0;
                final String _tmpSearchType;
                if (_cursor.isNull(_cursorIndexOfSearchType)) {
                    _tmpSearchType = null;
                } else {
                    _tmpSearchType = _cursor.getString(_cursorIndexOfSearchType);
                }
                // Argument order must match the DoubtSubjectItem constructor and the column order
                // of the insert statement.
                _item = new DoubtSubjectItem(_tmpChildren,_tmpCount,_tmpId,_tmpTitle,_tmpType,_tmpChildrenCount,_tmpExpanded,_tmpSelected,_tmpSearchType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query returned whether mapping succeeds or
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertDoubtSubject(final DoubtSubjectItem subject) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Inserting in its own transaction makes the write all-or-nothing: if bind or the
            // insert throws, the row is rolled back.
            __insertionAdapterOfDoubtSubjectItem.insert(subject);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<DoubtSubjectItem> getDoubtSubjectsByCourse(final String type) {
        // Same as getDoubtSubjects with an extra filter on type. The row mapping below is
        // identical, so a schema change must be applied to both methods.
        final String _sql = "select * from doubtSubject where isSelected = 1 and type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null type is bound as NULL; type = NULL is never true in SQL, so the result is then an
        // empty list.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfChildrenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenCount");
            final int _cursorIndexOfExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
            // An empty result gives an empty list, not null.
            final List<DoubtSubjectItem> _result = new ArrayList<DoubtSubjectItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DoubtSubjectItem _item;
                final ArrayList<DoubtChapterItem> _tmpChildren;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfChildren)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfChildren);
                }
                // Children are rebuilt through the same converter used by bind.
                _tmpChildren = __converters.toDoubtChapterItemList(_tmp);
                final Integer _tmpCount;
                if (_cursor.isNull(_cursorIndexOfCount)) {
                    _tmpCount = null;
                } else {
                    _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                }
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final int _tmpChildrenCount;
                _tmpChildrenCount = _cursor.getInt(_cursorIndexOfChildrenCount);
                final boolean _tmpExpanded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfExpanded);
                // Non-zero means true, the inverse of the 1/0 written in bind.
                _tmpExpanded = _tmp_1 != 0;
                final boolean _tmpSelected;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp_2 != 0;
                final String _tmpSearchType;
                if (_cursor.isNull(_cursorIndexOfSearchType)) {
                    _tmpSearchType = null;
                } else {
                    _tmpSearchType = _cursor.getString(_cursorIndexOfSearchType);
                }
                _item = new DoubtSubjectItem(_tmpChildren,_tmpCount,_tmpId,_tmpTitle,_tmpType,_tmpChildrenCount,_tmpExpanded,_tmpSelected,_tmpSearchType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Always closes the cursor and returns the pooled query, even if row mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
