/*
 * Implements BlogPostDao directly on a RoomDatabase. The constructor builds the insert adapter,
 * the update adapter and a shared delete statement once, and both adapters bind a post through
 * bindBlogPost. Every write runs inside a transaction that is committed only if
 * setTransactionSuccessful was reached. Reads go through query or queryIds, which map the cursor
 * and then close it and release the statement. getBlogPostsFlow runs query again whenever Room
 * reports that the table has changed.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.misc.BlogPost;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes blogPosts rows: the articles saved for offline reading. A post that is waiting
 * to be removed on the server keeps its row with operation -1 until the server confirms.
 */
public final class BlogPostDaoImpl implements BlogPostDao {
  /**
   * This column order fixes parameter positions 1 to 17 in bindBlogPost. query looks columns up by
   * name, so the order does not matter for reads.
   */
  private static final String COLUMNS = "`id`,`saved_time`,`date`,`word_count`,`index`,`searchId`,`searchPage`,`slug`,`categoryName`,`operation`,`title`,`content`,`saved`,`seen`,`ttid`,`synced`,`completeContent`";

  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means a post whose id is already stored replaces that row instead of
   * failing.
   */
  private final EntityInsertionAdapter<BlogPost> __insertionAdapterOfBlogPost;

  /**
   * Changes only the row whose id matches parameter 18, so a post with no stored row changes
   * nothing.
   */
  private final EntityDeletionOrUpdateAdapter<BlogPost> __updateAdapterOfBlogPost;

