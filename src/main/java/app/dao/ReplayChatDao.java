/*
 * Stores and reads an offline chat replay in a Room database with three tables: replayChat
 * messages, emojis, and roomInfo rows that pair a room name with a room id. The constructor builds
 * one insertion adapter per table. Each adapter binds an entity's getters to the positional
 * placeholders of an INSERT OR REPLACE statement, and the suspending insert methods run those
 * adapters inside a transaction through CoroutinesRoom. Lookups on roomInfo and the emoji listing
 * are blocking queries. The two message queries suspend: they bind their arguments up front and
 * build ReplayMessage objects from the cursor inside a transaction.
 */
package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dornerio.tbapp.models.emoji.Emoji;
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage;
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.RoomInfo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public final class ReplayChatDao implements ChatReplayDao {
  /**
   * Shared by every method. The adapters compile their statements against it, queries run on it,
   * and each transaction is opened and closed on it.
   */
  private final RoomDatabase database;

  /**
   * Writes ReplayMessage rows into replayChat. The constructor creates it once, and it is reused
   * for every batch passed to the list-only insertReplayChats.
   */
  private final EntityInsertionAdapter<ReplayMessage> replayMessageInserter;

  /**
   * Writes Emoji rows into the emojis table for insertEmojis.
   */
  private final EntityInsertionAdapter<Emoji> emojiInserter;

  /**
   * Writes a single RoomInfo row for insertRoomInfo, which also needs the inserted rowid back.
   */
  private final EntityInsertionAdapter<RoomInfo> roomInfoInserter;

  public ReplayChatDao(RoomDatabase __db) {
    this.database = __db;
    this.replayMessageInserter = new EntityInsertionAdapter<ReplayMessage>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, ReplayMessage value) {
        // Placeholder indexes are 1-based and follow the column list in createQuery: appearTime is
        // 1, id is 2, rank is 3, and so on up to userName at 11. Reordering either side without
        // the other stores values in the wrong columns. appearTime and rank come from primitive
        // getters and are bound directly.
        stmt.bindLong(1, value.getAppearTime());
        // Each nullable string is written as SQL NULL when absent instead of being handed to
        // bindString.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        stmt.bindLong(3, value.getRank());
        if (value.getRole() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRole());
        }
        if (value.getEmojiId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmojiId());
        }
        if (value.getMsgType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMsgType());
        }
        if (value.getDbtImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDbtImg());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRoomId());
        }
        if (value.getText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getText());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserName());
        }
      }

      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that conflicts with a uniqueness constraint of the table
        // makes SQLite delete the old row and insert this one, instead of failing the statement.
        return "INSERT OR REPLACE INTO `replayChat` (`appearTime`,`id`,`rank`,`role`,`emojiId`,`msgType`,`dbtImg`,`roomId`,`text`,`userId`,`userName`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.emojiInserter = new EntityInsertionAdapter<Emoji>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Emoji value) {
        // Five placeholders in query order: id, name, unicode, url, then the offline path.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUnicode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUnicode());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        // The getter is named offlineEmojiPath, but the value lands in the column offlineEmoji,
        // the fifth name in the query below. getAllEmojis reads it back under that same column
        // name.
        if (value.getOfflineEmojiPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOfflineEmojiPath());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `emojis` (`id`,`name`,`unicode`,`url`,`offlineEmoji`) VALUES (?,?,?,?,?)";
      }
    };
    this.roomInfoInserter = new EntityInsertionAdapter<RoomInfo>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, RoomInfo value) {
        // roomName binds first and roomId second, matching the column order in createQuery.
        if (value.getRoomName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomName());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomId());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `roomInfo` (`roomName`,`roomId`) VALUES (?,?)";
      }
    };
  }

  /**
   * Returns the shared immutable empty list from Collections, so a caller that tries to add to it
   * gets an exception.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  // Delegates to the interface's default implementation
  private Object insertRoomWithMessagesImpl(RoomInfo roomInfo, List<ReplayMessage> chats,
      Continuation<? super Unit> continuation) {
    // ReplayChatDao.this is passed as the DAO the default routine works on, so any DAO method it
    // calls on that argument runs in this class. The two-argument insertReplayChats reaches this
    // method from inside withTransaction.
    return ChatReplayDao.DefaultImpls.insertReplayChats(ReplayChatDao.this, roomInfo, chats, continuation);
  }

  @Override
  public Object insertReplayChats(List<ReplayMessage> replayChats,
      Continuation<? super Unit> continuation) {
    // The true argument marks the work as transactional, so Room dispatches the callable for a
    // transaction and the caller suspends until it finishes. Unit.INSTANCE is the Kotlin void
    // result.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the batch atomic. endTransaction in the finally block
        // commits only if setTransactionSuccessful was reached, so an exception on any element
        // rolls back every row of this list.
        database.beginTransaction();
        try {
          // The adapter reuses one compiled statement for every element. An empty list writes
          // nothing and still commits.
          replayMessageInserter.insert(replayChats);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public long getLastTimestamp(String roomName) {
    // Counts roomInfo rows whose roomName equals the argument, so the long returned is a row
    // count. For example, it is 0 for an unknown name and 1 after a single insertRoomInfo with
    // that name.
    final String _sql = "SELECT COUNT(*) FROM roomInfo where roomName = ?";
    // The query object comes from Room's pool sized for one argument. It must be released exactly
    // once, after the cursor is closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL. Because NULL = NULL is not true in SQL, the count is then
    // 0.
    if (roomName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomName);
    }
    // Room checks that this blocking read is not issued from inside a suspending transaction
    // before the query runs.
    database.assertNotSuspendingTransaction();
    // false skips copying the cursor, and the null signal means this query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) yields exactly one row, so the 0L branch only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String findSessionKey(String roomName) {
    // Returns roomId from the first row the cursor yields for this name. When several rows share
    // the name, no ORDER BY fixes which one comes first.
    final String _sql = "SELECT roomId from roomInfo WHERE roomName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in getLastTimestamp, a null name matches no row, so the method returns null.
    if (roomName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomName);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      // No matching row and a stored NULL roomId both produce null, so a caller cannot tell the
      // two apart.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object insertEmojis(List<Emoji> emojis, Continuation<? super Unit> continuation) {
    // Same transactional batch as the list-only insertReplayChats: all emojis in the list commit
    // together, or none do if any insert throws.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          emojiInserter.insert(emojis);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public List<Emoji> getAllEmojis() {
    // Reads every emoji row with no ORDER BY, so the list follows whatever order SQLite returns.
    final String _sql = "SELECT * FROM emojis";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop. A column missing from the
      // result throws here instead of being read at a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUnicode = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfOfflineEmojiPath = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineEmoji");
      // Presized to the cursor's row count. An empty table gives an empty list, never null.
      final List<Emoji> _result = new ArrayList<Emoji>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUnicode;
        if (_cursor.isNull(_cursorIndexOfUnicode)) {
          _tmpUnicode = null;
        } else {
          _tmpUnicode = _cursor.getString(_cursorIndexOfUnicode);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpOfflineEmojiPath;
        if (_cursor.isNull(_cursorIndexOfOfflineEmojiPath)) {
          _tmpOfflineEmojiPath = null;
        } else {
          _tmpOfflineEmojiPath = _cursor.getString(_cursorIndexOfOfflineEmojiPath);
        }
        // Arguments go in Emoji's constructor order: id, name, unicode, url, then the offline path
        // read from column offlineEmoji.
        _result.add(new Emoji(_tmpId,_tmpName,_tmpUnicode,_tmpUrl,_tmpOfflineEmojiPath));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object insertRoomInfo(RoomInfo roomInfo, Continuation<? super Long> continuation) {
    // The callable returns a boxed Long, which reaches the caller through the continuation once
    // the transaction has ended.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // insertAndReturnId reports the rowid of the row just written. setTransactionSuccessful
          // follows, so an exception here skips the commit and nothing is stored.
          final long _result = roomInfoInserter.insertAndReturnId(roomInfo);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getChatsInRange(String roomId, long from, long to,
      Continuation<? super List<ReplayMessage>> continuation) {
    // Both bounds are inclusive. With from 1000 and to 2000, messages at appearTime 1000 and at
    // 2000 are both returned, while from greater than to returns an empty list. There is no ORDER
    // BY, so row order is whatever SQLite produces.
    final String _sql = "SELECT * from replayChat where roomId=? and appearTime>=? and appearTime <=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Arguments are bound on the calling thread before dispatch, so the callable only runs an
    // already prepared statement.
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, from);
    _argIndex = 3;
    _statement.bindLong(_argIndex, to);
    // The signal is given to CoroutinesRoom, which cancels it when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<ReplayMessage>>() {
      @Override
      public List<ReplayMessage> call() throws Exception {
        // The read runs inside a transaction. setTransactionSuccessful is reached only after every
        // row has been turned into a ReplayMessage, and endTransaction in the outer finally ends
        // the transaction either way.
        database.beginTransaction();
        try {
          // The inner finally closes the cursor and releases the pooled statement before the outer
          // finally ends the transaction, so both are freed even when mapping a row throws.
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            // Each of the eleven columns is looked up once by name, and a missing column throws
            // before any row is read.
            final int _cursorIndexOfAppearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appearTime");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfEmojiId = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiId");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfDbtImg = CursorUtil.getColumnIndexOrThrow(_cursor, "dbtImg");
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final List<ReplayMessage> _result = new ArrayList<ReplayMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ReplayMessage _item;
              final long _tmpAppearTime;
              // appearTime and rank fill primitive constructor parameters, so they are read
              // directly without an isNull check.
              _tmpAppearTime = _cursor.getLong(_cursorIndexOfAppearTime);
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final int _tmpRank;
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
              final String _tmpRole;
              if (_cursor.isNull(_cursorIndexOfRole)) {
                _tmpRole = null;
              } else {
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
              }
              final String _tmpEmojiId;
              if (_cursor.isNull(_cursorIndexOfEmojiId)) {
                _tmpEmojiId = null;
              } else {
                _tmpEmojiId = _cursor.getString(_cursorIndexOfEmojiId);
              }
              final String _tmpMsgType;
              if (_cursor.isNull(_cursorIndexOfMsgType)) {
                _tmpMsgType = null;
              } else {
                _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
              }
              final String _tmpDbtImg;
              if (_cursor.isNull(_cursorIndexOfDbtImg)) {
                _tmpDbtImg = null;
              } else {
                _tmpDbtImg = _cursor.getString(_cursorIndexOfDbtImg);
              }
              final String _tmpRoomId;
              if (_cursor.isNull(_cursorIndexOfRoomId)) {
                _tmpRoomId = null;
              } else {
                _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpUserName;
              if (_cursor.isNull(_cursorIndexOfUserName)) {
                _tmpUserName = null;
              } else {
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
              }
              // Argument order mirrors the bind order in replayMessageInserter: appearTime, id,
              // rank, role, emojiId, msgType, dbtImg, roomId, text, userId, userName.
              _item = new ReplayMessage(_tmpAppearTime,_tmpId,_tmpRank,_tmpRole,_tmpEmojiId,_tmpMsgType,_tmpDbtImg,_tmpRoomId,_tmpText,_tmpUserId,_tmpUserName);
              _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getChatsAfter(String roomId, long index, int limit,
      Continuation<? super List<ReplayMessage>> continuation) {
    // Selects messages at or before the given appearTime, highest rank first, capped at limit
    // rows. With index 5000 and limit 20, it returns up to 20 messages whose appearTime is at most
    // 5000, in descending rank. A limit of 0 gives an empty list, and SQLite treats a negative
    // LIMIT as no limit.
    final String _sql = "SELECT * from replayChat where roomId=? and appearTime <=? order by rank desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, index);
    _argIndex = 3;
    // The int limit is widened to long for binding, so any int value binds unchanged.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<ReplayMessage>>() {
      @Override
      public List<ReplayMessage> call() throws Exception {
        // The same transaction and cleanup order as getChatsInRange applies: the list is complete
        // before the commit is marked, and the cursor and statement are freed before
        // endTransaction.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            final int _cursorIndexOfAppearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appearTime");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfEmojiId = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiId");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfDbtImg = CursorUtil.getColumnIndexOrThrow(_cursor, "dbtImg");
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final List<ReplayMessage> _result = new ArrayList<ReplayMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ReplayMessage _item;
              final long _tmpAppearTime;
              // Primitive fields again, read without a null check.
              _tmpAppearTime = _cursor.getLong(_cursorIndexOfAppearTime);
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final int _tmpRank;
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
              final String _tmpRole;
              if (_cursor.isNull(_cursorIndexOfRole)) {
                _tmpRole = null;
              } else {
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
              }
              final String _tmpEmojiId;
              if (_cursor.isNull(_cursorIndexOfEmojiId)) {
                _tmpEmojiId = null;
              } else {
                _tmpEmojiId = _cursor.getString(_cursorIndexOfEmojiId);
              }
              final String _tmpMsgType;
              if (_cursor.isNull(_cursorIndexOfMsgType)) {
                _tmpMsgType = null;
              } else {
                _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
              }
              final String _tmpDbtImg;
              if (_cursor.isNull(_cursorIndexOfDbtImg)) {
                _tmpDbtImg = null;
              } else {
                _tmpDbtImg = _cursor.getString(_cursorIndexOfDbtImg);
              }
              final String _tmpRoomId;
              if (_cursor.isNull(_cursorIndexOfRoomId)) {
                _tmpRoomId = null;
              } else {
                _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpUserName;
              if (_cursor.isNull(_cursorIndexOfUserName)) {
                _tmpUserName = null;
              } else {
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
              }
              // Same constructor argument order as in getChatsInRange, so a change to
              // ReplayMessage's parameters must be applied to both methods.
              _item = new ReplayMessage(_tmpAppearTime,_tmpId,_tmpRank,_tmpRole,_tmpEmojiId,_tmpMsgType,_tmpDbtImg,_tmpRoomId,_tmpText,_tmpUserId,_tmpUserName);
              _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertReplayChats(RoomInfo roomInfo, List<ReplayMessage> chats,
      Continuation<? super Unit> continuation) {
    // withTransaction runs the lambda as one suspending transaction. It commits if the lambda
    // completes and rolls back if it throws, so every database write made by the default routine
    // is kept or discarded together. The lambda receives its own continuation as __cont and passes
    // it on.
    return androidx.room.RoomDatabaseKt.withTransaction(database, (__cont) -> insertRoomWithMessagesImpl(roomInfo,chats, __cont), continuation);
  }
}
