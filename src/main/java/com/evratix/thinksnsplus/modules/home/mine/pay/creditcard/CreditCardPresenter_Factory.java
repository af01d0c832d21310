/*
 * Builds a CreditCardPresenter from providers for its view, context and repositories. get creates
 * the presenter with the view, then sets base-class members, then BasePresenter2 repositories,
 * then the two pay services, so fields are only ready once get returns. create builds the factory,
 * and newInstance only runs the constructor.
 */
package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import app.network3.DataRepository;

import di.creditcard.CreditCardPresenter_MembersInjector;

import presenter.BasePresenter2_MembersInjector;

import payment.OrderPayRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CreditCardPresenter_Factory implements Factory<CreditCardPresenter> {
    /**
     * Each provider's generic type shows what it supplies; for example paymentProvider supplies
     * the CacheRepository and eventProvider the SystemRepository.
     */
    public final Provider<Application> contextProvider;

    public final Provider<CreditCardContract.View> viewProvider;

    public final Provider<AuthRepository2> dataManagerProvider;

    public final Provider<UserRepository> repositoryProvider;

    public final Provider<CacheRepository> paymentProvider;

    public final Provider<ConfigBeanGreenDao> userInfoProvider;

    public final Provider<SystemRepository> eventProvider;

    public final Provider<OrderPayRepository> payServiceProvider;

    public final Provider<DataRepository> creditCardServiceProvider;

    /**
     * The view provider comes first here and in create, ahead of the context provider, while the
     * fields list the context first.
     */
    public CreditCardPresenter_Factory(
            Provider<CreditCardContract.View> viewProvider,
            Provider<Application> contextProvider,
            Provider<AuthRepository2> dataManagerProvider,
            Provider<UserRepository> repositoryProvider,
            Provider<CacheRepository> paymentProvider,
            Provider<ConfigBeanGreenDao> userInfoProvider,
            Provider<SystemRepository> eventProvider,
            Provider<OrderPayRepository> payServiceProvider,
            Provider<DataRepository> creditCardServiceProvider) {
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.repositoryProvider = repositoryProvider;
        this.paymentProvider = paymentProvider;
        this.userInfoProvider = userInfoProvider;
        this.eventProvider = eventProvider;
        this.payServiceProvider = payServiceProvider;
        this.creditCardServiceProvider = creditCardServiceProvider;
    }

    @Override
    public CreditCardPresenter get() {
        // Injection order follows the class chain: BasePresenter members first, then
        // BasePresenter2, then CreditCardPresenter's own fields.
        CreditCardPresenter instance = newInstance(viewProvider.get());
        BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
        // injectSetupListeners takes no provider and is called after the context is set.
        BasePresenter_MembersInjector.injectSetupListeners(instance);
        BasePresenter2_MembersInjector.injectAuthRepository(instance, dataManagerProvider.get());
        BasePresenter2_MembersInjector.injectUserRepository(instance, repositoryProvider.get());
        BasePresenter2_MembersInjector.injectCacheRepository(instance, paymentProvider.get());
        BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, userInfoProvider.get());
        BasePresenter2_MembersInjector.injectSystemRepository(instance, eventProvider.get());
        CreditCardPresenter_MembersInjector.injectPayService(instance, payServiceProvider.get());
        CreditCardPresenter_MembersInjector.injectCreditCardService(instance, creditCardServiceProvider.get());
        return instance;
    }

    public static CreditCardPresenter_Factory create(
            Provider<CreditCardContract.View> viewProvider,
            Provider<Application> contextProvider,
            Provider<AuthRepository2> dataManagerProvider,
            Provider<UserRepository> repositoryProvider,
            Provider<CacheRepository> paymentProvider,
            Provider<ConfigBeanGreenDao> userInfoProvider,
            Provider<SystemRepository> eventProvider,
            Provider<OrderPayRepository> payServiceProvider,
            Provider<DataRepository> creditCardServiceProvider) {
        return new CreditCardPresenter_Factory(
                viewProvider,
                contextProvider,
                dataManagerProvider,
                repositoryProvider,
                paymentProvider,
                userInfoProvider,
                eventProvider,
                payServiceProvider,
                creditCardServiceProvider);
    }

    /**
     * Only runs the constructor; a presenter made this way has none of its injected fields set.
     */
    public static CreditCardPresenter newInstance(CreditCardContract.View rootView) {
        return new CreditCardPresenter(rootView);
    }
}
