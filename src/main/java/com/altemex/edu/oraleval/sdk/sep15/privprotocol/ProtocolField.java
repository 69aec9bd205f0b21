/*
 * Holds one tagged field of the private TCP protocol: a tag, a masked value and the value's
 * length. Outgoing fields are built from a tag and a string, and their length is measured on the
 * masked bytes at construction. Incoming fields are built from a length, and the reader fills in
 * the rest. The value is masked on every getBytes call, so each call returns a new array.
 */
package com.altemex.edu.oraleval.sdk.sep15.privprotocol;

/**
 * One tagged field of the private protocol. On the wire each value byte is XORed with 0x40; a
 * Response undoes it when reading, getBytes applies it when writing.
 */
public class ProtocolField implements Cloneable {
	/**
	 * Tag byte on the wire (negative tags such as -38 are written as their low byte).
	 */
	public int type;
	/**
	 * Tag the field was created with, kept for logging.
	 */
	public int key;
	public String value;
	private int length;

	/**
	 * An outgoing field; its length is that of the encoded value.
	 */
	public ProtocolField(int type, String value) {
		this.type = type;
		this.key = type;
		this.value = value;
		// The length is taken once, here. Changing value later does not update it; for example,
		// "abc" gives 3.
		this.length = getBytes().length;
	}

	/**
	 * An incoming field of the given value length; the reader sets type and value afterwards.
	 */
	public ProtocolField(int length) {
		// type, key and value stay at their defaults until the reader sets them.
		this.length = length;
	}

	public int getLength() {
		return length;
	}

	/**
	 * The masked value bytes (platform charset, as the Response decodes them); a null value has
	 * none.
	 */
	public byte[] getBytes() {
		if (value == null) {
			return new byte[0];
		}
		// String.getBytes uses the platform charset, so the length is in encoded bytes, not
		// characters.
		byte[] bytes = value.getBytes();
		for (int i = 0; i < bytes.length; i++) {
			// XOR with 0x40 is its own inverse; for example, 'a' (0x61) goes out as 0x21, and
			// masking 0x21 again gives back 0x61.
			bytes[i] = (byte) (bytes[i] ^ 0x40);
		}
		return bytes;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// This cannot happen, because the class implements Cloneable; the copy is shallow.
			throw new AssertionError(e);
		}
	}
}
