/*
 * Room access to searchTerms: single inserts and two reads that return rows newest first, all
 * blocking on the calling thread. The insert binds the category list as the text from
 * __listConverter.fromList, and query, shared by both reads, turns that text back with toList. A
 * list read back is therefore whatever toList makes of the stored text.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.search.SearchTerm;

import converters.ListConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the terms the student searched for, newest first, with their tab list kept as text
 * through ListConverter.
 */
public final class SearchTermDaoImpl implements SearchTermDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchTerm> __insertionAdapterOfSearchTerm;

  /**
   * One converter instance serves both the insert binding and the reads.
   */
  private final ListConverter __listConverter = new ListConverter();

  public SearchTermDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchTerm = new EntityInsertionAdapter<SearchTerm>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with a stored key replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `searchTerms` (`timeStamp`,`term`,`category`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchTerm value) {
        stmt.bindLong(1, value.getTimeStamp());
        if (value.getTerm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTerm());
        }
        // A null result from the converter is bound as NULL, the same way a null term is.
        final String _tmp = __listConverter.fromList(value.getCategory());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
  }

  @Override
  public long insertSearchTerm(final SearchTerm searchTerm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The rowid of the new row, returned once the transaction has committed.
      long _result = __insertionAdapterOfSearchTerm.insertAndReturnId(searchTerm);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SearchTerm> getAllSearchTerms() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM searchTerms ORDER BY timeStamp DESC", 0);
    return query(_statement);
  }

  @Override
  public List<SearchTerm> getSearchTermsByPrefix(final String prefix) {
    // "? || '%'" appends the wildcard in SQL, so prefix "ma" matches "math" and "map". A % or _
    // inside the prefix also acts as a wildcard, and SQLite LIKE ignores ASCII case by default.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM searchTerms WHERE term LIKE ? || '%' ORDER BY timeStamp DESC", 1);
    _statement.bindString(1, prefix);
    return query(_statement);
  }

  /**
   * Unlike NewsCardDaoImpl.read, this releases the statement itself, so callers must not use it
   * again. A NULL category reaches toList as null.
   */
  private List<SearchTerm> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final List<SearchTerm> _result = new ArrayList<SearchTerm>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpTerm = _cursor.isNull(_cursorIndexOfTerm) ? null : _cursor.getString(_cursorIndexOfTerm);
        final String _tmp = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
        _result.add(new SearchTerm(_cursor.getLong(_cursorIndexOfTimeStamp), _tmpTerm, __listConverter.toList(_tmp)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
