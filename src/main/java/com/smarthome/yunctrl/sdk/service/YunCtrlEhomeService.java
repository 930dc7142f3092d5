/*
 * Builds the binary request packets for one device-control channel and parses its replies into
 * callback calls. Every builder fills a head with system type 3, or 6 for the inner elevator
 * packet. It sets direction flag 1, the caller's sequence number, a command code and a payload
 * size. It serializes the head through getHeadBytes and appends a fixed or computed payload.
 * getEhomeAnalysis reads the same 20-byte head back and accepts only direction-0 replies. It cuts
 * out the payload, switches on the command code and hands the decoded fields to the matching
 * callback method.
 */
package com.smarthome.yunctrl.sdk.service;

import com.smarthome.yunctrl.sdk.AbstractYunCtrlCallbackProxy;
import com.smarthome.yunctrl.sdk.entity.YunElecDevInfo;
import com.smarthome.yunctrl.sdk.entity.YunElecDevState;
import com.smarthome.yunctrl.sdk.entity.YunEnvirDevInfo;
import com.smarthome.yunctrl.sdk.entity.YunEnvirDevState;
import com.smarthome.yunctrl.sdk.entity.YunTransDataHead;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Has no fields; each method works only on arrays it creates, so calls do not affect one another.
 */
public class YunCtrlEhomeService {
	
	/**
	 * Writes the five head fields as consecutive integers in the order the parser reads them back:
	 * system type at offset 0, command at 4, direction at 8, sequence at 12 and payload size at
	 * 16. On an IOException it prints the stack trace and returns null.
	 */
	private byte[] getHeadBytes(YunTransDataHead head)
	{	
		byte[] bs = null;
		try 
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// Changing this order or adding a field shifts every offset used in getEhomeAnalysis
			// and in the 0xC0 nested-head decoding.
			dos.write(YunCtrlDataFuns.intToByte(head.getSystemType()));
			dos.write(YunCtrlDataFuns.intToByte(head.getCmdType()));
			dos.write(YunCtrlDataFuns.intToByte(head.getDirectFlag()));
			dos.write(YunCtrlDataFuns.intToByte(head.getSeqPacket()));
			dos.write(YunCtrlDataFuns.intToByte(head.getDataSize()));
			bs = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bs;
	}

	/**
	 * Command 16 (0x10); the reply is decoded in the 0x10 case of getEhomeAnalysis, whose first
	 * payload byte becomes the result passed to OnEhomeOpen.
	 */
	public byte[] getEhomeOpenBytes(int _seqPacket, int eType, int eIndex, int param1)
	{			
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(3);
		head.setCmdType(16);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(31);

		byte[] t = getHeadBytes(head);
		byte[] p = new byte[head.getDataSize()];
		
		// In the 31-byte payload, bytes 0 to 19 stay zero. Byte 20 is 0x13 and bytes 21 to 26 are
		// 0xFF. Bytes 27 and 28 carry the type and index, byte 29 the parameter, and byte 30 is
		// 0xFF.
		p[20] = 0x13;
		for (int i=0; i<6; i++) {
			p[i+21] = (byte)0xff;
		}
		p[27] = (byte) eType;
		p[28] = (byte) eIndex;
		// The parameter is only sent for types 0 and 1, truncated to its low 8 bits, so param1 300
		// is sent as 44; any other type sends 0xFF here.
		if (eType==0 || eType==1) {
			p[29] = (byte) param1;
		} else {
			p[29] = (byte) 0xFF;
		}
		p[30] = (byte)0xff;
		
		// The request is the head bytes followed directly by the payload. Each builder below
		// concatenates them the same way.
		byte[] data = new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);

