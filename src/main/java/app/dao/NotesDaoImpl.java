package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note;
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes;

import converters.NotesConverter;

import app.holders.l0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ln0.d_2;
import r3.h_2;
import r3.m_2;
import r3.n;
import r3.f_2;
import t3.b_2;
import t3.c_2;

/**
 * Reads and writes moduleNotes rows: one row per stored Notes, with its list of Note kept as a
 * single text column through NotesConverter.
 */
public final class NotesDaoImpl implements NotesDao {
  private final RoomDatabase __db;

  private final h_2<Notes> __insertionAdapterOfNotes;

  private final n __preparedStmtOfDeleteStatement;

  private final n __preparedStmtOfOfflineUpdateStatement;

  /**
   * One converter instance serves the insert binding and both readers, so text is written and
   * parsed by the same object.
   */
  private final NotesConverter __converter = new NotesConverter();

  public NotesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotes = new h_2<Notes>(__db) {
      @Override
      public String d() {
        // OR REPLACE: when a row conflicts with an existing one on a uniqueness constraint, the
        // old row is deleted and this one inserted, rather than the insert failing.
        return "INSERT OR REPLACE INTO `moduleNotes` (`moduleId`,`notes`,`updatedOn`,`offlineUpdated`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(v3.k stmt,
          Notes value) {
        // Placeholder numbers 1 to 4 follow the column order in the INSERT text above; changing
        // either side means changing the other.
        if (value.getModuleId() == null) {
          stmt.d1(1);
        } else {
          stmt.C0(1, value.getModuleId());
        }
        final String _tmp = __converter.a(value.getNotes());
        if (_tmp == null) {
          stmt.d1(2);
        } else {
          stmt.C0(2, _tmp);
        }
        if (value.getUpdatedOn() == null) {
          stmt.d1(3);
        } else {
          stmt.C0(3, value.getUpdatedOn());
        }
        // The flag is stored as 1 or 0; the readers below treat any nonzero value as true.
        final int _tmp_1 = value.getOfflineUpdated() ? 1 : 0;
        stmt.P0(4, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteStatement = new n(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM moduleNotes where moduleId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfOfflineUpdateStatement = new n(__db) {
      @Override
      public String d() {
        // Only offlineUpdated changes; notes and updatedOn keep their stored values. No matching
        // row, or a null moduleId, means no row changes.
        final String _query = "UPDATE moduleNotes SET offlineUpdated=? WHERE moduleId= ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertNotes(final Notes notes, final d_2<? super l0_2> continuation) {
    return f_2.b(__db, (true), (new Callable<l0_2>() {
      @Override
      public l0_2 call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfNotes.i(notes);
          // Reached only when the insert did not throw; the call in finally runs on both paths.
          __db.F();
          return l0_2.a;
        } finally {
          __db.j();
        }
      }
    }), continuation);
  }

  @Override
  public Object updateOfflineUpdated(final boolean offlineUpdated, final String moduleId,
      final d_2<? super l0_2> continuation) {
    return f_2.b(__db, (true), (new Callable<l0_2>() {
      @Override
      public l0_2 call() throws Exception {
        // The flag goes to placeholder 1 and moduleId to 2, because SET precedes WHERE in the
        // query.
        final v3.k _stmt = __preparedStmtOfOfflineUpdateStatement.a();
        int _argIndex = 1;
        final int _tmp = offlineUpdated ? 1 : 0;
        _stmt.P0(_argIndex, _tmp);
        _argIndex = 2;
        if (moduleId == null) {
          _stmt.d1(_argIndex);
        } else {
          _stmt.C0(_argIndex, moduleId);
        }
        __db.e();
        try {
          _stmt.x();
          __db.F();
          return l0_2.a;
        } finally {
          __db.j();
          __preparedStmtOfOfflineUpdateStatement.f(_stmt);
        }
      }
    }), continuation);
  }

  @Override
  public Object getAllNotes(final d_2<? super List<Notes>> continuation) {
    final String _sql = "select * from moduleNotes";
    final m_2 _statement = m_2.c(_sql, 0);
    final CancellationSignal _cancellationSignal = c_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<List<Notes>>() {
      @Override
      public List<Notes> call() throws Exception {
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModuleId = b_2.e(_cursor, "moduleId");
          final int _cursorIndexOfNotes = b_2.e(_cursor, "notes");
          final int _cursorIndexOfUpdatedOn = b_2.e(_cursor, "updatedOn");
          final int _cursorIndexOfOfflineUpdated = b_2.e(_cursor, "offlineUpdated");
          // An empty table gives an empty list, never null.
          final List<Notes> _result = new ArrayList<Notes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Notes _item;
            final String _tmpModuleId;
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null;
            } else {
              _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId);
            }
            final List<Note> _tmpNotes;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNotes);
            }
            // The converter receives null directly when the column is NULL.
            _tmpNotes = __converter.b(_tmp);
            final String _tmpUpdatedOn;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmpUpdatedOn = null;
            } else {
              _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
            }
            final boolean _tmpOfflineUpdated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOfflineUpdated);
            _tmpOfflineUpdated = _tmp_1 != 0;
            _item = new Notes(_tmpModuleId,_tmpNotes,_tmpUpdatedOn,_tmpOfflineUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing and releasing sit in finally so they happen even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getNotes(final String moduleId, final d_2<? super Notes> continuation) {
    final String _sql = "select * from moduleNotes where moduleId = ?";
    final m_2 _statement = m_2.c(_sql, 1);
    int _argIndex = 1;
    // With a null moduleId the WHERE clause matches no row, so the result is null.
    if (moduleId == null) {
      _statement.d1(_argIndex);
    } else {
      _statement.C0(_argIndex, moduleId);
    }
    final CancellationSignal _cancellationSignal = c_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<Notes>() {
      @Override
      public Notes call() throws Exception {
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModuleId = b_2.e(_cursor, "moduleId");
          final int _cursorIndexOfNotes = b_2.e(_cursor, "notes");
          final int _cursorIndexOfUpdatedOn = b_2.e(_cursor, "updatedOn");
          final int _cursorIndexOfOfflineUpdated = b_2.e(_cursor, "offlineUpdated");
          final Notes _result;
          // Only the first matching row is mapped; no row gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpModuleId;
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null;
            } else {
              _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId);
            }
            final List<Note> _tmpNotes;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpNotes = __converter.b(_tmp);
            final String _tmpUpdatedOn;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmpUpdatedOn = null;
            } else {
              _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
            }
            final boolean _tmpOfflineUpdated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOfflineUpdated);
            _tmpOfflineUpdated = _tmp_1 != 0;
            _result = new Notes(_tmpModuleId,_tmpNotes,_tmpUpdatedOn,_tmpOfflineUpdated);
          } else {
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
