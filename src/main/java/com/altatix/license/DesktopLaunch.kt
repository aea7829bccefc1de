/*
 * Identifies a desktop launch; a valid version starts with a digit and is 1 to 64 characters long.
 */
package com.altatix.license

import java.util.UUID

data class DesktopLaunch(val id: UUID, val version: String) {
    fun valid(): Boolean = VERSION.matches(version)

    fun action(): String = "desktop-open/$id/$version"

    private companion object {
        val VERSION = Regex("[0-9][A-Za-z0-9.+-]{0,63}")
    }
}
