/*
 * Pairs a click's UUID with the raw feature key it names.
 */
package com.altatix.license

import java.util.UUID

data class DesktopFeatureClick(
    val id: UUID,
    val feature: String,
)
