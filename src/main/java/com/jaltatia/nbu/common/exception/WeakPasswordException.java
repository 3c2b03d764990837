/*
 * Checked exception for a rejected password; the no-argument form supplies a default message, the
 * other passes the caller's message to Exception.
 */
package com.jaltatia.nbu.common.exception;

import lombok.ToString;

@ToString
public class WeakPasswordException extends Exception {

    private static final long serialVersionUID = 8747014689783225107L;

    private static final String WEAK_PASSWORD = "Not a strong password";


    public WeakPasswordException() {
        this(WEAK_PASSWORD);
    }

    public WeakPasswordException(String message) {
        super(message);
    }
}
