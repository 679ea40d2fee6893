/*
 * Saves class summaries to the classSummary table and reads them back by class id. The constructor
 * builds one insertion adapter. Its bind step maps each ClassSummary field to a positional
 * parameter and turns the sections list and the last-activity object into strings through
 * Converters. insertClassSummary runs that adapter inside a transaction. getClassSummary queries
 * by classId and rebuilds a ClassSummary from the first matching row, using the same Converters
 * instance in the other direction, so the string written by bind must be one the reading side can
 * parse.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.selvoLia.ClassProgressModuleList;
import com.dornerio.tbapp.models.selvoLia.ClassSummary;
import com.dornerio.tbapp.models.selvoLia.LastActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import converter.Converters;

public final class ClassSummaryDaoImpl implements ClassSummaryDao {
    /**
     * Database handle shared by the insertion adapter and both methods; every transaction and
     * query in this class goes through it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ClassSummary> __insertionAdapterOfClassSummary;

    /**
     * A single converter instance serves both bind and getClassSummary, so writing and reading use
     * one string encoding for sections and lastActivity.
     */
    private final Converters __converters = new Converters();

    public ClassSummaryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfClassSummary = new EntityInsertionAdapter<ClassSummary>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means an insert that clashes with an existing row on a primary or
                // unique key deletes that row and stores the new one, so saving the same summary
                // twice leaves one row. The parameter order here must match the indices used in
                // bind below.
                return "INSERT OR REPLACE INTO `classSummary` (`_id`,`purchaseThrough`,`sections`,`classId`,`lastActivity`,`sid`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ClassSummary value) {
                // Each nullable field is bound as SQL NULL when absent, because bindString needs a
                // non-null value; the same check repeats for every text column.
                if (value.get_id() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.get_id());
                }
                if (value.getPurchaseThrough() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPurchaseThrough());
                }
                // The sections list is flattened into one text column, and whatever the converter
                // returns, including null, decides what is stored in column 3.
                final String _tmp = __converters.fromClassProgressModuleList(value.getSections());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (value.getClassId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getClassId());
                }
                // The last-activity object is stored the same way, as converter output in column
                // 5.
                final String _tmp_1 = __converters.fromLastActivity(value.getLastActivity());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                if (value.getSid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSid());
                }
            }
        };

    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertClassSummary(final ClassSummary summary) {
        // The insert runs in its own transaction: if insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the write back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            __insertionAdapterOfClassSummary.insert(summary);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public ClassSummary getClassSummary(final String classId) {
        final String _sql = "select * from classSummary where classId = ?";
        // Borrows a pooled query object with one argument slot; the finally block gives it back,
        // and it must not be touched after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null classId is bound as NULL, and because classId = NULL is never true in SQL, the
        // query then matches nothing and the method returns null.
        if (classId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, classId);
        }
        this.__db.assertNotSuspendingTransaction();
        // false reads the cursor in place without copying it, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once; a missing column throws here instead of
            // reading the wrong field later.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfPurchaseThrough = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseThrough");
            final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final ClassSummary _result;
            // Only the first row is read. If several rows share the classId the rest are ignored,
            // and with no rows the result is null.
            if (_cursor.moveToFirst()) {
                final String _tmp_id;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp_id = null;
                } else {
                    _tmp_id = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmp_purchaseThrough;
                if (_cursor.isNull(_cursorIndexOfPurchaseThrough)) {
                    _tmp_purchaseThrough = null;
                } else {
                    _tmp_purchaseThrough = _cursor.getString(_cursorIndexOfPurchaseThrough);
                }
                final ArrayList<ClassProgressModuleList> _tmp_sections;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSections)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSections);
                }
                // The stored text, or null for a NULL column, goes to the converter to rebuild the
                // sections list.
                _tmp_sections = __converters.toClassProgressModuleList(_tmp_1);
                final String _tmp_classId;
                if (_cursor.isNull(_cursorIndexOfClassId)) {
                    _tmp_classId = null;
                } else {
                    _tmp_classId = _cursor.getString(_cursorIndexOfClassId);
                }
                final LastActivity _tmp_lastActivity;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastActivity)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfLastActivity);
                }
                // lastActivity is rebuilt from its text column through the converter, mirroring
                // the write in bind.
                _tmp_lastActivity = __converters.toLastActivity(_tmp_2);
                final String _tmp_sid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmp_sid = null;
                } else {
                    _tmp_sid = _cursor.getString(_cursorIndexOfSid);
                }
                // Constructor arguments follow the same column order as the insert statement.
                _result = new ClassSummary(_tmp_id,_tmp_purchaseThrough,_tmp_sections,_tmp_classId,_tmp_lastActivity,_tmp_sid);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both return and exception, so the cursor is always closed and the pooled
            // query object always returned.
            _cursor.close();
            _statement.release();
        }
    }
}
