/*
 * Decodes stored strings through one shared StringCipher, always with the same fixed key.
 */
package com.zenrador.fission;

import unnamed.StringCipher;

public final class StringHelper {
    private static final StringCipher decoder = new StringCipher();

    public static String decrypt(String encrypted) {
        return decoder.decode(encrypted, "FisGame");
    }
}
