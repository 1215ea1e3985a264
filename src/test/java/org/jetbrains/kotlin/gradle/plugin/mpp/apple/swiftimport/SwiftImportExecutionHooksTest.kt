/*
 * Calls all four callbacks on both SwiftImportExecutionHooks.NONE and an object that overrides
 * only beforeXcodebuildClaim, to check that only the overridden one records anything.
 */
package org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport

import org.junit.Assert.assertEquals
import org.junit.Test

class SwiftImportExecutionHooksTest {
    @Test
    fun overridesOnlyTheCallbackGiven() {
        var calls = ""
        val overriding = object : SwiftImportExecutionHooks {
            override fun beforeXcodebuildClaim() {
                calls += "beforeXcodebuildClaim"
            }
        }
        for (hooks in listOf(SwiftImportExecutionHooks.NONE, overriding)) {
            hooks.beforeSwiftResolveClaim()
            hooks.beforeSwiftResolveOwnerWorkerSubmission()
            hooks.beforeXcodebuildClaim()
            hooks.beforeXcodebuildOwnerWorkerSubmission()
        }
        // The name appears exactly once, so neither NONE nor the other three defaults wrote to
        // calls.
        assertEquals("beforeXcodebuildClaim", calls)
    }
}
