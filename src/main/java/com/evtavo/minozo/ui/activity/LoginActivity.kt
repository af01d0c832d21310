/*
 * Login screen that reads an account and a password, asks RegisterViewModel2 to validate them, and
 * reacts to its loading result. A true result opens MainActivity and closes this screen, and a
 * false one shows a failure toast. The eye icon on the password field toggles between masked and
 * plain text. Back presses are swallowed, so the screen stays until login succeeds.
 */
package com.evtavo.minozo.ui.activity

import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.evtavo.minozo.MainActivity
import com.evtavo.minozo.R
import com.evtavo.minozo.model.viewmodel.RegisterViewModel2
import com.evtavo.minozo.ui.widget.ClearableEditText

class LoginActivity : BaseIMActivity<RegisterViewModel2>() {

    private lateinit var etAccount: ClearableEditText
    private lateinit var etPassword: ClearableEditText
    private lateinit var btnLogin: Button
    private lateinit var tvRegister: TextView

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initView() {
        etAccount = findViewById(R.id.cet_phone)
        etPassword = findViewById(R.id.cet_pwd)
        btnLogin = findViewById(R.id.bt_login)
        tvRegister = findViewById(R.id.tv_register)
        initData()
        setObserve()
    }

    private fun initData() {
    }

    private fun setObserve() {
        tvRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }

        // The flag is the state before the tap: when the password was visible it is masked again
        // with the closed-eye icon, otherwise it is shown as plain text.
        etPassword.setRightClickListener { isPasswordVisible ->
            if (isPasswordVisible) {
                etPassword.setRightIcon(R.mipmap.ic_eye_close)
                etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                etPassword.setRightIcon(R.mipmap.ic_eye_open)
                etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the display mode changes.
            etPassword.setSelection(etPassword.text!!.length)
        }

        btnLogin.setOnClickListener {
            val account = etAccount.text.toString()
            val username = etPassword.text.toString()

            if (account.isEmpty()){
                ToastUtils.showShort("请输入账号")
            }
            if (username.isEmpty()){
                ToastUtils.showShort("用户名不能为空")
            }
            showLoading()
            // Runs the validation in a coroutine tied to this activity's lifecycle that only
            // proceeds while the activity is at least started.
            lifecycleScope.launchWhenStarted {
                viewModel.validateInput(account, username)
            }
        }
        // The loading dialog shown before validation is dismissed on either result.
        viewModel.loading.observe(this) {
            dismissDialog()
            if (it) {
                startActivity(Intent(this, MainActivity::class.java))
                // Finishing removes the login screen, so Back from the main screen does not return
                // here.
                finish()
            } else {
                ToastUtils.showShort("登录失败")
            }
        }
    }

    /**
     * Does not call super, so the system's default back handling never runs on this screen.
     */
    override fun onBackPressed() {
        // 不退出应用
    }
}
