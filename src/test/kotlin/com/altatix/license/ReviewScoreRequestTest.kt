/*
 * Checks that ReviewScoreRequest.path is review-scores/ followed by 43 URL-safe characters. The
 * path is the same for equal shares and changes when the verdict changes.
 */
package com.altatix.license

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue

class ReviewScoreRequestTest {
    @Test
    fun pathDigestsTheShare() {
        val share = ReviewScoreShare("altatix/license", "0a1b2c3", "default", 7.5, 2.0, 3, 1, at = 1_000)
        val path = ReviewScoreRequest.path(share)
        assertTrue(Regex("review-scores/[A-Za-z0-9_-]{43}").matches(path))
        assertEquals(path, ReviewScoreRequest.path(share.copy()))
        assertNotEquals(path, ReviewScoreRequest.path(share.copy(verdict = "pass")))
    }
}
