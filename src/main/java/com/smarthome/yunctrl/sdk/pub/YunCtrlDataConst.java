/*
 * Holds the integer codes used to build and route packets: reply status codes, system types for
 * the first header word, command codes for the second word and direction flags for the third. It
 * also holds byte-wide tags for device, executor and room-device types. The service classes set
 * these into YunTransDataHead when building requests. LanCtrlCommService matches incoming command
 * words against decimal literals of the same values, so changing a value here does not change that
 * dispatch.
 */
package com.smarthome.yunctrl.sdk.pub;

/**
 * 类描述：常量定义<br>
 */

public class YunCtrlDataConst {
	// 1.公用错误码 start
	public static final int Yun_Ctrl_Echo_OK = 50000;
	public static final int Yun_Ctrl_Echo_Error = 50001;
	public static final int Yun_Ctrl_Echo_Error_RoomNo = 50002;

	// 系统类型 start
	public static final int Ssc_Type_IPC = 1;
	public static final int Ssc_Type_Ehome = 2;
	/**
	 * Gateway (3) is the only system type LanCtrlCommService dispatches, and every alarm request
	 * YunCtrlAlarmService builds carries it.
	 */
	public static final int Ssc_Type_Gateway = 3;
	public static final int Ssc_Type_Mobile = 4;
	public static final int Ssc_Type_Door = 5;
	public static final int Ssc_Type_InDoor = 6;

	// 命令类型 start
	// Gateway 部分start
	// 0xF0-0xFF
	public static final int Cmd_GateWay_GatewayScan = 0xF0;
	/**
	 * Replies to F0 and F1 reach getGatewayAnalysis1 together with the sender's address, while
	 * replies to 0x61-0x67 and 0xA0-0xA2 reach getGatewayAnalysis without it.
	 */
	public static final int Cmd_GateWay_SetSerialNo = 0xF1;
	public static final int Cmd_Gateway_IndoorBind = 0x61;
	public static final int Cmd_Gateway_IndoorInfo = 0x62;
	public static final int Cmd_Gateway_QueryDevNo = 0x63;
	public static final int Cmd_Gateway_DevMonitor = 0x64;
	public static final int Cmd_Gateway_GetCallinInfo = 0x65;
	public static final int Cmd_Gateway_SetDeviceIsUse = 0x66;
	public static final int Cmd_Gateway_GetDeviceIsUse = 0x67;
	public static final int Cmd_Gateway_Reboot = 0xA0;
	public static final int Cmd_Gateway_SetVideoQuality = 0xA1;
	public static final int Cmd_Gateway_GetVideoQuality = 0xA2;

	// Gateway 部分end

	// IPC 部分 start
	public static final int Cmd_IPC_StartRecord = 1;
	/**
	 * None of the IPC codes appears among LanCtrlCommService's dispatch cases, so an IPC reply
	 * arriving there falls to the default branch and is dropped.
	 */
	public static final int Cmd_IPC_StopRecord = 2;
	public static final int Cmd_IPC_StartPlay = 3;
	public static final int Cmd_IPC_StopPlay = 4;
	public static final int Cmd_IPC_RecordSeek = 5;
	public static final int Cmd_IPC_RecordList = 6;
	public static final int Cmd_IPC_IPCVersion = 7;
	public static final int Cmd_IPC_RemoteUpgrade = 8;
	public static final int Cmd_IPC_UpgradeStatus = 9;
	
	public static final int Cmd_IPC_Reset = 11;
	public static final int Cmd_IPC_SDSize = 12;
	public static final int Cmd_IPC_Restart = 13;

	// 0x30-0x37
	public static final int Cmd_IPC_SetVideo = 0x30;
	public static final int Cmd_IPC_SetAudio = 0x31;
	public static final int Cmd_IPC_SetMotion = 0x32;
	public static final int Cmd_IPC_Alarm = 0x33;
	public static final int Cmd_IPC_GetVideoAttr = 0x34;
	public static final int Cmd_IPC_GetDetectionConfig = 0x35;
	public static final int Cmd_IPC_SwitchConfig = 0x36;
	public static final int Cmd_IPC_GetSwitchConfig = 0x37;

