/*
 * Issues and checks Ed25519-signed license tokens. issue serializes the claims to JSON,
 * base64url-encodes them and signs that encoded text. verify checks the signature before it parses
 * anything, then accepts the claims only when the nonce, device and lifetime rules all hold.
 */
package com.altatix.license

import com.altatix.client.Json
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64

object LicenseToken {
    const val MAX_SECONDS = 60L
    const val LONG_SECONDS = 86_400L
    const val ACCEPTS_HEADER = "X-Wtfcode-Grant-Seconds"
    private val encoder = Base64.getUrlEncoder().withoutPadding()
    private val decoder = Base64.getUrlDecoder()

    /**
     * Null falls back to MAX_SECONDS (60), and any other request is clamped to 1..86400, so 0
     * becomes 1 and 100000 becomes 86400.
     */
    fun longestFor(accepts: Long?) = accepts?.coerceIn(1L, LONG_SECONDS) ?: MAX_SECONDS
    /**
     * Keys arrive as standard, not URL-safe, Base64 of PKCS#8 (private) or X.509 (public) DER
     * bytes.
     */
    fun privateKey(encoded: String): PrivateKey =
        KeyFactory.getInstance("Ed25519").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(encoded)))
    fun publicKey(encoded: String): PublicKey =
        KeyFactory.getInstance("Ed25519").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(encoded)))

    // Token format: base64url(json claims) + "." + base64url(Ed25519 signature over the first part)
    fun issue(claims: LicenseClaims, key: PrivateKey): String {
        require(claims.version == 2 && claims.userId.isNotBlank() && claims.expiresAt > claims.issuedAt)
        val body = encoder.encodeToString(Json.write(claims).toByteArray())
        val signer = Signature.getInstance("Ed25519").apply {
            initSign(key)
            // The signature covers the ASCII of the encoded body, so verify checks the received
            // text directly without re-encoding it.
            update(body.toByteArray(Charsets.US_ASCII))
        }
        return "$body.${encoder.encodeToString(signer.sign())}"
    }

    /**
     * runCatching turns any decode, parse or crypto exception into null.
     */
    fun verify(
        token: String,
        key: PublicKey,
        nonce: String,
        device: String,
        maxSeconds: Long = MAX_SECONDS,
    ): LicenseClaims? = runCatching {
        val parts = token.split('.')
        // Exactly one dot is allowed and neither half may be blank.
        if (parts.size != 2 || parts.any { it.isBlank() }) return null
        val verifier = Signature.getInstance("Ed25519").apply {
            initVerify(key)
            update(parts[0].toByteArray(Charsets.US_ASCII))
        }
        if (!verifier.verify(decoder.decode(parts[1]))) return null
        val claims: LicenseClaims = Json.read(decoder.decode(parts[0]).toString(Charsets.UTF_8))
        // With the default maxSeconds, issuedAt 1000 and expiresAt 1060 pass, while 1061 fails.
        if (claims.version == 2 && claims.userId.isNotBlank() && claims.issuedAt > 0 &&
            claims.expiresAt > claims.issuedAt && claims.expiresAt - claims.issuedAt <= maxSeconds &&
            AppLogin.parameter.matches(nonce) && claims.requestNonce == nonce &&
            DeviceProof.validKey(device) && claims.device == device
        ) claims else null
    }.getOrNull()
}
