/*
 * Stores questions in the QuestionData table, each with two answer sets kept as embedded
 * AnswerOption values that are flattened into four en_ and four hn_ columns. A batch insert writes
 * whole questions inside one transaction. A LiveData query returns the questions for one servesOn
 * value and reruns whenever the table changes. An update rewrites the four hn_ columns of one
 * question. The insert and the update block the caller and first check it is not inside a
 * suspending Room transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.database.QuestionData;

import database.AnswerOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class QuestionDataDaoImpl implements QuestionDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuestionData> __insertionAdapterOfQuestionData;

  private final SharedSQLiteStatement __preparedStmtOfEnUpdateStatement;

  /**
   * Reused UPDATE of the four hn_ columns for one _id; saveQuestionData acquires and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfHnUpdateStatement;

  public QuestionDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionData = new EntityInsertionAdapter<QuestionData>(__db) {
      @Override
      public String createQuery() {
        // OR FAIL stops with a constraint error when a row collides on a key, so unlike the
        // upserts in the other tables here, insert never overwrites an existing question.
        return "INSERT OR FAIL INTO `QuestionData` (`_id`,`servesOn`,`en_correct_option`,`en_value`,`en_options`,`en_solution`,`hn_correct_option`,`hn_value`,`hn_options`,`hn_solution`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 and 2 are _id and servesOn, 3 to 6 hold the en set and 7 to 10 the hn set,
      // each set in the order correct option, value, options, solution, as in the column list.
      @Override
      public void bind(SupportSQLiteStatement stmt,
          QuestionData value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        if (value.getServesOn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServesOn());
        }
        // A null en set binds all four of its columns NULL. Reading treats four NULLs as a null
        // set, so an AnswerOption whose four fields are all null is stored the same way and comes
        // back as null rather than as an empty AnswerOption.
        final AnswerOption _tmpEn = value.getEn();
        if (_tmpEn != null) {
          if (_tmpEn.getCo() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpEn.getCo());
          }
          if (_tmpEn.getValue() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpEn.getValue());
          }
          if (_tmpEn.getOptions() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpEn.getOptions());
          }
          if (_tmpEn.getSol() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpEn.getSol());
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
        // The hn set is flattened the same way, into positions 7 to 10.
        final AnswerOption _tmpHn = value.getHn();
        if (_tmpHn != null) {
          if (_tmpHn.getCo() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpHn.getCo());
          }
          if (_tmpHn.getValue() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpHn.getValue());
          }
          if (_tmpHn.getOptions() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpHn.getOptions());
          }
          if (_tmpHn.getSol() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpHn.getSol());
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
    this.__preparedStmtOfEnUpdateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE QuestionData SET en_correct_option = ?, en_value = ?, en_options = ?, en_solution = ? WHERE _id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfHnUpdateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE QuestionData SET hn_correct_option = ?, hn_value = ?, hn_options = ?, hn_solution = ? WHERE _id= ?";
        return _query;
      }
    };
  }

  /**
   * All rows go in one transaction. If, say, the third of five questions collides and the insert
   * throws, setTransactionSuccessful is skipped and endTransaction rolls back the first two as
   * well, leaving the table as it was.
   */
  @Override
  public void insertQuestions(final List<QuestionData> questionData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionData.insert(questionData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds servesOn once, then hands the query to the invalidation tracker, which reruns the
   * callable when QuestionData changes while the LiveData is observed; the false flag keeps the
   * query out of a transaction. A null servesOn binds NULL, which matches no row, so the LiveData
   * then emits an empty list.
   */
  @Override
  public LiveData<List<QuestionData>> getQuestionsLive(final String servesOn) {
    final String _sql = "SELECT * FROM QuestionData WHERE servesOn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (servesOn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, servesOn);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"QuestionData"}, false, new Callable<List<QuestionData>>() {
      @Override
      public List<QuestionData> call() throws Exception {
        // The same bound statement is reused on every rerun, so only the cursor is closed at the
        // end of each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfServesOn = CursorUtil.getColumnIndexOrThrow(_cursor, "servesOn");
          final int _cursorIndexOfEnCorrectOption = CursorUtil.getColumnIndexOrThrow(_cursor, "en_correct_option");
          final int _cursorIndexOfEnValue = CursorUtil.getColumnIndexOrThrow(_cursor, "en_value");
          final int _cursorIndexOfEnOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "en_options");
          final int _cursorIndexOfEnSolution = CursorUtil.getColumnIndexOrThrow(_cursor, "en_solution");
          final int _cursorIndexOfHnCorrectOption = CursorUtil.getColumnIndexOrThrow(_cursor, "hn_correct_option");
          final int _cursorIndexOfHnValue = CursorUtil.getColumnIndexOrThrow(_cursor, "hn_value");
          final int _cursorIndexOfHnOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "hn_options");
          final int _cursorIndexOfHnSolution = CursorUtil.getColumnIndexOrThrow(_cursor, "hn_solution");
          final List<QuestionData> _result = new ArrayList<QuestionData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionData _item;
            final String _tmp_id;
            if (_cursor.isNull(_cursorIndexOf_id)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOf_id);
            }
            final String _tmpServesOn;
            if (_cursor.isNull(_cursorIndexOfServesOn)) {
              _tmpServesOn = null;
            } else {
              _tmpServesOn = _cursor.getString(_cursorIndexOfServesOn);
            }
            final AnswerOption _tmpEn;
            // The en set is null only when all four en columns are NULL; one non-null column is
            // enough to build an AnswerOption, with nulls for the other fields.
            if (_cursor.isNull(_cursorIndexOfEnCorrectOption) && _cursor.isNull(_cursorIndexOfEnValue) && _cursor.isNull(_cursorIndexOfEnOptions) && _cursor.isNull(_cursorIndexOfEnSolution)) {
              _tmpEn = null;
            } else {
              final String _tmpCorrectOption;
              if (_cursor.isNull(_cursorIndexOfEnCorrectOption)) {
                _tmpCorrectOption = null;
              } else {
                _tmpCorrectOption = _cursor.getString(_cursorIndexOfEnCorrectOption);
              }
              final String _tmpValue;
              if (_cursor.isNull(_cursorIndexOfEnValue)) {
                _tmpValue = null;
              } else {
                _tmpValue = _cursor.getString(_cursorIndexOfEnValue);
              }
              final String _tmpOptions;
              if (_cursor.isNull(_cursorIndexOfEnOptions)) {
                _tmpOptions = null;
              } else {
                _tmpOptions = _cursor.getString(_cursorIndexOfEnOptions);
              }
              final String _tmpSolution;
              if (_cursor.isNull(_cursorIndexOfEnSolution)) {
                _tmpSolution = null;
              } else {
                _tmpSolution = _cursor.getString(_cursorIndexOfEnSolution);
              }
              _tmpEn = new AnswerOption(_tmpCorrectOption,_tmpValue,_tmpOptions,_tmpSolution);
            }
            final AnswerOption _tmpHn;
            // Same all-four-NULL rule for the hn set.
            if (_cursor.isNull(_cursorIndexOfHnCorrectOption) && _cursor.isNull(_cursorIndexOfHnValue) && _cursor.isNull(_cursorIndexOfHnOptions) && _cursor.isNull(_cursorIndexOfHnSolution)) {
              _tmpHn = null;
            } else {
              final String _tmpCorrectOption_1;
              if (_cursor.isNull(_cursorIndexOfHnCorrectOption)) {
                _tmpCorrectOption_1 = null;
              } else {
                _tmpCorrectOption_1 = _cursor.getString(_cursorIndexOfHnCorrectOption);
              }
              final String _tmpValue_1;
              if (_cursor.isNull(_cursorIndexOfHnValue)) {
                _tmpValue_1 = null;
              } else {
                _tmpValue_1 = _cursor.getString(_cursorIndexOfHnValue);
              }
              final String _tmpOptions_1;
              if (_cursor.isNull(_cursorIndexOfHnOptions)) {
                _tmpOptions_1 = null;
              } else {
                _tmpOptions_1 = _cursor.getString(_cursorIndexOfHnOptions);
              }
              final String _tmpSolution_1;
              if (_cursor.isNull(_cursorIndexOfHnSolution)) {
                _tmpSolution_1 = null;
              } else {
                _tmpSolution_1 = _cursor.getString(_cursorIndexOfHnSolution);
              }
              _tmpHn = new AnswerOption(_tmpCorrectOption_1,_tmpValue_1,_tmpOptions_1,_tmpSolution_1);
            }
            // The constructor takes id, en set, hn set, servesOn, an order that differs from the
            // column order.
            _item = new QuestionData(_tmp_id,_tmpEn,_tmpHn,_tmpServesOn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is released only when this callable is finalized, since every rerun of
      // the LiveData query needs it still bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Rewrites the four hn_ columns of the question with the given _id. The values are bound in SET
   * order, with hn_option going to hn_correct_option, and _id goes last for the WHERE clause. No
   * matching row, including for a null _id, changes nothing and raises no error. The statement is
   * handed back in finally, after the transaction ends, even when the update throws.
   */
  @Override
  public void saveQuestionData(final String _id, final String hn_option, final String hn_value,
      final String hn_options, final String hn_solution) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfHnUpdateStatement.acquire();
    int _argIndex = 1;
    if (hn_option == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hn_option);
    }
    _argIndex = 2;
    if (hn_value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hn_value);
    }
    _argIndex = 3;
    if (hn_options == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hn_options);
    }
    _argIndex = 4;
    if (hn_solution == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hn_solution);
    }
    _argIndex = 5;
    if (_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHnUpdateStatement.release(_stmt);
    }
  }

  /**
   * Reports no converter classes to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
