/*
 * Supplies adapter base classes over the alarm, home-control and gateway reply interfaces in
 * YunCtrlCallback, so a client writes bodies only for the replies it needs. Each adapter gives the
 * less central replies default bodies that ignore their arguments and return 0, and leaves the
 * core replies abstract. LanCtrlInterface accepts only these adapter types when registering
 * listeners. It stores one listener per group and hands that listener to the LAN service with
 * every command of the group, so registration must come before sending for replies to reach client
 * code.
 */
package com.smarthome.yunctrl.sdk;

import com.smarthome.yunctrl.sdk.entity.YunElecDevInfo;
import com.smarthome.yunctrl.sdk.entity.YunElecDevState;
import com.smarthome.yunctrl.sdk.entity.YunEnvirDevInfo;
import com.smarthome.yunctrl.sdk.entity.YunEnvirDevState;
import com.smarthome.yunctrl.sdk.entity.YunIntercomDevData;
import com.smarthome.yunctrl.sdk.entity.YunIntercomDevNo;

import java.util.ArrayList;

public class AbstractYunCtrlCallbackProxy {

	/**
	 * Alarm adapter: the clean and record replies default to returning 0. A subclass must
	 * implement the arm, disarm, release and state replies before it can be instantiated.
	 */
	public abstract static class YunCtrlAlarmCallbackImp implements
			YunCtrlCallback.YunCtrlAlarmCallback {

		public int OnAlarmClean(int status) {
			return 0;
		}

		public int OnAlarmRecord(int status, int index, int total, String info) {
			return 0;
		}

		public abstract int OnAlarmBf(int status); // 布防

		public abstract int OnAlarmCf(int status); // 撤防

		public abstract int OnAlarmJf(int status); // 解防

		public abstract int OnAlarmState(int status, int state); // 报警状态

	}

	/**
	 * Home-control adapter: the IR learn, IR state and environment device info and state replies
	 * default to 0. The device open, close, scene, config, mode, state and elevator-call replies
	 * are abstract.
	 */
	public abstract static class YunCtrlEhomeCallbackImp implements
			YunCtrlCallback.YunCtrlEhomeCallback {

		public int OnEhomeIRLearn(int status) {
			return 0;
		}

		public int OnEhomeIRState(int status, int index, int type, int state) {
			return 0;
		}

		public int OnEhomeEnvirDev(int status, int index,
				ArrayList<YunEnvirDevInfo> dataList) {
			return 0;
		}

		public int OnEhomeEnvirState(int status, int index,
				ArrayList<YunEnvirDevState> dataList) {
			return 0;
		}

		public abstract int OnEhomeOpen(int status);

		public abstract int OnEhomeClose(int status);

		public abstract int OnEhomeScene(int status);

		public abstract int OnEhomeConfigSet(int status, int nState);

		public abstract int OnEhomeConfigSync(int status, int index,
				ArrayList<YunElecDevInfo> dataList);

		public abstract int OnEhomeMode(int status);

		public abstract int OnEhomeState(int status, int order, int type,
				int nCount, ArrayList<YunElecDevState> dataList);

		public abstract int OnEhomeElevatorCall(int status);

	}

	/**
	 * Gateway adapter: every reply except indoor bind and indoor info has a default body returning
	 * 0. Only those two must be written by a subclass.
	 */
	public abstract static class YunCtrlGatewayCallbackImp implements
			YunCtrlCallback.YunCtrlGatewayCallback {

		public int OnGatewayQueryDevNo(int status, int index,
				ArrayList<YunIntercomDevNo> dataList) {
			return 0;
		}

		public int OnGatewayDevMonitor(int status) {
			return 0;
		}

		public int OnGatewayGetCallinInfo(int status, int nState,
				String szDevNo) {
			return 0;
		}

		public int OnGatewaySetCallIsUse(int status) {
			return 0;
		}

		public int OnGatewayGetCallIsUse(int status, int index,
				ArrayList<YunIntercomDevData> dataList) {
			return 0;
		}

		public int OnGatewayReboot(int status) {
			return 0;
		}

		public int OnGatewaySetVideoQuality(int status) {
			return 0;
		}

		public int OnGatewayGetVideoQuality(int status, int default_type) {
			return 0;
		}

		public abstract int OnGatewayIndoorBind(int status, int result);

		public abstract int OnGatewayIndoorInfo(int status, String bid,
				int type, int order);

	}

}
