/*
 * Builds a WithdrawalsDetailPresenter for Dagger on each get(). The view provider feeds the
 * constructor, and the other eight providers feed field injection through
 * BasePresenter_MembersInjector, BasePresenter2_MembersInjector and BillPresenterMembersInjector,
 * in a fixed order. The providers are stored once at construction and queried again on every
 * get(). Nothing is cached here, so each call yields a new presenter.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.list_detail;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import cache.DetailCacheRepository;

import app.repository.AuthRepository2;
import app.repository.BillRepository;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import presenter.BasePresenter2_MembersInjector;

import bill.BillPresenterMembersInjector;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WithdrawalsDetailPresenter_Factory implements Factory<WithdrawalsDetailPresenter>
{
    /**
     * Pair each provider by its generic type, not its name. For example, dataProvider carries
     * AuthRepository2, networkProvider carries ConfigBeanGreenDao and listenerProvider carries
     * SystemRepository.
     */
    public final Provider<WithdrawalsDetailConstract.View> viewProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<AuthRepository2> dataProvider;
    public final Provider<UserRepository> repositoryProvider;
    public final Provider<CacheRepository> cacheProvider;
    public final Provider<ConfigBeanGreenDao> networkProvider;
    public final Provider<SystemRepository> listenerProvider;
    public final Provider<DetailCacheRepository> eventProvider;
    public final Provider<BillRepository> resourceProvider;

    /**
     * Stores the nine providers without calling them, so no dependency is resolved until get()
     * runs.
     */
    public WithdrawalsDetailPresenter_Factory(Provider<WithdrawalsDetailConstract.View> viewProvider,
										  Provider<Application> applicationProvider,
										  Provider<AuthRepository2> dataProvider,
										  Provider<UserRepository> repositoryProvider,
										  Provider<CacheRepository> cacheProvider,
										  Provider<ConfigBeanGreenDao> networkProvider,
										  Provider<SystemRepository> listenerProvider,
										  Provider<DetailCacheRepository> eventProvider,
										  Provider<BillRepository> resourceProvider) {
		this.viewProvider = viewProvider;
		this.applicationProvider = applicationProvider;
		this.dataProvider = dataProvider;
		this.repositoryProvider = repositoryProvider;
		this.cacheProvider = cacheProvider;
		this.networkProvider = networkProvider;
		this.listenerProvider = listenerProvider;
		this.eventProvider = eventProvider;
		this.resourceProvider = resourceProvider;
	}

    @Override
    public WithdrawalsDetailPresenter get()
    {
        // Constructor injection comes first so the member-injection calls below have an instance
        // to write into. Each provider's get() is called once per presenter, so each presenter
        // receives whatever that provider hands out at that moment.
        WithdrawalsDetailPresenter result = newInstance(viewProvider.get());
        BasePresenter_MembersInjector.injectMContext(result, applicationProvider.get());
        // injectSetupListeners takes no value and runs after the context injection but before any
        // repository injection. Reordering these calls changes which members are already set when
        // it runs.
        BasePresenter_MembersInjector.injectSetupListeners(result);
        // Each line pairs one provider with one setter. A new dependency therefore needs a
        // constructor parameter, a field, a create() parameter and a call here, all in matching
        // order.
        BasePresenter2_MembersInjector.injectAuthRepository(result, dataProvider.get());
        BasePresenter2_MembersInjector.injectUserRepository(result, repositoryProvider.get());
        BasePresenter2_MembersInjector.injectCacheRepository(result, cacheProvider.get());
        BasePresenter2_MembersInjector.injectConfigBeanGreenDao(result, networkProvider.get());
        BasePresenter2_MembersInjector.injectSystemRepository(result, listenerProvider.get());
        BillPresenterMembersInjector.injectDetailCacheRepository(result, eventProvider.get());
        BillPresenterMembersInjector.injectBillRepository(result, resourceProvider.get());
        return result;
    }

    /**
     * Static entry point that passes the providers unchanged, in the same order, to the
     * constructor.
     */
    public static WithdrawalsDetailPresenter_Factory create(Provider<WithdrawalsDetailConstract.View> viewProvider,
											   Provider<Application> applicationProvider,
											   Provider<AuthRepository2> dataProvider,
											   Provider<UserRepository> repositoryProvider,
											   Provider<CacheRepository> cacheProvider,
											   Provider<ConfigBeanGreenDao> networkProvider,
											   Provider<SystemRepository> listenerProvider,
											   Provider<DetailCacheRepository> eventProvider,
											   Provider<BillRepository> resourceProvider) {
		return new WithdrawalsDetailPresenter_Factory(viewProvider,
											  applicationProvider,
											  dataProvider,
											  repositoryProvider,
											  cacheProvider,
											  networkProvider,
											  listenerProvider,
											  eventProvider,
											  resourceProvider);
	}

    /**
     * Builds the presenter from its view alone. A caller that uses this directly gets none of the
     * member injection that get() performs.
     */
    public static WithdrawalsDetailPresenter newInstance(WithdrawalsDetailConstract.View view) {
		return new WithdrawalsDetailPresenter(view);
	}
}
