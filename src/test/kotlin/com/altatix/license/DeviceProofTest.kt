/*
 * Tests DeviceProof signing, key checking and page action digests. All three tests use one
 * generated key pair and one verifier value as the nonce.
 */
package com.altatix.license

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue

class DeviceProofTest {
    private val keys = DeviceProof.generate()
    private val nonce = AppLogin.verifier()

    @Test
    fun signedProofIsValidOnlyForItsRenewalAndAction() {
        val proof = DeviceProof.sign(keys, DeviceProof.RENEW, "open", nonce)
        assertTrue(proof.valid(DeviceProof.RENEW, "open"))
        assertFalse(proof.valid(DeviceProof.RENEW, "other"))
        assertFalse(proof.valid("other", "open"))
        // Dropping one character from the nonce makes the signed proof fail.
        assertFalse(DeviceProof.sign(keys, DeviceProof.RENEW, "open", nonce.drop(1)).valid(DeviceProof.RENEW, "open"))
        // Picks a first letter different from the signature's own, so the altered copy is surely
        // changed.
        val first = if (proof.signature[0] == 'A') "B" else "A"
        assertFalse(proof.copy(signature = first + proof.signature.drop(1)).valid(DeviceProof.RENEW, "open"))
    }

    @Test
    fun validKeyTakesOnlyEncodedPublicKeys() {
        assertTrue(DeviceProof.validKey(DeviceProof.encoded(keys.public.encoded)))
        // Sixty A characters are not taken as a key.
        assertFalse(DeviceProof.validKey("A".repeat(60)))
    }

    @Test
    fun pageActionDigestsTheBody() {
        val path = DeviceProof.pageAction("a", "body")
        // A page action ends in 43 URL-safe characters, is the same for equal bodies and differs
        // for different ones.
        assertTrue(Regex("pages/a/[A-Za-z0-9_-]{43}").matches(path))
        assertEquals(path, DeviceProof.pageAction("a", "body"))
        assertNotEquals(path, DeviceProof.pageAction("a", "other"))
    }
}
