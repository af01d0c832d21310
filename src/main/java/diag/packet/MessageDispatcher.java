/*
 * Forwards JSON messages to a single Android Handler held by a shared singleton; if setHandler has
 * not been called, dispatchJson drops every message.
 */
package diag.packet;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDispatcher {

    public static MessageDispatcher instance;
    public Handler handler;

    public static MessageDispatcher getInstance() {
        if (null == instance) {
            synchronized (MessageDispatcher.class) {
                if (null == instance) {
                    instance = new MessageDispatcher();
                }
            }
        }
        return instance;
    }


    public void dispatchJson(JSONObject msg) {
        Message m = Message.obtain();
        try {
            // A remote_data_type of dynamic_event is sent as code 12310 carrying the JSONObject
            // itself; anything else is sent as 12309 carrying the JSON text.
            if (msg.has("remote_data_type") && "dynamic_event".equals(msg.getString("remote_data_type"))) {
                m.what = 12310;
                m.obj = msg;
            } else {
                m.what = 12309;
                m.obj = msg.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null != handler) {
            handler.sendMessage(m);
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
