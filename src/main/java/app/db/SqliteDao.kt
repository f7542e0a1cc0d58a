/*
 * Maps objects of one class to a SQLite table by reflection. The table name is the class's simple
 * name and each column name is a serializable field's name, both converted from camelCase to
 * snake_case. insert reads field values into ContentValues, query builds a SELECT and fills a new
 * instance for each row, and delete2 passes its clause straight to SQLite. The field list is read
 * once per DAO, while the id column name is shared by every instance. Failures are logged and
 * become -1 from insert, 0 from delete2, or a dropped row in query.
 */
package app.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import app.device.FieldUtils
import app.jsonlog.Logger
import app.support.KtApi
import common.reflect.ObjectFactory
import java.io.FileOutputStream

class SqliteDao<T>(@JvmField val db: SQLiteDatabase, @JvmField val daoCls: Class<T>) {
    /**
     * Read once at construction, so insert and query walk the same fields in the same order.
     */
    @JvmField val fields = FieldUtils.getSerializableFields(daoCls)
    @JvmField val logTag = "KTDao"

    fun insert(obj:T?):Int{
        try {
            val values = ContentValues()
            for (field in fields){
                var field_name = field.name
                val field_type = field.type
                field_name = field_name.camelToUnderline()
                // The id column is left out so SQLite assigns it; the check runs on the converted
                // name, so a field named "_id" matches.
                if (idColumn == field_name) {
                    continue
                }
                field.isAccessible = true
                val field_value: Any = field.get(obj)
                if (field_type == Float::class.javaPrimitiveType || field_type == Double::class.javaPrimitiveType
                    || field_type == Long::class.javaPrimitiveType || field_type == String::class.java) {
                    values.put(field_name, field_value.toString())
                }
                else if (field_type == ByteArray::class.java){
                    values.put(field_name, (field_value as ByteArray))
                }
                else if (field_type == Int::class.javaPrimitiveType){
                    values.put(field_name, (field_value as Int))
                }
                else if (field_type == Boolean::class.javaPrimitiveType){
                    values.put(field_name, field_value as Boolean)
                }
            }

            // The row ID is narrowed to Int; SQLiteDatabase.insert returns -1 on failure, which
            // matches the value from the catch path.
            val rowId = db.insert(daoCls.simpleName.camelToUnderline(), null, values)
            return rowId.toInt()
        } catch (e:Exception){
            Logger.instance.logErrorWithException(logTag, e)
        }
        return -1
    }

    fun query(query_where:String?, vararg args:String): List<T> {
        var sql = StringBuilder().append("SELECT * FROM ")
                .append(daoCls.simpleName.camelToUnderline())
                .append(query_where?.let{
                    // Clauses starting with ORDER BY, GROUP BY or LIMIT are appended as given, and
                    // anything else gets WHERE. For example, class UserInfo with "age > ?" gives
                    // "SELECT * FROM user_info WHERE age > ?".
                    if (query_where.startsWith("ORDER BY") || query_where.startsWith("GROUP BY") ||
                        query_where.startsWith("LIMIT")) " $query_where" else " WHERE $query_where"
                } ?: "")
                .toString()
        val message = "query sql=\"$sql\""
        if (!KtApi.disableLog) {
            val apiTag = KtApi.gLogWrapper
            val prefix = apiTag + " " + Logger.instance.callerLocation(2) + " " + apiTag
            if (KtApi.isLogToConsole) {
                Log.d(prefix, message)
            } else if (KtApi.isLogToFile) {
                val line = "$prefix: $message"
                try {
                    // Start a new log file once the current one grows past the limit
                    if (KtApi.logFile.length() > KtApi.gLogFileMaxSize) {
                        // Deleting the oversized file lets the append below create a fresh one.
                        KtApi.logFile.delete()
                    }
                    FileOutputStream(KtApi.logFile, true).use { it.write("$line\n".toByteArray(Charsets.UTF_8)) }
                } catch (e:Exception){
                    println("append file error")
                }
            }
        }

        // Each element of args binds to one "?" in the clause, in order.
        val uiCursor: Cursor = db.rawQuery(sql, args)

        val list = ArrayList<T>()
        while (uiCursor.moveToNext()) {
            var entity:T? = null
            try {
                entity = ObjectFactory.newInstance(daoCls)
                for (field in fields){
                    var field_name = field.name
                    val field_type = field.type
                    field_name = field_name.camelToUnderline()
                    val columnIndex = uiCursor.getColumnIndex(field_name)
                    var field_value:Any? = null
                    // getColumnIndex returns -1 for a column missing from the result, so that
                    // field keeps the value ObjectFactory gave it.
                    if (columnIndex>=0) {
                        field.isAccessible = true
                        when (field_type) {
                            Int::class.javaPrimitiveType -> field_value = uiCursor.getInt(columnIndex)
                            ByteArray::class.java -> field_value = uiCursor.getBlob(columnIndex)
                            // Booleans are stored as integers, and any positive value reads back
                            // as true.
                            Boolean::class.javaPrimitiveType -> field_value = uiCursor.getInt(columnIndex)>0
                            Long::class.javaPrimitiveType -> field_value = uiCursor.getString(columnIndex).toLong()
                            Float::class.javaPrimitiveType -> field_value = uiCursor.getString(columnIndex).toFloat()
                            Double::class.javaPrimitiveType -> field_value = uiCursor.getString(columnIndex).toDouble()
                            else -> field_value = uiCursor.getString(columnIndex)
                        }
                        field.set(entity, field_value)
                    }
                }
            } catch (e:Exception){
                Logger.instance.logErrorWithException(logTag, e)
                // A row that fails to build or convert is logged and skipped, and the remaining
                // rows are still read.
                continue
            }
            if (entity != null){
                list.add(entity)
            }
        }
        uiCursor.close()
        return list
    }

    fun delete2(where:String?, vararg args:String):Int{
        try {
            // Under SQLiteDatabase.delete, a null where clause deletes every row of the table.
            val delCount = db.delete(daoCls.simpleName.camelToUnderline(), where, args)
            return delCount
        } catch (e:Exception){
            Logger.instance.logErrorWithException(logTag, e)
        }
        return 0
    }

    // camelCase to snake_case: each ASCII capital after the first character gets a leading "_"
    private fun String.camelToUnderline():String{
        val builder = StringBuilder()
        val chars = this.toCharArray()
        for (index in chars.indices) {
            val ch = chars[index]
            if (ch in 'A'..'Z') {
                // The first character gets no underscore, so "UserInfo" gives "user_info". Each
                // capital is split on its own, so "userID" gives "user_i_d".
                if (index != 0) {
                    builder.append("_")
                }
                builder.append(Character.toLowerCase(ch))
            } else {
                builder.append(ch)
            }
        }
        return builder.toString()
    }

    companion object {
        /**
         * Mutable and shared, so changing it changes which column insert skips in every DAO.
         */
        @JvmField
        var idColumn = "_id"
    }
}
