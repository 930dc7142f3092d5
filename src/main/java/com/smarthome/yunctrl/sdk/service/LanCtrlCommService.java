/*
 * Exchanges UDP datagrams with devices through three threads that share one DatagramSocket held in
 * local. SendThread transmits the latest packet handed to write. ReceiveThread stores each
 * incoming datagram and its sender in echoData and echoIP under lock. DistributeThread polls those
 * fields, checks the header and hands the reply to the ehome, gateway or alarm parser with the
 * callback stored by the latest send call of that category. start_Comm must run before any send
 * method, because each send writes through mSendThread.
 */
package com.smarthome.yunctrl.sdk.service;

import android.util.Log;

import com.smarthome.yunctrl.sdk.AbstractYunCtrlCallbackProxy;
import com.smarthome.yunctrl.sdk.entity.YunTransDataHead;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/*
 * 描  述：UDP发送、接收字节数据 与 分析->响应
 */

public class LanCtrlCommService {
	/**
	 * 配置参数
	 */
	
	private final int bufSize = 1024;
	/**
	 * Port 7089 is both the port the shared socket binds to and the destination port of every
	 * send; datagrams longer than bufSize (1024) are truncated on receive.
	 */
	private final int hostPort = 7089;
	public static int mState = 0;
	private static final String TAG = "LanCtrlCommService";

	/**
	 * Whichever thread constructor runs first binds this socket and the other reuses it; either
	 * cancel closes it and sets it to null, which also breaks ReceiveThread out of a blocking
	 * receive.
	 */
	private DatagramSocket local = null;

	private Lock lock = new ReentrantLock();

	private SendThread mSendThread;
	private ReceiveThread mReceiveThread;
	private DistributeThread mDistributeThread;

	/**
	 * A single slot, replaced on each receive even if DistributeThread has not yet taken the
	 * previous datagram; it holds the whole 1024-byte buffer, so the header's length word decides
	 * how much is used.
	 */
	private byte[] echoData = null;
	private String echoIP = "";
	/**
	 * 相应回调
	 */
	private AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp alarmCallback;
	/**
	 * Each send call replaces the callback of its category, and DistributeThread passes whichever
	 * one is current when a reply arrives; each is null until its first send.
	 */
	private AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp ehomeCallback;
	private AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp gatewayCallback;

	/**
	 * 开启启动线程
	 * 
	 * @return
	 */
	public synchronized boolean start_Comm() {

		/*
		 * 初始化变量
		 */
		boolean ret = false;

		// Existing threads are cancelled first, which closes and clears the socket so a fresh one
		// is bound. SendThread is created first because its constructor rethrows a bind failure,
		// making this return false with mSendThread left null, whereas ReceiveThread's constructor
		// only logs.
		try {

			if (mSendThread != null) {
				mSendThread.cancel();
				mSendThread = null;
			}

			if (mReceiveThread != null) {
				mReceiveThread.cancel();
				mReceiveThread = null;
			}

			if (mDistributeThread != null) {
				mDistributeThread.cancel();
				mDistributeThread = null;
			}

			mSendThread = new SendThread();
			mSendThread.start();

			mReceiveThread = new ReceiveThread();
			mReceiveThread.start();

			mDistributeThread = new DistributeThread();
			mDistributeThread.start();

			ret = true;
		} catch (Exception se) {
			ret = false;
		}

		return ret;

	}

	/**
	 * 关闭启动现场
	 * 
	 * @return
	 */
	public synchronized boolean stop_Comm() {
		boolean ret = false;
		// Afterwards mSendThread is null, so start_Comm must run again before any send method.
		try {
			// socket关闭
			if (mSendThread != null) {
				mSendThread.cancel();
				mSendThread = null;
			}
			if (mReceiveThread != null) {
				mReceiveThread.cancel();
				mReceiveThread = null;
			}

			if (mDistributeThread != null) {
				mDistributeThread.cancel();
				mDistributeThread = null;
			}
			
			ret = true;
		} catch (Exception ss) {
			ret = false;
		}

		return ret;
	}


	
	/**
	 * 布防、撤防、挢防、清除 send
	 * 
	 * @param out
	 */
	public void sendAlarm(byte[] out,String sendIP,AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp _callback) {
			alarmCallback=_callback;
			mSendThread.write(out,sendIP, hostPort);
	}

