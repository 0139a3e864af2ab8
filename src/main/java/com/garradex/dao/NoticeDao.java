/*
 * Persists Notice objects in a private SQLite file and maps fields to columns by reflection. The
 * singleton constructor reads the table name and the annotated fields once. Each public method
 * then calls open(), which creates the table on demand, does its work and closes the connection
 * itself. int and Integer fields map to INTEGER columns, and every other field is stored as TEXT
 * through toString.
 */
package com.garradex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garradex.BaseApp;
import com.garradex.bean.Notice;
import com.garradex.data.db.annotation.DbAutoIncrement;
import com.garradex.data.db.annotation.DbColumn;
import com.garradex.data.db.annotation.DbTable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The local push notices on SQLite. Table, columns and key come from the annotations on Notice:
 * the @DbAutoIncrement field is the key, numbered by the database only when enabled.
 */
public class NoticeDao {

	private static final String DB_NAME = "notice.db";

	/**
	 * Created lazily on the first getInstance call.
	 */
	private static NoticeDao instance;

	private final String table;
	private final List<Field> columns = new ArrayList<Field>();
	private Field key;

	public static NoticeDao getInstance() {
		if (instance == null) {
			instance = new NoticeDao();
		}
		return instance;
	}

	private NoticeDao() {
		table = Notice.class.getAnnotation(DbTable.class).name();
		// Only fields with @DbColumn become columns; a @DbAutoIncrement mark on a field without
		// @DbColumn is ignored.
		for (Field field : Notice.class.getDeclaredFields()) {
			if (field.getAnnotation(DbColumn.class) != null) {
				columns.add(field);
				if (field.getAnnotation(DbAutoIncrement.class) != null) {
					key = field;
				}
			}
		}
	}

	private static String column(Field field) {
		return field.getAnnotation(DbColumn.class).name();
	}

	private static boolean isInteger(Field field) {
		// Both int and Integer map to INTEGER; long and other numeric types fall through to TEXT.
		return field.getType() == Integer.class || field.getType() == int.class;
	}

	/** Opens the database of the running app, creating the table when it is missing. */
	private SQLiteDatabase open() {
		SQLiteDatabase db = BaseApp.getInstance().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (");
		for (int i = 0; i < columns.size(); i++) {
			Field field = columns.get(i);
			// For a key int id with autoincrement enabled plus a String title, this builds "CREATE
			// TABLE IF NOT EXISTS t (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)".
			sql.append(i == 0 ? "" : ", ").append(column(field)).append(isInteger(field) ? " INTEGER" : " TEXT");
			if (field == key) {
				sql.append(" PRIMARY KEY");
				if (field.getAnnotation(DbAutoIncrement.class).enabled()) {
					sql.append(" AUTOINCREMENT");
				}
			}
		}
		// IF NOT EXISTS leaves an existing table unchanged, so columns added to Notice later never
		// reach it.
		db.execSQL(sql.append(")").toString());
		return db;
	}

	private ContentValues values(Notice notice) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field field : columns) {
			Object value = field.get(notice);
			// A null key is omitted only when autoincrement is enabled, letting SQLite assign the
			// id; when autoincrement is disabled the key is written as NULL.
			if (field == key && value == null && field.getAnnotation(DbAutoIncrement.class).enabled()) {
				continue;
			}
			if (value == null) {
				values.putNull(column(field));
			} else if (isInteger(field)) {
				// The cast holds because isInteger matched int or Integer, and both come back from
				// reflection as Integer.
				values.put(column(field), (Integer) value);
			} else {
				values.put(column(field), value.toString());
			}
		}
		return values;
	}

	/** Saves the notice; one saved before under the same key is replaced. */
	public void save(Notice notice) {
		SQLiteDatabase db = open();
		try {
			// CONFLICT_REPLACE removes the conflicting row with the same key, then inserts the new
			// one.
			db.insertWithOnConflict(table, null, values(notice), SQLiteDatabase.CONFLICT_REPLACE);
		} catch (IllegalAccessException e) {
			// Reflection failures are only printed; the notice is then not saved and the caller is
			// not told.
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/** Writes the notice's columns over the saved row with its key. */
	public void update(Notice notice) {
		SQLiteDatabase db = open();
		try {
			// The key is passed as a text argument, and values() also rewrites the key column with
			// its current value.
			db.update(table, values(notice), column(key) + " = ?", new String[] { String.valueOf(key.get(notice)) });
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * The saved notices, newest first; with a column name, only those whose column has the value.
	 */
	public List<Notice> find(String column, String value) {
		List<Notice> notices = new ArrayList<Notice>();
		SQLiteDatabase db = open();
		// The value is bound as an argument, but the column name goes into the SQL as given.
		// Ordering needs a column literally named time.
		Cursor cursor = column == null
				? db.query(table, null, null, null, null, null, "time DESC, " + column(key) + " DESC")
				: db.query(table, null, column + " = ?", new String[] { value }, null, null,
						"time DESC, " + column(key) + " DESC");
		try {
			while (cursor.moveToNext()) {
				Notice notice = new Notice();
				for (Field field : columns) {
					int index = cursor.getColumnIndex(column(field));
					// NULL columns are skipped, so the field keeps the default it has after new
					// Notice().
					if (cursor.isNull(index)) {
						continue;
					}
					field.set(notice, isInteger(field) ? (Object) cursor.getInt(index) : cursor.getString(index));
				}
				notices.add(notice);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} finally {
			// Cursor and database are closed even after a reflection failure, and the notices read
			// so far are still returned.
			cursor.close();
			db.close();
		}
		return notices;
	}

	public void deleteAll() {
		SQLiteDatabase db = open();
		try {
			// A null where clause deletes every row but keeps the table.
			db.delete(table, null, null);
		} finally {
			db.close();
		}
	}
}
