/*
 * Builds outgoing control packets for three command groups (alarm, private-protocol home control,
 * and gateway/door unit) by delegating to one service object per group. It also routes received
 * packets to the matching service, together with the callback registered for that group. Every
 * build method takes the next sequence number from a counter shared by all instances and passes it
 * to the service with its own arguments. It returns the service's bytes, or null if the service
 * throws. Register the callbacks before packets arrive; until then the dispatch hands that service
 * a null callback.
 */
package com.smarthome.yunctrl.sdk;

import com.smarthome.yunctrl.sdk.entity.YunElecDevInfo;
import com.smarthome.yunctrl.sdk.entity.YunIntercomDevData;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;
import com.smarthome.yunctrl.sdk.service.YunCtrlAlarmService;
import com.smarthome.yunctrl.sdk.service.YunCtrlEhomeService;
import com.smarthome.yunctrl.sdk.service.YunCtrlGatewayService;

import java.util.ArrayList;

/**
 * 云平台控制型报文接口类
 * 描述： 提供通讯接口、数据报文组装、数据报文拆分与分发等
 */
public class YunCtrlInterface
{
	/**
	 * The constructor creates the three services once, and they are reused for every build and
	 * every dispatch made through this instance.
	 */
	private YunCtrlAlarmService alarm;
	private YunCtrlEhomeService ehome;
	private YunCtrlGatewayService gateway;
	
	/**
	 * These stay null until the matching register method is called, and dispatch passes whatever
	 * value is current at that moment.
	 */
	private AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp alarmCallback;
	private AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp ehomeCallback;
	private AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp gatewayCallback;
	
	public YunCtrlInterface()
	{
		alarm = new YunCtrlAlarmService();
		ehome = new YunCtrlEhomeService();
		gateway = new YunCtrlGatewayService();
	}
	
	/**
	 * Static, so every YunCtrlInterface instance draws from one sequence; nothing here
	 * synchronises access to it.
	 */
	private static int packageID = 0;
	/**
	 * 得到下一个通讯包的流水号，由于协议中采用short类型，所以PacketNo的值从1到32767
	 */
	private int GetNextPacketNo()
	{
		// Reset before incrementing, so results run 1..32767 and 0 is never returned. For example,
		// the first call goes 0 to 1, and a call made when the value is 32767 resets it to 0 and
		// returns 1.
		if(packageID >= Short.MAX_VALUE)
		{
			packageID = 0;
		}
		return ++packageID;
	}
	
	//注册报警接口回调内容
	public void registerYunCtrlAlarmCallbackListener
		(AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp _callback)
	{
		// Replaces any earlier listener; passing null clears it for later dispatches.
		alarmCallback = _callback;
	}
	
