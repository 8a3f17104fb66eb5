/*
 * Base for record stores that share one DatabaseHelper per context: subclasses supply the table
 * name and the query, and this class adds a limited query with a fixed ordering and a delete by
 * row id.
 */
package unnamed;

import android.content.Context;

import com.sunflower.im.analytic.AnalyticStrings;

import java.util.List;

abstract class AbstractRecordStore<T> {

    public abstract String getTableName();

    protected DatabaseHelper database;


    protected AbstractRecordStore(Context context){

        database = DatabaseHelper.getInstance(context);

    }


    public abstract List<T> query(String selection, String[] selectionArgs, String orderBy, int limit);




    public List<T> queryWithLimit(int limit){

       return query(null, null, AnalyticStrings.decode(""), limit);

    }

    /**
     * Negative ids return false without touching the database; otherwise the id is bound as a
     * string argument, and true means at least one row was removed.
     */
    synchronized boolean  deleteById(long id) {
        if (id < 0) return false;

        String whereClause = AnalyticStrings.decode("");
        int   delete = database.delete(getTableName(), whereClause, new String[]{""+id});

        return delete > 0;

    }


}
