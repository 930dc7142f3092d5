/** Stand-in for the yunctrl SDK's environment sub-device entry (not served here): one 28-byte record of the
 *  protocol (six single bytes, a 2-byte reserve, a 20-byte name). */
package com.smarthome.yunctrl.sdk.entity;

import java.io.Serializable;

public class YunEnvirDevInfo implements Serializable
{
	private byte JdType;
	private byte Index;
	private byte IsUsed;
	private byte IsTune;
	private byte Addr;
	private byte Reserver1;
	private short Reserver2;
	private byte[] Name;

	public void setJdType(byte _JdType)
	{
		JdType = _JdType;
	}

	public void setIndex(byte _Index)
	{
		Index = _Index;
	}

	public void setIsUsed(byte _IsUsed)
	{
		IsUsed = _IsUsed;
	}

	public void setIsTune(byte _IsTune)
	{
		IsTune = _IsTune;
	}

	public void setAddr(byte _Addr)
	{
		Addr = _Addr;
	}

	public void setReserver1(byte _Reserver1)
	{
		Reserver1 = _Reserver1;
	}

	public void setReserver2(short _Reserver2)
	{
		Reserver2 = _Reserver2;
	}

	public void setName(byte[] _Name)
	{
		Name = _Name;
	}

	/**
	 * 6 single bytes + 2 for Reserver2 + 20 for the name = 28 bytes.
	 */
	public int getLength()
	{
		return 6 + 2 + 20;
	}
}