  /**
   * One compiled statement shared across calls; deleteBlogPost acquires it and releases it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBlogPost;

  public BlogPostDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlogPost = new EntityInsertionAdapter<BlogPost>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders, one for each column in COLUMNS.
        return "INSERT OR REPLACE INTO `blogPosts` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlogPost value) {
        bindBlogPost(stmt, value);
      }
    };
    this.__updateAdapterOfBlogPost = new EntityDeletionOrUpdateAdapter<BlogPost>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `blogPosts` SET `id` = ?,`saved_time` = ?,`date` = ?,`word_count` = ?,`index` = ?,`searchId` = ?,`searchPage` = ?,`slug` = ?,`categoryName` = ?,`operation` = ?,`title` = ?,`content` = ?,`saved` = ?,`seen` = ?,`ttid` = ?,`synced` = ?,`completeContent` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlogPost value) {
        bindBlogPost(stmt, value);
        // Parameter 18 is the WHERE id. It is the same value as parameter 1, so the id column is
        // set to the value it already has.
        bindString(stmt, 18, value.id);
      }
    };
    this.__preparedStmtOfDeleteBlogPost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM blogPosts WHERE id = ?";
      }
    };
  }

  /**
   * Null is bound explicitly because the platform's bindString rejects a null value.
   */
  private static void bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void bindBlogPost(SupportSQLiteStatement stmt, BlogPost value) {
    bindString(stmt, 1, value.id);
    // saved_time and index are boxed, so a null is stored as SQL NULL. date, word_count and
    // operation are primitives and always bind a number.
    if (value.saved_time == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindDouble(2, value.saved_time);
    }
    stmt.bindLong(3, value.date);
    stmt.bindLong(4, value.word_count);
    if (value.index == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, value.index);
    }
    bindString(stmt, 6, value.searchId);
    bindString(stmt, 7, value.searchPage);
    bindString(stmt, 8, value.slug);
    bindString(stmt, 9, value.categoryName);
    stmt.bindLong(10, value.operation);
    bindString(stmt, 11, value.title);
    bindString(stmt, 12, value.content);
    // Booleans are stored as 1 or 0, and query reads any non-zero value back as true.
    stmt.bindLong(13, value.saved ? 1 : 0);
    stmt.bindLong(14, value.seen ? 1 : 0);
    bindString(stmt, 15, value.ttid);
    stmt.bindLong(16, value.synced ? 1 : 0);
    bindString(stmt, 17, value.completeContent);
  }

  @Override
  public void insertBlogPosts(final List<? extends BlogPost> posts) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the posts go into one transaction, so if one insert throws, the whole batch is rolled
      // back.
      __insertionAdapterOfBlogPost.insert(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBlogPost(final BlogPost post) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlogPost.insert(post);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBlogPost(final BlogPost post) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is ignored here.
      __updateAdapterOfBlogPost.handle(post);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBlogPostsByIds(final String[] ids) {
    __db.assertNotSuspendingTransaction();
    // One placeholder per id. For example, three ids give "DELETE FROM blogPosts WHERE id IN
    // (?,?,?)", and an empty array gives "IN ()", which deletes nothing.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM blogPosts WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.length);
    _stringBuilder.append(")");
    // Compiled on each call, because the number of placeholders depends on the length of ids.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    for (int _i = 0; _i < ids.length; _i++) {
      // Bind positions start at 1, so the array element at _i goes to position _i + 1.
      bindString(_stmt, _i + 1, ids[_i]);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBlogPost(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlogPost.acquire();
    bindString(_stmt, 1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, so the shared statement goes back for reuse even when the delete
      // throws.
      __preparedStmtOfDeleteBlogPost.release(_stmt);
    }
  }

  @Override
  public BlogPost getBlogPost(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM blogPosts WHERE id = ?", 1);
    bindString(_statement, 1, id);
    final List<BlogPost> _posts = query(_statement);
    // Only the first matching row is returned, and no match gives null.
    return _posts.isEmpty() ? null : _posts.get(0);
  }

  @Override
  public List<BlogPost> getAllBlogPosts() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM blogPosts", 0));
  }

  @Override
  public List<BlogPost> getSavedBlogPosts() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM blogPosts WHERE saved = 1", 0));
  }

  /**
   * The posts marked for removal (operation -1), which the repository deletes on the server and
   * then here.
   */
  @Override
  public List<BlogPost> getLatestBlogPosts() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM blogPosts WHERE operation = -1", 0));
  }

  /**
   * The posts that are kept (not marked for removal), newest first, read again whenever the
   * table changes.
   */
  @Override
  public Flowable<List<BlogPost>> getBlogPostsFlow() {
    final String _sql = "SELECT * FROM blogPosts WHERE operation != -1 ORDER BY date DESC";
    // On subscribe, this registers a table observer, arranges for cancellation to remove it, and
    // emits the current rows. With LATEST backpressure, a slow subscriber receives only the newest
    // read and skips the ones in between.
    return Flowable.<List<BlogPost>>create(emitter -> {
      final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer(new String[]{"blogPosts"}) {
        @Override
        public void onInvalidated(Set<String> tables) {
          // Once the subscriber has cancelled, a late invalidation runs no query.
          if (!emitter.isCancelled()) {
            emitter.onNext(query(RoomSQLiteQuery.acquire(_sql, 0)));
          }
        }
      };
      __db.getInvalidationTracker().addObserver(_observer);
      emitter.setDisposable(Disposables.fromAction(() -> __db.getInvalidationTracker().removeObserver(_observer)));
      // The first read comes after the observer is registered, so a change made during that read
      // still triggers another emission.
      emitter.onNext(query(RoomSQLiteQuery.acquire(_sql, 0)));
    }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.from(__db.getQueryExecutor()));
  }

  /**
   * Ids of the posts that are kept.
   */
  @Override
  public String[] getBlogPostIds() {
    return queryIds(RoomSQLiteQuery.acquire("SELECT id FROM blogPosts WHERE operation != -1", 0));
  }

  /**
   * Ids of the posts marked for removal, in id order.
   */
  @Override
  public String[] getBlogPostIdsSorted() {
    return queryIds(RoomSQLiteQuery.acquire("SELECT id FROM blogPosts WHERE operation = -1 ORDER BY id", 0));
  }

  private String[] queryIds(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array is sized from the row count, and a NULL id stays a null element.
      final String[] _result = new String[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        _result[_index++] = _cursor.isNull(0) ? null : _cursor.getString(0);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to Room's pool, so it must not be used after this method returns.
      _statement.release();
    }
  }

  private List<BlogPost> query(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "word_count");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchId");
      final int _cursorIndexOfSearchPage = CursorUtil.getColumnIndexOrThrow(_cursor, "searchPage");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
      final int _cursorIndexOfTtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ttid");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfCompleteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "completeContent");
      // Pre-sized to the number of rows, so the list does not grow while rows are added.
      final List<BlogPost> _result = new ArrayList<BlogPost>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BlogPost _item = new BlogPost();
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        _item.saved_time = _cursor.isNull(_cursorIndexOfSavedTime) ? null : _cursor.getDouble(_cursorIndexOfSavedTime);
        _item.date = _cursor.getLong(_cursorIndexOfDate);
        _item.word_count = _cursor.getInt(_cursorIndexOfWordCount);
        _item.index = _cursor.isNull(_cursorIndexOfIndex) ? null : _cursor.getInt(_cursorIndexOfIndex);
        _item.searchId = _cursor.isNull(_cursorIndexOfSearchId) ? null : _cursor.getString(_cursorIndexOfSearchId);
        _item.searchPage = _cursor.isNull(_cursorIndexOfSearchPage) ? null : _cursor.getString(_cursorIndexOfSearchPage);
        _item.slug = _cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug);
        _item.categoryName = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);
        _item.operation = _cursor.getInt(_cursorIndexOfOperation);
        _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
        _item.saved = _cursor.getInt(_cursorIndexOfSaved) != 0;
        _item.seen = _cursor.getInt(_cursorIndexOfSeen) != 0;
        _item.ttid = _cursor.isNull(_cursorIndexOfTtid) ? null : _cursor.getString(_cursorIndexOfTtid);
        _item.synced = _cursor.getInt(_cursorIndexOfSynced) != 0;
        _item.completeContent = _cursor.isNull(_cursorIndexOfCompleteContent) ? null : _cursor.getString(_cursorIndexOfCompleteContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
