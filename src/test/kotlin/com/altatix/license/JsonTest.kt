/*
 * Checks that a feature request comes back unchanged after a JSON write and read. It also checks
 * that a ReviewScoreShare read from JSON without pullRequest or verdict gets null for both.
 */
package com.altatix.license

import com.altatix.client.Json
import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class JsonTest {
    @Test
    fun requestsRoundTrip() {
        val launch = DesktopLaunch(UUID.randomUUID(), "1.2")
        val clicks = listOf(DesktopFeatureClick(UUID.randomUUID(), "run"))
        val proof = DeviceProof.sign(DeviceProof.generate(), DeviceProof.RENEW, "features", AppLogin.verifier())
        val request = DesktopFeatureRequest(launch, clicks, proof)
        // The launch, the clicks and the proof all have to be written and read back for the
        // request to compare equal.
        assertEquals(request, Json.read<DesktopFeatureRequest>(Json.write(request)))
    }

    @Test
    fun optionalShareFieldsDefaultToNull() {
        val share: ReviewScoreShare = Json.read(
            """{"repository":"r","commit":"c","rules":"x","average":1.0,"hotspots":0.5,"fixed":1,"introduced":0,"at":5}""",
        )
        assertNull(share.pullRequest)
        assertNull(share.verdict)
    }
}
