/*
 * Holds one renewal string as an immutable value with structural equality.
 */
package com.altatix.license

data class AppRenewal(
    val renewal: String,
)
