/*
 * Tests LicenseToken issue and verify with one key pair, whose encoded public key also serves as
 * the device value. It also covers lifetime limits, bad claims and reading keys from their
 * encoding. Verify returns the claims when they check out, and null when the key, nonce, device,
 * format or content does not match.
 */
package com.altatix.license

import com.altatix.client.Json
import java.util.Base64
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class LicenseTokenTest {
    private val keys = DeviceProof.generate()
    private val device = DeviceProof.encoded(keys.public.encoded)
    private val nonce = AppLogin.verifier()
    /**
     * These claims span 60 seconds, from 1000 to 1060, and the default verify accepts them.
     */
    private val claims = LicenseClaims(2, "user-1", 1_000, 1_060, nonce, device)

    @Test
    fun issuedTokenVerifiesForItsNonceAndDeviceOnly() {
        val token = LicenseToken.issue(claims, keys.private)
        assertEquals(claims, LicenseToken.verify(token, keys.public, nonce, device))
        assertNull(LicenseToken.verify(token, DeviceProof.generate().public, nonce, device))
        assertNull(LicenseToken.verify(token, keys.public, AppLogin.verifier(), device))
        val otherDevice = DeviceProof.encoded(DeviceProof.generate().public.encoded)
        assertNull(LicenseToken.verify(token, keys.public, nonce, otherDevice))
        assertNull(LicenseToken.verify("not a token", keys.public, nonce, device))
        val changed = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(Json.write(claims.copy(userId = "user-2")).toByteArray())
        // Replaces the part before the first dot with encoded altered claims and keeps the rest,
        // so the signature no longer matches the content.
        assertNull(LicenseToken.verify(changed + token.substring(token.indexOf('.')), keys.public, nonce, device))
    }

    @Test
    fun lifetimeIsCappedByMaxSeconds() {
        val long = claims.copy(expiresAt = claims.issuedAt + 7200)
        val token = LicenseToken.issue(long, keys.private)
        // A 7200-second lifetime fails under the default limit but passes when longestFor(7200) is
        // given as the limit.
        assertNull(LicenseToken.verify(token, keys.public, nonce, device))
        assertEquals(long, LicenseToken.verify(token, keys.public, nonce, device, LicenseToken.longestFor(7200)))
        // The asserted values show longestFor clamping its input: no value gives 60, zero gives 1
        // and 100000 gives 86400.
        assertEquals(60, LicenseToken.longestFor(null))
        assertEquals(1, LicenseToken.longestFor(0))
        assertEquals(86_400, LicenseToken.longestFor(100_000))
    }

    @Test
    fun issueRefusesBadClaims() {
        // A blank user id, or an expiry equal to the issue time, makes issue throw
        // IllegalArgumentException.
        assertFailsWith<IllegalArgumentException> { LicenseToken.issue(claims.copy(userId = " "), keys.private) }
        assertFailsWith<IllegalArgumentException> {
            LicenseToken.issue(claims.copy(expiresAt = claims.issuedAt), keys.private)
        }
    }

    @Test
    fun keysReadFromTheirEncoding() {
        val private = LicenseToken.privateKey(DeviceProof.encoded(keys.private.encoded))
        val public = LicenseToken.publicKey(device)
        assertEquals(claims, LicenseToken.verify(LicenseToken.issue(claims, private), public, nonce, device))
    }
}
