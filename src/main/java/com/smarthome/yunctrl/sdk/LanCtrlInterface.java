package com.smarthome.yunctrl.sdk;

import com.smarthome.yunctrl.sdk.entity.YunElecDevInfo;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;
import com.smarthome.yunctrl.sdk.service.LanCtrlCommService;
import com.smarthome.yunctrl.sdk.service.YunCtrlAlarmService;
import com.smarthome.yunctrl.sdk.service.YunCtrlEhomeService;
import com.smarthome.yunctrl.sdk.service.YunCtrlGatewayService;

import java.util.ArrayList;

/**
 * LAN front end. Each command method takes the next packet number and has the matching service
 * build the request bytes. It then hands them to the shared comm service with the callback
 * registered for that group. The callback passed is whichever listener is registered at the moment
 * of the call, or null if none has been registered.
 */
public class LanCtrlInterface {

	/**
	 * Static, so one counter is shared by every instance of this class.
	 */
	private static int packageID = 0;

	/**
	 * Yields 1..0x7fff (32767) and wraps: after 32767 the next number is 1, so 0 is never
	 * returned. Every value fits in a signed 16-bit number.
	 */
	private int GetNextPacketNo() {
		if (packageID >= 0x7fff)
			packageID = 0;
		++packageID;
		return packageID;
	}

	/*
	 * CommonLogic
	 */

