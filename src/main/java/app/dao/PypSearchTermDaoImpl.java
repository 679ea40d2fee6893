/*
 * Saves search terms with their page lists in pypSearchTerms and reads them back, one row per
 * term, newest first. Both methods block the calling thread and first check that it is not inside
 * a suspending Room transaction. The page list is stored as one text column through the Converters
 * field, which also turns it back into a list on read.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.search.PypSearchTerm;

import converter.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

public final class PypSearchTermDaoImpl implements PypSearchTermDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PypSearchTerm> __insertionAdapterOfPypSearchTerm;

  /**
   * Shared by the insert binding and the read, so the pages text goes out and comes back through
   * the same converter.
   */
  private final Converters __converters = new Converters();

  public PypSearchTermDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPypSearchTerm = new EntityInsertionAdapter<PypSearchTerm>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pypSearchTerms` (`curTime`,`term`,`pages`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          PypSearchTerm value) {
        stmt.bindLong(1, value.getCurTime());
        if (value.getTerm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTerm());
        }
        final String _tmp = __converters.fromStringList(value.getPages());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
  }

  /**
   * Returns the row id of the inserted row as reported by insertAndReturnId; the transaction
   * commits only if that call returns normally, and a throw rolls it back in finally.
   */
  @Override
  public long insertPypSearchTerm(final PypSearchTerm pypSearchTerm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result =__insertionAdapterOfPypSearchTerm.insertAndReturnId(pypSearchTerm);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PypSearchTerm> getAllPypSearchTerms() {
    // GROUP BY term yields one row per distinct term, and the rows are then sorted by curTime,
    // largest first.
    final String _sql = "select * from pypSearchTerms group by term order by curTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "curTime");
      final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
      final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
      // Initial capacity matches the row count, so an empty table gives an empty list.
      final List<PypSearchTerm> _result = new ArrayList<PypSearchTerm>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PypSearchTerm _item;
        final long _tmpCurTime;
        _tmpCurTime = _cursor.getLong(_cursorIndexOfCurTime);
        final String _tmpTerm;
        if (_cursor.isNull(_cursorIndexOfTerm)) {
          _tmpTerm = null;
        } else {
          _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
        }
        final ArrayList<String> _tmpPages;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPages)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPages);
        }
        // toStringList also receives null when the pages column is NULL.
        _tmpPages = __converters.toStringList(_tmp);
        _item = new PypSearchTerm(_tmpCurTime,_tmpTerm,_tmpPages);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converter classes to be supplied from outside; Converters is created directly in
   * the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
