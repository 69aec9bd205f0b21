// Stand-in for the Unisound Opus encoder (not served by any registry): the native codec is absent, so each frame encodes to 0 bytes.
package cn.yunzhisheng.oraleval.sdk;

public class OpusEncoder {
    private boolean released;

    public OpusEncoder() {
    }

    /**
     * Encodes one 640-byte PCM frame into {@code out} and returns the number of bytes written.
     * Without the native codec nothing is written, so the result is always 0.
     */
    public int encode(byte[] pcm, byte[] out) {
        if (released) {
            throw new IllegalStateException("encoder released");
        }
        return 0;
    }

    public void release() {
        released = true;
    }
}
