/*
 * Tests the version rules of DesktopLaunch, and that a proof signed over launch.action() still
 * verifies after it is wrapped in a DesktopOpenRequest.
 */
package com.altatix.license

import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class DesktopLaunchTest {
    private val id = UUID.randomUUID()

    @Test
    fun versionRules() {
        assertTrue(DesktopLaunch(id, "2.10.1-beta+7").valid())
        // An empty version, a leading letter, a slash and 65 characters are each refused, and the
        // assertion message names the version that was refused.
        listOf("", "v2.1", "2/1", "1".repeat(65)).forEach { assertFalse(DesktopLaunch(id, it).valid(), it) }
    }

    @Test
    fun openRequestProofCoversTheAction() {
        val launch = DesktopLaunch(id, "2.1")
        assertEquals("desktop-open/$id/2.1", launch.action())
        val proof = DeviceProof.sign(DeviceProof.generate(), DeviceProof.RENEW, launch.action(), AppLogin.verifier())
        val request = DesktopOpenRequest(launch, proof)
        assertTrue(request.proof.valid(DeviceProof.RENEW, request.launch.action()))
    }
}
