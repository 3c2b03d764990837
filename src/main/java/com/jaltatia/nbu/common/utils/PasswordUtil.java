/*
 * The local password rule checked before a password is sent to the cloud.
 */
package com.jaltatia.nbu.common.utils;

import lombok.experimental.UtilityClass;

@UtilityClass
public class PasswordUtil {

    private final int MIN_LENGTH = 8;

    /**
     * True when the password is null, shorter than 8 characters, or holds fewer than two of the
     * kinds letter, digit and other character.
     */
    public boolean isWeakPassword(String password) {
        if (password == null || password.length() < MIN_LENGTH) {
            return true;
        }
        boolean letter = password.chars().anyMatch(Character::isLetter);
        boolean digit = password.chars().anyMatch(Character::isDigit);
        boolean other = password.chars().anyMatch(c -> !Character.isLetterOrDigit(c));
        int kinds = (letter ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0);
        return kinds < 2;
    }
}
