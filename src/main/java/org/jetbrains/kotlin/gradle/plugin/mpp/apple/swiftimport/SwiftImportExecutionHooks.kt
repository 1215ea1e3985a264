/*
 * Declares callbacks placed before claiming Swift resolution or xcodebuild work and before handing
 * it to the owner worker. Every callback does nothing by default, and NONE overrides none of them.
 */
package org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport

internal interface SwiftImportExecutionHooks {
    fun beforeSwiftResolveClaim() {}
    fun beforeSwiftResolveOwnerWorkerSubmission() {}
    fun beforeXcodebuildClaim() {}
    fun beforeXcodebuildOwnerWorkerSubmission() {}

    companion object {
        val NONE = object : SwiftImportExecutionHooks {}
    }
}
