/*
 * Keeps a small SQLite record of which push ids have already been notified, so callers can ask
 * isNotified before showing a push again. The single static instance opens the database when the
 * class loads. On first creation, onCreate builds the table from the bean's serializable fields,
 * with class and field names turned into snake case. recordNotified inserts a row and then prunes
 * rows older than seven days, so isNotified only sees pushes recorded inside that window as of the
 * last insert.
 */
package app.data.notified;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseHelper;
import app.db.SqliteDao;
import app.device.FieldUtils;
import app.jsonlog.Logger;
import app.support.KtApi;

import com.quamevel.kutogroup.bean.KTPushNotified;

import java.lang.reflect.Field;

public final class NotifiedDatabase extends DatabaseHelper {
	public static final NotifiedDatabase instance = new NotifiedDatabase();
	public static final SqliteDao<KTPushNotified> notifiedDao;

	static {
		SQLiteDatabase db = instance.getWritableDatabase();
		notifiedDao = new SqliteDao<>(db, KTPushNotified.class);
	}

	public NotifiedDatabase() {
		super(KtApi.companion.getContext(), "__internal_db__.db", 100);
	}

	public void recordNotified(int pushId) {
		// Record push
		notifiedDao.insert(new KTPushNotified(0, pushId, System.currentTimeMillis()));

		// Delete older records
		long earliestTime = System.currentTimeMillis() - 7*86400*1000L;
		notifiedDao.delete2("notified_time < ?", String.valueOf(earliestTime));
	}

	public boolean isNotified(int pushId) {
		// Any matching row counts, so recording the same id twice gives the same answer.
		return !notifiedDao.query("push_id=?", String.valueOf(pushId)).isEmpty();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if (db == null) {
			throw null;
		}

		try {
			StringBuilder sql = new StringBuilder();

			// Table name is the class name in snake case
			StringBuilder tableName = new StringBuilder();
			char[] classChars = KTPushNotified.class.getSimpleName().toCharArray();
			// The class name KTPushNotified becomes k_t_push_notified, because every capital after
			// the first gets an underscore before it.
			for (int index = 0; index < classChars.length; index++) {
				char ch = classChars[index];
				if ('A' <= ch && ch <= 'Z') {
					if (index != 0) {
						tableName.append("_");
					}
					ch = Character.toLowerCase(ch);
				}
				tableName.append(ch);
			}
			sql.append("CREATE TABLE IF NOT EXISTS " + tableName.toString() + "(");

			for (Field field : FieldUtils.getSerializableFields(KTPushNotified.class)) {
				String name = field.getName();
				Class<?> type = field.getType();
				if ("_id".equals(name)) {
					sql.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
				} else {
					// Column name is the field name in snake case
					StringBuilder column = new StringBuilder();
					char[] nameChars = name.toCharArray();
					// The queries above rely on this mapping, for example pushId becomes push_id.
					for (int index = 0; index < nameChars.length; index++) {
						char ch = nameChars[index];
						if ('A' <= ch && ch <= 'Z') {
							if (index != 0) {
								column.append("_");
							}
							ch = Character.toLowerCase(ch);
						}
						column.append(ch);
					}

					// int and boolean map to INT and byte[] to BLOB. Every other type, long
					// included, maps to TEXT.
					if (type == int.class || type == boolean.class) {
						sql.append(column.toString() + " INT,");
					} else if (type == byte[].class) {
						sql.append(column.toString() + " BLOB,");
					} else {
						sql.append(column.toString() + " TEXT,");
					}
				}
			}
			// Drops the trailing comma of the last column; this relies on at least one column
			// having been appended.
			sql.deleteCharAt(sql.length() - 1);
			db.execSQL(sql.append(");").toString());
		} catch (SQLException e) {
			Logger.instance.logErrorWithException(helperName, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

	}
}
