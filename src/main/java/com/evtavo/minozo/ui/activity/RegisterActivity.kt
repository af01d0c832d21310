/*
 * Registration screen that checks that the account and password fields are not empty, shows a
 * loading dialog and asks the view model to register. The view model's registerResult closes the
 * dialog and shows a success or failure toast. The password starts masked, and its right icon
 * switches between masked and plain text.
 */
package com.evtavo.minozo.ui.activity

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.evtavo.minozo.R
import com.evtavo.minozo.model.viewmodel.RegisterViewModel2
import com.evtavo.minozo.ui.widget.ClearableEditText

class RegisterActivity : BaseIMActivity<RegisterViewModel2>() {

    private lateinit var etAccount:ClearableEditText
    private lateinit var etPassword:ClearableEditText
    private lateinit var btnLogin:Button

    override fun getLayoutId(): Int = R.layout.activity_register

    override fun initView() {
        etAccount = findViewById<ClearableEditText>(R.id.cet_phone)
        etPassword = findViewById<ClearableEditText>(R.id.cet_pwd)
        btnLogin = findViewById<Button>(R.id.bt_login)
        etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        initData();
        setObserve()
    }

    private fun initData() {}

    private fun setObserve() {
        etPassword.setRightClickListener { isVisible -> togglePasswordVisibility(isVisible) }
        btnLogin.setOnClickListener { onLoginClick(it) }
        viewModel.registerResult.observe(this, Observer { isSuc -> onRegisterResult(isSuc) })
    }

    /**
     * A true flag masks the text and shows the closed-eye icon, and false shows the text in plain
     * form.
     */
    private fun togglePasswordVisibility(visible: Boolean) {
        if (visible) {
            etPassword.setRightIcon(R.mipmap.ic_eye_close)
            etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            etPassword.setRightIcon(R.mipmap.ic_eye_open)
            etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        // Moves the cursor back to the end after the transformation is switched, and the !! throws
        // if the text is null.
        etPassword.setSelection(etPassword.text!!.length)
    }

    private fun onLoginClick(view: View) {
        val account = etAccount.text.toString()
        // The account is checked first, and the first empty field stops the request with a toast.
        if (account.isEmpty()){
            ToastUtils.showShort("请输入账号")
            return
        }
        val password = etPassword.text.toString()
        if (password.isEmpty()){
            ToastUtils.showShort("密码不能为空")
            return
        }
        showLoading()
        // The register call runs only while the activity is at least started, and it is suspended
        // otherwise.
        this?.lifecycleScope?.launchWhenStarted {
            viewModel.register(account, password)
        }
    }

    private fun onRegisterResult(isSuc:Boolean) {
        // Closes the loading dialog that onLoginClick opened, whatever the result.
        dismissDialog()
        ToastUtils.showShort(if (isSuc)"注册成功" else "注册失败")
    }
}
