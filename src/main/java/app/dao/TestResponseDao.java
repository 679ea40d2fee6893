/*
 * Maps TestQuestionResponse objects to and from the testResponses table. Writes go through an
 * insertion adapter that binds fifteen columns in the order of its INSERT. The multiMarkedOptions
 * list is turned into one string by ListConverter on the way in and parsed back on the way out.
 * Reads either run synchronously on the caller's thread or, for the Continuation-taking methods,
 * run as suspend calls through CoroutinesRoom.execute and return Object. The same row-to-object
 * mapping is repeated in three read methods, so a column change must be made in each of them and
 * in the insert binding.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse;

import converters.ListConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TestResponseDao implements TestQuestionDao {
    /**
     * One converter instance serves the insert binding and every read loop. Whatever fromList
     * writes must come back as the same list through toList.
     */
    private final ListConverter listConverter = new ListConverter();
    private final RoomDatabase database;
    /**
     * Compiled once per DAO and reused for every insert.
     */
    private final EntityInsertionAdapter<TestQuestionResponse> insertionAdapter;
    /**
     * Shared statements are compiled once and handed out by acquire(). Each acquire must be paired
     * with release() so later calls can reuse the statement.
     */
    private final SharedSQLiteStatement deleteStatement;
    /**
     * Parameters go in the order new value, quesId, testId. This differs from the delete
     * statement, which takes testId first.
     */
    private final SharedSQLiteStatement updateMarkedOptionStatement;
    private final SharedSQLiteStatement updateMultiMarkedOptionsStatement;

    public TestResponseDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<TestQuestionResponse>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, TestQuestionResponse response) {
                // Positions 1 to 15 must follow the column list in createQuery. Each nullable
                // String field uses bindNull when it is null, because bindString does not accept
                // null.
                if (response.getTestId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, response.getTestId());
                }
                if (response.getQuesId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, response.getQuesId());
                }
                if (response.getCurrentQuestionId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, response.getCurrentQuestionId());
                }
                if (response.getTimeStamp() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, response.getTimeStamp());
                }
                if (response.getMarkedOption() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, response.getMarkedOption());
                }
                // The list is serialized before binding. A null result from the converter is
                // stored as SQL NULL.
                String multiMarkedOptions = listConverter.fromList(response.getMultiMarkedOptions());
                if (multiMarkedOptions == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, multiMarkedOptions);
                }
                if (response.getTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, response.getTime());
                }
                // The boolean is stored as 1 or 0. Reads turn any nonzero value back into true.
                statement.bindLong(8, (long) (response.isBookmarked() ? 1 : 0));
                if (response.getLang() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, response.getLang());
                }
                if (response.getLessonId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, response.getLessonId());
                }
                if (response.getParentId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, response.getParentId());
                }
                if (response.getParentType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, response.getParentType());
                }
                // sectionNo is a primitive and is always bound as a number, never NULL.
                statement.bindLong(13, response.getSectionNo());
                if (response.getFirstTimeStamp() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, response.getFirstTimeStamp());
                }
                // The id lands in slot 15, which the SQL wraps in nullif(?, 0). An id of 0 reaches
                // the table as NULL, while an id of 7 is stored as 7.
                statement.bindLong(15, response.getId());
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a conflicting row is overwritten instead of making the insert
                // fail.
                return "INSERT OR REPLACE INTO `testResponses` (`testId`,`quesId`,`currentQuestionId`,`timeStamp`,`markedOption`,`multiMarkedOptions`,`time`,`isBookmarked`,`lang`,`lessonId`,`parentId`,`parentType`,`sectionNo`,`firstTimeStamp`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        // A row is deleted only when both testId and quesId match. A null argument binds NULL, and
        // "= NULL" never matches in SQL, so nothing is deleted.
        deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from testResponses where testId = ? and quesId=?";
            }
        };
        updateMarkedOptionStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE testResponses SET markedOption = ? WHERE quesId =? AND testId = ?";
            }
        };
        updateMultiMarkedOptionsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE testResponses SET multiMarkedOptions = ? WHERE quesId =? AND testId = ?";
            }
        };
    }

    /**
     * Returns an empty list, since no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The parameter order (questionID, testId) is the reverse of the SQL's. testId is bound to
     * slot 1 and questionID to slot 2 to match the WHERE clause. A null for either binds NULL,
     * which matches no row and yields an empty list.
     */
    @Override
    public Object getTestQuestions(String questionID, String testId,
            Continuation<? super List<TestQuestionResponse>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from testResponses WHERE testId = ? AND quesId = ? ", 2);
        if (testId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, testId);
        }
        if (questionID == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, questionID);
        }
        // Lets a cancelled coroutine abort the running query.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag means no transaction is opened. Room runs the callable off the caller's
        // thread and resumes the continuation with its result.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<TestQuestionResponse>>() {
            @Override
            public List<TestQuestionResponse> call() throws Exception {
                // The query was bound outside the callable. It is released in the finally below,
                // after this single run.
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<TestQuestionResponse> responses;
                try {
                    // Columns are looked up by name, so their physical order in the table does not
                    // matter. A missing column throws before any row is read.
                    int testIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "testId");
                    int quesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quesId");
                    int currentQuestionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentQuestionId");
                    int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
                    int markedOptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markedOption");
                    int multiMarkedOptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "multiMarkedOptions");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int isBookmarkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBookmarked");
                    int langIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
                    int lessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lessonId");
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    int parentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentType");
                    int sectionNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionNo");
                    int firstTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstTimeStamp");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Presized to the row count. No match gives an empty list, not null.
                    responses = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowTestId = cursor.isNull(testIdIndex) ? null : cursor.getString(testIdIndex);
                        String rowQuesId = cursor.isNull(quesIdIndex) ? null : cursor.getString(quesIdIndex);
                        String rowCurrentQuestionId = cursor.isNull(currentQuestionIdIndex) ? null : cursor.getString(currentQuestionIdIndex);
                        String rowTimeStamp = cursor.isNull(timeStampIndex) ? null : cursor.getString(timeStampIndex);
                        String rowMarkedOption = cursor.isNull(markedOptionIndex) ? null : cursor.getString(markedOptionIndex);
                        String rowMultiMarkedOptions;
                        if (cursor.isNull(multiMarkedOptionsIndex)) {
                            rowMultiMarkedOptions = null;
                        } else {
                            rowMultiMarkedOptions = cursor.getString(multiMarkedOptionsIndex);
                        }
                        // The converter gets the raw column text, or null when the column is NULL.
                        // Its result is passed straight into the constructor.
                        List<String> multiMarkedOptions = listConverter.toList(rowMultiMarkedOptions);
                        String rowTime = cursor.isNull(timeIndex) ? null : cursor.getString(timeIndex);
                        // Any nonzero stored value counts as bookmarked, for example 1 becomes
                        // true and 0 becomes false.
                        boolean rowIsBookmarked = cursor.getInt(isBookmarkedIndex) != 0;
                        String rowLang = cursor.isNull(langIndex) ? null : cursor.getString(langIndex);
                        String rowLessonId = cursor.isNull(lessonIdIndex) ? null : cursor.getString(lessonIdIndex);
                        String rowParentId = cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex);
                        String rowParentType;
                        if (cursor.isNull(parentTypeIndex)) {
                            rowParentType = null;
                        } else {
                            rowParentType = cursor.getString(parentTypeIndex);
                        }
                        int rowSectionNo = cursor.getInt(sectionNoIndex);
                        String rowFirstTimeStamp;
                        if (cursor.isNull(firstTimeStampIndex)) {
                            rowFirstTimeStamp = null;
                        } else {
                            rowFirstTimeStamp = cursor.getString(firstTimeStampIndex);
                        }
                        // The constructor takes every column except id, so the id is assigned
                        // separately right after.
                        TestQuestionResponse response = new TestQuestionResponse(rowTestId, rowQuesId,
                                rowCurrentQuestionId, rowTimeStamp, rowMarkedOption, multiMarkedOptions, rowTime,
                                rowIsBookmarked, rowLang, rowLessonId, rowParentId, rowParentType, rowSectionNo,
                                rowFirstTimeStamp);
                        response.setId(cursor.getInt(idIndex));
                        responses.add(response);
                    }
                } finally {
                    // Runs on success or failure, so the cursor never leaks and the query goes
                    // back to the pool.
                    cursor.close();
                    query.release();
                }
                return responses;
            }
        }, continuation);
    }

    /**
     * Synchronous read of the whole table with no ORDER BY, so rows come back in whatever order
     * SQLite returns. It uses the same column mapping as getTestQuestions.
     */
    @Override
    public List<TestQuestionResponse> getAllTestQuestions() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from testResponses", 0);
        // Throws if called inside a suspending Room transaction, where this blocking read must not
        // run.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<TestQuestionResponse> responses;
        try {
            int testIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "testId");
            int quesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quesId");
            int currentQuestionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentQuestionId");
            int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int markedOptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markedOption");
            int multiMarkedOptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "multiMarkedOptions");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int isBookmarkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBookmarked");
            int langIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
            int lessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lessonId");
            int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
            int parentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentType");
            int sectionNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionNo");
            int firstTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstTimeStamp");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            responses = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String rowTestId = cursor.isNull(testIdIndex) ? null : cursor.getString(testIdIndex);
                String rowQuesId = cursor.isNull(quesIdIndex) ? null : cursor.getString(quesIdIndex);
                String rowCurrentQuestionId = cursor.isNull(currentQuestionIdIndex) ? null : cursor.getString(currentQuestionIdIndex);
                String rowTimeStamp = cursor.isNull(timeStampIndex) ? null : cursor.getString(timeStampIndex);
                String rowMarkedOption = cursor.isNull(markedOptionIndex) ? null : cursor.getString(markedOptionIndex);
                String rowMultiMarkedOptions;
                if (cursor.isNull(multiMarkedOptionsIndex)) {
                    rowMultiMarkedOptions = null;
                } else {
                    rowMultiMarkedOptions = cursor.getString(multiMarkedOptionsIndex);
                }
                // Same conversion as in getTestQuestions. Any change to the stored format must be
                // made in all three read loops.
                List<String> multiMarkedOptions = listConverter.toList(rowMultiMarkedOptions);
                String rowTime = cursor.isNull(timeIndex) ? null : cursor.getString(timeIndex);
                boolean rowIsBookmarked = cursor.getInt(isBookmarkedIndex) != 0;
                String rowLang = cursor.isNull(langIndex) ? null : cursor.getString(langIndex);
                String rowLessonId = cursor.isNull(lessonIdIndex) ? null : cursor.getString(lessonIdIndex);
                String rowParentId = cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex);
                String rowParentType;
                if (cursor.isNull(parentTypeIndex)) {
                    rowParentType = null;
                } else {
                    rowParentType = cursor.getString(parentTypeIndex);
                }
                int rowSectionNo = cursor.getInt(sectionNoIndex);
                String rowFirstTimeStamp;
                if (cursor.isNull(firstTimeStampIndex)) {
                    rowFirstTimeStamp = null;
                } else {
                    rowFirstTimeStamp = cursor.getString(firstTimeStampIndex);
                }
                TestQuestionResponse response = new TestQuestionResponse(rowTestId, rowQuesId, rowCurrentQuestionId,
                        rowTimeStamp, rowMarkedOption, multiMarkedOptions, rowTime, rowIsBookmarked, rowLang,
                        rowLessonId, rowParentId, rowParentType, rowSectionNo, rowFirstTimeStamp);
                // As in the other read loops, id is set after construction because the constructor
                // does not take it.
                response.setId(cursor.getInt(idIndex));
                responses.add(response);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return responses;
    }

    /**
     * The true flag runs the callable inside a Room transaction context. The explicit begin/end
     * inside it nests within that transaction.
     */
    @Override
    public Object deleteTestQuestions(final String testId, final String quesId,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared compiled statement is bound afresh on each call. The finally below
                // returns it, so it must not be kept after this method.
                SupportSQLiteStatement statement = deleteStatement.acquire();
                if (testId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, testId);
                }
                if (quesId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, quesId);
                }
                // The transaction starts only after binding. A failed delete therefore skips
                // setTransactionSuccessful and is rolled back by endTransaction.
                database.beginTransaction();
                try {
                    // The affected-row count is ignored, so deleting zero rows counts as success.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released only after the transaction ends, so no other caller can rebind the
                    // statement while it is in use.
                    deleteStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Returns each distinct testId value, not question ids. All NULL testIds collapse into a
     * single null entry.
     */
    @Override
    public List<String> getQuestionIds() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT testId from testResponses", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<String> testIds;
        try {
            testIds = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The query selects one column, so index 0 is testId.
                testIds.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return testIds;
    }

    /**
     * Runs as a suspend call inside a transaction. With OR REPLACE, a conflicting row is
     * overwritten.
     */
    @Override
    public Object insertTestQuestion(final TestQuestionResponse testQuestionResponses,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // insert() discards the new rowid, so the caller's object keeps whatever id it
                    // had.
                    insertionAdapter.insert(testQuestionResponses);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getQuestionsByTest(String testId, Continuation<? super List<TestQuestionResponse>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from testResponses where testId = ?", 1);
        if (testId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, testId);
        }
        // As in getTestQuestions, cancelling the coroutine can abort the query.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<TestQuestionResponse>>() {
            @Override
            public List<TestQuestionResponse> call() throws Exception {
                // The bound query is used once here and released in the finally.
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<TestQuestionResponse> responses;
                try {
                    int testIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "testId");
                    int quesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quesId");
                    int currentQuestionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentQuestionId");
                    int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
                    int markedOptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markedOption");
                    int multiMarkedOptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "multiMarkedOptions");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int isBookmarkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBookmarked");
                    int langIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
                    int lessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lessonId");
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    int parentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentType");
                    int sectionNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionNo");
                    int firstTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstTimeStamp");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    responses = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowTestId = cursor.isNull(testIdIndex) ? null : cursor.getString(testIdIndex);
                        String rowQuesId = cursor.isNull(quesIdIndex) ? null : cursor.getString(quesIdIndex);
                        String rowCurrentQuestionId = cursor.isNull(currentQuestionIdIndex) ? null : cursor.getString(currentQuestionIdIndex);
                        String rowTimeStamp = cursor.isNull(timeStampIndex) ? null : cursor.getString(timeStampIndex);
                        String rowMarkedOption = cursor.isNull(markedOptionIndex) ? null : cursor.getString(markedOptionIndex);
                        String rowMultiMarkedOptions;
                        if (cursor.isNull(multiMarkedOptionsIndex)) {
                            rowMultiMarkedOptions = null;
                        } else {
                            rowMultiMarkedOptions = cursor.getString(multiMarkedOptionsIndex);
                        }
                        // Same conversion as the other read loops. Any format change must stay in
                        // step across all three.
                        List<String> multiMarkedOptions = listConverter.toList(rowMultiMarkedOptions);
                        String rowTime = cursor.isNull(timeIndex) ? null : cursor.getString(timeIndex);
                        boolean rowIsBookmarked = cursor.getInt(isBookmarkedIndex) != 0;
                        String rowLang = cursor.isNull(langIndex) ? null : cursor.getString(langIndex);
                        String rowLessonId = cursor.isNull(lessonIdIndex) ? null : cursor.getString(lessonIdIndex);
                        String rowParentId = cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex);
                        String rowParentType;
                        if (cursor.isNull(parentTypeIndex)) {
                            rowParentType = null;
                        } else {
                            rowParentType = cursor.getString(parentTypeIndex);
                        }
                        int rowSectionNo = cursor.getInt(sectionNoIndex);
                        String rowFirstTimeStamp;
                        if (cursor.isNull(firstTimeStampIndex)) {
                            rowFirstTimeStamp = null;
                        } else {
                            rowFirstTimeStamp = cursor.getString(firstTimeStampIndex);
                        }
                        TestQuestionResponse response = new TestQuestionResponse(rowTestId, rowQuesId,
                                rowCurrentQuestionId, rowTimeStamp, rowMarkedOption, multiMarkedOptions, rowTime,
                                rowIsBookmarked, rowLang, rowLessonId, rowParentId, rowParentType, rowSectionNo,
                                rowFirstTimeStamp);
                        // Set after construction, matching the other two read loops.
                        response.setId(cursor.getInt(idIndex));
                        responses.add(response);
                    }
                } finally {
                    // The cursor is closed and the query released even when the mapping throws.
                    cursor.close();
                    query.release();
                }
                return responses;
            }
        }, continuation);
    }
}
