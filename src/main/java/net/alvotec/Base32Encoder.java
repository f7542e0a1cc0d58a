/*
 * Encodes bytes as Base32-style text with a caller-supplied alphabet. encode takes the input five
 * bytes at a time and splits each group into eight 5-bit indices. It maps the indices through the
 * alphabet, lowercasing them if asked. It drops the digits that a short final group leaves empty,
 * or writes padding bytes in their place. The public fields are read on every call.
 */
package net.alvotec;

import java.io.ByteArrayOutputStream;

public class Base32Encoder {

    public Base32Encoder(String alphabet, boolean padding, boolean lowerCase) {
        this.alphabet = alphabet;
        this.padding = padding;
        this.lowerCase = lowerCase;
    }

    public String encode(byte data[]) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // (length + 4) / 5 rounds up, so 7 bytes make 2 groups, and an empty array makes none and
        // returns an empty string.
        for(int i = 0; i < (data.length + 4) / 5; i++) {
            short e[] = new short[5];
            int n;
            int ds[] = new int[8];
            n = 5;
            for(int j = 0; j < 5; j++) {
                int idx = i * 5 + j;
                if(idx < data.length) {
                    e[j] = (short)(data[idx] & 0xff);
                } else {
                    n--;
                    e[j] = 0;
                }
            }

            // n becomes the count of digits carrying no input bits. 1 byte (8 bits) needs 2
            // digits, dropping 6. 2 bytes need 4, dropping 4. 3 bytes need 5, dropping 3. 4 bytes
            // need 7, dropping 1. A full group keeps all 8.
            switch(n) {
            case 5: // '\005'
                n = 0;
                break;
            case 4: // '\004'
                n = 1;
                break;

            case 3: // '\003'
                n = 3;
                break;

            case 2: // '\002'
                n = 4;
                break;

            case 1: // '\001'
                n = 6;
                break;

            default:
                n = -1;
                break;
            }
            // The eight shifts read the 40 bits of e[0..4] from the most significant end, five
            // bits per digit, so each index is in 0..31.
            ds[0] = (byte)(e[0] >> 3 & 31);
            ds[1] = (byte)((e[0] & 7) << 2 | (e[1] >> 6) & 3);
            ds[2] = (byte)(e[1] >> 1 & 31);
            ds[3] = (byte)((e[1] & 1) << 4 | (e[2] >> 4) & 15);
            ds[4] = (byte)((e[2] & 15) << 1 | (e[3] >> 7) & 1);
            ds[5] = (byte)(e[3] >> 2 & 31);
            ds[6] = (byte)((e[3] & 3) << 3 | (e[4] >> 5) & 7);
            ds[7] = (byte)(e[4] & 31);
            for(int j = 0; j < ds.length - n; j++) {
                char v2;
                // The alphabet must hold at least 32 characters; each character is written as its
                // low eight bits only.
                v2 = alphabet.charAt(ds[j]);
                if(lowerCase) {
                    v2 = Character.toLowerCase(v2);
                }
                baos.write(v2);
            }

            if(padding) {
                // Writes one byte 61 for each dropped digit, so padded output is always a multiple
                // of 8 long.
                for(int j = ds.length - n; j < ds.length; j++) {
                    baos.write(61);
                }

            }
        }

        return new String(baos.toByteArray());
    }

    public String alphabet;
    public boolean padding;
    public boolean lowerCase;
}
