/*
 * Carries remote commands between this process and a server over Android Messengers through one
 * shared instance. initObject must be called first to store the outgoing and reply Messengers.
 * sendRemoteMessage wraps a command type and its payload in a versioned JSON string and hands it
 * to the server Messenger. Incoming JSON text goes to dealRemoteMessage, which matches one of
 * three command keys and passes the decoded data to the registered IRemoteCMDCallback.
 */
package com.belrelix.dollarfix.df51.other.utils;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Message;
import android.os.Messenger;

import com.evtavo.connect.physics.utils.MLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteCmdUtils {
    private static RemoteCmdUtils instance;

    private Messenger mSendToCilentMessenger;       //服务器发给客户端消息
    private Messenger mSendToServerMessenger;       //客户端发给服务器消息

    /**
     * The instance is created on the first call and reused afterwards, so every caller shares the
     * same Messengers and callback.
     */
    public static RemoteCmdUtils getInstance() {
        if (instance == null) {
            instance = new RemoteCmdUtils();
        }
        return instance;
    }

    public void initObject(Messenger messengerToS, Messenger messengerToC) {
        mSendToCilentMessenger = messengerToC;
        mSendToServerMessenger = messengerToS;
    }

    public final static String REMOTE_94_STREAM_SELECT = "remote_94_stream_select";
    public final static String REMOTE_94_STREAM_SHOW_BACK = "remote_94_stream_show_back";
    public final static String REMOTE_FCA_MESSAGE = "remote_fca_message";

    private IRemoteCMDCallback iRemoteCMDCallback;

    public IRemoteCMDCallback getiRemoteCMDCallback() {
        return iRemoteCMDCallback;
    }

    public void setiRemoteCMDCallback(IRemoteCMDCallback iRemoteCMDCallback) {
        this.iRemoteCMDCallback = iRemoteCMDCallback;
    }

    public void sendRemoteMessage(String type, String cmd) {
        // 远程消息的消息码
        Message msg = Message.obtain(null, 37120);
        // replyTo carries the client Messenger so the server side has somewhere to answer.
        msg.replyTo = mSendToCilentMessenger;
        JSONObject json = new JSONObject();
        try {
            // The type argument is stored under "cmd" and the payload under "data", the same keys
            // that dealRemoteMessage reads back.
            json.put("ver", 3);
            json.put("type", "remote_message");
            json.put("cmd", type);
            json.put("data", cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bdl = new Bundle();
        MLog.i("RemoteMsg", "设备发送消息:" + json.toString());
        bdl.putString("remote_message", json.toString());
        msg.setData(bdl);
        sendServerMessage(msg);
    }

    /**
     * Sends nothing until initObject has supplied a server Messenger. It is synchronized, so sends
     * through this instance go out one at a time. A DeadObjectException means the receiving
     * process is gone, and it is only logged.
     */
    private synchronized void sendServerMessage(Message msg) {
        if (mSendToServerMessenger != null) {
            try {
                mSendToServerMessenger.send(msg);
            } catch (DeadObjectException e) {
                MLog.e("RemoteSend", "android.os.DeadObjectException");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void dealRemoteMessage(String cmd) {
        MLog.i("RemoteMsg", "收到远程信息了:" + cmd);
        try {
            // Text that is not JSON, or that lacks "cmd", raises JSONException, which is printed,
            // and no callback runs. An unrecognised cmd value is ignored.
            JSONObject jsonObject = new JSONObject(cmd);
            String type = jsonObject.getString("cmd");
            if (type.equalsIgnoreCase(REMOTE_94_STREAM_SELECT)) {
                String string = jsonObject.getString("data");
                // The data is a '-'-separated list of positions, so "3-7-12" becomes [3, 7, 12]. A
                // non-numeric piece throws NumberFormatException.
                String[] split = string.split("-");
                ArrayList<Integer> positionList = new ArrayList<>();
                for (String s : split) {
                    positionList.add(Integer.valueOf(s));
                }
                for (int i : positionList) {
                    MLog.i("RemoteMsg", "position:" + i);
                }
                if (iRemoteCMDCallback != null) {
                    iRemoteCMDCallback.remoteCMDFunction(REMOTE_94_STREAM_SELECT, positionList);
                }
            } else if (type.equalsIgnoreCase(REMOTE_94_STREAM_SHOW_BACK)) {
                if (iRemoteCMDCallback != null) {
                    iRemoteCMDCallback.remoteCMDFunction(REMOTE_94_STREAM_SHOW_BACK, null);
                }
            } else if (type.equalsIgnoreCase(REMOTE_FCA_MESSAGE)) {
                if (iRemoteCMDCallback != null) {
                    iRemoteCMDCallback.remoteCMDFunction(REMOTE_FCA_MESSAGE, jsonObject.getString("data"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The object is a List<Integer> for stream select, null for show back, and the raw data string
     * for the FCA message.
     */
    public interface IRemoteCMDCallback {
        void remoteCMDFunction(String key, Object object);
    }

}
