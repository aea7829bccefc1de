/*
 * Pairs a desktop launch with the device proof that accompanies it.
 */
package com.altatix.license

data class DesktopOpenRequest(
    val launch: DesktopLaunch,
    val proof: DeviceProof
)
