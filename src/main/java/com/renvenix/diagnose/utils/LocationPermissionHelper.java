/*
 * Gets the runtime permissions needed for Bluetooth scanning: BLUETOOTH_CONNECT and BLUETOOTH_SCAN
 * on API 31 and up, coarse and fine location below that. Construction starts the flow at once for
 * an Activity or a Fragment. When a permission is missing, a PermissionDialog explains it first,
 * and the request runs only after the user confirms. A granted result may then need the system
 * location service (checked on API 23 and up when asked), and if it is off showLocationDialog
 * opens a reusable prompt to the location settings. A permanent denial sends the user to the app's
 * details page. Both cancelListener and permissionDialog are shared by every step of the flow.
 */
package com.renvenix.diagnose.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.diagnose.config.DeviceUtils2;
import com.renvenix.diagnose.Activity.WebViewActivity;
import com.renvenix.diagnose.widget.dialog.CommonDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnose.widget.dialog.PermissionDialog;
import com.evratix.common.R;

import permissionrequest.PermissionRequester;
import permissionrequest.PermissionResult;

/**
 * Description:
 * 申请蓝牙/定位权限；Android 6.0 及以上还会检查系统定位是否开启，未开启时弹窗引导用户打开。
 * 权限申请被拒后引导用户去设置界面打开。
 */

public class LocationPermissionHelper {

    //申请权限
    public PermissionRequester permissions;
    public CommonDialog commonDialog;
    // 提示开启系统定位的对话框
    public MessageDialog permissionDialog;
    /**
     * Holds the styled message with its clickable link part; it is built together with the dialog
     * and reused by later calls.
     */
    public SpannableString messageSpan;

    /**
     * Called when the user backs out: the Activity dialog's cancel, a permanent denial in the
     * Activity path, and the location dialog's cancel button. Because the constructors start the
     * flow, it must be set right after construction, before the user acts.
     */
    public CancelCallback cancelListener;

    public LocationPermissionHelper(Fragment fragment, GrantCallback grantCallback) {
        this(fragment, true, grantCallback);
    }

    public LocationPermissionHelper(FragmentActivity activity, GrantCallback grantCallback) {
        this(activity, true, grantCallback);
    }

    /**
     * Starts the request at once, checking location only when isCheckLocation is set.
     */
    public LocationPermissionHelper(FragmentActivity activity, boolean isCheckLocation, GrantCallback grantCallback) {
        // Starts the request at once, so no extra call is needed after construction.
        this.requestForActivity(activity, isCheckLocation, grantCallback);
    }

    public LocationPermissionHelper(Fragment fragment, boolean isCheckLocation, GrantCallback grantCallback) {
        this.requestForFragment(fragment, isCheckLocation, grantCallback);
    }


