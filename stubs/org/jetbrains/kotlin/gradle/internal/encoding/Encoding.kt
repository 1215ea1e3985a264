// Stand-in for the serialization library that the code imports.
package org.jetbrains.kotlin.gradle.internal.encoding

interface Decoder

interface Encoder
