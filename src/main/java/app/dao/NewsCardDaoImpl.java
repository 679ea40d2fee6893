/*
 * Room access to the newsCards table: list inserts, a live and a one-shot full read, a live read
 * by course and type, a suspend count and a single UPDATE. Every row read, live or not, goes
 * through read, which maps cursor columns by name into NewsCard. The live queries hand their
 * statement to live, which reruns it each time the table is invalidated. Each write opens a
 * transaction around its one statement. The pooled statements are released once done with: after
 * one read, or when a live query's callable is finalized.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.pelvaZo.NewsCard;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes newsCards rows, one per card and course, with the read and bookmark flags
 * stored as 1 or 0.
 */
public final class NewsCardDaoImpl implements NewsCardDao {
  /**
   * The database that every query, transaction and invalidation tracker here goes through.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE once and binds each NewsCard into it, so a row whose key is
   * already stored is replaced rather than rejected.
   */
  private final EntityInsertionAdapter<NewsCard> __insertionAdapterOfNewsCard;

  /**
   * One UPDATE statement shared across calls; updateCardsStatus acquires it and must release it so
   * it can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCardsStatus;

  public NewsCardDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsCard = new EntityInsertionAdapter<NewsCard>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `newsCards` (`_id`,`courseId`,`type`,`title`,`value`,`servesOn`,`backLink`,`image`,`video`,`lang`,`createdOn`,`isRead`,`isBookmarked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsCard value) {
        // Columns 1, 2, 5 and 6 skip the null check of bindNullable, so these getters must not
        // return null for the insert to bind.
        stmt.bindString(1, value.get_id());
        stmt.bindString(2, value.getCourseId());
        bindNullable(stmt, 3, value.getType());
        bindNullable(stmt, 4, value.getTitle());
        stmt.bindString(5, value.getValue());
        stmt.bindString(6, value.getServesOn());
        bindNullable(stmt, 7, value.getBackLink());
        bindNullable(stmt, 8, value.getImage());
        bindNullable(stmt, 9, value.getVideo());
        bindNullable(stmt, 10, value.getLang());
        bindNullable(stmt, 11, value.getCreatedOn());
        stmt.bindLong(12, value.isRead() ? 1 : 0);
        stmt.bindLong(13, value.isBookmarked() ? 1 : 0);
      }
    };
    this.__preparedStmtOfUpdateCardsStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The caller (BookmarksRepository) passes the bookmark flag and, for each language, the
        // card id and the language code: the card of that id in that language is (un)bookmarked.
        return "UPDATE newsCards SET isBookmarked = ? WHERE _id = ? AND lang = ?";
      }
    };
  }

  /**
   * bindString takes no null, so a null value is bound as SQL NULL instead.
   */
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * All cards go in one transaction: if any insert throws, setTransactionSuccessful is skipped and
   * endTransaction rolls back every card of the list.
   */
  @Override
  public void insertNewsCards(final List<NewsCard> newsCards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsCard.insert(newsCards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rows whose type is NULL never match "type = ?", so only typed cards of the course come back;
   * the LiveData emits again after any write to newsCards.
   */
  @Override
  public LiveData<List<NewsCard>> getNewsCardsLive(final String courseId, final String type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM newsCards WHERE courseId = ? AND type = ?", 2);
    _statement.bindString(1, courseId);
    _statement.bindString(2, type);
    return live(_statement);
  }

  @Override
  public LiveData<List<NewsCard>> getAllNewsCardsLive() {
    return live(RoomSQLiteQuery.acquire("SELECT * FROM newsCards", 0));
  }

  /**
   * A blocking read on the calling thread; the statement is released in finally even when the
   * query or the mapping throws.
   */
  @Override
  public List<NewsCard> getAllNewsCards() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM newsCards", 0);
    __db.assertNotSuspendingTransaction();
    try {
      return read(_statement);
    } finally {
      _statement.release();
    }
  }

  /**
   * The suspend form as Room runs it: CoroutinesRoom.execute runs the query off the caller, and
   * the cancellation signal stops it if the coroutine is cancelled.
   */
  @Override
  public Object getNewsCardCount(final Continuation<? super Integer> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM newsCards", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) always yields one row, for example 0 for an empty table, so the 0 fallback is
          // reached only if the cursor has no row at all.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          // Released here, inside the callable, because this query runs only once.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Binds the three arguments in order to the three placeholders of the shared UPDATE and runs it
   * in its own transaction; if no row matches, nothing changes.
   */
  @Override
  public void updateCardsStatus(final boolean isRead, final String id, final String courseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCardsStatus.acquire();
    _stmt.bindLong(1, isRead ? 1 : 0);
    _stmt.bindString(2, id);
    _stmt.bindString(3, courseId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is returned even when the update throws.
      __preparedStmtOfUpdateCardsStatus.release(_stmt);
    }
  }

  /**
   * The LiveData reruns read on each invalidation of newsCards, so the statement must live as long
   * as the callable and is released only in finalize; false runs each read outside a transaction.
   */
  private LiveData<List<NewsCard>> live(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"newsCards"}, false, new Callable<List<NewsCard>>() {
      @Override
      public List<NewsCard> call() throws Exception {
        return read(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Column indexes are looked up by name once per query, and getColumnIndexOrThrow throws if the
   * SELECT lacks any of the 13 columns. The cursor is closed here but the statement is not: each
   * caller releases it.
   */
  private List<NewsCard> read(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfServesOn = CursorUtil.getColumnIndexOrThrow(_cursor, "servesOn");
      final int _cursorIndexOfBackLink = CursorUtil.getColumnIndexOrThrow(_cursor, "backLink");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
      final List<NewsCard> _result = new ArrayList<NewsCard>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Nullable text columns come back as null, except backLink, which comes back as an empty
        // string; a flag counts as true for any non-zero value.
        _result.add(new NewsCard(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfCourseId),
            _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType),
            _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
            _cursor.getString(_cursorIndexOfValue), _cursor.getString(_cursorIndexOfServesOn),
            _cursor.isNull(_cursorIndexOfBackLink) ? "" : _cursor.getString(_cursorIndexOfBackLink),
            _cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage),
            _cursor.isNull(_cursorIndexOfVideo) ? null : _cursor.getString(_cursorIndexOfVideo),
            _cursor.isNull(_cursorIndexOfLang) ? null : _cursor.getString(_cursorIndexOfLang),
            _cursor.isNull(_cursorIndexOfCreatedOn) ? null : _cursor.getString(_cursorIndexOfCreatedOn),
            _cursor.getInt(_cursorIndexOfIsRead) != 0, _cursor.getInt(_cursorIndexOfIsBookmarked) != 0, true));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
