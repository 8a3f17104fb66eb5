package com.zenrador.fission;

import unnamed.Decoder;

public final class StringHelper {
    private static final Decoder decoder = new Decoder();

    public static String decrypt(String encrypted) {
        return decoder.decode(encrypted, "FisGame");
    }
}
