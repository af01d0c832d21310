/*
 * Lets the user choose a new username, checking its format live while typing and asking the view
 * model whether the name is taken on confirm. Each text change recomputes usernameValid, and
 * updateInputState then sets the error text, text colour and confirm button from that flag and the
 * length. Tapping confirm re-checks the format with isValidUsername and, if it passes, calls
 * checkUserName. The Boolean answer arrives on resultEvent, while update results arrive on
 * errorEvent and are handled the same way as on the profile screen.
 */
package com.evratix.thinksnsplus.modules

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.widget.edittext.DeleteEditText
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoViewModel
import kotlinx.coroutines.delay

class EditUserNameActivity : BaseToolBarActivity<UserInfoViewModel>(R.layout.activity_edit_user_name, intArrayOf(R.id.btn_confirm)) {

    private lateinit var usernameEdit : DeleteEditText
    private lateinit var errorText : TextView
    private lateinit var confirmButton : TextView
    /**
     * Only the text watcher writes this and only updateInputState reads it. It starts false, so
     * the name counts as invalid until text is typed.
     */
    private var usernameValid = false
    override fun inflateId() {
        super.inflateId()
        usernameEdit = findViewById(R.id.et_username)
        errorText = findViewById(R.id.tv_psd_error)
        confirmButton = findViewById(R.id.btn_confirm)
    }

    override fun init() {}

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.chang_username)
    }

    override fun getScreenName(): String {
        return "编辑用户名"
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_confirm -> { // 用户名检测
                if (mViewModel.isValidUsername(usernameEdit.text.toString())){
                    mViewModel.checkUserName(usernameEdit.text.toString())
                }
            }
        }
    }

    override fun setObserver() {
        super.setObserver()
        // 输入时校验用户名格式：至少6位，字母开头，只含字母、数字、下划线和横线
        usernameEdit.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val content = charSequence.toString()
                // Requires at least six characters and an ASCII letter as the first one. The
                // length check comes first and && short-circuits, so empty text never reaches
                // content.first() and cannot throw NoSuchElementException.
                usernameValid = if (!(content.length >= 6 && !TextUtils.isEmpty(content) &&
                                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".contains(content.first()))){
                    false
                } else {
                    // Checks each character against letters, digits, underscore and hyphen; e.g.
                    // "abc_12-x" passes and "abc def" fails on the space.
                    var re = true
                    content.forEach {
                        if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890_-".contains(it)){
                            re = false
                            return@forEach
                        }
                    }
                    re
                }
                // Runs after usernameValid is set, so the UI reflects the new text rather than the
                // previous one.
                updateInputState()
            }

            override fun afterTextChanged(editable: Editable?) {
            }

        })

        mViewModel.resultEvent.observeInActivity(this, Observer {
            handleUsernameCheck(it)
        })

        mViewModel.errorEvent.observeInActivity(this, Observer {
            handleUpdateResult(it)
        })
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    private fun handleUpdateResult(state: UserInfoViewModel.State) {
        val message = state.message
        when (state.state) {
            -1 -> {
                // 修改失败 提示失败
                showSnackSuccessMessage(if (TextUtils.isEmpty(message)) getString(com.evratix.common.R.string.edit_userinfo_failure) else message)
            }

            1 -> {
                // 修改成功 提示成功
                showSnackSuccessMessage(if (TextUtils.isEmpty(message)) getString(com.evratix.common.R.string.edit_userinfo_success) else message)
                // 修改成功关闭页面
                lifecycleScope.launchWhenResumed {
                    delay(1000)
                    finish()
                }
            }
        }
    }

    private fun handleUsernameCheck(flag : Boolean) {
        // A false result means the name already exists, so the error is shown and confirm is
        // disabled. A true result only hides the error and leaves the button state to
        // updateInputState.
        if (!flag){ // 检测到用户名已存在
            errorText.setText(com.evratix.common.R.string.username_already_exists)
            errorText.visibility = View.VISIBLE
            confirmButton.isEnabled = false
        }else{
            errorText.visibility = View.GONE
        }
    }

    fun updateInputState() {
        val inputLength = usernameEdit.text.toString().length
        // The order of the branches matters. A long enough valid name is accepted first, then
        // short input gets the length error, and only after that is a long invalid name flagged.
        // E.g. "abc" (3 characters) shows user_not_length in red, while "1abcdef" (7 characters,
        // starts with a digit) disables confirm and shows user_error.
        if (inputLength>5&&usernameValid){
            confirmButton.isEnabled = true
            errorText.visibility = View.GONE
            usernameEdit.setTextColor(resources.getColor(com.evratix.common.R.color.color_262626))
            return
        }
        if (inputLength<6){
            errorText.setText(com.evratix.common.R.string.user_not_length)
            errorText.visibility = View.VISIBLE
            usernameEdit.setTextColor(resources.getColor(com.evratix.common.R.color.color_B93436))
            return
        }
        if (TextUtils.isEmpty(usernameEdit.text.toString())) {
            errorText.visibility = View.GONE
            usernameEdit.setTextColor(resources.getColor(com.evratix.common.R.color.color_262626))
            return
        }
        confirmButton.isEnabled = false
        if (!usernameValid)
        {
            errorText.setText(com.evratix.common.R.string.user_error)
            errorText.visibility = View.VISIBLE
            usernameEdit.setTextColor(resources.getColor(com.evratix.common.R.color.color_B93436))
        }else{
            errorText.visibility = View.GONE
            usernameEdit.setTextColor(resources.getColor(com.evratix.common.R.color.color_262626))
        }
    }
}
