/*
 * Mixes two 16-bit PCM streams sample by sample. WeightShort rebuilds each sample from its two
 * bytes with GetShort, then scales, sums and clips them. GetByteBuffer turns the mixed samples
 * back into bytes in the same byte order.
 */
package com.sybelio.mix.library.util;

/**
 * 16bit PCM采样与字节之间的转换及加权混合
 */
public class CommonMixFunction {

    /**
     * 两个字节组成一个采样，bigEndian为false时b1为低字节
     */
    public static short GetShort(byte b1, byte b2, boolean bigEndian) {
        if (bigEndian) {
            return (short) (((b1 & 0xff) << 8) | (b2 & 0xff));
        }
        // Example: in little-endian, b1 0x34 and b2 0x12 give 0x1234 = 4660. Masking with 0xff
        // stops a negative low byte from sign-extending into the high bits.
        return (short) ((b1 & 0xff) | ((b2 & 0xff) << 8));
    }

    /**
     * 把整个采样数组转为字节，每个采样两个字节
     */
    public static byte[] GetByteBuffer(short[] samples, boolean bigEndian) {
        byte[] bytes = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            if (bigEndian) {
                // The shift is arithmetic, so the sign is kept in the high byte; the cast to byte
                // keeps only the low 8 bits.
                bytes[2 * i] = (byte) (samples[i] >> 8);
                bytes[2 * i + 1] = (byte) samples[i];
            } else {
                bytes[2 * i] = (byte) samples[i];
                bytes[2 * i + 1] = (byte) (samples[i] >> 8);
            }
        }
        return bytes;
    }

    /**
     * 两路采样按权重相加，超出16bit范围时截断，例如 20000 * 0.7 + 30000 * 0.7 = 35000 得到 32767
     */
    public static short WeightShort(byte firstLow, byte firstHigh, byte secondLow, byte secondHigh,
                                    float firstWeight, float secondWeight, boolean bigEndian) {
        float mixed = GetShort(firstLow, firstHigh, bigEndian) * firstWeight
                + GetShort(secondLow, secondHigh, bigEndian) * secondWeight;
        if (mixed > Short.MAX_VALUE) {
            return Short.MAX_VALUE;
        }
        if (mixed < Short.MIN_VALUE) {
            return Short.MIN_VALUE;
        }
        return (short) mixed;
    }
}
