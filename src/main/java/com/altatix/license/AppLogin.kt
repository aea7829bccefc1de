/*
 * Generates random verifiers and derives their SHA-256 challenges, both encoded as unpadded
 * URL-safe Base64.
 */
package com.altatix.license

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

object AppLogin {
    private val encoder = Base64.getUrlEncoder().withoutPadding()
    private val random = SecureRandom()
    /**
     * Verifier and digest are both 32 bytes, which encode to exactly 43 characters, so this
     * pattern fits either one.
     */
    val parameter = Regex("[A-Za-z0-9_-]{43}")

    fun verifier(): String {
        val bytes = ByteArray(32)
        random.nextBytes(bytes)
        return encoder.encodeToString(bytes)
    }

    fun challenge(verifier: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(verifier.toByteArray(Charsets.US_ASCII))
            .let(encoder::encodeToString)
}
