/*
 * Stores and lists search terms in the superSearchTerm table. A single insertion adapter, built in
 * the constructor, binds curTime and term into an INSERT OR REPLACE. The read path returns one row
 * per distinct term, newest curTime first. Both methods run synchronously on the calling thread,
 * and each first checks that it is not inside a suspending Room transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.search.SuperSearchTerm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SuperSearchTermDao implements SuperSearchTermDao2 {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SuperSearchTerm> insertionAdapter;

    public SuperSearchTermDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<SuperSearchTerm>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SuperSearchTerm term) {
                // Slot 1 is always curTime. A null term goes through bindNull because bindString
                // does not accept null.
                statement.bindLong(1, term.getCurTime());
                if (term.getTerm() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, term.getTerm());
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with an existing one replaces it instead
                // of failing the insert.
                return "INSERT OR REPLACE INTO `superSearchTerm` (`curTime`,`term`) VALUES (?,?)";
            }
        };
    }

    /**
     * No type converters are needed, since both columns are a long and a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<SuperSearchTerm> getAllSuperSearchTerms() {
        // GROUP BY term collapses duplicates to one row per term, and all NULL terms form a single
        // group. SQLite picks which row's curTime represents each group.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from superSearchTerm group by term order by curTime desc", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<SuperSearchTerm> terms;
        try {
            // Columns are resolved by name once per query. A missing column throws here, before
            // any row is read.
            int curTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "curTime");
            int termIndex = CursorUtil.getColumnIndexOrThrow(cursor, "term");
            // An empty table gives an empty list, never null.
            terms = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long curTime = cursor.getLong(curTimeIndex);
                String term = cursor.isNull(termIndex) ? null : cursor.getString(termIndex);
                terms.add(new SuperSearchTerm(curTime, term));
            }
        } finally {
            // This runs even if mapping throws, so the cursor is closed and the pooled query is
            // returned either way.
            cursor.close();
            query.release();
        }
        return terms;
    }

    @Override
    public long insertSuperSearchTerm(SuperSearchTerm term) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long rowId;
        try {
            // Returns the rowid that SQLite reports for this insert.
            rowId = insertionAdapter.insertAndReturnId(term);
            // Without this call, endTransaction rolls the insert back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowId;
    }
}
