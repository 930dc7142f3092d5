/*
 * Declares the reply contracts for three command groups as nested interfaces under one outer
 * interface: alarm, home-device control and intercom gateway. Every method takes a status as its
 * first argument and returns an int. Replies that carry lists also pass an index or total
 * alongside an ArrayList of entity records.
 */
package com.smarthome.yunctrl.sdk;

import com.smarthome.yunctrl.sdk.entity.YunElecDevInfo;
import com.smarthome.yunctrl.sdk.entity.YunElecDevState;
import com.smarthome.yunctrl.sdk.entity.YunEnvirDevInfo;
import com.smarthome.yunctrl.sdk.entity.YunEnvirDevState;
import com.smarthome.yunctrl.sdk.entity.YunIntercomDevData;
import com.smarthome.yunctrl.sdk.entity.YunIntercomDevNo;

import java.util.ArrayList;

/**
 * 命令回调接口
 */
public interface YunCtrlCallback {

	/**
	 * All six alarm replies report a status. Only the state reply adds a state value, and only the
	 * record reply adds an index, a total and a text value.
	 */
	public interface YunCtrlAlarmCallback {

		public int OnAlarmClean(int status);

		public int OnAlarmRecord(int status, int index, int total, String value);

		public int OnAlarmBf(int status); // 布防

		public int OnAlarmCf(int status); // 撤防

		public int OnAlarmJf(int status); // 解防

		public int OnAlarmState(int status, int nState); // 报警状态

	}

	public interface YunCtrlEhomeCallback {

		public int OnEhomeOpen(int status);

		public int OnEhomeClose(int status);

		public int OnEhomeScene(int status);

		public int OnEhomeConfigSet(int status, int nState);

		/**
		 * Config sync and state replies carry YunElecDevInfo and YunElecDevState lists, while the
		 * environment replies below use the YunEnvir entity lists.
		 */
		public int OnEhomeConfigSync(int status, int index,
				ArrayList<YunElecDevInfo> dataList);

		public int OnEhomeMode(int status);

		public int OnEhomeState(int status, int order, int index, int nCount,
				ArrayList<YunElecDevState> dataList);

		public int OnEhomeIRLearn(int status);

		public int OnEhomeIRState(int status, int index, int nState, int order);

		public int OnEhomeEnvirDev(int status, int index,
				ArrayList<YunEnvirDevInfo> dataList);

		public int OnEhomeEnvirState(int status, int index,
				ArrayList<YunEnvirDevState> dataList);

		public int OnEhomeElevatorCall(int status);

	}

	public interface YunCtrlGatewayCallback {

		public int OnGatewayIndoorBind(int status, int result);

		public int OnGatewayIndoorInfo(int status, String bid, int type,
				int order);

		/**
		 * Device-number and call-in-usage queries answer with a total count plus YunIntercomDevNo
		 * or YunIntercomDevData lists. The other gateway replies carry only scalars or strings.
		 */
		public int OnGatewayQueryDevNo(int status, int totalnum,
				ArrayList<YunIntercomDevNo> dataList);

		public int OnGatewayDevMonitor(int status);

		public int OnGatewayGetCallinInfo(int status, int devid, String value);

		public int OnGatewaySetCallIsUse(int status);

		public int OnGatewayGetCallIsUse(int status, int totalnum,
				ArrayList<YunIntercomDevData> dataList);

		public int OnGatewayReboot(int status);

		public int OnGatewaySetVideoQuality(int status);

		public int OnGatewayGetVideoQuality(int status, int quality);

	}

}
