/*
 * Small static helpers for the recording code: a 0–100 loudness estimate from 16-bit little-endian
 * PCM bytes, gzip compression of a byte array, and big-endian encoding of an int.
 */
package com.sybelio.library.recordengine.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class RecordTool {
    /**
     * Sums the samples and the squared samples, divides both sums by the byte count len, then
     * takes variance^0.2 × 2, clamped to 0–100. For example, a variance of 100000 gives 10 × 2 =
     * 20. A len of 0 or a negative variance produces NaN, which the int cast turns into 0.
     */
    public static int getVolume(byte[] data, int len) {
        float v = 0.0f;
        float ex = 0.0f;
        for (int i = 0; i < len; i += 2) {
            if (i + 1 < len) {
                short data2 = (short) ((((short) (data[i] & 0xff)) | (((short) (data[i + 1] & 0xff)) << 8)));
                v = v + data2;
                ex = ex + (data2 * data2);
            } else {
                break;
            }
        }
        double verageEx2 = ((ex / len) - (v / len * v / len));
        int volume = (int) (Math.pow(verageEx2, 0.2f) * 2.0f);
        if (volume < 0) {
            volume = 0;
        }
        if (volume > 100) {
            volume = 100;
        }
        return volume;
    }

    public static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bos);
        gzip.write(data);
        gzip.close();
        byte[] rBytes = bos.toByteArray();
        bos.close();

        return rBytes;
    }

    public static byte[] intToBytesBig(int value) {
        byte[] src = new byte[4];
        src[0] = (byte) ((value >> 24) & 0xFF);
        src[1] = (byte) ((value >> 16) & 0xFF);
        src[2] = (byte) ((value >> 8) & 0xFF);
        src[3] = (byte) (value & 0xFF);
        return src;
    }
}
