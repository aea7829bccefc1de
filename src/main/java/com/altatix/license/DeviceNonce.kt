/*
 * Wraps a single nonce string as its only field.
 */
package com.altatix.license

data class DeviceNonce(
    val nonce: String
)
