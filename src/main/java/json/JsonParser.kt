package json

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/** Reads and writes the app's JSON settings and caches. */
class JsonParser {
    private val gson = Gson()

    /** The value of [type] in [json], or null for empty or malformed input. */
    fun parse(type: Class<*>, json: String?): Any? =
        try {
            gson.fromJson(json, type)
        } catch (e: JsonParseException) {
            null
        }

    fun <T> fromJson(json: String?, type: Type): T? = gson.fromJson<T>(json, type)

    fun toJson(value: Any?): String = gson.toJson(value)
}
