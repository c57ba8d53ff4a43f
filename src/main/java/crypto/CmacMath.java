package crypto;

public final class CmacMath {
    // Doubles a 16-byte block in GF(2^128): shift left by one bit, reduce with 0x87 if the top bit was set.
    public static byte[] doubleBlock(byte[] block) {
        if (block.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }

        byte[] result = new byte[16];
        for (int i = 0; i < 16; i++) {
            result[i] = (byte) ((block[i] << 1 & 0xFE) & 0xFF);
            if (i < 15) {
                result[i] |= (byte) ((block[i + 1] >> 7 & 1) & 0xFF);
            }
        }
        // The signed shift gives all ones when the top bit is set and 0 otherwise, so the mask
        // yields 0x87 or 0 without a branch.
        result[15] ^= (byte) ((block[0] >> 7 & 0x87) & 0xFF);

        return result;
    }
}
