/*
 * Models the packet header as five int fields and serialises them through
 * YunCtrlDataFuns.intToByte in the order systemType, cmdType, directFlag, seqPacket, dataSize. It
 * reports a fixed length of 20 bytes. Readers depend on that order; the dispatcher in
 * YunCtrlInterface, for example, reads cmdType at offset 4.
 */
package com.smarthome.yunctrl.sdk.entity;

import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 类描述：数据报文头结构体
 */
public class YunTransDataHead
{
	private int systemType;	// 系统类型， 0：安防， 1：楼宇， 2：环控， 3：光控，4：传感器，5：私有防区，6：私有开关，7：私有场景，8：私有梯控，9：门口机控制
	private int cmdType;	// 命令头类型
	private int directFlag;	// 主动发送或者是应答     0：主动发送    1：应答    2：终端订阅服务端    3：服务端推送(例如开启状态改变，安防报警等)
	private int seqPacket;	// 序列号
	/**
	 * Size of the data that follows the header; nothing in this class computes it, so callers must
	 * set it.
	 */
	private int dataSize;	// 数据大小
	
	public int getSystemType()
	{
		return systemType;
	}
	
	//系统类型， 0：安防， 1：楼宇， 2：环控
	public void setSystemType(int _systemType)
	{
		systemType = _systemType;
	}
	
	public int getCmdType()
	{
		return cmdType;
	}
	
	public void setCmdType(int _CmdType)
	{
		cmdType = _CmdType;
	}
	
	public int getDirectFlag()
	{
		return directFlag;
	}
	
	public void setDirectFlag(int _directFlag)
	{
		directFlag = _directFlag;
	}
	
	public int getSeqPacket()
	{
		return seqPacket;
	}
	
	public void setSeqPacket(int _seqPacket)
	{
		seqPacket = _seqPacket;
	}
	
	public int getDataSize()
	{
		return dataSize;
	}
	
	public void setDataSize(int _dataSize)
	{
		dataSize = _dataSize;
	}
	
	/**
	 * 得到数据报文头结构的字节数据信息
	 * @param head -- 数据报文头参数
	 */
	public  byte[] getBytes(YunTransDataHead head)
	{
		// Serialises the parameter, not this object. Reordering the writes below changes every
		// field's offset for readers.
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.write(YunCtrlDataFuns.intToByte(head.getSystemType()));
			dos.write(YunCtrlDataFuns.intToByte(head.getCmdType()));
			dos.write(YunCtrlDataFuns.intToByte(head.getDirectFlag()));
			dos.write(YunCtrlDataFuns.intToByte(head.getSeqPacket()));
			dos.write(YunCtrlDataFuns.intToByte(head.getDataSize()));
			return baos.toByteArray();
		} catch (IOException e)
		{
			// On an IOException the trace is printed and the method falls through to return null.
			e.printStackTrace();
		}
		return null;
	}
	
	public int getLength()
	{
		// Five fields at four bytes each gives 20; this matches getBytes only while intToByte
		// produces four bytes per value.
		return 4 * 5;
	}
}
