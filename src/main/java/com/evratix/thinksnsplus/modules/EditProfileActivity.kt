/*
 * Lets the user edit a profile introduction and submit it through
 * UserInfoViewModel.changeUserInfo, with null as the first argument and the entered text as the
 * second. The view model's errorEvent returns the outcome as a State. On -1 the screen shows a
 * failure snackbar; on 1 it shows a success snackbar and closes a second later, and a text watcher
 * keeps a character counter current while typing.
 */
package com.evratix.thinksnsplus.modules

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoViewModel
import kotlinx.coroutines.delay

class EditProfileActivity : BaseToolBarActivity<UserInfoViewModel>(R.layout.activity_edit_profile, intArrayOf(R.id.btn_confirm)) {

    /**
     * These are lateinit, so inflateId must assign them before setObserver or onClick reads them,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var introEdit : EditText
    private lateinit var countText : TextView

    override fun inflateId() {
        super.inflateId()
        introEdit = findViewById(R.id.et_input_profile)
        countText = findViewById(R.id.tv_count)
    }

    override fun init() {}

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.profile_edit)
    }

    override fun getScreenName(): String {
        return "编辑个人中心"

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_confirm -> mViewModel.changeUserInfo(null,introEdit.text.toString())
        }
    }

    override fun setObserver() {
        super.setObserver()
        mViewModel.errorEvent.observeInActivity(this, Observer {
            handleUpdateResult(it)
        })
        introEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 30; e.g. 12 characters gives "12/30". The
                // watcher only displays the count and sets no limit itself.
                countText.text = "${s.toString().length}/30"
            }

        })
    }

    private fun handleUpdateResult(state: UserInfoViewModel.State) {
        val message = state.message
        // States other than -1 and 1 are ignored, and a null or empty message is replaced by the
        // matching string resource.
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
                    // launchWhenResumed holds the coroutine while the activity is paused, so the
                    // one-second wait and the finish only run while it is resumed, giving the
                    // snackbar time to appear.
                    delay(1000)
                    finish()
                }
            }
        }
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }
}
