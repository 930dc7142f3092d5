/** Stand-in for the yunctrl SDK's electrical sub-device state (not served here): one 4-byte record of the protocol
 *  (index, address, state, in-use flag). */
package com.smarthome.yunctrl.sdk.entity;

import java.io.Serializable;

public class YunElecDevState implements Serializable
{
	private byte Index;
	private byte Addr;
	private byte State;
	private byte IsUsed;

	public void setIndex(byte _Index)
	{
		Index = _Index;
	}

	public void setAddr(byte _Addr)
	{
		Addr = _Addr;
	}

	public void setState(byte _State)
	{
		State = _State;
	}

	public void setIsUsed(byte _IsUsed)
	{
		IsUsed = _IsUsed;
	}

	public int getLength()
	{
		return 4;
	}
}
