/*
 * Formats a byte array as an uppercase hex dump. It starts with a header holding the byte count
 * and an optional label, then two hex digits and a space per byte, wrapped so rows fit in 80
 * columns with 8-column tabs.
 */
package net.alvotec;

public class HexDump {

    public HexDump() {
    }

    public static String dump(String s, byte data[]) {
        int n = data.length;
        StringBuffer sb = new StringBuffer();
        sb.append(n + "b");
        if(s != null) {
            sb.append(" (" + s + ")");
        }
        sb.append(':');
        // The header length is rounded up to the next multiple of 8, e.g. "16b (key):" is 10 long,
        // giving col 16 and (80 - 16) / 3 = 21 bytes per row.
        int col = sb.toString().length() + 8 & -8;
        sb.append('\t');
        int rowsize = (80 - col) / 3;
        for(int i = 0; i < n; i++) {
            if(i != 0 && i % rowsize == 0) {
                sb.append('\n');
                // Continuation rows are indented with col / 8 tabs so their bytes line up under
                // the first row.
                for(int j = 0; j < col / 8; j++) {
                    sb.append('\t');
                }

            }
            byte x = data[i + 0];
            int b1 = x & 0xff;
            sb.append(HEX_DIGITS[b1 >> 4]);
            sb.append(HEX_DIGITS[b1 & 0xf]);
            sb.append(' ');
        }

        sb.append('\n');
        return sb.toString();
    }

    public static final char HEX_DIGITS[] = "0123456789ABCDEF".toCharArray();

}
