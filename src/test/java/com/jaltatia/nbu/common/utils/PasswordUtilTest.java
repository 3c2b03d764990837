package com.jaltatia.nbu.common.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Checks PasswordUtil.isWeakPassword: null, a 7-character mixed password and 8-character passwords
 * of only letters, only digits or only symbols count as weak, while letters with digits at 8
 * characters pass.
 */
class PasswordUtilTest {

    @Test
    void weakCasesAndStrongOne() {
        assertTrue(PasswordUtil.isWeakPassword(null));
        assertTrue(PasswordUtil.isWeakPassword("ab12#$x"));
        assertTrue(PasswordUtil.isWeakPassword("abcdefgh"));
        assertTrue(PasswordUtil.isWeakPassword("12345678"));
        assertTrue(PasswordUtil.isWeakPassword("#$%&*!?@"));
        assertFalse(PasswordUtil.isWeakPassword("abcd1234"));
    }
}
