package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dornerio.tbapp.models.search.PypSearchTerm;

import converters.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import t3.b_2;
import t3.c_2;
import r3.h_2;
import r3.m_2;

/**
 * Stores search terms with the time they were recorded and a list of pages, kept as text through
 * Converters.
 */
public final class PypSearchTermDaoImpl implements PypSearchTermDao {
  private final RoomDatabase __db;

  private final h_2<PypSearchTerm> __insertionAdapterOfPypSearchTerm;

  private final Converters __converters = new Converters();

  public PypSearchTermDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPypSearchTerm = new h_2<PypSearchTerm>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `pypSearchTerms` (`curTime`,`term`,`pages`) VALUES (?,?,?)";
      }

      @Override
      public void g(v3.k stmt,
          PypSearchTerm value) {
        // curTime is bound without a null check and read back with getLong into a primitive, so it
        // always holds a number.
        stmt.P0(1, value.getCurTime());
        if (value.getTerm() == null) {
          stmt.d1(2);
        } else {
          stmt.C0(2, value.getTerm());
        }
        final String _tmp = __converters.f(value.getPages());
        if (_tmp == null) {
          stmt.d1(3);
        } else {
          stmt.C0(3, _tmp);
        }
      }
    };
  }

  @Override
  public long insertPypSearchTerm(final PypSearchTerm pypSearchTerm) {
    __db.d();
    __db.e();
    try {
      long _result =__insertionAdapterOfPypSearchTerm.j(pypSearchTerm);
      __db.F();
      return _result;
    } finally {
      __db.j();
    }
  }

  @Override
  public List<PypSearchTerm> getAllPypSearchTerms() {
    // GROUP BY term yields one row per distinct term, with all null terms forming one group.
    // SQLite takes curTime and pages from an arbitrary row of each group, so the ordering uses
    // those picked values, not necessarily the latest.
    final String _sql = "select * from pypSearchTerms group by term order by curTime desc";
    final m_2 _statement = m_2.c(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCurTime = b_2.e(_cursor, "curTime");
      final int _cursorIndexOfTerm = b_2.e(_cursor, "term");
      final int _cursorIndexOfPages = b_2.e(_cursor, "pages");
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
        _tmpPages = __converters.m(_tmp);
        _item = new PypSearchTerm(_tmpCurTime,_tmpTerm,_tmpPages);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