	// IPC 部分 end

	// ehome 部分 start
	public static final int Cmd_Ehome_Open = 0x10;
	public static final int Cmd_Ehome_Close = 0x11;
	public static final int Cmd_Ehome_Scene = 0x12;

	public static final int Cmd_Ehome_ConfigSet = 0x40;
	public static final int Cmd_Ehome_ConfigSync = 0x41;
	public static final int Cmd_Ehome_State = 0x42;
	public static final int Cmd_Ehome_Mode = 0x43;
	public static final int Cmd_Ehome_IRLearn = 0x4A;
	public static final int Cmd_Ehome_IRState = 0x4B;
	

	// 0xB0-0xB1
	public static final int Cmd_Ehome_EnvirDev = 0xB0;
	public static final int Cmd_Ehome_EnvirState = 0xB1;
	
	/**
	 * No dispatch case covers 0xC0 or 0xC2, so replies with these codes reach no callback, unlike
	 * 0x10-0x12, 0x40-0x43, 0x4A, 0x4B, 0xB0 and 0xB1, which go to getEhomeAnalysis.
	 */
	public static final int Cmd_Ehome_TransData = 0xC0;
	public static final int Cmd_Ehome_ElevatorCall = 0xC2;
	// ehome 部分 end

	// 推送部分 start
	public static final int Cmd_Alarm_State = 0x50;
	/**
	 * Both queries are sent with no payload; their replies start with a 4-byte status word,
	 * followed by the zone mode or a zone record when the reply is longer.
	 */
	public static final int Cmd_Alarm_Record = 0x51;

	/**
	 * These four requests share one 27-byte payload, and the first payload byte of the reply is
	 * passed to the callback as the result.
	 */
	public static final int Cmd_Alarm_Bf = 0x20;
	public static final int Cmd_Alarm_Cf = 0x21;
	public static final int Cmd_Alarm_Jf = 0x22;
	public static final int Cmd_Alarm_Clean = 0x23;
	// 推送部分 end

	// 方向标识 start
	public static final int Df_Type_Echo = 0x0;
	/**
	 * Requests carry Send (1); the dispatcher and getAlarmAnalysis accept only Echo (0), so
	 * incoming packets marked 1 are ignored.
	 */
	public static final int Df_Type_Send = 0x1;

	// dataBuffer type
	public static final byte Ehome_Type_Light = 0x00;
	public static final byte Ehome_Type_AirCondition = 0x01;
	public static final byte Ehome_Type_Curtain = 0x02;
	public static final byte Ehome_Type_Power = 0x03;
	public static final byte Ehome_Type_Gas = 0x04;
	public static final byte Ehome_Type_Other = 0x05;
	public static final byte Ehome_Type_XF = 0x0A;       //新风
	public static final byte Ehome_Type_Environment = 0x0B;     //环境设备
	public static final byte Ehome_Type_Heater = 0x0C;
	
	// Executor 执行者类型，可以是软件版发出的，可以是实体产品发出的,根据执行者不同进行相应的状态刷新，软件版可以不刷新 
	public static final byte Executor_Local_Host = 0x01;     //本地软件发出的
	public static final byte Executor_Remote_Device = 0x02;
	public static final byte Executor_Zigbee_Ykg = 0x03;
	public static final byte Executor_Zigbee_Panel = 0x04;
	public static final byte Executor_Manager = 0x10;
	public static final byte Executor_Stair = 0x11;
	public static final byte Executor_Remote_User = 0x13;
	public static final byte Executor_Area = 0x12;
	public static final byte Executor_Short_Msg = 0x20;
	public static final byte Executor_Phone_User = 0x21;
	

	// Device Type 设备类型
	public static final byte Device_Type_Stair=0x31;
	public static final byte Device_Type_Room=0x32;
	public static final byte Device_Type_Area=0x30;
	public static final byte Device_Type_Door_Net=0x42; //网络门口机

}
