package com.evratix.thinksnsplus.modules.wallet.integration.withdrawal

import android.content.Intent

import com.evratix.baseproject.base.TSActivity

class IntegrationWithdrawalsActivity : TSActivity<IntegrationWithdrawalsPresenter, IntegrationWithdrawalsFragment>() {
    override fun componentInject() {}
    override fun getFragment(): IntegrationWithdrawalsFragment {
        // The `!!` throws if the activity is started without extras, because the fragment is built
        // only from them.
        return IntegrationWithdrawalsFragment.factory.create(intent.extras!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to the hosted fragment, so requests it started get their answer here.
        mContanierFragment.onActivityResult(requestCode, resultCode, data)
    }
}
