/*
 * Tests which click lists and launches make DesktopFeatureRequest.valid pass, and how the action
 * string is built. Every case shares one launch and one proof signed for a fixed action, so only
 * the clicks or the launch change between cases.
 */
package com.altatix.license

import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class DesktopFeatureRequestTest {
    private val launch = DesktopLaunch(UUID.randomUUID(), "1.2")
    private val proof = DeviceProof.sign(DeviceProof.generate(), DeviceProof.RENEW, "features", AppLogin.verifier())
    private fun click(feature: String = "run") = DesktopFeatureClick(UUID.randomUUID(), feature)
    private fun valid(clicks: List<DesktopFeatureClick>, launch: DesktopLaunch = this.launch) =
        DesktopFeatureRequest(launch, clicks, proof).valid()

    @Test
    fun clickRules() {
        val click = click()
        assertTrue(valid(listOf(click, click(DesktopFeature.CODE_REVIEW.key))))
        assertFalse(valid(emptyList()))
        // A list one click longer than MAX_CLICKS is refused.
        assertFalse(valid(List(DesktopFeatureRequest.MAX_CLICKS + 1) { click() }))
        // The same click twice, with the same id, counts as a duplicate and is refused.
        assertFalse(valid(listOf(click, click)))
        assertFalse(valid(listOf(click("unknown"))))
        // A launch with an empty version makes the whole request invalid.
        assertFalse(valid(listOf(click), launch.copy(version = "")))
    }

    @Test
    fun actionAndFeatureKeys() {
        val click = click()
        // The action joins the launch id, the version, then each click's id and feature key, with
        // slashes between them.
        assertEquals("features/${launch.id}/1.2/${click.id}/run", DesktopFeatureRequest.action(launch, listOf(click)))
        assertNull(DesktopFeature.fromKey("unknown"))
        assertNull(DesktopFeature.fromKey(""))
    }
}