    public final void requestForFragment(Fragment fragment, boolean checkLocation, GrantCallback grantCallback) {
        // The requester is created once, before needsPermission, which reads it.
        if (this.permissions == null) {
            this.permissions = new PermissionRequester(fragment);
        }

        if (this.needsPermission()) {
            //提示用户申请权限目的和申请的权限
            (new PermissionDialog(fragment.getActivity(), 2, new PermissionDialog.PermissionListener() {
                @Override
                public void onConfirm() {
                    //去申请该设备所需要的权限
                    LocationPermissionHelper.this.permissions.request(LocationPermissionHelper.this.getRequiredPermissions()).subscribe((result) -> {
                        // Here this is the anonymous PermissionListener, so the call goes to its
                        // own handleResult below.
                        this.handleResult(checkLocation, fragment, grantCallback, result);
                    });
                }

                // In the Fragment path, dismissing the explanation dialog does nothing and does
                // not notify cancelListener.
                @Override
                public void cancel() {
                }

                public final void handleResult(boolean isCheckLocation, Fragment fragment, GrantCallback grantCallback, PermissionResult result) throws Throwable {
                    if (result.granted) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isCheckLocation) {
                            if (!DeviceUtils2.isLocationEnabled(fragment.getActivity())) {
                                LocationPermissionHelper.this.showLocationDialog(fragment.getActivity());
                                return;
                            }
                        }
                        grantCallback.onGranted();
                    } else {
                        // A plain denial where the system can still ask again ends here, without
                        // any callback.
                        if (result.shouldShowRationale) {
                            return;
                        }
                        // Reached only on a denial where the system will not ask again, so the
                        // app's details settings are opened for the user to grant the permission
                        // by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);
                        intent.setData(uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        try {
                            fragment.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            })).show();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkLocation) {
            // Permissions are already held, so only the location service still matters; when it is
            // off, grantCallback waits for another request.
            if (!DeviceUtils2.isLocationEnabled(fragment.getActivity())) {//未开启
                this.showLocationDialog(fragment.getActivity());
                return;
            }
            grantCallback.onGranted();
        } else {
            // Below API 23, or when location checking is off, held permissions are enough.
            grantCallback.onGranted();
        }
    }

    public final void requestForActivity(FragmentActivity activity, boolean checkLocation, GrantCallback grantCallback) {
        if (this.permissions == null) {
            this.permissions = new PermissionRequester(activity);
        }

        if (needsPermission()) {
            new PermissionDialog(activity, 2, new PermissionDialog.PermissionListener() {
                @Override
                public void onConfirm() {
                    LocationPermissionHelper.this.permissions.request(LocationPermissionHelper.this.getRequiredPermissions())
                            .subscribe((result) -> {
                                this.handleResult(checkLocation, activity, grantCallback, result);
                            });
                }

                @Override
                public void cancel() {
                    // Unlike the Fragment path, the Activity path reports a dismissed explanation
                    // dialog to cancelListener.
                    if (LocationPermissionHelper.this.cancelListener != null) {
                        LocationPermissionHelper.this.cancelListener.onCancel();
                    }
                }

                public final void handleResult(boolean needCheckLocation, FragmentActivity activity, GrantCallback callback, PermissionResult result) throws Throwable {
                    //授权成功
                    if (result.granted) {
                        //这里系统版本小于6.0忽略，完成请求
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && needCheckLocation) {
                            //系统未开启定位权限
                            if (!DeviceUtils2.isLocationEnabled(activity)) {
                                LocationPermissionHelper.this.showLocationDialog(activity);
                                return;
                            }
                        }
                        callback.onGranted();
                    } else {
                        //用户拒绝但仍可再次询问时，不跳转设置界面
                        if (result.shouldShowRationale) {
                            return;
                        }

                        // A permanent denial is reported as a cancel before the settings page
                        // opens.
                        if (LocationPermissionHelper.this.cancelListener != null) {
                            LocationPermissionHelper.this.cancelListener.onCancel();
                        }

                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }).show();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkLocation) {
            if (!DeviceUtils2.isLocationEnabled(activity)) {//未开启
                showLocationDialog(activity);
                return;
            }
            grantCallback.onGranted();
        } else {
            grantCallback.onGranted();
        }

    }

    //android不同版本蓝牙权限不一样
    public boolean needsPermission() {
        boolean needsPermission;
        // From API 31 the Bluetooth permissions are checked instead of location; missing either
        // one of the pair means a request is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//android 12,即api 31
            needsPermission = !LocationPermissionHelper.this.permissions.isGranted(Manifest.permission.BLUETOOTH_CONNECT)
                    || !LocationPermissionHelper.this.permissions.isGranted(Manifest.permission.BLUETOOTH_SCAN);
        } else {
            needsPermission = !LocationPermissionHelper.this.permissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    !LocationPermissionHelper.this.permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return needsPermission;
    }

    public void setCancelListener(CancelCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

    //android不同版本蓝牙权限不一样
    public final String[] getRequiredPermissions() {
        // Returns the same pair that needsPermission checks, so a full grant makes needsPermission
        // false.
        String[] requiredPermissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//android 12,即api 31
            requiredPermissions = new String[]{
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,};
        } else {
            requiredPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
        }
        return requiredPermissions;
    }


    public final void showLocationDialog(final Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //判断系统版本
            if (!DeviceUtils2.isLocationEnabled(context)) {  //定位服务是否开启
                // The dialog is built only once, so its button listeners keep the context of the
                // first call even if a later call passes another Activity.
                if (permissionDialog == null) {
                    permissionDialog = new MessageDialog(context);
                    permissionDialog.setCancelable(false);
                    permissionDialog.setCanceledOnTouchOutside(false);

                    permissionDialog.setAlphaOnClickListener(R.string.confirm, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);//直接跳到打开系统定位的界面
                            // Confirm opens the system location settings; the result is not
                            // checked here, so the flow restarts only when a request method is
                            // called again.
                            context.startActivity(intent);
                            permissionDialog.dismiss();
                        }
                    });

                    permissionDialog.setBetaOnClickListener(R.string.cancel, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (cancelListener != null) {
                                cancelListener.onCancel();
                            }

                            permissionDialog.dismiss();
                        }
                    });

                    permissionDialog.setMessage(context.getString(R.string.location_open_tips));

                    // The span is built only for a live Activity; otherwise messageSpan keeps its
                    // earlier value, which may be null.
                    if (!isActivityGone(context)) {
                        String sourceMessage = context.getString(R.string.location_open_tips);
                        String linkStr = context.getString(R.string.location_open_link);

                        messageSpan = new SpannableString(sourceMessage);
                        PolicyLinkSpan span = new PolicyLinkSpan(linkStr, context);

                        // The link covers the text from the first place the link text appears to
                        // the end of the message, for example from 12 to the end of a 40-character
                        // message; when the link text is missing, no span is set.
                        int start = sourceMessage.indexOf(linkStr);
                        if (start >= 0 && start < messageSpan.length()) {
                            messageSpan.setSpan(span, start, messageSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                // Skipping a dialog that is already showing stops repeated calls from stacking
                // prompts.
                if (permissionDialog != null && !permissionDialog.isShowing()) {
                    String title = context.getString(R.string.permission_setting);
                    permissionDialog.showSpannableMessage(title, messageSpan);
                }

            }
        }
    }

    /**
     * 是否失效（为空或正在结束）
     *
     * @return
     */
    public static boolean isActivityGone(Context context) {
        if (context == null) {
            return true;
        }
        // The context must be an Activity; any other non-null context fails this cast.
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return true;
        }

        return false;
    }

    public interface GrantCallback {
        void onGranted();
    }

    public interface CancelCallback {
        void onCancel();
    }


    /**
     * Clickable part of the location message that opens the given string in WebViewActivity;
     * showLocationDialog passes the link text itself as that string.
     */
    public static class PolicyLinkSpan extends ClickableSpan {
        public String url;
        public Context context;

        public PolicyLinkSpan(String url, Context context) {
            this.url = url;
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            // The extras give the page title, the address to load and share = false for the web
            // view screen.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", context.getString(R.string.google_policy));
            intent.putExtra("url", url);
            intent.putExtra("share", false);
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link in the theme colour and without the default underline.
            ds.setUnderlineText(false);
            ds.setColor(context.getResources().getColor(R.color.themeColor));
        }


    }
}
