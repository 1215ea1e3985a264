/*
 * Reads and writes a JSON value that may be either one string or an array of strings, and keeps
 * track of which shape it had. The serializer first decodes the raw JSON element, picks
 * StringValue or StringList from its shape, and then decodes the contents with the same Json
 * instance. Serializing writes each variant back in that same shape. Both directions cast to the
 * JSON decoder or encoder, so this type works only with JSON formats.
 */
package org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport

import org.jetbrains.kotlin.gradle.internal.KSerializer
import org.jetbrains.kotlin.gradle.internal.Serializable
import org.jetbrains.kotlin.gradle.internal.SerializationException
import org.jetbrains.kotlin.gradle.internal.encoding.Decoder
import org.jetbrains.kotlin.gradle.internal.encoding.Encoder
import org.jetbrains.kotlin.gradle.internal.json.JsonArray
import org.jetbrains.kotlin.gradle.internal.json.JsonDecoder
import org.jetbrains.kotlin.gradle.internal.json.JsonElement
import org.jetbrains.kotlin.gradle.internal.json.JsonEncoder
import org.jetbrains.kotlin.gradle.internal.json.JsonPrimitive
import org.jetbrains.kotlin.gradle.internal.json.decodeFromJsonElement
import org.jetbrains.kotlin.gradle.internal.json.encodeToJsonElement

/** A JSON value that is either a single string or a list of strings. */
@Serializable(with = StringOrStringList.StringValueOrStringListSerializer::class)
internal sealed class StringOrStringList {
    abstract val stringValue: String

    @Serializable
    data class StringValue(val value: String) : StringOrStringList() {
        override val stringValue: String get() = value
    }

    @Serializable
    data class StringList(val values: List<String>) : StringOrStringList() {
        /**
         * Lines are joined with newlines, so ["a", "b"] gives "a\nb".
         */
        override val stringValue: String get() = values.joinToString("\n")
    }

    object StringValueOrStringListSerializer : KSerializer<StringOrStringList> {
        /**
         * This uses a generic JSON element's descriptor because the accepted input has no single
         * fixed shape.
         */
        override val descriptor = JsonElement.serializer().descriptor

        override fun deserialize(decoder: Decoder): StringOrStringList {
            val jsonDecoder = decoder as JsonDecoder
            val element = jsonDecoder.decodeJsonElement()
            return when (element) {
                is JsonPrimitive -> {
                    // Any JSON primitive reaches this branch, not only quoted strings, and the
                    // String decode decides which ones are accepted.
                    val value = jsonDecoder.json.decodeFromJsonElement<String>(element)
                    StringValue(value)
                }

                is JsonArray -> {
                    // Each array element is decoded as a String by the same Json instance.
                    val values = jsonDecoder.json.decodeFromJsonElement<List<String>>(element)
                    StringList(values)
                }

                else -> {
                    // JSON objects end up here.
                    throw SerializationException("Expected string or array, got $element")
                }
            }
        }

        override fun serialize(encoder: Encoder, value: StringOrStringList) {
            val jsonEncoder = encoder as JsonEncoder
            when (value) {
                is StringValue -> {
                    // A single value is written as a JSON string, and a list is written as an
                    // array even when it has one item, so decoding the output gives back the same
                    // variant.
                    val element = jsonEncoder.json.encodeToJsonElement(value.value)
                    jsonEncoder.encodeJsonElement(element)
                }

                is StringList -> {
                    val element = jsonEncoder.json.encodeToJsonElement(value.values)
                    jsonEncoder.encodeJsonElement(element)
                }
            }
        }
    }
}
