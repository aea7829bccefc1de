/*
 * Holds one code string as an immutable value with structural equality.
 */
package com.altatix.license

data class AppCode(
    val code: String,
)
