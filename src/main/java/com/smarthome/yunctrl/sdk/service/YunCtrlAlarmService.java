/*
 * Builds request packets for the gateway's alarm commands and turns its replies into callback
 * calls. Each request is a five-word header with system type Gateway and direction Send. The four
 * arm, disarm, Jf and clear requests add a 27-byte payload, while the state and record queries
 * have none. LanCtrlCommService sends the bytes and, for alarm reply codes, calls
 * getAlarmAnalysis, which reads the same header back and calls the callback method for the
 * command. The caller's sequence number is written into the header but not checked in replies.
 */
package com.smarthome.yunctrl.sdk.service;

import com.smarthome.yunctrl.sdk.AbstractYunCtrlCallbackProxy;
import com.smarthome.yunctrl.sdk.entity.YunTransDataHead;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataConst;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * <p>
 * Description:Alarm 布防、撤防、挢防、清除 ，UDP
 * </p>
 */

public class YunCtrlAlarmService {
	/**
	 * 数据头转字节
	 * 
	 * @param head
	 * @return
	 */
	private byte[] getHeadBytes(YunTransDataHead head) {
		ByteArrayOutputStream baos = null;
		byte[] buf = null;
		DataOutputStream dos = null;
		// The five values are written through intToByte, and the parsers read them back as 4-byte
		// words at offsets 0 to 16; on IOException the method returns null.
		try {
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			dos.write(YunCtrlDataFuns.intToByte(head.getSystemType()));
			dos.write(YunCtrlDataFuns.intToByte(head.getCmdType()));
			dos.write(YunCtrlDataFuns.intToByte(head.getDirectFlag()));
			dos.write(YunCtrlDataFuns.intToByte(head.getSeqPacket()));
			dos.write(YunCtrlDataFuns.intToByte(head.getDataSize()));
			buf = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buf;
	}

	/**
	 * 布防
	 * 
	 * @return
	 */
	public byte[] getAlarmBfBytes(int _seqPacket) {
		// head
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(YunCtrlDataConst.Ssc_Type_Gateway);
		head.setCmdType(YunCtrlDataConst.Cmd_Alarm_Bf);
		head.setDirectFlag(YunCtrlDataConst.Df_Type_Send);
		head.setSeqPacket(_seqPacket);
		// The 27-byte payload keeps indices 0-19 at zero, sets index 20 to 0x13 and fills 21-26
		// with 0xFF, exactly to the end; with the 20-byte header getAlarmAnalysis assumes, the
		// packet is 47 bytes.
		head.setDataSize(27);
		byte[] t = getHeadBytes(head);

		// params
		byte[] p = new byte[head.getDataSize()];
		p[20] = 0x13;// Type
		for (int i = 0; i < 6; i++) {
			p[i + 21] = (byte) 0xFF;
		}

		byte[] data = new byte[t.length + p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		return data;
	}

	/**
	 * 挢防
	 * 
	 * @return
	 */
	public byte[] getAlarmJfBytes(int _seqPacket) {
		// head
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(YunCtrlDataConst.Ssc_Type_Gateway);
		// Same payload as getAlarmBfBytes; only the command word differs.
		head.setCmdType(YunCtrlDataConst.Cmd_Alarm_Jf);
		head.setDirectFlag(YunCtrlDataConst.Df_Type_Send);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(27);
		byte[] t = getHeadBytes(head);

		// params
		byte[] p = new byte[head.getDataSize()];
		p[20] = 0x13;// Type
		for (int i = 0; i < 6; i++) {
			p[i + 21] = (byte) 0xFF;
		}

		byte[] data = new byte[t.length + p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		return data;
	}

	/**
	 * 撤防
	 * 
	 * @return
	 */
	public byte[] getAlarmCfBytes(int _seqPacket) {
		// head
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(YunCtrlDataConst.Ssc_Type_Gateway);
		// Same payload as getAlarmBfBytes; only the command word differs.
		head.setCmdType(YunCtrlDataConst.Cmd_Alarm_Cf);
		head.setDirectFlag(YunCtrlDataConst.Df_Type_Send);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(27);
		byte[] t = getHeadBytes(head);

		// params
		byte[] p = new byte[head.getDataSize()];
		p[20] = 0x13;// Type
		for (int i = 0; i < 6; i++) {
			p[i + 21] = (byte) 0xFF;
		}

		byte[] data = new byte[t.length + p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		return data;
	}

	/**
	 * 清除
	 * 
	 * @return
	 */
	public byte[] getAlarmCleanBytes(int _seqPacket) {
		// head
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(YunCtrlDataConst.Ssc_Type_Gateway);
		// Same payload as getAlarmBfBytes; only the command word differs.
		head.setCmdType(YunCtrlDataConst.Cmd_Alarm_Clean);
		head.setDirectFlag(YunCtrlDataConst.Df_Type_Send);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(27);
		byte[] t = getHeadBytes(head);

		// params
		byte[] p = new byte[head.getDataSize()];
		p[20] = 0x13;// Type
		for (int i = 0; i < 6; i++) {
			p[i + 21] = (byte) 0xFF;
		}

		byte[] data = new byte[t.length + p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		return data;
	}

	/**
	 * 防区状态获取
	 * 
	 * @return
	 */
	public byte[] getAlarmStateBytes(int _seqPacket) {
		// head
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(YunCtrlDataConst.Ssc_Type_Gateway);
		head.setCmdType(YunCtrlDataConst.Cmd_Alarm_State);
		head.setDirectFlag(YunCtrlDataConst.Df_Type_Send);
		head.setSeqPacket(_seqPacket);
		// With data size 0 the packet is the header alone, so the copy into data just duplicates
		// t.
		head.setDataSize(0);
		byte[] t = getHeadBytes(head);

		byte[] data = new byte[t.length];
		System.arraycopy(t, 0, data, 0, t.length);
		return data;
	}

	/**
	 * 防区记录获取
	 * 
	 * @return
	 */
	public byte[] getAlarmRecordBytes(int _seqPacket) {
		// head
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(YunCtrlDataConst.Ssc_Type_Gateway);
		head.setCmdType(YunCtrlDataConst.Cmd_Alarm_Record);
		head.setDirectFlag(YunCtrlDataConst.Df_Type_Send);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(0);
		byte[] t = getHeadBytes(head);

		byte[] data = new byte[t.length];
		System.arraycopy(t, 0, data, 0, t.length);
		return data;
	}

	/**
	 * parse 解析UDP响应数据，有回调
	 * 
	 * @param _callback
	 * @param data
	 * @return
	 */
	public boolean getAlarmAnalysis(
			AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp _callback,
			byte[] data) {
		try {
			// A reply must be longer than the 20-byte header, so a header-only packet returns
			// false.
			if (data.length > 20) {
				YunTransDataHead head = new YunTransDataHead();
				head.setSystemType(YunCtrlDataFuns.bytes2int(data, 0));
				head.setCmdType(YunCtrlDataFuns.bytes2int(data, 4));
				head.setDirectFlag(YunCtrlDataFuns.bytes2int(data, 8));
				head.setSeqPacket(YunCtrlDataFuns.bytes2int(data, 12));
				head.setDataSize(YunCtrlDataFuns.bytes2int(data, 16));

				// 返回数据都是响应0【不需要验证】
				if (head.getDirectFlag() == YunCtrlDataConst.Df_Type_Echo
						&& head.getDataSize() > 0
						&& head.getDataSize() <= data.length - 20) {
					// Reached only for echo packets whose declared size is positive and fits after
					// the header; for a 1024-byte buffer, sizes 1 to 1004 pass. The payload is
					// copied out so the cases index it from 0.
					byte[] echo = new byte[head.getDataSize()];
					System.arraycopy(data, 20, echo, 0,
							head.getDataSize());

					// An unknown command code still returns true, since the header checks passed.
					switch (head.getCmdType()) {
					case 0x20:
						if (echo.length >= 1) {
							// The byte is signed, so a status byte of 0xFF reaches the callback as
							// -1.
							int sRet = echo[0];
							_callback.OnAlarmBf(sRet);
						}
						break;
					case 0x21:
						if (echo.length >= 1) {
							int sRet = echo[0];
							_callback.OnAlarmCf(sRet);
						}
						break;
					case 0x22:
						if (echo.length >= 1) {
							int sRet = echo[0];
							_callback.OnAlarmJf(sRet);
						}
						break;
					case 0x23:
						if (echo.length >= 1) {
							int sRet = echo[0];
							_callback.OnAlarmClean(sRet);
						}
						break;
					case 0x50:
						// A 4-byte reply carries only the status word and reports mode -1, and 5
						// or more bytes add the mode from byte 4; lengths 1-3 call nothing.
						if (echo.length == 4) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);
							int mode = -1;
							_callback.OnAlarmState(sRet, mode);

						} else if (echo.length >= 5) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);
							int mode = echo[4];
							_callback.OnAlarmState(sRet, mode);
						}
						break;
					case 0x51:
						// Exactly 4 bytes report the status with area -1, type -1 and an empty
						// time. 26 or more bytes add area (byte 4), type (byte 5) and a time
						// string read by byteToString from byte 6. Lengths 1-3 and 5-25 call
						// nothing.
						if (echo.length == 4) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);
							int areaNo = -1;
							int type = -1;
							String time = "";
							_callback.OnAlarmRecord(sRet, areaNo, type, time);

						} else if (echo.length >= 26) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);
							int areaNo = echo[4];
							int type = echo[5];
							String time = YunCtrlDataFuns
									.byteToString(echo, 6);
							_callback.OnAlarmRecord(sRet, areaNo, type, time);
						}
						break;
					default:
						break;

					}
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (Exception ex) {
			// Any exception, including one thrown by the callback itself, makes the method return
			// false.
			return false;
		}

	}

}
