/*
 * How a personal value is shown in logs: MASK hides it behind a fixed text, HASH shows a keyed
 * digest, ENCRYPT shows a cipher text that the key holder can decrypt.
 */
package com.jaltatia.nbu.common.pii.constant;

public enum PIIMaskStrategy {
    MASK,
    HASH,
    ENCRYPT
}
