/*
 * Injects an IntegrationDetailPresenter's dependencies into its fields after the presenter has
 * been constructed. The constructor stores eight providers, and injectMembers pulls one value from
 * each. It writes the context and base repositories through the BasePresenter and BasePresenter2
 * injectors, then the bill and user info repositories through the two static helpers at the end.
 * Providers are matched by position and type, not by name: dataManager carries the
 * AuthRepository2, imageRepository the UserRepository, settingsRepository the CacheRepository,
 * deviceRepository the ConfigBeanGreenDao and chatRepository the SystemRepository.
 */
package app.wallet;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import presenter.BasePresenter2_MembersInjector;

import org.jetbrains.annotations.Nullable;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.BillRepository;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
public final class IntegrationDetailPresenterInjector implements MembersInjector<IntegrationDetailPresenter> {

    public final Provider<Application> application;

    public final Provider<AuthRepository2> dataManager;

    public final Provider<UserRepository> imageRepository;

    public final Provider<CacheRepository> settingsRepository;

    public final Provider<ConfigBeanGreenDao> deviceRepository;

    public final Provider<SystemRepository> chatRepository;

    /**
     * The only provider this injector has that the answer dig list injector lacks; it feeds
     * mBillRepository.
     */
    public final Provider<BillRepository> billRepository;

    public final Provider<UserInfoRepository> userInfoRepository;

    /**
     * Only keeps references; nothing is resolved until injectMembers. Arguments must arrive in
     * field order, since the names do not reveal which repository each provider supplies.
     */
    public IntegrationDetailPresenterInjector(Provider<Application> application, Provider<AuthRepository2> dataManager, Provider<UserRepository> imageRepository, Provider<CacheRepository> settingsRepository, Provider<ConfigBeanGreenDao> deviceRepository, Provider<SystemRepository> chatRepository, Provider<BillRepository> billRepository, Provider<UserInfoRepository> userInfoRepository) {
        this.application = application;
        this.dataManager = dataManager;
        this.imageRepository = imageRepository;
        this.settingsRepository = settingsRepository;
        this.deviceRepository = deviceRepository;
        this.chatRepository = chatRepository;
        this.billRepository = billRepository;
        this.userInfoRepository = userInfoRepository;
    }

    /**
     * Static factory matching the constructor, returned as the MembersInjector interface.
     */
    public static MembersInjector<IntegrationDetailPresenter> create(Provider<Application> application, Provider<AuthRepository2> dataManager, Provider<UserRepository> imageRepository, Provider<CacheRepository> settingsRepository, Provider<ConfigBeanGreenDao> deviceRepository, Provider<SystemRepository> chatRepository, Provider<BillRepository> billRepository, Provider<UserInfoRepository> userInfoRepository) {
        return new IntegrationDetailPresenterInjector(application, dataManager, imageRepository, settingsRepository, deviceRepository, chatRepository, billRepository, userInfoRepository);
    }

    @Override
    public void injectMembers(IntegrationDetailPresenter instance) {
        // The context is written before injectSetupListeners is called, and both come before any
        // repository field is set.
        BasePresenter_MembersInjector.injectMContext(instance, application.get());
        BasePresenter_MembersInjector.injectSetupListeners(instance);
        BasePresenter2_MembersInjector.injectAuthRepository(instance, dataManager.get());
        BasePresenter2_MembersInjector.injectUserRepository(instance, imageRepository.get());
        BasePresenter2_MembersInjector.injectCacheRepository(instance, settingsRepository.get());
        BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, deviceRepository.get());
        BasePresenter2_MembersInjector.injectSystemRepository(instance, chatRepository.get());
        // Each provider is queried on every injection, so a provider that builds a new
        // BillRepository gives each presenter its own.
        injectMBillRepository(instance, billRepository.get());
        injectMUserInfoRepository(instance, userInfoRepository.get());
    }

    /**
     * Plain field write that overwrites any previous value, with the annotation naming the exact
     * target field.
     */
    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailPresenter.mBillRepository")
    public static void injectMBillRepository(IntegrationDetailPresenter instance, BillRepository mBillRepository) {
        instance.mBillRepository = mBillRepository;
    }

    /**
     * The parameter is marked nullable, so a null user info repository is stored without
     * complaint.
     */
    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailPresenter.mUserInfoRepository")
    public static void injectMUserInfoRepository(IntegrationDetailPresenter instance, @Nullable UserInfoRepository mUserInfoRepository) {
        instance.mUserInfoRepository = mUserInfoRepository;
    }
}
