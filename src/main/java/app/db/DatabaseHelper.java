/*
 * Abstract SQLiteOpenHelper base that opens the named database through the application context
 * with no cursor factory.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
    public final String helperName = "KTDBHelper";

    public DatabaseHelper(Context context, String name, int version) {
        super(context.getApplicationContext(), name, null, version);
    }
}
