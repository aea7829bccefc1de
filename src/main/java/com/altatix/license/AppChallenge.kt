/*
 * Holds one challenge string as an immutable value with structural equality.
 */
package com.altatix.license

data class AppChallenge(
    val challenge: String,
)
