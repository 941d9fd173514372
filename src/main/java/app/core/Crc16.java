/*
 * Computes a 16-bit CRC over all bytes, feeding each byte's bits most significant first into a
 * register that starts at 0xFFFF; an empty array returns 0xFFFF, cast to -1.
 */
package app.core;

/**
 * CRC-16 checksum with polynomial 0x1021 and initial value 0xFFFF.
 *
 */
public class Crc16 {

    public static short computeCrc16(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            for (int i = 0; i < 8; i++) {
                boolean bit = ((b >> (7 - i) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                crc <<= 1;
                if (c15 ^ bit)
                    crc ^= 0x1021;
            }
        }
        crc &= 0xffff;
        return (short) crc;
    }
}
