/*
 * Holds the state of one environment-control sub-device in six int fields with accessors, and
 * reports a fixed encoded length of four bytes per field. The setter for JdType is named setType.
 */
package com.smarthome.yunctrl.sdk.entity;

import java.io.Serializable;

/**
 * 私有协议环境控制子设备的设备类型
 * 描述： 私有协议环境控制子设备的设备类型
 */
public class YunEnvirDevState implements Serializable
{
	private int JdType;		//类型，0x01为探测，0x02为燃气，0x03为门磁，0x04为温控器，0x05为新风机
	private int Index;		//路数，从0开始
	/**
	 * The three state values are stored as received; this class gives no meaning to them.
	 */
	private int State1;
	private int State2;
	private int State3;
	private int Reserve;	//保留
	
	public int getJdType()
	{
		return JdType;
	}
	
	public void setType(int _JdType)
	{
		JdType = _JdType;
	}
	
	public int getIndex()
	{
		return Index;
	}
	
	public void setIndex(int _Index)
	{
		Index = _Index;
	}
	
	public int getState1()
	{
		return State1;
	}
	
	public void setState1(int _State1)
	{
		State1 = _State1;
	}
	
	public int getState2()
	{
		return State2;
	}

	public void setState2(int _State2)
	{
		State2 = _State2;
	}
	
	public int getState3()
	{
		return State3;
	}
	
	public void setState3(int _State3)
	{
		State3 = _State3;
	}
	
	public int getReserve()
	{
		return Reserve;
	}
	
	public void setReserve(int _Reserve)
	{
		Reserve = _Reserve;
	}

	/**
	 * Six int fields at four bytes each gives 24, whatever the field values are.
	 */
	public int getLength() 
	{
		return 6 * 4;
	}
}
