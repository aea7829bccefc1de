/*
 * Bundles a code, its verifier and a public key into one value.
 */
package com.altatix.license

data class AppExchange(
    val code: String,
    val verifier: String,
    val publicKey: String,
)
