/*
 * Stores and reads per-module note records in the moduleNotes table through suspending calls that
 * hand the work to Room's executors. Writes use statements built once in the constructor, which
 * bind the four columns in a fixed order. The note list is turned into one text column by the
 * NotesConverter field on write and turned back on read. The insert and the offline-flag update
 * each run in a transaction, and the two reads map cursor rows back to Notes objects with the same
 * steps.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note;
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes;

import converters.NotesConverter;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class NotesDaoImpl implements NotesDao {
  /**
   * Database that every statement, transaction and query below runs against; the other statement
   * fields are all built from it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Builds the upsert once; each insert call binds one Notes value through bind below.
   */
  private final EntityInsertionAdapter<Notes> __insertionAdapterOfNotes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStatement;

  private final SharedSQLiteStatement __preparedStmtOfOfflineUpdateStatement;

  /**
   * One converter instance is shared by the insert binding and both reads, so the text written to
   * the notes column is the text toNotes later parses.
   */
  private final NotesConverter __converter = new NotesConverter();

  public NotesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotes = new EntityInsertionAdapter<Notes>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that collides on a key and writes the new one in its place,
        // so inserting for a module again overwrites its notes instead of failing.
        return "INSERT OR REPLACE INTO `moduleNotes` (`moduleId`,`notes`,`updatedOn`,`offlineUpdated`) VALUES (?,?,?,?)";
      }

      // Bind positions are 1-based and must follow the column list in the query above: moduleId,
      // notes, updatedOn, offlineUpdated. Nullable strings take an explicit bindNull so bindString
      // is only ever given non-null values.
      @Override
      public void bind(SupportSQLiteStatement stmt,
          Notes value) {
        if (value.getModuleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModuleId());
        }
        // The converter's output, not the list itself, is what gets stored; a null result stores
        // SQL NULL, and the reads pass that NULL back into toNotes.
        final String _tmp = __converter.fromNotes(value.getNotes());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getUpdatedOn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdatedOn());
        }
        // Booleans are stored as 1 or 0, and the reads treat any nonzero value as true.
        final int _tmp_1 = value.getOfflineUpdated() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM moduleNotes where moduleId = ?";
        return _query;
      }
    };
    // Shared statement: one compiled UPDATE reused across calls, handed out by acquire and taken
    // back by release.
    this.__preparedStmtOfOfflineUpdateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE moduleNotes SET offlineUpdated=? WHERE moduleId= ?";
        return _query;
      }
    };
  }

  /**
   * Runs on Room's transaction executor (the true flag) and suspends the caller until the insert
   * commits. setTransactionSuccessful is reached only if insert returns normally; if it throws,
   * endTransaction in finally rolls back and the exception reaches the caller.
   */
  @Override
  public Object insertNotes(final Notes notes, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, (true), (new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotes.insert(notes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }), continuation);
  }

  /**
   * Sets the offline flag on the rows whose moduleId matches and returns Unit once committed.
   * Parameters are bound before the transaction opens. Releasing the statement in finally, after
   * endTransaction, returns it even when the update throws, so later calls can acquire it again. A
   * moduleId with no row changes nothing and raises no error.
   */
  @Override
  public Object updateOfflineUpdated(final boolean offlineUpdated, final String moduleId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, (true), (new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfOfflineUpdateStatement.acquire();
        int _argIndex = 1;
        final int _tmp = offlineUpdated ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null moduleId binds SQL NULL, and moduleId = NULL is never true in SQL, so the update
        // then touches no rows.
        if (moduleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, moduleId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfOfflineUpdateStatement.release(_stmt);
        }
      }
    }), continuation);
  }

  /**
   * Reads every row of moduleNotes in no set order, since the query has no ORDER BY, and returns
   * an empty list when the table is empty. The read runs outside a transaction (the false flag)
   * and takes a cancellation signal so the query can be cancelled along with the coroutine.
   */
  @Override
  public Object getAllNotes(final Continuation<? super List<Notes>> continuation) {
    final String _sql = "select * from moduleNotes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Notes>>() {
      @Override
      public List<Notes> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // here instead of misreading rows.
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfOfflineUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineUpdated");
          // Sized to the row count so the list does not have to grow while rows are added.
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
            // toNotes also receives null when the column is NULL, so what a missing notes value
            // turns into is decided by the converter.
            _tmpNotes = __converter.toNotes(_tmp);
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
          // The cursor is closed and the pooled query released on every path, including a failure
          // while mapping a row.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up one module's notes and returns null when no row matches; if several rows matched,
   * only the first one the cursor yields would be mapped. A null moduleId binds NULL, which
   * matches no row, so the result is then null.
   */
  @Override
  public Object getNotes(final String moduleId, final Continuation<? super Notes> continuation) {
    final String _sql = "select * from moduleNotes where moduleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Notes>() {
      @Override
      public Notes call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfOfflineUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineUpdated");
          final Notes _result;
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
            _tmpNotes = __converter.toNotes(_tmp);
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

  /**
   * Reports no converter classes to be supplied from outside; NotesConverter is created directly
   * in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
