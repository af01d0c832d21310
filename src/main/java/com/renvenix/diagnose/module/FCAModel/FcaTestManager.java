package com.renvenix.diagnose.module.FCAModel;

import android.content.Context;
import android.os.Handler;

import app.diagnose.config.StoragePaths;

import com.renvenix.diagnose.module.FCAModel.wrapper.ByteArrayPair;
import com.renvenix.diagnose.module.FCAModel.wrapper.FcaRequest;
import com.renvenix.diagnose.module.FCAModel.wrapper.FcaSessionClient;
import com.renvenix.diagnose.module.FCAModel.wrapper.LocaleInfo;
import com.renvenix.diagnosemodule.BasicFCADataBean;
import com.renvenix.diagnosemodule.utils.ByteHexHelper;
import com.evratix.common.utils.MLog;

import java.io.File;
import java.util.ArrayList;

public class FcaTestManager {
    private FcaRequest request;
    private FcaSessionClient sessionClient;
    private StringBuilder logBuilder = null;
    private Handler handler = new Handler();
    private Context context;
    private String vinNumber = "";
    private String culture = "";
    private static final String logDir = StoragePaths.getRootPath() + File.separator + "FCA_TEST_LOG" + File.separator;
    private static String logFilePath = logDir + "FCA_TEST_LOG.txt";

    public FcaTestManager(Context context) {
        this.context = context;
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(logFilePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public interface FramesCallback {
        void onFrames(ByteArrayPair[] frames);
    }

    public interface ByteArrayCallback {
        void onBytes(byte[] bytes);
    }

    public interface LoginCallback2 {
        void onResult(boolean isSucc);
    }

    /**
     * 创建认证请求
     */
    public void requestAuthenticatedCertificate(final ArrayList<BasicFCADataBean.FCACMDData> list, final ByteArrayCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (request != null && request.frames != null) {
                    for (int i = 0; i < request.frames.length; i++) {
                        // 根据sn 序列号找到上一条对应的车控服务的数据
                        request.frames[i].keyBytes = findEcuResponseBytes(i, list);
                    }
                    try {
                        final byte[] bytes = sessionClient.buildRequest(request);
                        if (bytes != null){
                            writeLog("******请求签名证书1 FCA返回数据**********："+ ByteHexHelper.bytesToHexString(bytes));
                        }
                        handler.postDelayed(new Runnable() {// 延时回调结果
                            @Override
                            public void run() {
                                callback.onBytes(bytes);
                            }
                        },1000);
                    } catch (Exception e) {
                        writeLog("getAuthenticatedDiagnosticCertificate  err:" + e.toString());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onBytes(null);
                            }
                        });
                        e.printStackTrace();
                    }
                } else {
                    writeLog(" 变量 authenticatedDiagnosticCertificateRequest 为空");
                }
            }
        }).start();
    }

    /**
     * 通过 VIN 码和 语言 去 FCA 查找服务数据
     */
    public void requestVinFrames(final String vin, final String cultureInfo, final FramesCallback callback) {
        new Thread(new VinFramesTask(this, vin, cultureInfo, callback)).start();
    }

    private static class VinFramesTask implements Runnable {
        private final FcaTestManager owner;
        private final String vin;
        private final String culture;
        private final FramesCallback callback;

        VinFramesTask(FcaTestManager owner, String vin, String cultureInfo, FramesCallback callback) {
            this.owner = owner;
            this.vin = vin;
            this.culture = cultureInfo;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                owner.writeLog("子模式4 步骤2 vin:" + this.vin + " cultureInfo:" + this.culture);
                // 获取 FCA 寻址，告诉诊断去谁那里获取数据
                owner.request = owner.sessionClient.createRequest(this.vin, new LocaleInfo(this.culture));
                owner.handler.post(new FramesSuccess(this));
            } catch (Exception ex) {
                owner.writeLog("子模式4 请求服务器返回的 frames err:" + ex.toString());
                owner.handler.post(new FramesFailure(this));
                ex.printStackTrace();
            }
        }

        private static class FramesSuccess implements Runnable {
            private final VinFramesTask task;

            FramesSuccess(VinFramesTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                this.task.callback.onFrames(this.task.owner.request.frames);
            }
        }

        private static class FramesFailure implements Runnable {
            private final VinFramesTask task;

            FramesFailure(VinFramesTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                this.task.callback.onFrames(null);
            }
        }
    }


    /**
     * 解析 challenge  获得 签名证书2
     */
    public void requestAuthenticatedSignature(final byte[] challenge, final ByteArrayCallback callback) {
        writeLog("诊断给的 challenge:" + ByteHexHelper.bytesToHexString(challenge));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final byte[] bytes = sessionClient.parseResponse(challenge);
                    if (bytes != null){
                        writeLog("******请求签名证书2 FCA返回数据**********："+ ByteHexHelper.bytesToHexString(bytes));
                    }
                    handler.postDelayed(new Runnable() {// 延时回调结果
                        @Override
                        public void run() {
                            callback.onBytes(bytes);
                        }
                    },2000);
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBytes(null);
                        }
                    });
                    writeLog("getAuthenticatedDiagnosticSignature  err:" + e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 根据发送命令的序号，从设备返回的数据里面找其对应的 byte[]
     *
     * @param sn   发送命令的时候的 序号
     * @param list 设备返回的数据
     */
    private byte[] findEcuResponseBytes(int sn, ArrayList<BasicFCADataBean.FCACMDData> list) {
        for (int i = 0; i < list.size(); i++) {
            BasicFCADataBean.FCACMDData obj = list.get(i);
            if (sn == obj.getSn()) {
                writeLog("getECUReponse sn:" + obj.getSn() + " response:" + obj.getCmd());
                return ByteHexHelper.hexStringToBytes(obj.getCmd());
            }
        }
        writeLog("err: 诊断返回的数据（子模式 0x05）无法对应的上FCA的数据: 序号对应不上");
        return null;
    }

    public String getCulture() {
        return culture;
    }

    public String getVinNumber() {
        return vinNumber;
    }

    /**
     * 登录， 获取钥匙
     */
    public boolean login(final String userName, final String pwd, LoginCallback2 callback) {
        boolean isSucc = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sessionClient = new FcaSessionClient(context);
                    final boolean loginOK = sessionClient.authenticate(userName, pwd);
                    handler.postDelayed(new Runnable() { // 延时回调登录结果
                        @Override
                        public void run() {
                            callback.onResult(loginOK);
                        }
                    },5000);
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(false);
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();
        return isSucc;
    }

    public void closeSession(){
        sessionClient.close();
    }

    /**
     * 发送 签名证书2
     */
    public void sendTrackResponse(final byte[] response, final LoginCallback2 callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sessionClient.submitTrackResponse(response);
                    sessionClient.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            writeLog("trackResponse  ok:");
                            callback.onResult(true);
                        }
                    });
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(false);
                        }
                    });
                    writeLog("trackResponse  err:" + e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void writeLog(String log) {
        MLog.i("fca_test", "writeLog:" + log);
        if (logBuilder == null) {
            logBuilder = new StringBuilder();
        }
        logBuilder.append(log + "\r\n");
    }

    public void test() {
    }
}
