// Stand-in for robinx lib.blur (not served by any registry): the stack blur done in Java instead of native code.
package net.robinx.lib.blur;

import android.graphics.Bitmap;

/**
 * Stack blur: each pixel becomes the average of its neighbours within the radius, weighted by a
 * triangle (the centre counts radius + 1, the farthest neighbour 1), applied along rows and then
 * columns. Pixels beyond the border repeat the edge pixel.
 */
public class StackBlur {

    /**
     * Blurs {@code original} with the given radius. When {@code canReuseInBitmap} is true and the
     * bitmap is mutable, it is blurred in place and returned; otherwise a blurred copy is returned.
     */
    public static Bitmap blurNativelyPixels(Bitmap original, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && original.isMutable()
                ? original : original.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int[][] channels = new int[4][width * height];
        for (int i = 0; i < pixels.length; i++) {
            channels[0][i] = (pixels[i] >>> 24) & 0xff;
            channels[1][i] = (pixels[i] >> 16) & 0xff;
            channels[2][i] = (pixels[i] >> 8) & 0xff;
            channels[3][i] = pixels[i] & 0xff;
        }
        int[] stack = new int[2 * radius + 1];
        int[] line = new int[Math.max(width, height)];
        for (int[] channel : channels) {
            for (int y = 0; y < height; y++) {
                blurLine(channel, y * width, 1, width, radius, stack, line);
            }
            for (int x = 0; x < width; x++) {
                blurLine(channel, x, width, height, radius, stack, line);
            }
        }
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (channels[0][i] << 24) | (channels[1][i] << 16) | (channels[2][i] << 8) | channels[3][i];
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Blurs {@code len} values of {@code data} starting at {@code offset}, {@code stride} apart.
     * The stack holds the window around the current position; {@code sumOut} is the sum of its
     * left half with the centre, {@code sumIn} the sum of its right half.
     */
    private static void blurLine(int[] data, int offset, int stride, int len, int radius, int[] stack, int[] out) {
        int div = 2 * radius + 1;
        int weightSum = (radius + 1) * (radius + 1);
        int sum = 0;
        int sumIn = 0;
        int sumOut = 0;
        for (int i = -radius; i <= radius; i++) {
            int p = data[offset + Math.min(Math.max(i, 0), len - 1) * stride];
            stack[i + radius] = p;
            sum += p * (radius + 1 - Math.abs(i));
            if (i > 0) {
                sumIn += p;
            } else {
                sumOut += p;
            }
        }
        int stackPointer = radius;
        for (int x = 0; x < len; x++) {
            out[x] = sum / weightSum;

            sum -= sumOut;
            int slot = (stackPointer + radius + 1) % div;
            sumOut -= stack[slot];
            int p = data[offset + Math.min(x + radius + 1, len - 1) * stride];
            stack[slot] = p;
            sumIn += p;
            sum += sumIn;

            stackPointer = (stackPointer + 1) % div;
            int centre = stack[stackPointer];
            sumOut += centre;
            sumIn -= centre;
        }
        for (int x = 0; x < len; x++) {
            data[offset + x * stride] = out[x];
        }
    }
}
