/*
 * Shows the second page of account deletion, where the user picks a reason from rb_1 to rb_7 or
 * skips ahead. setObserver adds two listeners that both write the delete button's enabled state.
 * Choosing rb_7 shows a text box and makes the button depend on that text, while any other choice
 * hides the box and enables the button. The delete button and the skip link both send the shared
 * view model to step three.
 */
package com.evratix.thinksnsplus.modules.settings.account.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseFragment
import com.evratix.thinksnsplus.modules.settings.account.DeleteAccountPagerAdapter
import com.evratix.thinksnsplus.modules.settings.account.DeleteAccountViewModel

class DeleteAccountStepTwoFragment : BaseFragment<DeleteAccountViewModel>(R.layout.fragment_delete_account_step_two, intArrayOf(R.id.bt_delete_account,R.id.tv_skip), true) {

    private lateinit var mRg: RadioGroup
    private lateinit var rb1: RadioButton
    private lateinit var rb2: RadioButton
    private lateinit var rb3: RadioButton
    private lateinit var rb4: RadioButton
    private lateinit var rb5: RadioButton
    private lateinit var rb6: RadioButton
    private lateinit var rb7: RadioButton
    private lateinit var mEtOther: EditText
    private lateinit var skip: TextView
    private lateinit var mDeleteButton: TextView

    override fun init(view: View?, savedInstanceState: Bundle?) {
        mRg = view?.findViewById<RadioGroup>(R.id.rg)!!
        rb1 = view?.findViewById<RadioButton>(R.id.rb_1)!!
        rb2 = view?.findViewById<RadioButton>(R.id.rb_2)!!
        rb3 = view?.findViewById<RadioButton>(R.id.rb_3)!!
        rb4 = view?.findViewById<RadioButton>(R.id.rb_4)!!
        rb5 = view?.findViewById<RadioButton>(R.id.rb_5)!!
        rb6 = view?.findViewById<RadioButton>(R.id.rb_6)!!
        rb7 = view?.findViewById<RadioButton>(R.id.rb_7)!!
        mEtOther = view?.findViewById<EditText>(R.id.et_other)!!
        skip = view?.findViewById<TextView>(R.id.tv_skip)!!
        mDeleteButton = view?.findViewById<TextView>(R.id.bt_delete_account)!!
    }

    override fun lazyLoadData() {

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            // Delete and skip lead to the same step, so a chosen reason changes only whether the
            // delete button can be pressed.
            R.id.bt_delete_account -> {
                DeleteAccountPagerAdapter.STEP_THREE.let { mViewModel.setStep(it) }
            }
            R.id.tv_skip -> DeleteAccountPagerAdapter.STEP_THREE.let { mViewModel.setStep(it) }
            else -> {}
        }
    }

    override fun setObserver() {
        super.setObserver()

        mRg.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_7) {
                mEtOther.visibility = View.VISIBLE
                // Choosing rb_7 again re-checks the text already in the box, so leftover text
                // keeps the button enabled and an empty box disables it.
                mDeleteButton.isEnabled = mEtOther.text.toString().isNotEmpty()
            } else {
                mDeleteButton.isEnabled = true
                // Hiding the box keeps its text, and that text counts again if rb_7 is chosen
                // later.
                mEtOther.visibility = View.GONE
            }
        }

        // Runs on every edit of the box without checking which radio button is selected; while
        // rb_7 is selected, it keeps the button in step with whether the box is empty.
        mEtOther.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Typing in the box enables the button. An empty result disables the button and
            // returns early.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    mDeleteButton.isEnabled = false
                    return
                }
                mDeleteButton.isEnabled = true
            }
        })

    }

}
