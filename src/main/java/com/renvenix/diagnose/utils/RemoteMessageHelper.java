/*
 * Relays JSON remote commands between a bound service Messenger and one registered listener.
 * handleRemoteMessage parses incoming text, matches its "cmd" without regard to case, and hands
 * the listener a payload typed per command. sendRemoteMessage wraps a command and data in a JSON
 * envelope inside a Message and passes it to sendMessage. bind must supply the service messenger
 * first, or outgoing messages are dropped. getInstance creates the shared helper on first call.
 */
package com.renvenix.diagnose.utils;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Message;
import android.os.Messenger;

import com.evratix.common.utils.MLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.diag.callback.DiagnoseView;

public class RemoteMessageHelper {
    public static final String CMD_STREAM_SELECT = "remote_94_stream_select";
    public static final String CMD_STREAM_SHOW_BACK = "remote_94_stream_show_back";
    public static final String CMD_FCA_MESSAGE = "remote_fca_message";
    public static  RemoteMessageHelper instance;
    public Messenger serviceMessenger;
    public Messenger clientMessenger;
    public DiagnoseView callback;
    public RemoteMessageListener listener;

    public static RemoteMessageHelper getInstance() {
        if (instance == null){
            instance = new RemoteMessageHelper();
        }
        return instance;
    }

    public  void handleRemoteMessage(String obj) {
        MLog.i("haizhi","收到远程信息了:"+obj);
        try {
            JSONObject json = new JSONObject(obj);
            String cmd = json.getString("cmd");
            // Unknown commands match no branch and are ignored. Known commands are also dropped
            // when no listener is set.
            if (cmd.equalsIgnoreCase(CMD_STREAM_SELECT)){
                String data = json.getString("data");
                // The data is a dash-separated list of integers, so "3-7-12" gives [3, 7, 12]. An
                // empty string or any non-numeric piece throws NumberFormatException, and then the
                // listener is not called.
                String[] ary = data.split("-");
                ArrayList<Integer> streams = new ArrayList<Integer>();
                for (String pos:ary){
                    streams.add(Integer.valueOf(pos));
                }
                for (Integer pos:streams){
                    MLog.i("haizhi","position:"+pos);
                }
                if (listener != null)
                    listener.onMessage(CMD_STREAM_SELECT,streams);
            }else  if (cmd.equalsIgnoreCase(CMD_STREAM_SHOW_BACK)){
                if (listener != null)
                    listener.onMessage(CMD_STREAM_SHOW_BACK,null);
            }else  if (cmd.equalsIgnoreCase(CMD_FCA_MESSAGE)){
                if (listener != null){
                    listener.onMessage(CMD_FCA_MESSAGE,json.getString("data"));
                }
            }


        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public RemoteMessageListener getListener() {
        return listener;
    }

    public void bind(DiagnoseView callback, Messenger messenger,Messenger client) {
        this.callback = callback;
        this.clientMessenger = client;
        this.serviceMessenger = messenger;
    }

    public void sendRemoteMessage(String command, String data) {
        Message msg;
        // The Message carries this fixed code and names the client messenger as replyTo. The JSON
        // travels as a string under the bundle key "remote_message".
        msg = Message.obtain(null, 0x9100);
        msg.replyTo = this.clientMessenger;
        JSONObject json = new JSONObject();
        try {
            json.put("ver", 3);
            json.put("type", "remote_message");
            json.put("cmd", command);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        MLog.i("haizhi","设备发送消息:"+json.toString());
        bundle.putString("remote_message", json.toString());
        msg.setData(bundle);
        sendMessage(msg);
    }

    /**
     * Synchronized so that concurrent senders hand messages to the service one at a time. With no
     * bound service messenger the message is dropped. A dead remote process is logged, and any
     * other send error is printed.
     */
    public final synchronized void sendMessage(Message msg) {
        if (this.serviceMessenger!=null) {
            try {
                this.serviceMessenger.send(msg);
            } catch (DeadObjectException e){
                MLog.e("Sanda","android.os.DeadObjectException");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(RemoteMessageListener listener) {
        this.listener = listener;
    }
    public  interface RemoteMessageListener {
        public void onMessage(String command, Object data);
    }
}
