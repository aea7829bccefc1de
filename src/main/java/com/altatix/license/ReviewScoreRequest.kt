/*
 * Pairs a ReviewScoreShare with a DeviceProof; path builds a "review-scores" path from the share's
 * JSON through DeviceProof.digestPath.
 */
package com.altatix.license

import com.altatix.client.Json

data class ReviewScoreRequest(val share: ReviewScoreShare, val proof: DeviceProof) {
    companion object {
        fun path(share: ReviewScoreShare): String {
            return DeviceProof.digestPath("review-scores", Json.write(share))
        }
    }
}
