/*
 * Shows a camera QR scanner and returns the first decoded text to the calling screen, as the
 * "strRet" extra with RESULT_OK. init checks the camera permission and starts scanning once it is
 * granted. The scan view then reports back through the QRCodeView.Delegate callbacks this class
 * implements. The camera is stopped in onStop and started again in onRestart if the permission is
 * held, and the scan view is released in onDestroy. When the permission is denied without a
 * rationale, a popup offers the app settings page.
 */
package com.evratix.baseproject.model.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Vibrator

import androidx.appcompat.widget.AppCompatImageView

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView

import com.evratix.baseproject.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.baseproject.widget.popwindow.PermissionPopupWindow
import com.evratix.common.utils.DeviceUtils

class ScanCodeActivity : BaseToolBarActivity<BaseViewModel>(R.layout.activity_scan_code, null, false, false, true), QRCodeView.Delegate {

    /**
     * Tracks whether the flashlight is on; only the light button's listener changes it.
     */
    private var mIsOpenLight: Boolean = false
    lateinit var mIvLight: AppCompatImageView
    lateinit var mZxScan: ZXingView

    override fun getScreenName(): String {
        return "扫描二维码页面"
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.scan_qr_code)
    }

    override fun inflateId() {
        super.inflateId()
        mZxScan = findViewById<ZXingView>(R.id.zx_scan)!!
        mIvLight = findViewById<AppCompatImageView>(R.id.iv_light)!!
        mIvLight.setOnClickListener {
            // mIsOpenLight starts false, so the first tap shows ico_torch_on and turns the light on; the
            // flag flips after each tap.
            if (mIsOpenLight) {
                mIvLight.setImageResource(com.evratix.common.R.mipmap.ico_torch)
                mZxScan.closeFlashlight()
            } else {
                mIvLight.setImageResource(com.evratix.common.R.mipmap.ico_torch_on)
                mZxScan.openFlashlight()
            }
            mIsOpenLight = !mIsOpenLight
        }
    }

    /**
     * Stays null until the permission is denied without a rationale; initPermissionPopUpWindow
     * then builds it once.
     */
    private var mActionPopupWindow: ActionPopupWindow? = null

    override fun init() {
        // Requests only when the check fails. On the result, granted starts scanning, a rationale to show closes the
        // screen, and otherwise the settings popup is shown.
        if (!mRxPermissions.isGranted(Manifest.permission.CAMERA)) {
            mRxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe {
                    if (it.granted) {
                        startScan()
                        getCameraPermissonSuccess = true
                    } else if (it.shouldShowRequestPermissionRationale) {
                        getCameraPermissonSuccess = false
                        finish()
                    } else {
                        getCameraPermissonSuccess = false
                        initPermissionPopUpWindow()
                        mActionPopupWindow!!.show()
                    }
                }
        } else {
            startScan()
        }
        mZxScan.setDelegate(this)
    }

    /**
     * Holds the latest permission result and is true only when the request was granted.
     */
    private var getCameraPermissonSuccess: Boolean = false

    /**
     * 初始化 dialog
     */
    private fun initPermissionPopUpWindow() {
        // Returns early, so later denials reuse the same popup instead of building another.
        if (null != mActionPopupWindow) {
            return
        }
        mActionPopupWindow = PermissionPopupWindow
            .builder()
            .permissionName(getString(com.evratix.common.R.string.camera_permission))
            .with(this)
            .bottomStr(getString(com.evratix.common.R.string.cancel))
            .item1Str(getString(com.evratix.common.R.string.setting_permission_hint))
            .item2Str(getString(com.evratix.common.R.string.setting_permission))
            .item2ClickListener {
                // Opens this app's system detail page so the user can grant the camera there. The
                // scanner stays open, and onRestart resumes scanning on return if the permission
                // is then granted.
                DeviceUtils.openAppDetail(this)
                mActionPopupWindow!!.hide()
            }
            .bottomClickListener {
                // Cancelling hides the popup and closes the scanner without setting a result.
                mActionPopupWindow!!.hide()
                finish()
            }
            .isFocus(true)
            .isOutsideTouch(true)
            .backgroundAlpha(0.8f)
            .build()
    }

    private fun startScan() {
        mZxScan.startSpotAndShowRect()
    }

    private fun vibrate() {
        // Buzzes for 200 milliseconds as feedback for a successful read.
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    override fun onDestroy() {
        // Releases the scan view's resources before the base class tears the activity down.
        mZxScan.onDestroy()
        super.onDestroy()
    }

    // 初始化失败回调
    override fun onScanQRCodeOpenCameraError() {
        showSnackErrorMessage(getString(com.evratix.common.R.string.qr_scan_failed_alert))
    }

    // 获取结果回调
    override fun onScanQRCodeSuccess(result: String) {
        // Recognition is stopped first, so no second result arrives while this one is handled.
        mZxScan.stopSpot()

        vibrate()

        // If building or returning the result throws, scanning restarts and an error message is
        // shown, so the user can try again.
        try {
            val intent = Intent()
            intent.putExtra("strRet", result)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } catch (e: Exception) {
            startScan()
            showSnackErrorMessage(getString(com.evratix.common.R.string.qr_scan_failed_alert))
        }

    }

    override fun onRestart() {
        super.onRestart()
        // Runs when the user comes back to this screen, for example from the settings page.
        // Scanning restarts only if the camera permission is now granted.
        if (mRxPermissions.isGranted(Manifest.permission.CAMERA)) {
            startScan()
        }
    }

    override fun onStop() {
        // Releases the camera while the screen is hidden; onRestart starts scanning again.
        mZxScan.stopCamera()
        super.onStop()
    }
}
