/*
 * Shows the first page of account deletion: two HTML texts with tappable links, an agreement
 * checkbox and a delete button. init binds the views and fills the texts. setObserver ties the
 * button to the checkbox, and a click on the button asks the shared view model to move to step
 * two.
 */
package com.evratix.thinksnsplus.modules.settings.account.fragment

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseFragment
import com.evratix.thinksnsplus.modules.settings.account.DeleteAccountPagerAdapter
import com.evratix.thinksnsplus.modules.settings.account.DeleteAccountViewModel

class DeleteAccountStepOneFragment : BaseFragment<DeleteAccountViewModel>(R.layout.fragment_delete_account_step_one, intArrayOf(R.id.bt_delete_account), true) {

    private lateinit var mTvTip: TextView
    private lateinit var mCb: CheckBox
    private lateinit var mTvDelete: TextView
    private lateinit var mNotice: TextView

    override fun init(view: View?, savedInstanceState: Bundle?) {
        // The !! makes a null view or a missing id fail here, at binding time, rather than on
        // first use.
        mTvTip = view?.findViewById<TextView>(R.id.tv_tip)!!
        mCb = view?.findViewById<CheckBox>(R.id.cb_agree)!!
        mTvDelete = view?.findViewById<TextView>(R.id.bt_delete_account)!!
        mNotice = view?.findViewById<TextView>(R.id.tv_notice)!!
        // Links inside Html.fromHtml text respond to taps only with LinkMovementMethod set, so
        // both texts get it.
        mNotice.movementMethod = LinkMovementMethod.getInstance()
        mTvTip.movementMethod = LinkMovementMethod.getInstance()
        mTvTip.text = Html.fromHtml(getString(com.evratix.common.R.string.delete_tip_1))
        mNotice.text = Html.fromHtml(getString(com.evratix.common.R.string.read_and_confirm))
    }

    override fun lazyLoadData() {

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.bt_delete_account -> {
                DeleteAccountPagerAdapter.STEP_TWO.let { mViewModel.setStep(it) }
            }
            else -> {}

        }
    }

    override fun setObserver() {
        super.setObserver()
        // The button mirrors the box: checking enables it and unchecking disables it again.
        mCb.setOnCheckedChangeListener { buttonView, isChecked -> mTvDelete.isEnabled = isChecked }
    }
}
