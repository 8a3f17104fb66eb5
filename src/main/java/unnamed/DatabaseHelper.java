/*
 * Keeps one process-wide SQLite helper. It opens the database while it is being built, creates the
 * schema inside a transaction on first open, and sends version changes through a step-by-step
 * migrate loop. Update and delete each wrap one statement in their own transaction and report 0
 * rows when the statement throws. Both query methods return null instead of throwing. Callers go
 * through getInstance, which builds the helper lazily under the class lock.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import com.sunflower.im.analytic.AnalyticStrings;

/**
 * Singleton database helper with transactional update and delete
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    static {
        // The decoded value is not used
        AnalyticStrings.decode("");
    }

    /**
     * Passed to the superclass as the schema version. onUpgrade fires when a stored database
     * reports a lower number, and migrate refuses targets above it.
     */
    private static int DATABASE_VERSION = 1;
    /**
     * Checked once in the constructor; while it is true, the delete-and-recreate branch is
     * skipped.
     */
    private boolean recreateOnError = true;
    private Context appContext;

    /**
     * Written only under the class lock in ensureInstance; getInstance reads it after
     * ensureInstance returns.
     */
    @SuppressWarnings("WeakerAccess")
    private static DatabaseHelper instance = null;

    public static DatabaseHelper getInstance(Context context) {
        ensureInstance(context);
        return instance;
    }

    private static void ensureInstance(Context context) {
        synchronized (DatabaseHelper.class) {
            if (instance == null) {
                instance = new DatabaseHelper(context != null ? context.getApplicationContext() : null);
            }
        }
    }

    private DatabaseHelper(Context context) {
        super(context, AnalyticStrings.decode(""), null, DATABASE_VERSION);
        // Kept for the deleteDatabase call in the recreate branch below.
        this.appContext = context.getApplicationContext();

        try {
            //noinspection unused
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            // Loading the database will automatically trigger creation of the database and tables
            SQLiteDatabase database;
            // Opening here makes SQLiteOpenHelper run onCreate or onUpgrade now rather than on
            // first use. If the writable open fails, the code falls back to a readable one.
            try {
                database = getWritableDatabase();
            } catch (Exception exception) {
                exception.printStackTrace();
                // If we cannot get a writable database, try to get a readable database
                database = getReadableDatabase();
            }
            // Closes the open handle before removing the file, then reopens, which runs onCreate
            // on the new empty database.
            if (!recreateOnError) {
                if (database != null) {
                    database.close();
                }
                // Delete the database
                appContext.deleteDatabase(AnalyticStrings.decode(""));
                // Create database
                getWritableDatabase();
            }
        } catch (Exception ex) {
            // The constructor never throws: errors are printed and the helper is still stored, so
            // later calls open the database on demand.
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Schema creation and migration share one transaction. SQLiteOpenHelper already wraps
        // onCreate in its own transaction, so this one nests inside it.
        db.beginTransaction();
        try {
            // Create database and tables
            String createDatabase = AnalyticStrings.decode("");
            // execSQL takes a single statement, so the decoded string is run as one command.
            db.execSQL(createDatabase);
            // Migrate updates
            migrate(db, db.getVersion(), DATABASE_VERSION);
            // On a new file getVersion() is 0 here, so the migrate call above returns at its first
            // check. This line then records the current version.
            db.setVersion(DATABASE_VERSION);
            // Success
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            // The exception is swallowed, so setTransactionSuccessful is skipped and
            // endTransaction rolls the work back. onCreate itself still returns normally.
            ex.printStackTrace();
        } finally {
            if (db.inTransaction()) {
                try {
                    db.endTransaction();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls this when the stored version is below DATABASE_VERSION.
        migrate(db, oldVersion, newVersion);
    }

    private void migrate(SQLiteDatabase db, int fromVersion, int toVersion) {
        // Example: onCreate on a new file passes fromVersion 0, which fails the fromVersion < 1
        // test and returns. A downgrade, or a target above DATABASE_VERSION, also returns without
        // changes.
        if (fromVersion < 1 || fromVersion > toVersion || toVersion > DATABASE_VERSION) {
            // We cannot handle neither the version we migrate from, the version we migrate
            // to nor the  version we want to migrate to
            return;
        }
        if (fromVersion == toVersion) {
            // No need to migrate at all, we're good!
            return;
        }
        // Migrate
        for (int v = fromVersion; v < toVersion; v++) {
            // Each pass applies one step from v to v+1. Going from 1 to 3 would run the v == 1
            // step and then the v == 2 step, in that order.
            int nextVersion = v + 1;
            if (v == 1) {
                migrateToV1(db, nextVersion);
            }
            if (v == 2) {
                migrateToV2(db, nextVersion);
            }
        }
    }

    private void migrateToV1(SQLiteDatabase db, int newVersion) {
    }

    private void migrateToV2(SQLiteDatabase db, int newVersion) {
    }

    /**
     * Runs one update in its own transaction and returns the number of rows changed. If the update
     * throws, it returns 0 and the transaction ends without success, so it rolls back.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        int affectedRows = 0;
        // The database is opened outside the try block, so a failure to open reaches the caller
        // instead of producing 0.
        SQLiteDatabase database = getWritableDatabase();
        try {
            database.beginTransaction();
            affectedRows = database.update(table, values, whereClause, whereArgs);
            database.setTransactionSuccessful();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (database != null && database.inTransaction()) {
                try {
                    // Failures while ending the transaction are ignored here, while delete prints
                    // them.
                    database.endTransaction();
                } catch (Exception ex) {
                }
            }
        }
        return affectedRows;
    }

    /**
     * Uses the same transaction pattern as update and returns the number of deleted rows, or 0 on
     * error.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        int affectedRows = 0;
        SQLiteDatabase database = getWritableDatabase();
        try {
            database.beginTransaction();
            affectedRows = database.delete(table, whereClause, whereArgs);
            database.setTransactionSuccessful();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (database != null && database.inTransaction()) {
                try {
                    database.endTransaction();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return affectedRows;
    }

    /**
     * Queries the readable database with the given LIMIT string. It returns null on any exception,
     * so callers must check for null and close any cursor they get.
     */
    public Cursor queryWithLimit(String table, String[] projection, String selection, String[] selectionArgs, String
            groupBy, String having, String orderBy, String limit) {
        // Execute query
        Cursor result = null;
        try {
            // Query
            SQLiteDatabase database = getReadableDatabase();
            result = database.query(table, projection, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (SQLException sqlException) {
            sqlException.printStackTrace();
        } catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Same as queryWithLimit, but without a limit.
     */
    public Cursor query(String table, String[] projection, String selection, String[] selectionArgs, String
            groupBy, String having, String orderBy) {
        Cursor result = null;
        try {
            SQLiteDatabase database = getReadableDatabase();
            result = database.query(table, projection, selection, selectionArgs, groupBy, having, orderBy);
        } catch (SQLException sqlException) {
            sqlException.printStackTrace();
        } catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }
}
