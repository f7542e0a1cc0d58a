/*
 * Turns a JSON string into an instance of a given class. When Gson is on the classpath, fromJson
 * hands the work to a Gson object reached only through reflection. Otherwise parseObject fills
 * matching fields of a new instance and parseArray builds Lists or Java arrays, the two calling
 * each other for nested values. Failures end in a null result instead of a thrown exception.
 */
package app.jsonlog

import app.support.KtApi
import app.device.FieldUtils
import common.reflect.ObjectFactory
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Array
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList

object JsonConverter {
    // whether Gson is available for parsing, resolved once on first use
    private val isGsonMode: Boolean by lazy {
        try {
            Class.forName("com.google.gson.Gson")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
    /**
     * Created on the first Gson-mode call and reused by every later call; typed Any because Gson
     * is only touched by reflection.
     */
    private var gson: Any? = null

    /**
     * Any exception in either mode is logged and turned into a null return; in Gson mode the
     * result of Gson's fromJson(String, Class) is cast unchecked to T.
     */
    fun <T> fromJson(data: String, cls: Class<T>): T? {
        val gsonMode = isGsonMode
        try {
            var gsonClazz: Class<*>?
            var clsMethod: Method? = null
            if (gsonMode) 
            {
                gsonClazz = KtApi.instance.context.classLoader?.loadClass("com.google.gson.Gson")

                if (gson == null) {
                    gson = gsonClazz?.newInstance()
                }
                clsMethod = gsonClazz?.getMethod("fromJson", String::class.java, Class::class.java)
                clsMethod?.isAccessible = true
                return clsMethod?.invoke(gson, data, cls) as T?
            } 
            else 
            {
                // Without Gson, a target such as Foo[]::class.java goes to parseArray with Foo as
                // the element type. A java.util.List target throws here and ends in the catch as
                // null. Any other class is filled field by field.
                return (if (cls.isArray) {
                    parseArray(JSONArray(data), cls, cls.componentType)
                } else if (cls == MutableList::class.java) {
                    throw IllegalArgumentException("not supported class type")
                } else {
                    parseObject(JSONObject(data), cls)
                }) as T?
            }
        } 
        catch (e: Exception) 
        {
            Logger.logException(e)
            return null
        }
    }
    fun parseArray(ja: JSONArray, cls: Class<*>, componentType: Type): Any? {
        return if (cls == List::class.java) {
            val ret = ArrayList<Any>() // new ArrayList<>(), JSONArray -> List
            for (i in 0 until ja.length()) {
                val value = ja.get(i)
                // When an element is an object or array, componentType must be a plain Class, or
                // the cast throws; a parameterized type such as List<Foo> fails here.
                val newValue = if (value is JSONObject) {
                    parseObject(value, componentType as Class<*>) as Any
                } else if (value is JSONArray) {
                    // nested arrays are only converted into array element types
                    if (!(componentType as Class<*>).isArray) continue
                    // The element type is itself an array class, so the recursive call takes the
                    // array branch: for List<int[]>, each inner JSON array becomes an int[].
                    parseArray(value, componentType, componentType.componentType) as Any
                } else {
                    value
                }
                // A skipped nested array adds nothing, so the list can come out shorter than the
                // JSON array.
                ret.add(newValue)
            }
            ret
        } else {
            // JSONArray -> [], Object[]
            val ret = Array.newInstance(componentType as Class<*>, ja.length())
            for (i in 0 until ja.length()) {
                val value = ja.get(i)
                val newValue = if (value is JSONObject) {
                    parseObject(value, componentType)
                } else if (value is JSONArray) {
                    if (!componentType.isArray) continue
                    parseArray(value, componentType, componentType.componentType)
                } else {
                    value
                }
                // A skipped nested array leaves slot i at its default, null for object arrays.
                // Array.set unwraps boxed values into primitive arrays and throws when a value
                // does not fit.
                Array.set(ret, i, newValue)
            }
            ret
        }
    }
    fun parseObject(json: JSONObject, cls: Class<*>): Any? {
        try 
        {
            val ret = ObjectFactory.newInstance(cls)
            val it = json.keys()
            while (it.hasNext())
            {
                val key = it.next()
                // The field list is fetched again for every key and searched by exact name; keys
                // with no matching field are ignored.
                val serializableFieldList = FieldUtils.getSerializableFields(cls)
                var found: Field? = null
                for (f in serializableFieldList) {
                    if (f.name == key) {
                        found = f
                        break
                    }
                }
                if (found != null) {
                    var value = json.get(key)
                    if (value is JSONObject) {
                        value = parseObject(value, found.type)
                    } else if (value is JSONArray) {
                        // A List field takes its element type from its first generic type
                        // argument. Any other non-array field type throws, which makes the whole
                        // object null.
                        val componentType: Type = if (found.type.isArray) {
                            found.type.componentType
                        } else if (found.type == List::class.java) {
                            (found.genericType as ParameterizedType).actualTypeArguments[0]
                        } else {
                            throw IllegalArgumentException("not supported field type, name=" + found.name)
                        }
                        value = parseArray(value, found.type, componentType)
                    }
                    found.setAccessible(true)
                    found.set(ret, value)
                }
            }
            return ret
        } 
        catch (e: Exception)
        {
            // Errors here go to standard error, not to Logger. A failing nested object only leaves
            // its own field null.
            e.printStackTrace()
            return null
        }

    }
}
