// Stand-in for the serialization library that the code imports.
package org.jetbrains.kotlin.gradle.internal

import kotlin.reflect.KClass
import org.jetbrains.kotlin.gradle.internal.encoding.Decoder
import org.jetbrains.kotlin.gradle.internal.encoding.Encoder

annotation class Serializable(val with: KClass<out KSerializer<*>> = KSerializer::class)

interface KSerializer<T> {
    val descriptor: String
    fun serialize(encoder: Encoder, value: T)
    fun deserialize(decoder: Decoder): T
}

/**
 * Extends RuntimeException here, while the library's SerializationException extends
 * IllegalArgumentException.
 */
class SerializationException(message: String) : RuntimeException(message)
