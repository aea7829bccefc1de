/*
 * Walks through the library in order: a login verifier, a device key, a launch open request, a
 * license token issued and then verified with the same key pair, a signed feature request and a
 * review score path. The nonce from one verifier call is reused for the open proof, the token
 * claims, the token check and the feature proof.
 */
package com.altatix.license

import com.altatix.client.Json
import java.util.UUID

// One pass through the library's jobs, printing each result. Not a test: run it with exec:java.
fun main() {
    val verifier = AppLogin.verifier()
    println("login verifier: $verifier, challenge: ${AppLogin.challenge(verifier)}")

    val keys = DeviceProof.generate()
    val device = DeviceProof.encoded(keys.public.encoded)
    println("device key: $device")

    val launch = DesktopLaunch(UUID.randomUUID(), "2.10.1")
    val nonce = AppLogin.verifier()
    val open = DesktopOpenRequest(launch, DeviceProof.sign(keys, DeviceProof.RENEW, launch.action(), nonce))
    println("launch ${launch.action()} valid: ${launch.valid()}, proof valid: ${open.proof.valid(DeviceProof.RENEW, launch.action())}")

    // Claim times are kept in seconds, so the millisecond clock is divided by 1000.
    val now = System.currentTimeMillis() / 1000
    // Expiry is set MAX_SECONDS after issue, and the token is signed with the private half of the
    // key pair that gives the device key.
    val token = LicenseToken.issue(LicenseClaims(2, "user-1", now, now + LicenseToken.MAX_SECONDS, nonce, device), keys.private)
    println("license token: $token")
    println("verified claims: ${LicenseToken.verify(token, keys.public, nonce, device)}")

    val clicks = listOf(
        DesktopFeatureClick(UUID.randomUUID(), DesktopFeature.CODE_REVIEW.key),
        DesktopFeatureClick(UUID.randomUUID(), DesktopFeature.RUN.key),
    )
    // The proof has to be signed over this action, and the action is built from the same launch
    // and clicks that go into the request.
    val action = DesktopFeatureRequest.action(launch, clicks)
    val features = DesktopFeatureRequest(launch, clicks, DeviceProof.sign(keys, DeviceProof.RENEW, action, nonce))
    println("feature request valid: ${features.valid()}, JSON: ${Json.write(features)}")

    val share = ReviewScoreShare("altatix/license", "0a1b2c3", "default", 7.5, 2.0, 3, 1, at = now)
    println("review score path: ${ReviewScoreRequest.path(share)}")
}
