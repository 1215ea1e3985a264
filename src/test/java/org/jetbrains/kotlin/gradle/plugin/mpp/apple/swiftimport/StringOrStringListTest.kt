/*
 * Checks that StringOrStringList decodes a JSON string or string array, refuses an object, and
 * encodes back to the same JSON text.
 */
package org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport

import org.jetbrains.kotlin.gradle.internal.SerializationException
import org.jetbrains.kotlin.gradle.internal.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class StringOrStringListTest {
    private fun decode(json: String) = Json.decodeFromString<StringOrStringList>(json)

    @Test
    fun decodesStringAndArray() {
        assertEquals(StringOrStringList.StringValue("swift"), decode("\"swift\""))
        val list = decode("[\"a\",\"b\"]")
        assertEquals(StringOrStringList.StringList(listOf("a", "b")), list)
        // A list's stringValue is expected to join its items with a newline, and an empty array to
        // give an empty string.
        assertEquals(listOf("a\nb", ""), listOf(list, decode("[]")).map { it.stringValue })
    }

    @Test(expected = SerializationException::class)
    fun refusesObject() {
        decode("{\"a\":1}")
    }

    @Test
    fun encodesStringAndArray() {
        for (json in listOf("\"swift\"", "[\"a\",\"b\"]")) {
            // The check compares exact text, so each input is written in the compact form the
            // encoder prints.
            assertEquals(json, Json.encodeToString(StringOrStringList.StringValueOrStringListSerializer, decode(json)))
        }
    }
}
