// Stand-in for the serialization library's JSON part; Gson reads and writes the JSON text.
package org.jetbrains.kotlin.gradle.internal.json

import com.google.gson.Gson
import com.google.gson.JsonElement as GsonElement
import org.jetbrains.kotlin.gradle.internal.KSerializer
import org.jetbrains.kotlin.gradle.internal.Serializable
import org.jetbrains.kotlin.gradle.internal.SerializationException
import org.jetbrains.kotlin.gradle.internal.encoding.Decoder
import org.jetbrains.kotlin.gradle.internal.encoding.Encoder

sealed class JsonElement(val tree: GsonElement) {
    fun string(): String = tree.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString
        ?: throw SerializationException("Expected string, got $this")

    override fun toString() = tree.toString()

    companion object {
        fun serializer() = this

        val descriptor = "JsonElement"

        fun of(tree: GsonElement) = when {
            tree.isJsonArray -> JsonArray(tree)
            tree.isJsonObject -> JsonObject(tree)
            else -> JsonPrimitive(tree)
        }
    }
}

class JsonPrimitive(tree: GsonElement) : JsonElement(tree)

class JsonArray(tree: GsonElement) : JsonElement(tree)

class JsonObject(tree: GsonElement) : JsonElement(tree)

class JsonDecoder(val json: Json, private val element: JsonElement) : Decoder {
    fun decodeJsonElement() = element
}

class JsonEncoder(val json: Json) : Encoder {
    lateinit var element: JsonElement

    fun encodeJsonElement(element: JsonElement) {
        this.element = element
    }
}

object Json {
    fun <T> decodeFromString(serializer: KSerializer<T>, string: String) =
        serializer.deserialize(JsonDecoder(this, JsonElement.of(Gson().fromJson(string, GsonElement::class.java))))

    fun <T> encodeToString(serializer: KSerializer<T>, value: T) =
        JsonEncoder(this).also { serializer.serialize(it, value) }.element.toString()

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> decodeFromString(string: String) = decodeFromString(
        T::class.java.getAnnotation(Serializable::class.java).with.java.getField("INSTANCE").get(null) as KSerializer<T>,
        string,
    )
}

/**
 * This stub decodes only a String or an array of strings, unlike kotlinx.serialization, which
 * decodes any serializable type.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> Json.decodeFromJsonElement(element: JsonElement) =
    (if (T::class == String::class) element.string() else element.tree.asJsonArray.map { JsonElement.of(it).string() }) as T

fun Json.encodeToJsonElement(value: Any) = JsonElement.of(Gson().toJsonTree(value))
