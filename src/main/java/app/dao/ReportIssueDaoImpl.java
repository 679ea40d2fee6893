/*
 * Saves issue reports in the reportIssue table and reads them back, one by moduleId or all at
 * once; a delete removes the reports for a module. Every method blocks the caller and first checks
 * that it is not inside a suspending Room transaction. The two list fields are stored as text
 * through ListConverter and restored on read, and both reads map a row into a ReportIssue with the
 * same steps.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.courseVideo.rating.ReportIssue;

import converters.ListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ReportIssueDaoImpl implements ReportIssueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReportIssue> __insertionAdapterOfReportIssue;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStatement;

  /**
   * One instance serves the insert binding and both reads.
   */
  private final ListConverter converter = new ListConverter();

  public ReportIssueDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportIssue = new EntityInsertionAdapter<ReportIssue>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that collides on a key and writes the new one, so saving again
        // under the same key overwrites the earlier report.
        return "INSERT OR REPLACE INTO `reportIssue` (`moduleId`,`checkedList`,`isThroughout`,`timestamp`,`screenshotList`,`text`,`courseId`,`courseName`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Positions are 1-based and follow the column list: moduleId, checkedList, isThroughout,
      // timestamp, screenshotList, text, courseId, courseName.
      @Override
      public void bind(SupportSQLiteStatement stmt,
          ReportIssue value) {
        if (value.getModuleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModuleId());
        }
        // Both list columns go through converter.fromList on write and converter.toList on read, so each list
        // reads back only as well as those two calls invert each other.
        final String _tmp = converter.fromList(value.getCheckedList());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // isThroughout is stored as 1 or 0 and is read back as true for any nonzero value.
        final int _tmp_1 = value.isThroughout() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getTimestamp());
        final String _tmp_2 = converter.fromList(value.getScreenshotList());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getText());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCourseId());
        }
        if (value.getCourseName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCourseName());
        }
      }
    };
    this.__preparedStmtOfDeleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reportIssue where moduleId= ?";
        return _query;
      }
    };
  }

  /**
   * Removes the rows whose moduleId matches, in a transaction of its own. A null moduleId binds
   * NULL and so removes nothing. The shared statement is released in finally, after the
   * transaction ends, even if the delete throws.
   */
  @Override
  public void deleteReportIssue(final String moduleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStatement.acquire();
    int _argIndex = 1;
    if (moduleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, moduleId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStatement.release(_stmt);
    }
  }

  /**
   * Inserts one report in a transaction; a throw from insert skips setTransactionSuccessful, so
   * endTransaction rolls the write back.
   */
  @Override
  public void insertReportIssue(final ReportIssue reportIssue) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportIssue.insert(reportIssue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first matching row mapped to a ReportIssue, or null when nothing matches, which is
   * also the result for a null moduleId because NULL never compares equal.
   */
  @Override
  public ReportIssue getReportIssue(final String moduleId) {
    final String _sql = "select * from reportIssue where moduleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once; a renamed or dropped column makes this throw before
      // any row is read.
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfCheckedList = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedList");
      final int _cursorIndexOfIsThroughout = CursorUtil.getColumnIndexOrThrow(_cursor, "isThroughout");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfScreenshotList = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshotList");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
      final ReportIssue _result;
      if(_cursor.moveToFirst()) {
        final String _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId);
        }
        final List<String> _tmpCheckedList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCheckedList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCheckedList);
        }
        // toList also receives null for a NULL column, so ListConverter decides what a missing
        // list becomes.
        _tmpCheckedList = converter.toList(_tmp);
        final boolean _tmpIsThroughout;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsThroughout);
        _tmpIsThroughout = _tmp_1 != 0;
        final int _tmpTimestamp;
        _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
        final List<String> _tmpScreenshotList;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfScreenshotList)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfScreenshotList);
        }
        _tmpScreenshotList = converter.toList(_tmp_2);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpCourseName;
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _tmpCourseName = null;
        } else {
          _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        }
        _result = new ReportIssue(_tmpModuleId,_tmpCheckedList,_tmpIsThroughout,_tmpTimestamp,_tmpScreenshotList,_tmpText,_tmpCourseId,_tmpCourseName);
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
   * Reads every report in no set order, since the query has no ORDER BY, and returns an empty list
   * when there are none. Each row is mapped with the same steps as in getReportIssue, so a change
   * to the columns has to be made in both places.
   */
  @Override
  public List<ReportIssue> getAllReportIssues() {
    final String _sql = "select * from reportIssue";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfCheckedList = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedList");
      final int _cursorIndexOfIsThroughout = CursorUtil.getColumnIndexOrThrow(_cursor, "isThroughout");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfScreenshotList = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshotList");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
      // Initial capacity matches the row count, so the list never has to grow in the loop.
      final List<ReportIssue> _result = new ArrayList<ReportIssue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportIssue _item;
        final String _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId);
        }
        final List<String> _tmpCheckedList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCheckedList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCheckedList);
        }
        _tmpCheckedList = converter.toList(_tmp);
        final boolean _tmpIsThroughout;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsThroughout);
        _tmpIsThroughout = _tmp_1 != 0;
        final int _tmpTimestamp;
        _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
        final List<String> _tmpScreenshotList;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfScreenshotList)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfScreenshotList);
        }
        _tmpScreenshotList = converter.toList(_tmp_2);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpCourseName;
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _tmpCourseName = null;
        } else {
          _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        }
        _item = new ReportIssue(_tmpModuleId,_tmpCheckedList,_tmpIsThroughout,_tmpTimestamp,_tmpScreenshotList,_tmpText,_tmpCourseId,_tmpCourseName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converter classes to be supplied from outside; ListConverter is created directly in
   * the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
