/*
 * Claim fields default to version 2, empty strings and zero timestamps.
 */
package com.altatix.license

data class LicenseClaims(
    val version: Int = 2,
    val userId: String = "",
    val issuedAt: Long = 0,
    val expiresAt: Long = 0,
    val requestNonce: String = "",
    val device: String = ""
)
