/*
 * Signs and verifies Ed25519 device proofs over a fixed message of action, renewal, nonce and a
 * fresh request string; sign builds a proof, and valid checks it against its embedded key.
 */
package com.altatix.license

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import java.util.Base64

data class DeviceProof(
    val publicKey: String,
    val nonce: String,
    val request: String,
    val signature: String
) {
    /**
     * Any exception, such as bad Base64 or bad key bytes, yields false.
     */
    fun valid(renewal: String, action: String): Boolean = runCatching {
        validKey(publicKey) && nonce.matches(AppLogin.parameter) &&
                request.matches(AppLogin.parameter) && signature.length == 86 &&
                Signature.getInstance("Ed25519").apply {
                    initVerify(LicenseToken.publicKey(publicKey))
                    update(message(renewal, action, nonce, request))
                }.verify(Base64.getUrlDecoder().decode(signature))
    }.getOrDefault(false)

    companion object {
        const val RENEW = "renew"
        fun pageAction(action: String, body: String): String = digestPath("pages/$action", body)
        // Appends a slash and 43 URL-safe characters, the unpadded SHA-256 of the UTF-8 body.
        fun digestPath(prefix: String, body: String): String =
            "$prefix/${Base64.getUrlEncoder().withoutPadding()
                .encodeToString(MessageDigest.getInstance("SHA-256").digest(body.toByteArray(Charsets.UTF_8)))}"
        // 60 is the padded Base64 length of a 44-byte X.509 Ed25519 key, and re-encoding the
        // parsed key must give back the same string.
        fun validKey(key: String): Boolean =
            key.length == 60 && runCatching { encoded(LicenseToken.publicKey(key).encoded) == key }.getOrDefault(false)
        fun encoded(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)
        fun generate(): KeyPair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        // The action comes before renewal here, and sign and valid share this builder, so both
        // sides produce identical bytes.
        private fun message(renewal: String, action: String, nonce: String, request: String) =
            "wtfcode-device-v1\n$action\n$renewal\n$nonce\n$request".toByteArray(Charsets.UTF_8)
        fun sign(keys: KeyPair, renewal: String, action: String, nonce: String): DeviceProof {
            val request = AppLogin.verifier()
            val signature = Signature.getInstance("Ed25519").apply {
                initSign(keys.private)
                update(message(renewal, action, nonce, request))
            }
            return DeviceProof(encoded(keys.public.encoded), nonce, request,
                Base64.getUrlEncoder().withoutPadding().encodeToString(signature.sign()))
        }
    }
}
