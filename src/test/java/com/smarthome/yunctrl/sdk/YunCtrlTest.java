package com.smarthome.yunctrl.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.smarthome.yunctrl.sdk.entity.YunTransDataHead;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataConst;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.Test;

/** The yunctrl SDK, which nothing in the app calls: alarm frames for the cloud tunnel, packed, and the gateway's replies parsed. */
public class YunCtrlTest {

    private static ByteBuffer words(byte[] frame) {
        return ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The gateway's answer to a request: its header turned to an echo, carrying body. */
    private static byte[] echo(byte[] request, byte... body) {
        YunTransDataHead head = new YunTransDataHead();
        head.setSystemType(words(request).getInt(0));
        head.setCmdType(words(request).getInt(4));
        head.setDirectFlag(YunCtrlDataConst.Df_Type_Echo);
        head.setSeqPacket(words(request).getInt(12));
        head.setDataSize(body.length);
        byte[] reply = Arrays.copyOf(head.getBytes(head), head.getLength() + body.length);
        System.arraycopy(body, 0, reply, head.getLength(), body.length);
        return reply;
    }

    @Test
    public void alarmIsArmedAndItsStateReadThroughTheTunnel() {
        int[] got = {-9, -9, -9};
        YunCtrlInterface yun = new YunCtrlInterface();
        yun.registerYunCtrlAlarmCallbackListener(new AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp() {
            public int OnAlarmBf(int status) {
                got[0] = status;
                return 0;
            }

            public int OnAlarmCf(int status) {
                return 0;
            }

            public int OnAlarmJf(int status) {
                return 0;
            }

            public int OnAlarmState(int status, int state) {
                got[1] = status;
                got[2] = state;
                return 0;
            }
        });

        byte[] arm = yun.getAlarmBfData();
        ByteBuffer head = words(arm);
        assertEquals(20 + 27, arm.length);
        assertArrayEquals(new int[]{3, 0x20, 1, 27}, new int[]{head.getInt(0), head.getInt(4), head.getInt(8), head.getInt(16)});
        assertEquals(0x13, arm[40]);
        assertArrayEquals(new byte[]{-1, -1, -1, -1, -1, -1}, Arrays.copyOfRange(arm, 41, 47));
        byte[] state = yun.getAlarmStateData();
        assertEquals(20, state.length);
        assertEquals(0x50, words(state).getInt(4));
        assertEquals("the next packet number", head.getInt(12) + 1, words(state).getInt(12));

        yun.onSdkTunnelDataDistribute(arm);
        assertEquals("a request coming back is no answer", -9, got[0]);
        assertTrue(yun.onSdkTunnelDataDistribute(echo(arm, (byte) 0)));
        assertEquals(0, got[0]);
        yun.onSdkTunnelDataDistribute(echo(state, (byte) 0x50, (byte) 0xC3, (byte) 0, (byte) 0, (byte) 2));
        assertArrayEquals(new int[]{0, YunCtrlDataConst.Yun_Ctrl_Echo_OK, 2}, got);
    }
}