	/**
	 * 灯光添加、删除、设置、控制、接收短信息 send
	 * 
	 * @param out
	 */
	public void sendEhome(byte[] out,String sendIP,AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp _callback) {
			ehomeCallback=_callback;
			mSendThread.write(out,sendIP, hostPort);
	}

	/**
	 * 网关命令发送 send
	 * 
	 * @param out
	 * @param sendIP
	 */
	public void sendGateway(byte[] out,String sendIP,AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp _callback) {
		gatewayCallback=_callback;
		mSendThread.write(out,sendIP, hostPort);
	}


	/**
	 * This thread sends the pending packet.
	 */
	private class SendThread extends Thread {

		/**
		 * A one-slot outbox: write replaces it and run takes and clears it, both under this
		 * thread's monitor, so a packet written before the previous one went out replaces it.
		 */
		private DatagramPacket cPacket;
		private InetAddress remoteIP = null;
		// 是否发送线程标志
		private Boolean isSendStop = false;

		public SendThread() {
			// Get the UDP connectedThread sockets
			Log.d(TAG, "Create send");

			try {
				if (local == null) {
					local = new DatagramSocket(hostPort);
				}
			}

			catch (Exception e) {
				Log.e(TAG, "Send sockets not created", e);
				throw new IllegalStateException(e);
			}
		}

		public void run() {
			Log.d(TAG, "Begin SendThread");

			try {
				// Polls cPacket without waiting and sleeps 100 ms after each send, so queued
				// packets leave at least 100 ms apart; a send on a closed socket ends the loop
				// through the catch.
				while (!isSendStop) {
					if (cPacket != null) {
						DatagramPacket p;
						synchronized (this) {
							p = cPacket;
							cPacket = null;
						}
						local.send(p);

						Thread.sleep(100);
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "SendThread stopped", e);
			}
		}

		public void write(byte[] buffer, String sendIP, int sendPort) {
			try {
				remoteIP = InetAddress.getByName(sendIP);

				synchronized (this) {
					cPacket = new DatagramPacket(buffer, buffer.length, remoteIP,
							sendPort);
				}

			} catch (Exception e) {
				Log.e(TAG, "Exception during write", e);
			}
		}

		public void cancel() {
			try {

				isSendStop = true;

				if (local != null) {
					local.close();
					local = null;
				}

			} catch (Exception e) {
				Log.e(TAG, "close() of send socket failed", e);
			}
		}
	}

	/*
	 * 接收线程
	 */
	private class ReceiveThread extends Thread {
		private DatagramPacket sPacket;

		// 是否接收线程标志
		private Boolean isRevStop = false;

		public ReceiveThread() {
			// Get the UDP connectedThread sockets
			Log.d(TAG, "Create receive");

			try {
				if (local == null) {
					local = new DatagramSocket(hostPort);
				}
			} catch (Exception e) {
				Log.e(TAG, "Receive sockets not created", e);
			}

		}

		public void run() {

			Log.d(TAG, "Begin ReceiveThread");

			try {
				while (!isRevStop) {
					// A new zeroed buffer per datagram, so the array handed to DistributeThread is
					// never overwritten by a later receive.
					byte[] revBuf = new byte[bufSize];
					sPacket = new DatagramPacket(revBuf, revBuf.length);
					local.receive(sPacket);
					byte[] rev = sPacket.getData();
					lock.lock();
					echoData = rev;
					echoIP = sPacket.getAddress().getHostAddress();
					Log.d("Receive from:",
							sPacket.getAddress().getHostAddress());
					lock.unlock();
				}

			} catch (Exception e) {

			}
		}

