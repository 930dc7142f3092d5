/** Stand-in for the yunctrl SDK's electrical sub-device entry (not served here): one 28-byte record of the
 *  protocol (six single bytes, a 2-byte reserve, a 20-byte name). */
package com.smarthome.yunctrl.sdk.entity;

import java.io.Serializable;

public class YunElecDevInfo implements Serializable
{
	private byte JdType;
	private byte Index;
	private byte IsUsed;
	private byte IsTune;
	private byte Addr;
	private byte Reserver1;
	private short Reserver2;
	private byte[] Name;

	public byte getJdType()
	{
		return JdType;
	}

	public void setJdType(byte _JdType)
	{
		JdType = _JdType;
	}

	public byte getIndex()
	{
		return Index;
	}

	public void setIndex(byte _Index)
	{
		Index = _Index;
	}

	public byte getIsUsed()
	{
		return IsUsed;
	}

	public void setIsUsed(byte _IsUsed)
	{
		IsUsed = _IsUsed;
	}

	public byte getIsTune()
	{
		return IsTune;
	}

	public void setIsTune(byte _IsTune)
	{
		IsTune = _IsTune;
	}

	public byte getAddr()
	{
		return Addr;
	}

	public void setAddr(byte _Addr)
	{
		Addr = _Addr;
	}

	public byte getReserver1()
	{
		return Reserver1;
	}

	public void setReserver1(byte _Reserver1)
	{
		Reserver1 = _Reserver1;
	}

	public short getReserver2()
	{
		return Reserver2;
	}

	public void setReserver2(short _Reserver2)
	{
		Reserver2 = _Reserver2;
	}

	public byte[] getName()
	{
		return Name;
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
