/*
 * Hosts the integration-withdrawals screen. It builds the Dagger component from the app component
 * and an IntegrationWithdrawalsViewHolder module wrapping the container fragment. It creates that
 * fragment from the launching intent's extras and forwards activity results to it.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.withdrawal

import android.content.Intent

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

class IntegrationWithdrawalsActivity : TSActivity<IntegrationWithdrawalsPresenter, IntegrationWithdrawalsFragment>() {
    override fun componentInject() {
        DaggerIntegrationWithdrawalsComponent.newBuilder()
            .appComponent(AppApplication.AppComponentHolder.getAppComponent())
            .module(IntegrationWithdrawalsViewHolder(mContanierFragment))
            .build().inject(this)
    }
    override fun getFragment(): IntegrationWithdrawalsFragment {
        // The launching intent must carry extras, or the non-null assertion throws.
        return IntegrationWithdrawalsFragment.factory.create(intent.extras!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mContanierFragment.onActivityResult(requestCode, resultCode, data)
    }
}
