/*
 * Drives a registration step with two text fields. Each keystroke stores the text in the view
 * model, re-validates it and updates the continue button and a shared error label through
 * changeEnableButton. Continue calls checkUserName. init observes enableButtonEvent, whose false
 * value triggers changeInfo, and changeInfoEvent, whose value 1 leads to goHome. Views are looked
 * up in init, so the non-null assertions elsewhere depend on init having run first.
 */
package register

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import android.annotation.SuppressLint
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseFragment
import com.evratix.baseproject.widget.edittext.DeleteEditText
import com.evratix.baseproject.widget.edittext.PasswordEditText
import com.evratix.common.utils.ActivityHandler
import com.evratix.common.utils.EaseDeviceUtils
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterViewModel

class RegisterEmailCodeFragment : BaseFragment<RegisterViewModel>(
    R.layout.fragment_register_emailcode,
    intArrayOf(
        R.id.iv_back,
        R.id.bt_continue,
        R.id.tv_jump,
        R.id.iv_clear_psd
    ), true
) {
    companion object {
        fun newInstance(bundle: Bundle?): RegisterEmailCodeFragment {
            val registerEmailTwoFragment = RegisterEmailCodeFragment()
            registerEmailTwoFragment.arguments = bundle
            return registerEmailTwoFragment
        }
    }


    private var usrNameInput: DeleteEditText? = null
    private var psdInput: PasswordEditText? = null
    private var button: TextView? = null
    private var psdError: TextView? = null
    private var jump: TextView? = null
    private var clearPsd: ImageView? = null

    /**
     * Validity flags are set by the text watchers and read by changeEnableButton. Both start
     * false, so the button stays disabled until each field has been typed into.
     */
    private var mPsdIsCorrect = false
    private var mUsrNameIsCorrect =false

    /**
     * Handles changeInfoEvent: only the value 1 goes home. Any other value, including null, shows
     * the user_exit message and turns the username text red.
     */
    private fun onRegisterStatusChanged(it: Int?) {
        if (it != null) {
            if (it == 1) {
                goHome()
            } else {
                psdError!!.visibility = View.VISIBLE
                psdError!!.setText(R.string.user_exit)
                usrNameInput!!.setTextColor(resources.getColor(R.color.color_B93436))
            }
        } else {
            psdError!!.visibility = View.VISIBLE
            psdError!!.setText(R.string.user_exit)
            usrNameInput!!.setTextColor(resources.getColor(R.color.color_B93436))
        }
    }

    private fun onUserExistChanged(it: Boolean) {

        // A false value moves on to changeInfo; true shows the same error as a failed change.
        if (!it) {
            mViewModel.changeInfo()
        } else {
            psdError!!.visibility = View.VISIBLE
            psdError!!.setText(R.string.user_exit)
            usrNameInput!!.setTextColor(resources.getColor(R.color.color_B93436))
        }
    }


    /**
     * from names the field that changed, 1 for username and 2 for password, and only that field
     * turns red on failure. The username message wins: a username of "ab" gives inviteCode length
     * 2, so user_not_length shows. With a valid username and a password of "abc", psd_not_length
     * shows instead.
     */
    private fun changeEnableButton(from: Int) {
        if (mViewModel.inviteCode.length > 5 && mViewModel.userName.length > 7 && mUsrNameIsCorrect && mPsdIsCorrect) {
            button!!.isEnabled = true
            psdError!!.visibility = View.GONE
            usrNameInput!!.setTextColor(resources.getColor(R.color.color_262626))
            psdInput!!.setTextColor(resources.getColor(R.color.color_262626))
        } else {
            psdError!!.visibility = View.VISIBLE
            button!!.isEnabled = false
            if (from == 1) {
                usrNameInput!!.setTextColor(resources.getColor(R.color.color_B93436))
            } else {
                psdInput!!.setTextColor(resources.getColor(R.color.color_B93436))
            }
            if (!mUsrNameIsCorrect) {
                if (mViewModel.inviteCode.length<6){
                    psdError!!.setText(R.string.user_not_length)
                }else {
                    psdError!!.setText(R.string.user_error)
                }
            }else  if(!mPsdIsCorrect && mViewModel.userName.length > 0){
                if ( mViewModel.userName.length < 8) {
                    psdError!!.setText(R.string.psd_not_length)
                } else {
                    psdError!!.setText(R.string.psd_error)
                }
            }else {
                psdError!!.visibility = View.GONE
                usrNameInput!!.setTextColor(resources.getColor(R.color.color_262626))
                psdInput!!.setTextColor(resources.getColor(R.color.color_262626))
            }



        }

    }

    fun goHome() {
        // Hides the keyboard and asks ActivityHandler to finish all activities before HomeActivity
        // is started.
        EaseDeviceUtils.hideSoftKeyboard(context, button)
        ActivityHandler.getInstance().finishAllActivity()
        startActivity(Intent(activity, HomeActivity::class.java))
    }


    @SuppressLint(value = ["StringFormatMatches"])
    override fun init(view: View?, savedInstanceState: Bundle?) {
        psdInput = findViewById(R.id.et_password)
        usrNameInput = findViewById(R.id.et_username)
        button = findViewById(R.id.bt_continue)
        psdError = findViewById(R.id.tv_psd_error)
        jump = findViewById(R.id.tv_jump)
        clearPsd = findViewById(R.id.iv_clear_psd)


        // register_next is passed to register_later as its format argument, and the span colours
        // from where that text starts to the end of the message.
        var promStr = resources.getString(R.string.register_later, getString(R.string.register_next))
        val nextStr = getString(R.string.register_next)
        val builder = SpannableStringBuilder(promStr)
        val pos = promStr.indexOf(nextStr)
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_b93436)),
            pos,
            promStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )//富文本
        jump!!.text = builder

        usrNameInput!!.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                // The username field's text is stored in inviteCode, which changeEnableButton and
                // the continue button read.
                mViewModel.inviteCode = p0.toString()
                // Valid means six or more characters, starting with an ASCII letter and made only
                // of letters, digits, underscore or hyphen. For example, "a_1234" passes and
                // "1abcde" fails on its first character.
                mUsrNameIsCorrect = p0.toString().length >= 6 && p0.toString().isNotEmpty() &&
                        ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".contains(p0.toString().first()) &&
                                p0.toString().all { "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890_-".contains(it) })

                changeEnableButton(1)


            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })

        psdInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The password field's text is stored in userName. It is valid at eight or more
                // characters drawn from letters, digits and the listed symbols, so "pass1234"
                // passes and "pass 1234" fails on the space.
                mViewModel.userName = p0.toString()
                mPsdIsCorrect = p0.toString().length >= 8 &&
                        p0.toString().all { "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!@#$%^&*.()_-".contains(it) }

                changeEnableButton(2)
                // The clear icon is shown only while the password field holds text.
                clearPsd!!.visibility = if (TextUtils.isEmpty(p0.toString())) View.GONE else View.VISIBLE

            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })



        // Both events are observed through the host activity, and their handlers continue the flow
        // started by the continue button.
        mViewModel.let { viewModels ->
            viewModels.changeInfoEvent.observeInActivity(activity,
                Observer { onRegisterStatusChanged(it) })
            viewModels.enableButtonEvent.observeInActivity(activity,
                Observer { onUserExistChanged(it) })
        }

    }

    override fun lazyLoadData() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back ->activity!!.finish()

            R.id.bt_continue -> {
                // Starts the check on the name stored in inviteCode. The button is enabled only
                // after changeEnableButton finds both fields valid.
                mViewModel.checkUserName(mViewModel.inviteCode)
            }
            R.id.tv_jump->{
                goHome()
            }
            R.id.iv_clear_psd->{
                // Clearing fires the password watcher, which empties userName, marks the password
                // invalid and hides this icon.
                psdInput!!.setText("")
            }
        }

    }

}
