/*
 * Checks that AppLogin.verifier gives a new value on each call that matches AppLogin.parameter,
 * and that challenge turns one fixed verifier into its one expected challenge.
 */
package com.altatix.license

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue

class AppLoginTest {
    @Test
    fun verifierAndChallenge() {
        val verifier = AppLogin.verifier()
        assertTrue(AppLogin.parameter.matches(verifier))
        assertNotEquals(verifier, AppLogin.verifier())
        assertEquals(
            "E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM",
            AppLogin.challenge("dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk"),
        )
    }
}
