/*
 * Holds one intercom device number: type, reserved byte, area number, two device numbers and an
 * index. It reports a fixed encoded length built from the field sizes.
 */
package com.smarthome.yunctrl.sdk.entity;

import java.io.Serializable;

/**
 * 设备编号信息
 * 描述： 设备编号信息
 */
public class YunIntercomDevNo implements Serializable
{
	private byte Type;			//门口机，室内机，管理机
	private byte Resver;		//预留字段
	private short AreaNo;		//区域号
	private int DeviceNo1;		//设备号1
	private int DeviceNo2;		//设备号2
	private byte Index;			//设备序号，分门口机和分机时使用
	
	public byte getType() {
		return Type;
	}

	public void setType(byte _type) {
		this.Type = _type;
	}

	public byte getResver() {
		return Resver;
	}

	public void setResver(byte _resver) {
		this.Resver = _resver;
	}

	public short getAreaNo() {
		return AreaNo;
	}

	public void setAreaNo(short _areano) {
		this.AreaNo = _areano;
	}

	public int getDeviceNo1() {
		return DeviceNo1;
	}

	public void setDeviceNo1(int _deviceno1) {
		this.DeviceNo1 = _deviceno1;
	}

	public int getDeviceNo2() {
		return DeviceNo2;
	}

	public void setDeviceNo2(int _deviceno2) {
		this.DeviceNo2 = _deviceno2;
	}

	public byte getIndex() {
		return Index;
	}

	public void setIndex(byte _index) {
		this.Index = _index;
	}

	/**
	 * Three single-byte fields (Type, Resver, Index), the 2-byte AreaNo and the two 4-byte device
	 * numbers add up to 13 bytes.
	 */
	public int getLength()
	{
		return 3 + 2 + 4 + 4;
	}
}
