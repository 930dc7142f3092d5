/** Stand-in for the yunctrl SDK's data helpers (not served here): packs and unpacks the frames' ints and shorts
 *  (little-endian, as the device's structs lay them), IPv4 addresses (first octet first on the wire) and strings. */
package com.smarthome.yunctrl.sdk.pub;

import java.nio.charset.StandardCharsets;

public class YunCtrlDataFuns
{
	public static byte[] intToByte(int n)
	{
		return new byte[] {(byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)};
	}

	public static byte[] shortToByte(short n)
	{
		return new byte[] {(byte) n, (byte) (n >> 8)};
	}

	public static int bytes2int(byte[] b, int offset)
	{
		return (b[offset] & 0xff) | (b[offset + 1] & 0xff) << 8 | (b[offset + 2] & 0xff) << 16 | (b[offset + 3] & 0xff) << 24;
	}

	public static short bytes2short(byte[] b, int offset)
	{
		return (short) ((b[offset] & 0xff) | (b[offset + 1] & 0xff) << 8);
	}

	public static int ipToInt(String ip)
	{
		String[] parts = ip.split("\\.");
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++) {
			b[i] = (byte) Integer.parseInt(parts[i]);
		}
		return bytes2int(b, 0);
	}

	public static String intToIP(int n)
	{
		byte[] b = intToByte(n);
		return (b[0] & 0xff) + "." + (b[1] & 0xff) + "." + (b[2] & 0xff) + "." + (b[3] & 0xff);
	}

	/** The text from offset up to its terminating zero byte (or the end of the array). */
	public static String byteToString(byte[] b, int offset)
	{
		int end = offset;
		while (end < b.length && b[end] != 0) {
			end++;
		}
		return new String(b, offset, end - offset, StandardCharsets.UTF_8);
	}

	public static byte[] StringToByte(String s)
	{
		return s.getBytes(StandardCharsets.UTF_8);
	}

	/** The limited broadcast address, which reaches every gateway on the local network. */
	public static String getBroadcast()
	{
		return "255.255.255.255";
	}
}
