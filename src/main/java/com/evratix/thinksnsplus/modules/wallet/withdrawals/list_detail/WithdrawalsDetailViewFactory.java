/*
 * Supplies the withdrawals detail view to Dagger by passing each get() to
 * WithdrawalsDetailModule's provider method.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.list_detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WithdrawalsDetailViewFactory implements Factory<WithdrawalsDetailConstract.View>
{
    public final WithdrawalsDetailModule module;

    public WithdrawalsDetailViewFactory(WithdrawalsDetailModule module) {
		this.module = module;
	}

    public static WithdrawalsDetailConstract.View provideView(WithdrawalsDetailModule module)
    {
        // checkNotNullFromProvides throws a NullPointerException when provideWithdrawalsDetailView
        // returns null, so a null view fails at provision time instead of later.
        return Preconditions.checkNotNullFromProvides(module.provideWithdrawalsDetailView());
    }

    public static WithdrawalsDetailViewFactory create(WithdrawalsDetailModule module) {
		return new WithdrawalsDetailViewFactory(module);
	}

    @Override
    public WithdrawalsDetailConstract.View get()
    {
        return provideView(module);
    }
}
