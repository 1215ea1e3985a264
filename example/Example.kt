/*
 * Decodes each standard-input line as a StringOrStringList and prints the value, its stringValue
 * with newlines escaped, and its re-encoded JSON, or else the line with the error message.
 */
import org.jetbrains.kotlin.gradle.internal.json.Json
import org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport.StringOrStringList

fun main() {
    for (line in generateSequence(::readlnOrNull)) {
        try {
            val value = Json.decodeFromString<StringOrStringList>(line)
            val json = Json.encodeToString(StringOrStringList.StringValueOrStringListSerializer, value)
            println("$value ${value.stringValue.replace("\n", "\\n")} $json")
        } catch (e: Exception) {
            println("$line: ${e.message}")
        }
    }
}
