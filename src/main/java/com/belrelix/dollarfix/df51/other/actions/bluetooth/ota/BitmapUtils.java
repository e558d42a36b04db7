package com.belrelix.dollarfix.df51.other.actions.bluetooth.ota;

public class BitmapUtils {
    /**
     *
     * @param b, 位图字节数组
     * @return 位图为 0 (1 bit) 的数量
     */
    public static int countZeroBit(byte[] b) {
        int count = 0;
        // Byte 0xFA (-6) takes two passes, -6 to -5 to -1, so it counts 2; the loop stops at -1,
        // when all bits are 1.
        for (byte aB : b)
            // 每次把最低的 0 位置 1，直到全部为 1
            for (; (aB + 1) != 0; count++)
                aB |= aB + 1;
        return count;
    }

    /**
     *
     * @param b, 位图字节数组
     * @return 位图为 0 (1 bit) 对应的索引数组 (由小到大排列)
     */
    public static int[] getZeroBitIndexMap(byte[] b) {
        // Indices run across bytes, lowest bit first, so bit 0 of b[1] is index 8; an empty array
        // gives an empty result.
        int[] map = new int[countZeroBit(b)];
        int bitIndex = 0;
        int count = 0;
        for (byte aB : b)
            for (int i = 0; i < 8; bitIndex++, i++)
                if ((aB & (0x01 << (bitIndex % 8))) == 0) {
                    map[count] = bitIndex;
                    count++;
                }
        return map;
    }

}
