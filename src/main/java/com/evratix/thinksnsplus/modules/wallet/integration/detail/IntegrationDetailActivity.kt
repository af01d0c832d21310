package com.evratix.thinksnsplus.modules.wallet.integration.detail

import com.evratix.baseproject.base.SystemConfigBean
import com.evratix.baseproject.base.TSActivity

/**
 * @Describe 积分明细页面
 */
class IntegrationDetailActivity : TSActivity<IntegrationDetailPresenter, IntegrationDetailFragment>() {
    override fun componentInject() {}

    override fun getFragment(): IntegrationDetailFragment {
        // Extras must hold an IntegrationConfigBean under "config"; missing extras or a null entry
        // throws here.
        return IntegrationDetailFragment.newInstance(intent.extras!!.getSerializable("config") as SystemConfigBean.IntegrationConfigBean)
    }
}
