/*
 * Base fragment that inflates a subclass layout, loads data lazily and forwards runtime-permission
 * results to EasyPermissions. onAttach stores the host activity, onCreateView inflates
 * getLayoutId, and onViewCreated marks the view ready, runs initView and then tries loading.
 * loadData runs the first time the fragment is both user-visible and has a view, whether that
 * happens in onViewCreated or in setUserVisibleHint(true). On permanent denial the user gets a
 * toast and a dialog leading to system settings.
 */
package com.evtavo.batterytest.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.evtavo.baselib.view.MultipleStatusView
import com.evratix.common.R
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

//
//  动态权限申请，支持跳转系统权限管理界面
//
abstract class BasePermissionFragment : Fragment(), EasyPermissions.PermissionCallbacks {

    var viewCreated = false
    var dataLoaded = false
    open fun loadDataIfVisible() {
        // All three must hold; dataLoaded is set only after loadData returns, so a throwing
        // loadData leaves it false and a later call retries.
        if (userVisibleHint && viewCreated && !dataLoaded) {
            loadData()
            dataLoaded = true
        }
    }

    abstract fun loadData()
    abstract fun initView()

    // pub.devrel.easypermissions 获取成功回调
    @SuppressLint("LongLogTag")
    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        Log.i("EasyPermissions", "获取成功的权限$perms")
    }

    // pub.devrel.easypermissions 获取失败回调
    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        // Joins the denied permissions one per line for the toast and rationale strings.
        val buffer = StringBuffer()
        for (s in perms) {
            buffer.append(s).append("\n")
        }
        // 去掉末尾的换行
        buffer.replace(buffer.length - 1, buffer.length, "")
        // Only permanent denials lead to the settings dialog; other denials produce no message
        // here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Toast.makeText(getActivity(), getString(R.string.permanent_denied, buffer), Toast.LENGTH_SHORT).show()
            AppSettingsDialog.Builder(this)
                .setRationale(getString(R.string.permanent_request, buffer))
                .setPositiveButton(getString(R.string.ok))
                .setNegativeButton(getString(R.string.refuse)) // 自定义OK和refuse
                .build()
                .show()

        }
    }

    var statusView: MultipleStatusView? = null
    protected var contentView: View? = null

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        contentView = inflater.inflate(getLayoutId(), null)
        return contentView
    }


    // override for pub.devrel.easypermissions
    // 传递权限申请的结果给EasyPermissions，库方法自动回调 onPermissionsGranted、onPermissionsDenied
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Set in onAttach; calling getHostActivity before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: Activity
    fun setActivity(activity: Activity) {
        mActivity = activity
    }

    fun getHostActivity(): Activity {
        return mActivity
    }

    /**
     * Clicking the status view calls loadData directly, bypassing the dataLoaded guard, so it
     * reloads every time.
     */
    open val clickListener =
        View.OnClickListener { loadData() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assumes the host context is an Activity; any other context throws ClassCastException.
        setActivity(context as Activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        initView()
        loadDataIfVisible()
        // Registered after initView, so a statusView assigned there gets the click listener; if it
        // is still null, nothing is registered.
        statusView?.setOnClickListener(clickListener)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming hidden never resets dataLoaded, so showing the fragment again does not reload.
        if (isVisibleToUser) {
            loadDataIfVisible()
        }
    }
}