	//获取报警布防报文数据
	public byte[] getAlarmBfData()
	{
		// Stays null if either step below throws, so callers of every build method must check for
		// a null result.
		byte[] arrfBytes = null;
		try
		{
			// The number is taken before the service builds the packet, so a build that throws
			// still uses up a sequence number.
			int seqPacket =  GetNextPacketNo();
			arrfBytes = alarm.getAlarmBfBytes(seqPacket);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	
	//获取报警撤防报文数据
	public byte[] getAlarmCfData()
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = alarm.getAlarmCfBytes(seqPacket);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//获取报警警告报文数据
	public byte[] getAlarmJfData()
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = alarm.getAlarmJfBytes(seqPacket);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//获取报警信号清除报文数据
	public byte[] getAlarmCleanData()
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = alarm.getAlarmCleanBytes(seqPacket);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//获取报警状态报文数据
	public byte[] getAlarmStateData()
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = alarm.getAlarmStateBytes(seqPacket);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//获取报警记录报文数据
	public byte[] getAlarmRecordData()
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = alarm.getAlarmRecordBytes(seqPacket);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	
	//注册私有协议接口回调内容
	public void registerYunCtrlEhomeCallbackListener
		(AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp _callback)
	{
		// Replaces any earlier listener; the ehome service receives it on the next dispatch.
		ehomeCallback = _callback;
	}
	
	//开关控制报文数据
	public byte[] getEhomeOpenData(int eType, int eIndex, int param)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			// The arguments go to the service unchanged; this class does no range checks on them,
			// here or in the other build methods.
			arrfBytes = ehome.getEhomeOpenBytes(seqPacket, eType, eIndex, param);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	
	//开关关闭控制报文数据
	public byte[] getEhomeCloseData(int eType, int eIndex, int param)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = ehome.getEhomeCloseBytes(seqPacket, eType, eIndex, param);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	
	//开关场景控制报文数据
	public byte[] getEhomeSceneData(int eScene,int param)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = ehome.getEhomeSceneBytes(seqPacket, eScene, param);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	
	//配置设置
	public byte[] getEhomeConfigSetData(int eType, int eMode, int isFinish, int nCount, ArrayList<YunElecDevInfo> eList)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			// The list and nCount are passed as separate values; nothing here checks that nCount
			// equals eList.size().
			arrfBytes = ehome.getEhomeConfigSetBytes(seqPacket, eType, eMode, isFinish, nCount, eList);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//开关状态同步
	public byte[] getEhomeConfigSyncData(int eType, int eStart, int eEnd)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = ehome.getEhomeConfigSyncBytes(seqPacket, eType, eStart, eEnd);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//模式查询
	public byte[] getEhomeModeData()
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = ehome.getEhomeModeBytes(seqPacket);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//状态查询
	public byte[] getEhomeStateData(int eType,int eMode)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = ehome.getEhomeStateBytes(seqPacket, eType, eMode);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//开始或结束学习
	public byte[] getEhomeIRLearnData(int eType,int eIndex, int eState)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = ehome.getEhomeIRLearnBytes(seqPacket, eType, eIndex, eState);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//学习状态查询
	public byte[] getEhomeIRStateData(int eType)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = ehome.getEhomeIRStateBytes(seqPacket, eType);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//传感器设备控制
	public byte[] getEhomeEnvirDevData(String nCode, int eType, int eIndex)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = ehome.getEhomeEnvirDevBytes(seqPacket, nCode, eType, eIndex);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//传感器状态查询
	public byte[] getEhomeEnvirStateData(String nCode,int eType,int eIndex)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = ehome.getEhomeEnvirStateBytes(seqPacket, nCode, eType, eIndex);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//梯控报文
	public byte[] getEhomeElevatorCallData(String nRoom, int eType)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = ehome.getEhomeElevatorCallBytes(seqPacket, nRoom, eType);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	
	//注册网关接口回调内容
	public void registerYunCtrlGatewayCallbackListener
		(AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp _callback)
	{
		// Replaces any earlier listener; the gateway service receives it on the next dispatch.
		gatewayCallback = _callback;
	}
	
	//门口机绑定手机控制命令
	public byte[] getGatewayIndoorBindData(String addr, int uuid)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = gateway.getGatewayIndoorBindBytes(seqPacket, addr, uuid);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//门口机绑定信息请求数据组帧
	public byte[] getGatewayIndoorInfoData()
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = gateway.getGatewayIndoorInfoBytes(seqPacket);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//查询内部设备编号
	public byte[] getGatewayQueryDevNoData(int nType)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = gateway.getGatewayQueryDevNoBytes(seqPacket, nType);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//设备监视报文数据组帧
	public byte[] getGatewayDevMonitorData(final int nType, final int nIndex)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = gateway.getGatewayDevMonitorBytes(seqPacket, nType, nIndex);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//获取呼叫转移信息
	public byte[] getGatewayGetCallinInfoData()
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = gateway.getGatewayGetCallinInfoBytes(seqPacket);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//启用或者停用门口机
	public byte[] getGatewaySetCallIsUseData(ArrayList<YunIntercomDevData> deviceData)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			// Each YunIntercomDevData in the list can produce its own bytes through
			// getYunDeviceDataByBytes.
			arrfBytes = gateway.getGatewaySetCallIsUseBytes(seqPacket, deviceData);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//获取门口机启用列表
	public byte[] getGatewayGetCallIsUseData()
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = gateway.getGatewayGetCallIsUseBytes(seqPacket);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//重启网关
	public byte[] getGatewayRebootData()
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = gateway.getGatewayRebootBytes(seqPacket);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//设置视频清晰度
	public byte[] getGatewaySetVideoQualityData(int mode)
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = gateway.getGatewaySetVideoQualityBytes(seqPacket,mode);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	//获取视频清晰度
	public byte[] getGatewayGetVideoQualityData()
	{
		byte[] arrfBytes = null;
		try
		{
			int seqPacket =  GetNextPacketNo();
			arrfBytes = gateway.getGatewayGetVideoQualityBytes(seqPacket);
		} catch (Exception e) {
		}
		return arrfBytes;
	}
	
	//数据报文分发，按报文头中的命令类型交给对应的服务解析
	public boolean onSdkTunnelDataDistribute(byte[] echo)
	{
		// Reads the command type from offset 4, which is where cmdType sits in the 20-byte header
		// that YunTransDataHead writes after the 4-byte systemType. An array shorter than this
		// offset cannot be read here.
		int cmd = YunCtrlDataFuns.bytes2int(echo, 4);
		// A command code that matches none of the cases is ignored: no service is called and no
		// callback fires.
		switch(cmd)
		{
		// Codes 32–35 and 80–81 go to the alarm service, together with the alarm callback.
		case 32:
		case 33:
		case 34:
		case 35:
		case 80:
		case 81:
			alarm.getAlarmAnalysis(alarmCallback, echo);
			break;
			
		// These thirteen codes go to the ehome service, together with the ehome callback.
		case 16:
		case 17:
		case 18:
		case 64:
		case 65:
		case 66:
		case 67:
		case 74:
		case 75:
		case 176:
		case 177:
		case 192:
		case 194:
			ehome.getEhomeAnalysis(ehomeCallback, echo);
			break;
			
		// Codes 97–103 and 160–162 go to the gateway service, together with the gateway callback.
		case 97:
		case 98:
		case 99:
		case 100:
		case 101:
		case 102:
		case 103:
		case 160:
		case 161:
		case 162:
			gateway.getGatewayAnalysis(gatewayCallback, echo);
			break;
		}
		// Returns true whenever dispatch completes, whether or not the command code was
		// recognised.
		return true;
	}
}
