/*
 * Holds a repository name together with a DeviceProof; its companion object is empty.
 */
package com.altatix.license

data class ReviewScoreListRequest(
    val repository: String,
    val proof: DeviceProof
) {
    companion object
}
