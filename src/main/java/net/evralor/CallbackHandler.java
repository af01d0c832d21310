/*
 * Carries callback events from any thread onto the Looper this Handler is bound to. Each post
 * method packs its arguments into an Object array, wraps it in a pooled Message tagged with one of
 * the MSG_ codes, and queues it. handleMessage later unpacks that array by position and calls the
 * matching on hook; the hooks do nothing here, so subclasses override the ones they need. The code
 * used in each post method and the case in handleMessage form a pair, so changing one without the
 * other sends the payload to the wrong hook or into a failing cast.
 */
package net.evralor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.apache.http.Header;

/**
 * 回调处理基类
 */
public class CallbackHandler extends Handler {
    /**
     * Message codes, all distinct because handleMessage switches on them. Each is sent by one post
     * method and routed to one on hook, but the names do not follow the hook they reach; for
     * example MSG_SINGLE_STRING carries progress and MSG_TEXT carries status.
     */
    public static final int MSG_BOOLEAN = 1;
    public static final int MSG_SINGLE_STRING = 2;
    public static final int MSG_STATUS = 4;
    public static final int MSG_NONE = 0;
    public static final int MSG_COMPLETE = 6;
    public static final int MSG_RESPONSE = 8;
    public static final int MSG_TEXT = 7;
    public static final int MSG_PROGRESS = 3;
    public static final int MSG_STRING = 5;

    /**
     * Binds to the Looper of the thread that constructs it, so that thread must already have one,
     * and every hook then runs on it.
     */
    public CallbackHandler() {
    }

    /**
     * Binds to the given Looper, so hooks run on that Looper's thread whichever thread calls a
     * post method.
     */
    public CallbackHandler(Looper looper) {
        super(looper);
    }

    public void onToggle(String tag, Boolean value) {
    }

    public void onPairResult(String fileName, String message) {
    }

    public void onSingleResult(String tag) {
    }

    public void onProgress(String fileName, int progress, int maxProgress) {
    }

    public void onStatus(int status, int requestId, String fileName, String data) {
    }

    public void onReset() {
    }

    public void onComplete() {
    }

    public void onText(String fileName, String filePath) {
    }

    public void onResponse(String url, String tag, Header[] headers) {
    }

    /**
     * Unpacks the Object array by position, so element order and types must match what the paired
     * post method packed, or a ClassCastException or ArrayIndexOutOfBoundsException follows. Codes
     * with no case are dropped silently.
     */
    @Override
    public void handleMessage(Message msg) {
        Object[] objArr = null;
        switch (msg.what) {
            case MSG_BOOLEAN:
                objArr = (Object[]) msg.obj;
                onToggle((String) objArr[0], (Boolean) objArr[1]);
                break;
            case MSG_SINGLE_STRING:
                objArr = (Object[]) msg.obj;
                // The Integer elements are unboxed to int here, so a null count would throw a
                // NullPointerException.
                onProgress((String) objArr[0], (Integer) objArr[1], (Integer) objArr[2]);
                break;
            case MSG_NONE:
                onReset();
                break;
            case MSG_STATUS:
                objArr = (Object[]) msg.obj;
                onPairResult((String) objArr[0], (String) objArr[1]);
                break;
            case MSG_STRING:
                String tag = (String) ((Object[]) msg.obj)[0];
                onSingleResult(tag);
                break;
            case MSG_PROGRESS:
                objArr = (Object[]) msg.obj;
                onText((String) objArr[0], (String) objArr[1]);
                break;
            case MSG_COMPLETE:
                onComplete();
                break;
            case MSG_TEXT:
                objArr = (Object[]) msg.obj;
                onStatus((Integer) objArr[0], (Integer) objArr[1], (String) objArr[2], (String) objArr[3]);
                break;
            case MSG_RESPONSE:
                objArr = (Object[]) msg.obj;
                onResponse((String) objArr[0], (String) objArr[1], (Header[]) objArr[2]);
                break;
        }
    }

    public void postToggle(String tag, Boolean value) {
        sendMessage(obtainMessage(MSG_BOOLEAN, new Object[]{tag, value}));
    }

    public void postPairResult(String fileName, String message) {
        sendMessage(obtainMessage(MSG_STATUS, new Object[]{fileName, message}));
    }

    public void postSingleResult(String tag) {
        Message msg = obtainMessage(MSG_STRING, new Object[]{tag});
        sendMessage(msg);
    }

    public void postProgress(String fileName, int current, int total) {
        // The counts are boxed to fit the array; postProgress("a.bin", 40, 100) arrives as
        // onProgress("a.bin", 40, 100).
        Message msg = obtainMessage(MSG_SINGLE_STRING, new Object[]{fileName, Integer.valueOf(current), Integer.valueOf(total)});
        sendMessage(msg);
    }

    public void postStatus(int status, int requestId, String fileName, String data) {
        Message msg = obtainMessage(MSG_TEXT, new Object[]{status, requestId, fileName, data});
        sendMessage(msg);
    }

    public void postText(String fileName, String filePath) {
        Message msg = obtainMessage(MSG_PROGRESS, new Object[]{fileName, filePath});
        sendMessage(msg);

    }

    public void postResponse(String url, String tag, Header[] headers) {
        Message msg = obtainMessage(MSG_RESPONSE, new Object[]{url, tag, headers});
        sendMessage(msg);
    }

    /**
     * Sends no payload; MSG_COMPLETE and MSG_NONE are the only cases that never read msg.obj.
     */
    public void postComplete() {
        sendMessage(obtainMessage(MSG_COMPLETE, null));
    }

    public void postReset() {
        sendMessage(obtainMessage(MSG_NONE, null));
    }

}
