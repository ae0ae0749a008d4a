package com.seltarel.common.utils;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class UtilTest {

    @Test
    public void hexBothWays() {
        byte[] bytes = {0x00, 0x1f, (byte) 0xa0, (byte) 0xff};
        assertEquals("001FA0FF", Util.toHexString(bytes));
        assertArrayEquals(bytes, Util.hexStringToBytes("001fa0FF"));
        // The four bytes are read big-endian: 0x001FA0FF is 2072831.
        assertEquals(0x1fa0ff, Util.byteToInt2(Util.hexStringToBytes("001FA0FF")));
    }

    @Test
    public void unicodeEscapesBecomeTextAndPlainTextStays() {
        // Escape hex digits are read in either case, and text around the escapes is kept.
        assertEquals("温馨提示: ok(1)", Util.unicode2String("\\u6e29\\u99A8提示: ok(1)"));
        assertEquals("密码错误", Util.unicode2String("密码错误"));
        assertNull(Util.unicode2String(null));
    }
}
