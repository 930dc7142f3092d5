/*
 * Holds one enable or disable entry of four single-byte fields. YunIntercomDevData writes each
 * entry into a 4-byte slot in field order.
 */
package com.smarthome.yunctrl.sdk.entity;

import java.io.Serializable;

public class YunIntercomDevUse implements Serializable
{
	private byte Type;		//门口机，室内机，管理机
	private byte Index;		//设备序号，分机时使用
	/**
	 * Written unchanged as the third byte of the entry's 4-byte slot.
	 */
	private byte IsUsed;	//1启用，0停用
	private byte Resver;	//保留
	
	public byte getType() {
		return Type;
	}

	public void setType(byte _type) {
		this.Type = _type;
	}

	public byte getIndex() {
		return Index;
	}

	public void setIndex(byte _index) {
		this.Index = _index;
	}

	public byte getIsUsed() {
		return IsUsed;
	}

	public void setIsUsed(byte _isused) {
		this.IsUsed = _isused;
	}

	public byte getResver() {
		return Resver;
	}

	public void setResver(byte _resver) {
		this.Resver = _resver;
	}
	
}
