/*
 * Dagger module that supplies the view passed to its constructor, so the presenter can have that
 * same instance injected.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.withdrawal

import dagger.Module
import dagger.Provides

/**
 * Provides the withdrawal view to the presenter.
 */
@Module
class IntegrationWithdrawalsViewHolder(private val mView: IntegrationWithdrawalsContract.View) {

    @Provides
    fun provideIntegrationWithdrawalsContractView(): IntegrationWithdrawalsContract.View {
        return mView
    }
}