		public void cancel() {
			try {

				isRevStop = true;

				if (local != null) {
					local.close();
					local = null;
				}
			} catch (Exception e) {
				Log.e(TAG, "close() of receive socket failed", e);
			}
		}

	}

	/*
	 * 响应数据处理线程
	 */
	private class DistributeThread extends Thread {

		private Boolean isDistributeStop = false;

		private YunCtrlAlarmService alarm;
		private YunCtrlEhomeService ehome;
		private YunCtrlGatewayService gateway;
		private byte[] data = null;
		private YunTransDataHead head;
		private String ip = "";

		public DistributeThread() {
			Log.d(TAG, "Create Distribute");
			try {
				head = new YunTransDataHead();
				alarm = new YunCtrlAlarmService();
				ehome = new YunCtrlEhomeService();
				gateway = new YunCtrlGatewayService();
			} catch (Exception ex) {
				Log.e(TAG, "DistributeThread not created", ex);
			}

		}

		public void run() {
			Log.d(TAG, "Begin Distribute Thread");
			try {
				while (!isDistributeStop) {
					// The null check runs without the lock, but the take and the clear run under
					// it, so each stored datagram is processed at most once.
					if (echoData != null) {

						lock.lock();
						data = echoData;
						ip = echoIP;
						echoData = null;
						echoIP = "";
						lock.unlock();
						// Header words are 4 bytes each: system at 0, command at 4, direction at
						// 8, sequence at 12 (unused here) and payload length at 16, the order
						// getHeadBytes writes them.
						int sys = YunCtrlDataFuns.bytes2int(data, 0);
						int cmd = YunCtrlDataFuns.bytes2int(data, 4);

						int direct = YunCtrlDataFuns.bytes2int(data, 8);
						int len = YunCtrlDataFuns.bytes2int(data, 16);

						// Only gateway replies (system 3, direction 0) whose declared length fits
						// in the buffer pass; for len 4, temp holds the header plus 4 bytes, and
						// the zero padding after them is dropped.
						if (sys == 3 && direct == 0 && len >= 0
								&& len <= data.length - head.getLength()) {
							byte[] temp = new byte[head.getLength() + len];
							System.arraycopy(data, 0, temp, 0, head.getLength()
									+ len);
							Log.d("===========", "应答数据长度=" + temp.length);
							// Cases are decimal forms of the YunCtrlDataConst codes; for example,
							// 64 is Cmd_Ehome_ConfigSet (0x40) and 241 is Cmd_GateWay_SetSerialNo
							// (0xF1).
							switch (cmd) {
							case 64://0x40:
							case 65:
							case 66:
							case 67:
							case 16:
							case 17:
							case 18:
							case 177:
							case 176:
							case 74:
							case 75:
								ehome.getEhomeAnalysis(ehomeCallback, temp);
								break;
							case 160:
							case 161:
							case 162:
							case 100:
							case 101:
							case 102:
							case 103:
							case 97:
							case 98:
							case 99:
								gateway.getGatewayAnalysis(gatewayCallback, temp);
								break;
							case 241:
							case 240:
								gateway.getGatewayAnalysis1(gatewayCallback, temp, ip);
								break;
							case 81:
							case 80:
							case 32:
							case 33:
							case 34:
							case 35:
								alarm.getAlarmAnalysis(alarmCallback, temp);
								break;
							default:
								break;
							}
						}
					}
					// Sleeps 10 ms on every pass, handled or not, and each pass takes at most one
					// datagram.
					Thread.sleep(10);
				}
			} catch (Exception ex) {

			}

		}

		public void cancel() {
			try {

				isDistributeStop = true;

			} catch (Exception e) {
				Log.e(TAG, "close() of Distribute Thread failed", e);
			}
		}

	}

}
