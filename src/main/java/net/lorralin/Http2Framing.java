package net.lorralin;

import java.io.IOException;

import kotlin.collections.K_2;

public abstract class Http2Framing {

    /**
     * Computes and returns the remaining data length after considering the
     * padding and flags in the provided values.
     *
     * @param length   The frame length
     * @param flags    The flags
     * @param padding  The padding for the given flags
     * @return The amount of data remaining in the data payload
     *
     * @throws IOException  If the declared padding is greater than the
     *                      remaining data
     */
    public static int remainingDataLength(int length, int flags, int padding)
            throws IOException {
        // The padded flag adds a padding length byte.
        if ((flags & 8) != 0) {
            length--;
        }
        // For example, with length 10 and flag 8 set, 9 bytes remain. Padding 9 leaves 0, and
        // padding 10 throws.
        if (padding > length) {
            throw new IOException(
                    K_2.p(padding, length, "PROTOCOL_ERROR padding ", " > remaining length "));
        }

        // The result is never negative, and without flag 8 the padding is still subtracted.
        return length - padding;
    }
}
