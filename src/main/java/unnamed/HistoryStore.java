/*
 * Keeps TaskEvent rows in one SQLite table behind a lazily built singleton. query turns matching
 * rows into TaskEvent objects. updateRetryCount changes one row's retry count by id, and insert
 * adds a row stamped with the current time inside a transaction. insert and updateRetryCount are
 * synchronized on the instance; query is not, and it relies on the shared database helper from the
 * base class.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sunflower.im.analytic.AnalyticStrings;

import java.util.ArrayList;
import java.util.List;

public class HistoryStore extends AbstractRecordStore<TaskEvent> {

    static final String tableName = AnalyticStrings.decode("");
    private static final String TAG = AnalyticStrings.decode("");

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built store to
     * other threads.
     */
    private static volatile HistoryStore instance = null;

    private HistoryStore(Context context) {
        super(context);
    }

    /**
     * The context from the first call builds the store; contexts passed later are ignored.
     */
    static HistoryStore getInstance(Context context) {
        if (instance == null) {
            synchronized (HistoryStore.class) {
                if (instance == null) {
                    instance = new HistoryStore(context);
                }
            }
        }
        return instance;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public List<TaskEvent> query(String selection, String[] selectionArgs, String orderBy, int limit) {
        Cursor cursor = null;
        final List<TaskEvent> list = new ArrayList<>();
        try {

            if (limit > 0) {
                cursor = database.queryWithLimit(tableName,
                        null, selection, selectionArgs, null, null, orderBy, "" + limit);
            } else {
                cursor = database.query(tableName,
                        null, selection, selectionArgs, null, null, orderBy);
            }
            // moveToFirst is false for an empty cursor, which keeps the do-while from reading a
            // row that isn't there.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    TaskEvent item = new TaskEvent();
                    // If a column is absent, getColumnIndex gives -1 and the read throws; the
                    // catch keeps the items already added.
                    item.setTimestamp(cursor.getLong(cursor.getColumnIndex(AnalyticStrings.decode(""))));
                    item.setType(cursor.getInt(cursor.getColumnIndex(AnalyticStrings.decode(""))));
                    item.setPayloadText(cursor.getString(cursor.getColumnIndex(AnalyticStrings.decode(""))));
                    item.setRetryCount(cursor.getInt(cursor.getColumnIndex(AnalyticStrings.decode(""))));
                    item.setInsertTime(cursor.getLong(cursor.getColumnIndex(AnalyticStrings.decode(""))));
                    list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Errors are written to the log only when logging is enabled; otherwise they are
            // silent.
            if (AppLog.isLoggable()) {
                AppLog.logErrorThrowable(AnalyticStrings.decode(""), e);
            }
        } finally {
            // Closing in finally releases the cursor on both the normal and the error path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * True only if at least one row changed; id 42 is bound as the string "42".
     */
    synchronized boolean updateRetryCount(long id, int retryCount) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(AnalyticStrings.decode(""), retryCount);
        return database.update(getTableName(),
                contentValues,
                AnalyticStrings.decode(""),
                new String[]{"" + id}) > 0;
    }

    /**
     * 插入任务事件
     * 
     * @param item 任务事件对象
     * @return 插入的行ID，item 为 null 返回-1，异常返回-2
     */
    public synchronized long insert(TaskEvent item) {
        // A null item returns -1 without opening the database.
        if (item == null) {
            return -1;
        }
        SQLiteDatabase db = null;
        long rid = -1;
        try {
            db = database.getWritableDatabase();
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.put(AnalyticStrings.decode(""), item.getTypeCode());
            cv.put(AnalyticStrings.decode(""), item.getPayloadText());
            cv.put(AnalyticStrings.decode(""), item.getRetryCount());
            // The stored time comes from the clock at insert, not from the item.
            cv.put(AnalyticStrings.decode(""), System.currentTimeMillis());
            // SQLiteDatabase.insert itself returns -1 on failure, so -1 can also mean a failed
            // write, not only a null item.
            rid = db.insert(tableName, null, cv);
            // Without this mark, endTransaction rolls the insert back.
            db.setTransactionSuccessful();

            // 记录任务已入库
            AppLog.logDebug(AnalyticsHub.TAG, AnalyticStrings.decode("") + item.getPayloadText());
        } catch (Exception e) {
            AppLog.logErrorWithMessage(AnalyticsHub.TAG, AnalyticStrings.decode(""), e);
            rid = -2;
        } finally {
            if (db != null) {
                // The check skips endTransaction when beginTransaction never ran or threw.
                if (db.inTransaction()) {
                    try {
                        db.endTransaction();
                    } catch (Exception e) {
                        // 忽略 endTransaction 异常
                    }
                }
            }
        }
        return rid;
    }
}