		return data;
	}
	
	/**
	 * Command 17 (0x11), with the same 31-byte layout as the open request except for which types
	 * carry the parameter and the default value.
	 */
	public byte[] getEhomeCloseBytes(int _seqPacket, int eType, int eIndex, int param1)
	{			
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(3);
		head.setCmdType(17);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(31);
		
		byte[] t = getHeadBytes(head);
		byte[] p = new byte[head.getDataSize()];
		
		p[20] = 0x13;
		for (int i=0; i<6; i++) {
			p[i+21] = (byte)0xff;
		}
		p[27] = (byte) eType;
		p[28] = (byte) eIndex;
		// Here types 1 and 2 carry the parameter; every other type sends 0x00 rather than 0xFF.
		if (eType==2 || eType==1) {
			p[29] = (byte) param1;
		} else {
			p[29] = (byte) 0x00;
		}
		p[30] = (byte)0xff;

		byte[] data = new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}
	
	/**
	 * Command 18 (0x12), with the open/close layout but no parameter: byte 29 is always 0xFF.
	 */
	public byte[] getEhomeSceneBytes(int _seqPacket, int eType, int eIndex)
	{			
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(3);
		head.setCmdType(18);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(31);

		byte[] t = getHeadBytes(head);
		byte[] p = new byte[head.getDataSize()];
		p[20] = 0x13;
		for (int i=0; i<6; i++) {
			p[i+21] = (byte)0xff;
		}
		p[27] = (byte) eType;
		p[28] = (byte) eIndex;
		p[29] = (byte)0xff;
		p[30] = (byte)0xff;
	
		byte[] data = new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}
	
	/**
	 * Command 64 (0x40) sends nCount device records after a 7-byte prefix. The prefix holds type,
	 * mode and finish flag, then the count as a 4-byte integer at offset 3. nCount must not exceed
	 * eList.size(), or eList.get throws.
	 */
	public byte[] getEhomeConfigSetBytes(int _seqPacket, int eType, int eMode, int isFinish, int nCount, ArrayList<YunElecDevInfo> eList)
	{			
		YunTransDataHead head = new YunTransDataHead();
		// This instance is only used for its getLength(), the fixed size of one record.
		YunElecDevInfo elec = new YunElecDevInfo();
		head.setSystemType(3);
		head.setCmdType(64);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		// With record length L and nCount 3 the payload is 3L+7 bytes; with nCount 0 only the
		// 7-byte prefix is sent.
		head.setDataSize(elec.getLength()*nCount+7);

		byte[] t = getHeadBytes(head);
		byte[] p = new byte[head.getDataSize()];
		
		p[0] = (byte) eType;
		p[1] = (byte) eMode;
		p[2] = (byte) isFinish;
		System.arraycopy(YunCtrlDataFuns.intToByte(nCount), 0, p, 3, 4);
		for (int i=0; i<nCount; i++) {
			byte[] temp = new byte[elec.getLength()];
			temp[0] = eList.get(i).getJdType();
			temp[1] = eList.get(i).getIndex();
			temp[2] = eList.get(i).getIsUsed();
			temp[3] = eList.get(i).getIsTune();
			temp[4] = eList.get(i).getAddr();
			temp[5] = eList.get(i).getReserver1();
			// The record layout is six single bytes at 0 to 5, a short at 6 and the name from
			// offset 8. It matches what the 0x41 reply decoder reads back.
			System.arraycopy(YunCtrlDataFuns.shortToByte(eList.get(i).getReserver2()), 0, temp, 6, 2);
			// The name array must fit in the record after offset 8, or arraycopy throws
			// IndexOutOfBoundsException; a shorter name leaves the rest of the slot zero.
			System.arraycopy(eList.get(i).getName(), 0, temp, 8, eList.get(i).getName().length);
			// Record i lands at 7+i*L, so records follow one another with no padding.
			System.arraycopy(temp, 0, p, temp.length*i+7, temp.length);
		}
		
		byte[] data = new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}
	
	/**
	 * Command 65 (0x41) asks for a device list range. The 9-byte payload is the type byte, then
	 * eStart at offset 1 and eEnd at offset 5, each as 4 bytes.
	 */
	public byte[] getEhomeConfigSyncBytes(int _seqPacket, int eType, int eStart, int eEnd)
	{			
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(3);
		head.setCmdType(65);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(9);
	
		byte[] t = getHeadBytes(head);
		byte[] p = new byte[head.getDataSize()];
		
		p[0] = (byte) eType;
		System.arraycopy(YunCtrlDataFuns.intToByte(eStart), 0, p, 1, 4);
		System.arraycopy(YunCtrlDataFuns.intToByte(eEnd), 0, p, 5, 4);
		
		byte[] data = new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}
		
	/**
	 * Command 67 (0x43) has no payload, so the packet is the head alone with size 0.
	 */
	public byte[] getEhomeModeBytes(int _seqPacket)
	{			
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(3);
		head.setCmdType(67);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(0);

		byte[] t = getHeadBytes(head);

		byte[] data = new byte[t.length];
		System.arraycopy(t, 0, data, 0, t.length);
		
		return data;
	}
	
	/**
	 * Command 66 (0x42) sends type and mode as two single bytes; the reply carries a list of
	 * per-device states.
	 */
	public byte[] getEhomeStateBytes(int _seqPacket, int eType, int eMode)
	{			
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(3);
		head.setCmdType(66);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(2);

		byte[] t = getHeadBytes(head);
		byte[] p = new byte[head.getDataSize()];
		p[0] = (byte) eType;
		p[1] = (byte) eMode;
		
		byte[] data = new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}
	
	/**
	 * Command 74 (0x4A) sends type, index and learn state, one byte each, truncated to their low 8
	 * bits.
	 */
	public byte[] getEhomeIRLearnBytes(int _seqPacket, int eType, int eIndex, int eState)
	{			
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(3);
		head.setCmdType(74);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(3);
	
		byte[] t = getHeadBytes(head);
		byte[] p = new byte[head.getDataSize()];
		
		p[0] = (byte) eType;
		p[1] = (byte) eIndex;
		p[2] = (byte) eState;

		byte[] data = new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}
	
	/**
	 * Command 75 (0x4B) sends only the type byte; the reply may add type, state and value bytes
	 * after the result.
	 */
	public byte[] getEhomeIRStateBytes(int _seqPacket, int eType)
	{			
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(3);
		head.setCmdType(75);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(1);

		byte[] t = getHeadBytes(head);
		byte[] p = new byte[head.getDataSize()];
		p[0] = (byte) eType;
		
		byte[] data = new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}

	/**
	 * Command 0xB0 puts the string code's bytes at the start of an 8-byte payload, with type and
	 * index at offsets 6 and 7.
	 */
	public byte[] getEhomeEnvirDevBytes(int _seqPacket, String nCode, int eType, int eIndex)
	{			
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(3);
		head.setCmdType(0xB0);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(8);

		byte[] t = getHeadBytes(head);
		byte[] p = new byte[head.getDataSize()];
			
		byte[] code = YunCtrlDataFuns.StringToByte(nCode);
		// The code bytes must fit in the first 6 bytes; more would be overwritten by type and
		// index, and more than 8 makes arraycopy throw.
		System.arraycopy(code, 0, p, 0, code.length);
		p[6] = (byte) eType;
		p[7] = (byte) eIndex;
		
		byte[] data = new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}
	
	/**
	 * Command 0xB1 has the same layout as the 0xB0 request but asks for environment device states
	 * instead of device info.
	 */
	public byte[] getEhomeEnvirStateBytes(int _seqPacket, String nCode, int eType, int eIndex)
	{			
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(3);
		head.setCmdType(0xB1);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(8);

		byte[] t = getHeadBytes(head);
		byte[] p = new byte[head.getDataSize()];
			
		byte[] code = YunCtrlDataFuns.StringToByte(nCode);
		System.arraycopy(code, 0, p, 0, code.length);
		p[6] = (byte) eType;
		p[7] = (byte) eIndex;
		
		byte[] data = new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}
	
	/**
	 * Command 0xC0 wraps an arbitrary byte array for pass-through. The payload is type, index, the
	 * array length as 4 bytes at offset 2, then the array itself from offset 6.
	 */
	public byte[] getTransData(int _seqPacket, byte eType, byte eIndex, byte[] tData)
	{			
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(3);
		head.setCmdType(0xC0);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		// The elevator call passes a 20-byte head plus 21-byte payload, so tData is 41 bytes here
		// and the outer payload 47.
		head.setDataSize(tData.length+6);
	
		byte[] t = getHeadBytes(head);
		byte[] p = new byte[head.getDataSize()];
			
		p[0] = eType;
		p[1] = eIndex;
		System.arraycopy(YunCtrlDataFuns.intToByte(tData.length), 0, p, 2, 4);
		System.arraycopy(tData, 0, p, 6, tData.length);
		
		byte[] data = new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}
	
	/**
	 * Builds a complete system-type-6 packet, command 0xC2. It has a 21-byte payload: the room
	 * code in bytes 0 to 19 and the call type at 20. The packet is then wrapped, so the caller
	 * gets one 0xC0 transfer packet.
	 */
	public byte[] getEhomeElevatorCallBytes(int _seqPacket, String nRoom, int eType)
	{
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(6);
		head.setCmdType(0xC2);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(21);

		byte[] t = getHeadBytes(head);
		byte[] p = new byte[head.getDataSize()];
			
		byte[] code = YunCtrlDataFuns.StringToByte(nRoom);
		// The room code must fit in 20 bytes; a 21st byte is overwritten by the type, and more
		// bytes make arraycopy throw.
		System.arraycopy(code, 0, p, 0, code.length);
		p[20] = (byte) eType;
		
		byte[] data = new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		// The inner and outer heads share the same sequence number. The reply is therefore parsed
		// in the 0xC0 case, where a nested head is read.
		data = getTransData(_seqPacket, (byte)0x32, (byte)0x00, data);
		
		return data;
	}
	
	/**
	 * Returns true only when a direction-0 reply with a nonzero payload size is cut out of data
	 * without an exception. It returns true even when the command code is unknown or the payload
	 * length matches no branch, in which case no callback runs. Callbacks are invoked
	 * synchronously on the calling thread.
	 */
	public boolean getEhomeAnalysis(AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp _callback, byte[] data)
    {
		boolean result = false;
		try 
		{
			// Input of 20 bytes or fewer holds at most a head and no payload, so it is rejected
			// with false.
			if (data.length > 20) {
				YunTransDataHead head = new YunTransDataHead();
				head.setSystemType(YunCtrlDataFuns.bytes2int(data, 0));
				head.setCmdType(YunCtrlDataFuns.bytes2int(data, 4));
				head.setDirectFlag(YunCtrlDataFuns.bytes2int(data, 8));
				head.setSeqPacket(YunCtrlDataFuns.bytes2int(data, 12));
				head.setDataSize(YunCtrlDataFuns.bytes2int(data, 16));

				// Packets with direction flag 1 are the requests this class builds; they and empty
				// replies fall through with result still false.
				if (head.getDirectFlag() == 0 && head.getDataSize() > 0) {
					// A declared size larger than the bytes after the head returns false before
					// any copy. Extra trailing bytes beyond the size are ignored.
					if (head.getDataSize() > data.length - 20) {
						return false;
					}
					byte[] echo = new byte[head.getDataSize()];
					System.arraycopy(data, 20, echo, 0, head.getDataSize());
					switch(head.getCmdType()) {
					case 0x10: {
						if (echo.length>=1) {
							// The result is a signed byte, so 0xFF reaches the callback as -1.
							int sRet = echo[0];
							_callback.OnEhomeOpen(sRet);
						}}
						break;
					case 0x11: {
						if (echo.length>=1) {
							int sRet = echo[0];
							_callback.OnEhomeClose(sRet);
						}}
						break;
					case 0x12: {	
						if (echo.length>=1) {
							int sRet = echo[0];
							_callback.OnEhomeScene(sRet);
						}}
						break;
					case 0x40: {
						// A 4-byte payload carries only the result and reports type -1. Lengths 1
						// to 3 call nothing.
						if (echo.length==4) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);
							int type = -1;
							_callback.OnEhomeConfigSet(sRet, type);
						} else if (echo.length>=5) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);
							int type = echo[4];
							_callback.OnEhomeConfigSet(sRet, type);
						}}
						break;
					case 0x41: {
						if (echo.length==4) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);
							int nCount = -1;
							// A result-only reply reports count -1 and a null list.
							_callback.OnEhomeConfigSync(sRet, nCount, null);
						} else if (echo.length>=8) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);
							int nCount = YunCtrlDataFuns.bytes2int(echo, 4);
							// A count of zero gives a null list. A negative count skips the loop
							// and delivers an empty list with that count.
							if (nCount!=0) {
								ArrayList<YunElecDevInfo> eList = new ArrayList<YunElecDevInfo>();
								for (int i=0; i<nCount; i++) {
									YunElecDevInfo elec = new YunElecDevInfo();
									byte[] temp = new byte[elec.getLength()];
									// Record i is read from 8+i*L. If the count claims more
									// records than the payload holds, arraycopy throws, the catch
									// returns false and no callback is made.
									System.arraycopy(echo, temp.length*i+8, temp, 0, temp.length);
									elec.setJdType(temp[0]);
									elec.setIndex(temp[1]);
									elec.setIsUsed(temp[2]);
									elec.setIsTune(temp[3]);
									elec.setAddr(temp[4]);
									elec.setReserver1(temp[5]);
									elec.setReserver2(YunCtrlDataFuns.bytes2short(temp, 6));
									byte[] name = new byte[20];
									System.arraycopy(temp, 8, name, 0, name.length);
									elec.setName(name);
									eList.add(elec);
								}
								_callback.OnEhomeConfigSync(sRet, nCount, eList);
							} else {
								_callback.OnEhomeConfigSync(sRet, nCount, null);
							}
						}}
						break;
					case 0x42: {
						if (echo.length==4) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);
							int type = -1;
							int mode = -1;
							int nCount = -1;
							_callback.OnEhomeState(sRet, type, mode, nCount, null);
						} else if (echo.length>=10) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);
							int type = echo[4];
							int mode = echo[5];
							int nCount = YunCtrlDataFuns.bytes2int(echo, 6);
							if (nCount!=0) {
								ArrayList<YunElecDevState> sList = new ArrayList<YunElecDevState>();
								for (int i=0; i<nCount; i++) {
									YunElecDevState state = new YunElecDevState();
									byte[] temp = new byte[state.getLength()];
									System.arraycopy(echo, temp.length*i+10, temp, 0, temp.length);
									state.setIndex(temp[0]);
									state.setAddr(temp[1]);
									state.setState(temp[2]);
									state.setIsUsed(temp[3]);
									sList.add(state);
								}
								_callback.OnEhomeState(sRet, type, mode, nCount, sList);
							} else {
								_callback.OnEhomeState(sRet, type, mode, nCount, null);
							}
						}}	
						break;
					case 0x43: {
						if (echo.length>=4) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);
							_callback.OnEhomeMode(sRet);
						}}
						break;
					case 0x4A: {
						if (echo.length>=4) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0); 
							_callback.OnEhomeIRLearn(sRet);
						}}
						break;
					case 0x4B: {
						if (echo.length==4) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);  
							int type = -1, state = -1, value = -1;
							_callback.OnEhomeIRState(sRet, type, state, value);
						} else if (echo.length>=7) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);   
							int type = echo[4];
							int state = echo[5];
							int value = echo[6];
							_callback.OnEhomeIRState(sRet, type, state, value);
						}}
						break;
					case 0xB0: {
						if (echo.length==4) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);
							// Unlike 0x41, a result-only reply here reports count 0, not -1.
							int nCount = 0;
							_callback.OnEhomeEnvirDev(sRet, nCount, null);
						} else if (echo.length>=8) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);	
							int nCount = YunCtrlDataFuns.bytes2int(echo, 4);
							if (nCount!=0) {
								ArrayList<YunEnvirDevInfo> eList = new ArrayList<YunEnvirDevInfo>();
								for (int i=0; i<nCount; i++) {
									YunEnvirDevInfo envir = new YunEnvirDevInfo();
									byte[] temp = new byte[envir.getLength()];
									System.arraycopy(echo, temp.length*i+8, temp, 0, temp.length);
									envir.setJdType(temp[0]);
									envir.setIndex(temp[1]);
									envir.setIsUsed(temp[2]);
									envir.setIsTune(temp[3]);
									envir.setAddr(temp[4]);
									envir.setReserver1(temp[5]);
									envir.setReserver2(YunCtrlDataFuns.bytes2short(temp, 6));
									byte[] name = new byte[20];
									System.arraycopy(temp, 8, name, 0, name.length);
									envir.setName(name);
									eList.add(envir);
								}
								_callback.OnEhomeEnvirDev(sRet, nCount, eList);
							} else {
								_callback.OnEhomeEnvirDev(sRet, nCount, null);
							}
						}}
						break;
					case 0xB1: {
						if (echo.length==4) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);	
							int nCount = 0;
							_callback.OnEhomeEnvirState(sRet, nCount, null);
						} else if (echo.length>=8) {
							int sRet = YunCtrlDataFuns.bytes2int(echo, 0);	
							int nCount = YunCtrlDataFuns.bytes2int(echo, 4);
							if (nCount!=0) {
								ArrayList<YunEnvirDevState> sList = new ArrayList<YunEnvirDevState>();
								for (int i=0; i<nCount; i++) {
									YunEnvirDevState state = new YunEnvirDevState();
									byte[] temp = new byte[state.getLength()];
									System.arraycopy(echo, temp.length*i+8, temp, 0, temp.length);
									// Each environment state record is read as six 4-byte integers
									// at offsets 0 to 20, so its length must be at least 24.
									state.setType(YunCtrlDataFuns.bytes2int(temp, 0));
									state.setIndex(YunCtrlDataFuns.bytes2int(temp, 4));
									state.setState1(YunCtrlDataFuns.bytes2int(temp, 8));
									state.setState2(YunCtrlDataFuns.bytes2int(temp, 12));
									state.setState3(YunCtrlDataFuns.bytes2int(temp, 16));
									state.setReserve(YunCtrlDataFuns.bytes2int(temp, 20));
									sList.add(state);
								}
								_callback.OnEhomeEnvirState(sRet, nCount, sList);
							} else {
								_callback.OnEhomeEnvirState(sRet, nCount, null);
							}
						}}
						break;
					case 0xC0: {	
						// A pass-through reply of 10 bytes or fewer is reported as elevator result
						// 1 without reading any nested head. Lengths 11 to 29 call nothing.
						if (echo.length<=10) {
							_callback.OnEhomeElevatorCall(1);
						} else if (echo.length>=30) {
							// The nested head is read 10 bytes into the payload and its own
							// payload starts at 30, the same five-field order as the outer head.
							YunTransDataHead mhead = new YunTransDataHead();
							mhead.setSystemType(YunCtrlDataFuns.bytes2int(echo, 10));
							mhead.setCmdType(YunCtrlDataFuns.bytes2int(echo, 14));
							mhead.setDirectFlag(YunCtrlDataFuns.bytes2int(echo, 18));
							mhead.setSeqPacket(YunCtrlDataFuns.bytes2int(echo, 22));
							mhead.setDataSize(YunCtrlDataFuns.bytes2int(echo, 26));

							// As with the outer head, only direction-0 nested packets with a
							// payload are decoded. An oversized nested size returns false at once.
							if (mhead.getDirectFlag() == 0 && mhead.getDataSize() > 0) {
								if (mhead.getDataSize() > echo.length - 30) {
									return false;
								}
								byte[] echo1 = new byte[mhead.getDataSize()];
								System.arraycopy(echo, 30, echo1, 0, mhead.getDataSize());
								switch(mhead.getCmdType()) {
								// Only the elevator call command is handled inside the wrapper;
								// any other nested command leaves the callback uncalled but the
								// result true.
								case 0xC2: {
									if (echo1.length>=4) {
										int sRet = YunCtrlDataFuns.bytes2int(echo1, 0);
										_callback.OnEhomeElevatorCall(sRet);
									}}
									break;
								}
							}
						}}
						break;
					}
					// Reached for every accepted reply, whether or not a case matched.
					result = true;
				}
			}
		} catch (Exception e) {
			// Any runtime exception from decoding, such as a short array in bytes2int or a bad
			// copy range, turns into false. Callbacks already made are not undone.
			result = false;
		}
		
		return result;
	}
}
