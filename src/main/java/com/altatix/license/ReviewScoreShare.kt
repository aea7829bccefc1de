/*
 * Holds score figures for one repository commit, where pullRequest and verdict default to null;
 * its JSON form is the input to ReviewScoreRequest.path.
 */
package com.altatix.license

data class ReviewScoreShare(
    val repository: String,
    val commit: String,
    val rules: String,
    val average: Double,
    val hotspots: Double,
    val fixed: Int,
    val introduced: Int,
    val pullRequest: Int? = null,
    val verdict: String? = null,
    val at: Long
)
