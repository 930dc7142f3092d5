/*
 * Describes the devices of one type: a type byte, a count byte and a list of enable entries. It
 * serialises them as those two bytes followed by one 4-byte slot per entry, and the size method
 * reports the matching length.
 */
package com.smarthome.yunctrl.sdk.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class YunIntercomDevData implements Serializable
{
	private byte DevType;	//设备类型，0门口机，1分机，2管理机
	private byte DevCount;	//数量
	private ArrayList<YunIntercomDevUse> DevUseList;	//启用的设备信息
	
	public byte getDevType() {
		return DevType;
	}

	public void setDevType(byte _devtype) {
		this.DevType = _devtype;
	}

	public byte getDevCount() {
		return DevCount;
	}

	public void setDevCount(byte _devcount) {
		this.DevCount = _devcount;
	}

	public ArrayList<YunIntercomDevUse> getDevUseList() {
		return DevUseList;
	}

	public void setDevUseList(ArrayList<YunIntercomDevUse> _devuselist) {
		this.DevUseList = _devuselist;
	}

	/**
	 * Measures the parameter, not this object. The list must be non-null. For 3 entries it returns
	 * 2 + 3 * 4 = 14; for an empty list it returns 2.
	 */
	public int getSize(YunIntercomDevData _yunDeviceData)
	{
		if (_yunDeviceData.getDevUseList().size() > 0)
		{
			return 2 + _yunDeviceData.getDevUseList().size() * 4;
		}
		else 
		{
			return 2;
		}
	}
	
	public byte[] getYunDeviceDataByBytes(YunIntercomDevData _yunDeviceData)
	{
		// An empty list gives null here rather than a 2-byte array.
		if (_yunDeviceData.getDevUseList().size() > 0)
		{
			byte[] bys = new byte[2 + _yunDeviceData.getDevUseList().size() * 4];
			bys[0] = _yunDeviceData.getDevType();
			// DevCount is written as stored; it is not taken from the list size, so the two can
			// differ.
			bys[1] = _yunDeviceData.getDevCount();
			for(int i = 0; i < _yunDeviceData.getDevUseList().size(); i++) 
			{
				// Entry i fills bytes 2+4i to 5+4i, in the order Type, Index, IsUsed, Resver. For
				// example, i = 1 fills bytes 6 to 9.
				bys[ i * 4 + 2] = _yunDeviceData.getDevUseList().get(i).getType();
				bys[ i * 4 + 3] = _yunDeviceData.getDevUseList().get(i).getIndex();
				bys[ i * 4 + 4] = _yunDeviceData.getDevUseList().get(i).getIsUsed();
				bys[ i * 4 + 5] = _yunDeviceData.getDevUseList().get(i).getResver();
			}
			return bys;
		}
		else 
		{
			return null;
		}
	}
}
