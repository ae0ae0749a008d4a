package com.seltarel.cloudcard.utils;

/**
 * CRC-16/CCITT-FALSE (polynomial 0x1021, initial value 0xFFFF, no reflection, no final xor) of the
 * card file. Callers compare its decimal text with the server's crc field.
 */
public class CRC16 {

    public static int calcCrc16(byte[] data) {
        // An empty array returns 0xFFFF unchanged.
        int crc = 0xFFFF;
        for (byte b : data) {
            // The mask stops negative bytes from sign-extending into the high bits.
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            // Shifts carry past bit 15, so the value is cut back to 16 bits after each byte.
            crc &= 0xFFFF;
        }
        return crc;
    }
}
