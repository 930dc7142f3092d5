/*
 * Builds request packets for a gateway and decodes its replies, keeping no state between calls.
 * Each builder fills a YunTransDataHead with system type 3, a fixed command code, direct flag 1,
 * the caller's sequence number and the body length. It turns that head into bytes with
 * getHeadBytes and appends a body laid out for that command. getGatewayAnalysis reverses the
 * process: it reads the head back as five 4-byte ints (20 bytes), accepts only replies whose
 * direct flag is 0, and passes the decoded body fields to the matching callback method for each
 * known command code.
 */
package com.smarthome.yunctrl.sdk.service;

import com.smarthome.yunctrl.sdk.AbstractYunCtrlCallbackProxy;
import com.smarthome.yunctrl.sdk.entity.YunIntercomDevData;
import com.smarthome.yunctrl.sdk.entity.YunIntercomDevNo;
import com.smarthome.yunctrl.sdk.entity.YunIntercomDevUse;
import com.smarthome.yunctrl.sdk.entity.YunTransDataHead;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class YunCtrlGatewayService {
	
	/**
	 * @brief		生成头部数据(Head)
	 * @param	head
	 * @return	byte[]
	 */
	private byte[] getHeadBytes(YunTransDataHead head)
	{
		// Fields are written in the order system type, command, direct flag, sequence, data size,
		// and the decoder reads them back at offsets 0, 4, 8, 12 and 16, so the two orders must
		// change together; b stays null only if a write throws IOException.
		ByteArrayOutputStream baos=null;
		DataOutputStream dos=null;
		byte[] b=null;
		try {
			baos=new ByteArrayOutputStream();
            dos=new DataOutputStream(baos);
            dos.write(YunCtrlDataFuns.intToByte(head.getSystemType()));//-------------系统类型
            dos.write(YunCtrlDataFuns.intToByte(head.getCmdType()));//----------------命令类型
            dos.write(YunCtrlDataFuns.intToByte(head.getDirectFlag()));//-------------指令标识
            dos.write(YunCtrlDataFuns.intToByte(head.getSeqPacket()));//-------------网络包序
            dos.write(YunCtrlDataFuns.intToByte(head.getDataSize()));//-------------数据长度
			
			b=baos.toByteArray();			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return b;
	}

	/**
	 * @brief		设置网关室内机绑定
	 * @param	_seqPacket
	 * @param	nIP
	 * @param	uid
	 * @return	byte[]
	 */
	public byte[] getGatewayIndoorBindBytes(int _seqPacket, String nIP, int uid)
	{
		// The body is 8 bytes: the IP address as an int at offsets 0 to 3, then the uid at 4 to 7,
		// so the packet is the head plus 8 bytes.
		int nAddr = YunCtrlDataFuns.ipToInt(nIP);
		YunTransDataHead	head=new YunTransDataHead();
		head.setSystemType(3);				//-------------系统类型
		head.setCmdType(97);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		// The body array p is sized from this value, so it must equal the bytes copied below (two
		// 4-byte ints).
		head.setDataSize(8);
		
		//head bytes
		byte[] t=getHeadBytes(head);
		
		//body bytes
		byte[] p=new byte[head.getDataSize()];
		System.arraycopy(YunCtrlDataFuns.intToByte(nAddr),	0, p, 0, 4);	//-------------IP地址
		System.arraycopy(YunCtrlDataFuns.intToByte(uid),	0, p, 4, 4);	//-------------用户UID
		
		// The head and the body are joined into one array, the head first; the other builders with
		// a body use the same step.
		byte[] data=new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}

	/**
	 * @brief		获取网关室内机信息
	 * @param	_seqPacket
	 * @return	byte[]
	 */
	public byte[] getGatewayIndoorInfoBytes(int _seqPacket)
	{
		YunTransDataHead	head=new YunTransDataHead();
		head.setSystemType(3);				//-------------系统类型
		head.setCmdType(98);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		// A zero data size means the packet is the head alone, with no body bytes.
		head.setDataSize(0);
		
		//head bytes
		byte[] t=getHeadBytes(head);
		
		// The returned array is a separate copy of the head bytes, not t itself.
		byte[] data=new byte[t.length];
		System.arraycopy(t, 0, data, 0, t.length);
		
		return data;
	}

	/**
	 * @brief		查询网关指定类型的设备号
	 * @param	_seqPacket
	 * @param	nType
	 * @return	byte[]
	 */
	public byte[] getGatewayQueryDevNoBytes(int _seqPacket, int nType)
	{
		YunTransDataHead	head=new YunTransDataHead();
		head.setSystemType(3);				//-------------系统类型
		head.setCmdType(99);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(1);
		
		//head bytes
		byte[] t=getHeadBytes(head);
		
		//body bytes
		byte[] p=new byte[head.getDataSize()];
		// The cast keeps only the low 8 bits, so nType 258 is sent as 2 and 200 is stored as the
		// signed byte -56.
		p[0] = (byte) nType;
		
		byte[] data=new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}
	
	/**
	 * @brief		监听设备
	 * @param	_seqPacket
	 * @param	nType
	 * @param	nIndex
	 * @return	byte[]
	 */
	public byte[] getGatewayDevMonitorBytes(int _seqPacket, int nType, int nIndex)
	{
		YunTransDataHead	head=new YunTransDataHead();
		head.setSystemType(3);				//-------------系统类型
		head.setCmdType(100);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(2);
		
		//head bytes
		byte[] t=getHeadBytes(head);
		
		//body bytes
		byte[] p=new byte[head.getDataSize()];
		// The body is type at byte 0 and index at byte 1, each cut to its low 8 bits.
		p[0] = (byte) nType;
		p[1] = (byte) nIndex;
		
		byte[] data=new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}

	/**
	 * @brief		获取网关呼入信息
	 * @param	_seqPacket
	 * @return	byte[]
	 */
	public byte[] getGatewayGetCallinInfoBytes(int _seqPacket)
	{
		YunTransDataHead	head=new YunTransDataHead();
		head.setSystemType(3);				//-------------系统类型
		head.setCmdType(101);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(0);
		
		//head bytes
		byte[] t=getHeadBytes(head);
		
		byte[] data=new byte[t.length];
		System.arraycopy(t, 0, data, 0, t.length);
		
		return data;
	}
	
	/**
	 * @brief		设置网关呼叫使用状态
	 * @param	_seqPacket
	 * @param	_YunDeviceData
	 * @return	byte[]
	 */
	public byte[] getGatewaySetCallIsUseBytes(int _seqPacket, ArrayList<YunIntercomDevData> _YunDeviceData)
	{
		YunTransDataHead	head=new YunTransDataHead();
		head.setSystemType(3);				//-------------系统类型
		head.setCmdType(102);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		// The body length is the sum of each device's getSize plus one leading count byte; for
		// example, devices of 6 and 10 bytes give a data size of 17.
		int len=0;
		for (YunIntercomDevData device : _YunDeviceData) {
			len+=device.getSize(device);
		}
		head.setDataSize(len+1);
		
		//head bytes
		byte[] t=getHeadBytes(head);
		
		//body bytes
		byte[] p=new byte[head.getDataSize()];
		// The first body byte holds the number of devices, cut to 8 bits, so a list of 300 devices
		// is sent as 44.
		p[0]=(byte) _YunDeviceData.size();

		int count=0;
		for (YunIntercomDevData device : _YunDeviceData) {
			byte[] temp=device.getYunDeviceDataByBytes(device);
			// Each device's bytes are placed one after another, starting after the count byte
			// (offset count+1); getYunDeviceDataByBytes must return exactly getSize bytes, or the
			// array sizes no longer agree and arraycopy can throw.
			System.arraycopy(temp, 0, p, count+1, temp.length);
			count+=temp.length;
		}
		
		byte[] data=new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}
	
	/**
	 * @brief		查询网关呼叫使用状态
	 * @param	_seqPacket
	 * @return	byte[]
	 */
	public byte[] getGatewayGetCallIsUseBytes(int _seqPacket)
	{
		YunTransDataHead	head=new YunTransDataHead();
		head.setSystemType(3);				//-------------系统类型
		head.setCmdType(103);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(4);
		
		//head bytes
		byte[] t=getHeadBytes(head);
		
		//body bytes
		byte[] p=new byte[head.getDataSize()];
		
		// This request always sends the same fixed four-byte body, whatever the caller passes.
		p[0]=0x03;
		p[1]=0x30;
		p[2]=0x31;
		p[3]=0x42;
		
		byte[] data=new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}
	
	/**
	 * @brief		设置网关重启
	 * @param	_seqPacket
	 * @return	byte[]
	 */
	public byte[] getGatewayRebootBytes(int _seqPacket)
	{
		YunTransDataHead	head=new YunTransDataHead();
		head.setSystemType(3);				//-------------系统类型
		head.setCmdType(160);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(0);
		
		//head bytes
		byte[] t=getHeadBytes(head);
		
		byte[] data=new byte[t.length];
		System.arraycopy(t, 0, data, 0, t.length);
		
		return data;
	}
	
	/**
	 * @brief		设置网关画质
	 * @param	_seqPacket
	 * @param	mode
	 * @return	byte[]
	 */
	public byte[] getGatewaySetVideoQualityBytes(int _seqPacket, int mode)
	{
		YunTransDataHead	head=new YunTransDataHead();
		head.setSystemType(3);				//-------------系统类型
		head.setCmdType(161);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(1);
		
		//head bytes
		byte[] t=getHeadBytes(head);
		
		//body bytes
		byte[] p=new byte[head.getDataSize()];
		// Modes 1 to 4 are sent as given; any other value, such as 0 or 7, is replaced by 3.
		if(mode>0&&mode<5)
		{
			p[0]=(byte) mode;
		}
		else
		{
			p[0]=0x03;
		}
		
		byte[] data=new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}
	
	/**
	 * @brief		获取网关画质
	 * @param	_seqPacket
	 * @return	byte[]
	 */
	public byte[] getGatewayGetVideoQualityBytes(int _seqPacket)
	{
		YunTransDataHead	head=new YunTransDataHead();
		head.setSystemType(3);				//-------------系统类型
		head.setCmdType(162);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(0);
		
		//head bytes
		byte[] t=getHeadBytes(head);
		
		byte[] data=new byte[t.length];
		System.arraycopy(t, 0, data, 0, t.length);
		
		return data;
	}
	
	/**
	 * @brief		设备搜索
	 * @param	_seqPacket
	 * @return	byte[]
	 */
	public byte[] getGatewayScanBytes(int _seqPacket)
	{
		YunTransDataHead	head=new YunTransDataHead();
		head.setSystemType(3);				//-------------系统类型
		head.setCmdType(240);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		head.setDataSize(0);
		
		//head bytes
		byte[] t=getHeadBytes(head);
		
		byte[] data=new byte[t.length];
		System.arraycopy(t, 0, data, 0, t.length);
		
		return data;
	}
	
	/**
	 * @brief		序列号设置
	 * @param	_seqPacket
	 * @param	devId
	 * @param	serialNo
	 * @return	byte[]
	 */
	public byte[] getGatewaySetSerialNoBytes(int _seqPacket, int devId, String serialNo)
	{
		YunTransDataHead	head=new YunTransDataHead();
		head.setSystemType(3);				//-------------系统类型
		head.setCmdType(241);
		head.setDirectFlag(1);
		head.setSeqPacket(_seqPacket);
		// The body is a 4-byte device id followed by a 32-byte serial field.
		head.setDataSize(4+32);
		
		byte[] serial=YunCtrlDataFuns.StringToByte(serialNo);
		
		//head bytes
		byte[] t=getHeadBytes(head);
		
		//body bytes
		byte[] p=new byte[head.getDataSize()];
		System.arraycopy(YunCtrlDataFuns.intToByte(devId),	0, p, 0, 4);		
		// The serial bytes are copied at offset 4 for their own length: a shorter serial leaves
		// the rest of the 32 bytes zero, and more than 32 bytes makes arraycopy throw, since this
		// method has no catch.
		System.arraycopy(serial,							0, p, 4, serial.length);		
		
		byte[] data=new byte[t.length+p.length];
		System.arraycopy(t, 0, data, 0, t.length);
		System.arraycopy(p, 0, data, t.length, p.length);
		
		return data;
	}
	
	/************************************解码*********************************************************************************/
	/**
	 * @brief		网关数据解码
	 * @param	_callback			回调接口
	 * @param	data				数据
	 * @return	boolean
	 */
	public boolean getGatewayAnalysis(AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp _callback ,byte[] data)
	{
		// isSend becomes true once a packet passes the head checks and the switch finishes, even
		// for an unknown command or a body too short for any branch; it stays false for a rejected
		// head or any exception, including one thrown by a callback, which the empty catch
		// swallows.
		boolean	isSend=false;
		try {
			
			// The packet must be longer than the 20-byte head, that is, at least one body byte
			// must follow it.
			if(!(data.length>20))		//检测头部数据
				return isSend;
			
			YunTransDataHead	head=new YunTransDataHead();
			head.setSystemType(						YunCtrlDataFuns.bytes2int(data,	0));	//-------------系统类型
			head.setCmdType(						YunCtrlDataFuns.bytes2int(data,	4));
			head.setDirectFlag(						YunCtrlDataFuns.bytes2int(data,	8));
			head.setSeqPacket(						YunCtrlDataFuns.bytes2int(data,	12));
			head.setDataSize(						YunCtrlDataFuns.bytes2int(data,	16));
			
			// Only replies with direct flag 0 and a positive data size are decoded.
			if((head.getDirectFlag()!=0)	||	(!(head.getDataSize()>0)))	//检测头部数据
				return isSend;
			
			// The declared size must fit in the bytes after the head; for example, a 28-byte
			// packet allows a size of at most 8, and any extra trailing bytes are ignored.
			if(head.getDataSize()>data.length-20)		//检测数据长度
				return isSend;
			
			byte[]	echo=new byte[head.getDataSize()];
			System.arraycopy(data,	20,echo,0,echo.length);
			switch (head.getCmdType()) 
			{
			case 97:
			{
				// A 4-byte body carries only the result, so the bind value is reported as -1; with
				// 8 or more bytes the bind value is read from offset 4, and lengths 5 to 7 produce
				// no callback.
				if ((echo.length)==4)
				{
					int		sRet	=YunCtrlDataFuns.bytes2int(echo,	0);
					int 	sBind=-1;
					
					_callback.OnGatewayIndoorBind(sRet,sBind);
				}
				else if ((echo.length)>=8)
				{
					int		sRet	=YunCtrlDataFuns.bytes2int(echo,	0);
					int		sBind	=YunCtrlDataFuns.bytes2int(echo,	4);
					
					_callback.OnGatewayIndoorBind(sRet,sBind);
				}
			}												break;

			case 98:
			{
				// A 4-byte body reports the result with an empty IP and -1 for uid and state; with
				// 16 or more bytes the IP int at offset 4 is turned back into text, with uid at 8
				// and state at 12.
				if ((echo.length)==4)
				{
					int		sRet	=YunCtrlDataFuns.bytes2int(echo,	0);
					String ip="";
					int 	uid=-1;
					int 	state=-1;
					
					_callback.OnGatewayIndoorInfo(sRet,ip,uid,state);
				}
				else if ((echo.length)>=16)
				{
					int		sRet	=YunCtrlDataFuns.bytes2int(echo,	0);
					int		ipL	=YunCtrlDataFuns.bytes2int(echo,	4);
					String ip=YunCtrlDataFuns.intToIP(ipL);
					int 	uid=YunCtrlDataFuns.bytes2int(echo,	8);
					int 	state=YunCtrlDataFuns.bytes2int(echo,	12);
					
					_callback.OnGatewayIndoorInfo(sRet,ip,uid,state);
				}
			}												break;
			
			case 99:
			{
				if ((echo.length)==4)
				{
					int		sRet	=YunCtrlDataFuns.bytes2int(echo,	0);
					int		nCount=-1;
					
					_callback.OnGatewayQueryDevNo(sRet,nCount,null);
				}
				else if ((echo.length)>=8)
				{
					int		sRet	=YunCtrlDataFuns.bytes2int(echo,	0);
					int		nCount	=YunCtrlDataFuns.bytes2int(echo,	4);
								
					// A count of zero is reported with a null list rather than an empty one.
					if(!(nCount!=0))
					{
						_callback.OnGatewayQueryDevNo(sRet,nCount,null);
						break;
					}
						
					ArrayList<YunIntercomDevNo> dList=new ArrayList<YunIntercomDevNo>();
					for (int i = 0; i < nCount; i++) 
					{
						YunIntercomDevNo dev=new YunIntercomDevNo();
						// Record i starts at 8 + i × getLength() and holds type (byte 0), reserved
						// (1), area as a short (2), two device numbers (4 and 8) and index (12);
						// if the body holds fewer records than nCount, arraycopy throws and the
						// outer catch returns false without a callback.
						byte[] temp=new byte[dev.getLength()];
						
						System.arraycopy(echo,temp.length*i+8,temp,0,temp.length);
						
						dev.setType(temp[0]);
						dev.setResver(temp[1]);
						dev.setAreaNo(	YunCtrlDataFuns.bytes2short(temp,	2));
						dev.setDeviceNo1(	YunCtrlDataFuns.bytes2int(temp,	4));
						dev.setDeviceNo2(	YunCtrlDataFuns.bytes2int(temp,	8));
						dev.setIndex(temp[12]);
						
						dList.add(dev);
					}
					_callback.OnGatewayQueryDevNo(sRet,nCount,dList);
				}
			}												break;
			
			case 100:
			{
				if ((echo.length)>=4)
				{
					int		sRet	=YunCtrlDataFuns.bytes2int(echo,	0);
					
					_callback.OnGatewayDevMonitor(sRet);
				}
			}												break;
			
			case 101:
			{
				// At least 35 bytes are needed: a 4-byte result, a type byte at 4, and the name
				// decoded from offset 5 onward.
				if ((echo.length)>=35)
				{
					int		sRet	=YunCtrlDataFuns.bytes2int(echo,	0);
					int		nType=echo[4];
					String	name=YunCtrlDataFuns.byteToString(echo,	5);
					
					_callback.OnGatewayGetCallinInfo(sRet,nType,name);
				}
			}												break;
			
			case 102:
			{
				if ((echo.length)>=4)
				{
					int		sRet	=YunCtrlDataFuns.bytes2int(echo,	0);
					
					_callback.OnGatewaySetCallIsUse(sRet);
				}
			}												break;
			
			case 103:
			{
				if ((echo.length)==4)
				{
					int		sRet	=YunCtrlDataFuns.bytes2int(echo,	0);
					int nCount=-1;
					
					_callback.OnGatewayGetCallIsUse(sRet,nCount,null);
				}
				else if ((echo.length)>=5)
				{
					int		sRet	=YunCtrlDataFuns.bytes2int(echo,	0);
					// The count is a single signed byte, so a value above 127 becomes negative;
					// the loop then does not run and the callback gets that negative count with an
					// empty list.
					int	nCount	=echo[4];
					if (nCount!=0)
					{
						ArrayList<YunIntercomDevData> _yunDevice=new ArrayList<YunIntercomDevData>();
						int len=echo[4];
						int count=5;
						
						for (int i = 0; i < len; i++) 
						{
							YunIntercomDevData _yun=new YunIntercomDevData();
							
							// Each group is a type byte and a count byte followed by count 4-byte
							// entries; count is the read cursor, so a group with 2 entries moves
							// it by 2 + 8 = 10 bytes.
							_yun.setDevType(echo[count]);			count++;
							_yun.setDevCount(echo[count]);			count++;
							
							int devLen=_yun.getDevCount()*4;
							// A group with no entries is added without a use list, and the cursor
							// has already moved past its two header bytes.
							if(!(devLen!=0))
							{
								_yunDevice.add(_yun);
								continue;
							}
							
							byte[]temp=new byte[devLen];
							System.arraycopy(echo, count,temp,0,temp.length);
							
							ArrayList<YunIntercomDevUse>_yunDeviceUse=new ArrayList<YunIntercomDevUse>();
							for (int j = 0; j < temp.length/4; j++) 
							{
								YunIntercomDevUse _use=new YunIntercomDevUse();
								// Each entry is four single bytes: type, index, in-use flag and
								// reserved.
								_use.setType(temp[j*4+0]);
								_use.setIndex(temp[j*4+1]);
								_use.setIsUsed(temp[j*4+2]);
								_use.setResver(temp[j*4+3]);
								
								_yunDeviceUse.add(_use);
							}
							
							_yun.setDevUseList(_yunDeviceUse);
							count+=temp.length;
							
							_yunDevice.add(_yun);
						}
						
						_callback.OnGatewayGetCallIsUse(sRet,nCount,_yunDevice);
					}
					else
					{
						_callback.OnGatewayGetCallIsUse(sRet,nCount,null);
					}
				}
			}												break;
				
			case 160:
			{
				if ((echo.length)>=4)
				{
					int		sRet	=YunCtrlDataFuns.bytes2int(echo,	0);
					
					_callback.OnGatewayReboot(sRet);
				}
			}												break;
			
			case 161:
			{
				if ((echo.length)>=4)
				{
					int		sRet	=YunCtrlDataFuns.bytes2int(echo,	0);
					
					_callback.OnGatewaySetVideoQuality(sRet);
				}
			}												break;
				
			case 162:
			{
				// The mode is the signed byte at offset 4, after the 4-byte result.
				if ((echo.length)>=5)
				{
					int		sRet	=YunCtrlDataFuns.bytes2int(echo,	0);
					int		mode=echo[4];
					
					_callback.OnGatewayGetVideoQuality(sRet,mode);
				}
			}												break;
			
			}
			
			// This is reached after any case, including commands with no matching case, so true
			// means the packet was accepted, not that a callback ran.
			isSend=true;
		} catch (Exception e) {
		}

		return isSend;
	}
	
	
	/**
	 * @brief		网关数据解码
	 * @param	_callback			回调接口
	 * @param	data				数据
	 * @param	ip
	 * @return	boolean
	 */
	public boolean getGatewayAnalysis1(AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp _callback ,byte[] data,String ip)
	{
		// It applies the same head and length checks as getGatewayAnalysis, but calls no callback
		// and returns true for any packet that passes them.
		boolean	isSend=false;
		try {
			
			if(!(data.length>20))		//检测头部数据
				return isSend;
			
			YunTransDataHead	head=new YunTransDataHead();
			head.setSystemType(						YunCtrlDataFuns.bytes2int(data,	0));	//-------------系统类型
			head.setCmdType(						YunCtrlDataFuns.bytes2int(data,	4));
			head.setDirectFlag(						YunCtrlDataFuns.bytes2int(data,	8));
			head.setSeqPacket(						YunCtrlDataFuns.bytes2int(data,	12));
			head.setDataSize(						YunCtrlDataFuns.bytes2int(data,	16));
			
			if((head.getDirectFlag()!=0)	||	(!(head.getDataSize()>0)))	//检测头部数据
				return isSend;
			
			if(head.getDataSize()>data.length-20)		//检测数据长度
				return isSend;
			
			byte[]	echo=new byte[head.getDataSize()];
			System.arraycopy(data,	20,echo,0,echo.length);
			switch (head.getCmdType()) 
			{
			// Every command code reaches this branch, because the switch has no other case.
			default:
				isSend=true;
				break;
			}
		} catch (Exception e) {
		}

		return isSend;
	}
}
