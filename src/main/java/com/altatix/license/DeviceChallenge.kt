/*
 * Holds a device public key as its only field.
 */
package com.altatix.license

data class DeviceChallenge(
    val publicKey: String
)
