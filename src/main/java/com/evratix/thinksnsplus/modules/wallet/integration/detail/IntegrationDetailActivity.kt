/*
 * Hosts the integration detail screen and takes its content fragment from getFragment.
 * componentInject builds the Dagger component from the app-wide component and a module holding the
 * container fragment, then injects into that fragment.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.detail

import com.evratix.baseproject.base.SystemConfigBean
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import app.wallet.DaggerIntegrationDetailComponent

/**
 * @Describe 积分明细页面
 */
class IntegrationDetailActivity : TSActivity<IntegrationDetailPresenter, IntegrationDetailFragment>() {
    override fun componentInject() {
        // The fragment is the presenter's view; the presenter reaches it through setPresenter.
        DaggerIntegrationDetailComponent.builder()
            .setAppComponent(AppApplication.AppComponentHolder.getAppComponent())
            .setIntegrationDetailModule(IntegrationDetailModule(mContanierFragment))
            .build().inject(mContanierFragment)
    }

    override fun getFragment(): IntegrationDetailFragment {
        // The intent must carry a "config" extra holding an IntegrationConfigBean: missing extras
        // make the !! throw, and another type fails the cast.
        return IntegrationDetailFragment.newInstance(intent.extras!!.getSerializable("config") as SystemConfigBean.IntegrationConfigBean)
    }
}
