/*
 * Builds the small parameter maps that carry worker events, and reads and writes the 4-byte
 * integers of the private protocol. Integers go low byte first, both into byte arrays and
 * ByteBuffers and into streams; the ByteBuffer versions move the buffer's position.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Event parameter maps, and the 4-byte integers of the private protocol, which go on the wire
 * little-endian (low byte first), like the 2-byte length before each Opus frame.
 */
public class MapUtils {

	/**
	 * A new map holding value under key, to which callers add further entries.
	 */
	public static HashMap<String, Object> toMap(Object value, String key) {
		// A HashMap accepts a null key and a null value, so both are stored as given.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put(key, value);
		return map;
	}

	/**
	 * Same as toMap, under a shorter name.
	 */
	public static HashMap<String, Object> of(Object value, String key) {
		return toMap(value, key);
	}

	public static int readInt(byte[] bytes, int offset) {
		// Each byte is masked so that a negative byte cannot sign-extend over the higher bytes.
		// For example, {0x10, 0x27, 0x00, 0x00} gives 0x2710 = 10000.
		return (bytes[offset] & 0xff)
				| (bytes[offset + 1] & 0xff) << 8
				| (bytes[offset + 2] & 0xff) << 16
				| (bytes[offset + 3] & 0xff) << 24;
	}

	/**
	 * Reads at the buffer's position and moves it on by 4.
	 */
	public static int readInt(ByteBuffer buffer) {
		byte[] bytes = new byte[4];
		// Throws BufferUnderflowException when fewer than 4 bytes remain.
		buffer.get(bytes);
		return readInt(bytes, 0);
	}

	/**
	 * Writes at the buffer's position and moves it on by 4.
	 */
	public static void writeInt(int value, ByteBuffer buffer) {
		buffer.put((byte) value);
		buffer.put((byte) (value >> 8));
		buffer.put((byte) (value >> 16));
		buffer.put((byte) (value >> 24));
	}

	public static void writeInt(int value, OutputStream out) throws IOException {
		// OutputStream.write keeps only the low 8 bits of its argument, so each shift sends the
		// next byte.
		out.write(value);
		out.write(value >> 8);
		out.write(value >> 16);
		out.write(value >> 24);
	}
}
