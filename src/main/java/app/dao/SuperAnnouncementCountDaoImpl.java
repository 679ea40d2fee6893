/*
 * Keeps a per-course announcement count in superAnnouncementCount: insertAnnouncementCount writes
 * it inside a transaction, and getAnnouncementCount reads it back by courseId. Both block on the
 * calling thread.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.selvoLia.announcements.SuperAnnouncementCount;

/**
 * Reads and writes superAnnouncementCount rows: how many announcements of a course were seen.
 */
public final class SuperAnnouncementCountDaoImpl implements SuperAnnouncementCountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SuperAnnouncementCount> __insertionAdapterOfSuperAnnouncementCount;

  public SuperAnnouncementCountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSuperAnnouncementCount = new EntityInsertionAdapter<SuperAnnouncementCount>(__db) {
      @Override
      public String createQuery() {
        // One row per course: a newer count replaces the stored one.
        return "INSERT OR REPLACE INTO `superAnnouncementCount` (`courseId`,`count`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SuperAnnouncementCount value) {
        stmt.bindString(1, value.getCourseId());
        // The count is bound as a long through bindLong and read back with getInt.
        stmt.bindLong(2, value.getCount());
      }
    };
  }

  /**
   * A course with no stored row counts 0.
   */
  @Override
  public int getAnnouncementCount(final String courseId) {
    final String _sql = "SELECT count FROM superAnnouncementCount WHERE courseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, courseId);
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the pooled statement released in finally, on both the found path
    // and the empty path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAnnouncementCount(final SuperAnnouncementCount announcementCount) {
    __db.assertNotSuspendingTransaction();
    // A failed insert skips setTransactionSuccessful, so endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSuperAnnouncementCount.insert(announcementCount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