	/**
	 * 启动局域网传送服务.
	 * 
	 * @return the boolean
	 */
	public boolean lanStartComm() {
		// Returns false both when start_Comm reports failure and when it throws. The exception
		// itself is discarded.
		boolean is = false;
		try {
			is = lan.start_Comm();
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 停止局域网传送服务.
	 * 
	 * @return the boolean
	 */
	public boolean lanStopComm() {
		// Same rule as lanStartComm: a thrown exception becomes false.
		boolean is = false;
		try {
			is = lan.stop_Comm();
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * Field initializers run at construction, before any method can be called, so lan is set even
	 * though it is declared below lanStartComm.
	 */
	private LanCtrlCommService lan = new LanCtrlCommService();

	/*
	 * AlarmLogic
	 */

	private AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp callback1;

	/**
	 * 注册报警回调函数
	 * 
	 * @param _callback
	 *            回调对象
	 */
	public void registerYunCtrlAlarmCallbackListener(
			AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp _callback) {
		// Replaces any earlier alarm listener. Passing null makes later alarm sends carry a null
		// callback.
		callback1 = _callback;
	}

	private YunCtrlAlarmService alarm = new YunCtrlAlarmService();

	/**
	 * 布防
	 * 
	 * @param ip
	 *            the ip
	 * @return the boolean
	 */
	public boolean lanAlarmBf(String ip) {
		boolean is = false;
		try {
			// This local shadows the static counter and holds this request's number only.
			int packageID = GetNextPacketNo();
			byte[] bytes = alarm.getAlarmBfBytes(packageID);
			// A true result only means the bytes were built and sendAlarm returned without
			// throwing. The device's answer is not awaited here. Every command method below
			// follows the same rule, and any exception gives false.
			lan.sendAlarm(bytes, ip, callback1);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 撤防
	 * 
	 * @param ip
	 *            the ip
	 * @return true, if successful
	 */
	public boolean lanAlarmCf(String ip) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] bytes = alarm.getAlarmCfBytes(packageID);
			lan.sendAlarm(bytes, ip, callback1);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 解防
	 * 
	 * @param ip
	 *            the ip
	 * @return the boolean
	 */
	public boolean lanAlarmJf(String ip) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] bytes = alarm.getAlarmJfBytes(packageID);
			lan.sendAlarm(bytes, ip, callback1);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 报警清除
	 * 
	 * @param ip
	 *            the ip
	 * @return the boolean
	 */
	public boolean lanAlarmClean(String ip) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] bytes = alarm.getAlarmCleanBytes(packageID);
			lan.sendAlarm(bytes, ip, callback1);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 报警状态
	 * 
	 * @param ip
	 *            the ip
	 * @return the boolean
	 */
	public boolean lanAlarmState(String ip) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] bytes = alarm.getAlarmStateBytes(packageID);
			lan.sendAlarm(bytes, ip, callback1);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 查询
	 * 
	 * @param ip
	 *            the ip
	 * @return the boolean
	 */
	public boolean lanAlarmRecord(String ip) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] bytes = alarm.getAlarmRecordBytes(packageID);
			lan.sendAlarm(bytes, ip, callback1);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/*
	 * EhomeLogic
	 */

	private AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp callback2;

	/**
	 * 注册指定房间的控制回调函数
	 * 
	 * @param _callback
	 *            回调对象
	 */
	public void registerYunCtrlEhomeCallbackListener(
			AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp _callback) {
		// Replaces any earlier ehome listener. Requests sent afterwards carry the new one.
		callback2 = _callback;
	}

	private YunCtrlEhomeService ehome = new YunCtrlEhomeService();

	/**
	 * 指定设备的开启指令
	 * 
	 * @param ip
	 *            the ip
	 * @param eType
	 *            the e type
	 * @param eIndex
	 *            the e index
	 * @param param1
	 *            the param1
	 * @return the boolean
	 */
	public boolean lanEhomeOpen(String ip, int eType, int eIndex, int param1) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] data = ehome.getEhomeOpenBytes(packageID, eType, eIndex,
					param1);
			lan.sendEhome(data, ip, callback2);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 指定设备的关闭指令
	 * 
	 * @param ip
	 *            the ip
	 * @param eType
	 *            the e type
	 * @param eIndex
	 *            the e index
	 * @param param1
	 *            the param1
	 * @return the boolean
	 */
	public boolean lanEhomeClose(String ip, int eType, int eIndex, int param1) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] data = ehome.getEhomeCloseBytes(packageID, eType, eIndex,
					param1);
			lan.sendEhome(data, ip, callback2);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 指定设备的场景指令
	 * 
	 * @param ip
	 *            the ip
	 * @param eType
	 *            the e type
	 * @param eIndex
	 *            the e index
	 * @return the boolean
	 */
	public boolean lanEhomeScene(String ip, int eType, int eIndex) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] data = ehome.getEhomeSceneBytes(packageID, eType, eIndex);
			lan.sendEhome(data, ip, callback2);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 指定设备的编号配置指令
	 * 
	 * @param ip
	 *            the ip
	 * @param eType
	 *            the e type
	 * @param eMode
	 *            the e mode
	 * @param isFinish
	 *            the is finish
	 * @param nCount
	 *            the n count
	 * @param dataList
	 *            the data list
	 * @return the boolean
	 */
	public boolean lanEhomeConfigSet(String ip, int eType, int eMode,
			int isFinish, int nCount, ArrayList<YunElecDevInfo> dataList) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			// nCount is passed through as given alongside dataList. This method does not compare
			// it with dataList.size().
			byte[] data = ehome.getEhomeConfigSetBytes(packageID, eType, eMode,
					isFinish, nCount, dataList);
			lan.sendEhome(data, ip, callback2);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 指定设备的编号查询指令
	 * 
	 * @param ip
	 *            the ip
	 * @param eType
	 *            the e type
	 * @param eStart
	 *            the e start
	 * @param eEnd
	 *            the e end
	 * @return the boolean
	 */
	public boolean lanEhomeConfigSync(String ip, int eType, int eStart, int eEnd) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			// eStart and eEnd are forwarded unchanged. No ordering or range check happens here.
			byte[] data = ehome.getEhomeConfigSyncBytes(packageID, eType,
					eStart, eEnd);
			lan.sendEhome(data, ip, callback2);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 数字开关模式指令
	 * 
	 * @param ip
	 *            the ip
	 * @return the boolean
	 */
	public boolean lanEhomeMode(String ip) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] data = ehome.getEhomeModeBytes(packageID);
			lan.sendEhome(data, ip, callback2);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 数字开关的状态获取
	 * 
	 * @param ip
	 *            the ip
	 * @param eType
	 *            the e type
	 * @param eMode
	 *            the e mode
	 * @return the boolean
	 */
	public boolean lanEhomeState(String ip, int eType, int eMode) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] data = ehome.getEhomeStateBytes(packageID, eType, eMode);
			lan.sendEhome(data, ip, callback2);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 红外学习
	 * 
	 * @param ip
	 *            the ip
	 * @param eType
	 *            the e type
	 * @param eIndex
	 *            the e index
	 * @param eState
	 *            the e state
	 * @return the boolean
	 */
	public boolean lanEhomeIRLearn(String ip, int eType, int eIndex, int eState) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] data = ehome.getEhomeIRLearnBytes(packageID, eType, eIndex,
					eState);
			lan.sendEhome(data, ip, callback2);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 红外学习状态查询
	 * 
	 * @param ip
	 *            the ip
	 * @param eType
	 *            the e type
	 * @return the boolean
	 */
	public boolean lanEhomeIRState(String ip, int eType) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] data = ehome.getEhomeIRStateBytes(packageID, eType);
			lan.sendEhome(data, ip, callback2);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 环境设备信息查询
	 * 
	 * @param ip
	 *            the ip
	 * @param nCode
	 *            the n code
	 * @param eType
	 *            the e type
	 * @param eIndex
	 *            the e index
	 * @return the boolean
	 */
	public boolean lanEhomeEnvirDev(String ip, String nCode, int eType,
			int eIndex) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			// nCode is passed to the builder as is. A null or empty code is not rejected here.
			byte[] data = ehome.getEhomeEnvirDevBytes(packageID, nCode, eType,
					eIndex);
			lan.sendEhome(data, ip, callback2);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 环境设备状态查询
	 * 
	 * @param ip
	 *            the ip
	 * @param nCode
	 *            the n code
	 * @param eType
	 *            the e type
	 * @param eIndex
	 *            the e index
	 * @return the boolean
	 */
	public boolean lanEhomeEnvirState(String ip, String nCode, int eType,
			int eIndex) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] data = ehome.getEhomeEnvirStateBytes(packageID, nCode,
					eType, eIndex);
			lan.sendEhome(data, ip, callback2);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/*
	 * GatewayLogic
	 */

	private AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp callback3;

	/**
	 * 注册指定对讲设备的控制回调函数
	 * 
	 * @param _callback
	 *            回调对象
	 */
	public void registerYunCtrlGatewayCallbackListener(
			AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp _callback) {
		// Replaces any earlier gateway listener. Requests sent afterwards carry the new one.
		callback3 = _callback;
	}

	private YunCtrlGatewayService gateway = new YunCtrlGatewayService();

	/**
	 * 对讲机绑定指令
	 * 
	 * @param ip
	 *            the ip
	 * @param bandId
	 *            the band id
	 * @param order
	 *            the order
	 * @return the boolean
	 */
	public boolean lanGatewayIndoorBind(String ip, String bandId, int order) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			// bandId is forwarded unchanged with order. This method applies no length or null
			// check.
			byte[] data = gateway.getGatewayIndoorBindBytes(packageID, bandId,
					order);
			lan.sendGateway(data, ip, callback3);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 对讲机信息查询指令
	 * 
	 * @param ip
	 *            the ip
	 * @return the boolean
	 */
	public boolean lanGatewayIndoorInfo(String ip) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] data = gateway.getGatewayIndoorInfoBytes(packageID);
			lan.sendGateway(data, ip, callback3);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 对讲中心查询分机号指令
	 * 
	 * @param ip
	 *            the ip
	 * @param nType
	 *            the n type
	 * @return the boolean
	 */
	public boolean lanGatewayTKQKNo(String ip, int nType) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] data = gateway.getGatewayQueryDevNoBytes(packageID, nType);
			lan.sendGateway(data, ip, callback3);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 对讲设备连接门口机指令
	 * 
	 * @param ip
	 *            the ip
	 * @param eType
	 *            the e type
	 * @param eIndex
	 *            the e index
	 * @return the boolean
	 */
	public boolean lanGatewayDevMonitor(String ip, int eType, int eIndex) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] data = gateway.getGatewayDevMonitorBytes(packageID, eType,
					eIndex);
			lan.sendGateway(data, ip, callback3);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 重启设备指令
	 * 
	 * @param ip
	 *            the ip
	 * @return the boolean
	 */
	public boolean lanGatewayReboot(String ip) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			byte[] data = gateway.getGatewayRebootBytes(packageID);
			lan.sendGateway(data, ip, callback3);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 智能网关搜索指令
	 * 
	 * @return the boolean
	 */
	public boolean lanGatewayScan() {
		boolean is = false;
		try {
			// Scan is the only command without a target ip.
			int packageID = GetNextPacketNo();
			byte[] data = gateway.getGatewayScanBytes(packageID);
			// The request goes to the broadcast address from YunCtrlDataFuns, so any gateway on
			// the local network can receive it. Responses are tied to callback3.
			lan.sendGateway(data, YunCtrlDataFuns.getBroadcast(), callback3);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 网关设置设备编号
	 * 
	 * @param ip
	 *            the ip
	 * @param type
	 *            the type
	 * @param sid
	 *            the sid
	 * @return the boolean
	 */
	public boolean lanGatewaySetSerialNo(String ip, int type, String sid) {
		boolean is = false;
		try {
			int packageID = GetNextPacketNo();
			// sid is passed to the builder unchanged. Any format rules are left to
			// getGatewaySetSerialNoBytes.
			byte[] data = gateway.getGatewaySetSerialNoBytes(packageID, type,
					sid);
			lan.sendGateway(data, ip, callback3);
			is = true;
		} catch (Exception e) {
		}
		return is;
	}

}
