package com.evratix.thinksnsplus.modules.settings;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.ContactsPresenterMembersInjector;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import cache.AccountCache;
import cache.ApplicationCache0;
import cache.BadgeCache;
import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import cache.DiagnoseFlagUtil;
import cache.FeedCache;
import cache.HttpCache;
import cache.ImageCache;
import app.cache2.InfoDraftBeanGreenDao;
import cache.LaunchCache;
import cache.ListDialogBase;
import cache.ListDialogBase_Factory;
import cache.ListDialogBase_MembersInjector;
import cache.LogContext;
import cache.MessageCache;
import cache.NotifyCache;
import cache.PathUtils;
import app.cache2.RechargeSuccessCache;
import cache.RegexUtils2;
import cache.SettingsCache;
import cache.ShareCache;
import cache.SocketCache;
import cache.StorageCache;
import cache.UploadCache;

import app.network3.DataRepository;

import repository.AccountRepository;
import app.repository.AuthRepository2;
import repository.AuthRepository2_Factory;
import repository.AuthRepository2_MembersInjector;
import app.repository.CommonRepository;
import app.repository.CommonRepository_Factory;
import repository.CommonRepositoryMembersInjector;
import app.repository.SystemRepository;
import repository.SystemRepository_Factory;
import repository.SystemRepository_MembersInjector;
import app.repository.UserInfoRepository;
import repository.UserInfoRepository_Factory;
import repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;
import repository.UserRepository_Factory;
import repository.UserRepository_MembersInjector;

/**
 * Nothing in this graph is cached. Each provision method builds a fresh object on every call, so
 * two requests for the same type yield two distinct instances.
 */
@DaggerGenerated
public final class DaggerSettingsComponent {
    /**
     * Passing null is fine because the marker constructor ignores its argument and delegates to
     * the no-argument one.
     */
    public static Builder builder() {
        return new Builder(null);
    }

    public static final class Builder {
        public SettingsViewModule viewModule;

        public AppComponent appComponent;

        public Builder(ConstructorMarker marker) {
            this();
        }

        /**
         * Both setters must have been called, in either order. Otherwise checkBuilderRequirement
         * throws IllegalStateException naming the missing class.
         */
        public SettingsComponent build() {
            Preconditions.checkBuilderRequirement(viewModule, SettingsViewModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SettingsComponentImpl(viewModule, appComponent);
        }

        public Builder viewModule(SettingsViewModule viewModule) {
            this.viewModule = Preconditions.checkNotNull(viewModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder() {
        }
    }

    /**
     * Application and serviceManager are read from appComponent each time a dependency is built,
     * not captured once when the component is created.
     */
    public static final class SettingsComponentImpl implements SettingsComponent {
        public final SettingsComponentImpl settingsComponentImpl = this;

        public final SettingsViewModule settingsViewModule;

        public final AppComponent appComponent;

        public SettingsComponentImpl(SettingsViewModule viewModuleParam, AppComponent appComponentParam) {
            this.settingsViewModule = viewModuleParam;
            this.appComponent = appComponentParam;
        }

        /**
         * Besides the Application, this builds 22 separate collaborators for one repository. None
         * of them are shared with other repositories created during the same injection.
         */
        @CanIgnoreReturnValue
        private AuthRepository2 injectAuthRepository2(AuthRepository2 instance) {
            AuthRepository2_MembersInjector.injectApplication(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.Application()));
            AuthRepository2_MembersInjector.injectApplicationCache0(instance, applicationCache0());
            AuthRepository2_MembersInjector.injectLogContext(instance, logContext());
            AuthRepository2_MembersInjector.injectBadgeCache(instance, badgeCache());
            AuthRepository2_MembersInjector.injectNotifyCache(instance, notifyCache());
            AuthRepository2_MembersInjector.injectSocketCache(instance, socketCache());
            AuthRepository2_MembersInjector.injectFeedCache(instance, feedCache());
            AuthRepository2_MembersInjector.injectRegexUtils2(instance, regexUtils2());
            AuthRepository2_MembersInjector.injectPathUtils(instance, pathUtils());
            AuthRepository2_MembersInjector.injectMessageCache(instance, messageCache());
            AuthRepository2_MembersInjector.injectLaunchCache(instance, launchCache());
            AuthRepository2_MembersInjector.injectRechargeSuccessCache(instance, rechargeSuccessCache());
            AuthRepository2_MembersInjector.injectInfoDraftBeanGreenDao(instance, infoDraftBeanGreenDao());
            AuthRepository2_MembersInjector.injectCacheRepository(instance, cacheRepository());
            AuthRepository2_MembersInjector.injectUploadCache(instance, uploadCache());
            AuthRepository2_MembersInjector.injectHttpCache(instance, httpCache());
            AuthRepository2_MembersInjector.injectShareCache(instance, shareCache());
            // listDialogBase() builds its own ImageCache, so this repository ends up holding two
            // separate ImageCache objects.
            AuthRepository2_MembersInjector.injectListDialogBase(instance, listDialogBase());
            AuthRepository2_MembersInjector.injectImageCache(instance, imageCache());
            AuthRepository2_MembersInjector.injectAccountCache(instance, accountCache());
            AuthRepository2_MembersInjector.injectDiagnoseFlagUtil(instance, diagnoseFlagUtil());
            AuthRepository2_MembersInjector.injectSettingsCache(instance, settingsCache());
            AuthRepository2_MembersInjector.injectStorageCache(instance, storageCache());
            return instance;
        }

        @CanIgnoreReturnValue
        private ListDialogBase injectListDialogBase(ListDialogBase instance) {
            ListDialogBase_MembersInjector.injectImageCache(instance, imageCache());
            return instance;
        }

        @CanIgnoreReturnValue
        private UserRepository injectUserRepository(UserRepository instance) {
            UserRepository_MembersInjector.injectUserInfoRepository(instance, userInfoRepository());
            return instance;
        }

        @CanIgnoreReturnValue
        private CommonRepository injectCommonRepository(CommonRepository instance) {
            CommonRepositoryMembersInjector.injectApplication(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.Application()));
            return instance;
        }

        @CanIgnoreReturnValue
        private SystemRepository injectSystemRepository(SystemRepository instance) {
            SystemRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
            SystemRepository_MembersInjector.injectMessageCache(instance, messageCache());
            return instance;
        }

        /**
         * Pulls in a fresh AuthRepository2 and AccountRepository, so every UserInfoRepository
         * carries its own authentication graph.
         */
        @CanIgnoreReturnValue
        private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
            UserInfoRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
            UserInfoRepository_MembersInjector.injectApplicationCache0(instance, applicationCache0());
            UserInfoRepository_MembersInjector.injectAuthRepository2(instance, authRepository2());
            UserInfoRepository_MembersInjector.injectApplication(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.Application()));
            UserInfoRepository_MembersInjector.injectAccountRepository(instance, accountRepository());
            return instance;
        }

        /**
         * The UserRepository is constructed first and only then given its UserInfoRepository. Code
         * running in its constructor sees that field unset.
         */
        public UserRepository userRepository() {
            return injectUserRepository(UserRepository_Factory.newInstance(
                    Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public PathUtils pathUtils() {
            return new PathUtils(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CommonRepository commonRepository() {
            return injectCommonRepository(CommonRepository_Factory.newInstance(
                    Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public RegexUtils2 regexUtils2() {
            return new RegexUtils2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ApplicationCache0 applicationCache0() {
            return new ApplicationCache0(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public FeedCache feedCache() {
            return new FeedCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public NotifyCache notifyCache() {
            return new NotifyCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public LogContext logContext() {
            return new LogContext(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public SocketCache socketCache() {
            return new SocketCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public LaunchCache launchCache() {
            return new LaunchCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public StorageCache storageCache() {
            return new StorageCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public InfoDraftBeanGreenDao infoDraftBeanGreenDao() {
            return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        @Override
        public void inject(SettingsActivity activity) {
            injectSettingsActivity(activity);
        }

        /**
         * Only mPresenter is injected into the activity. The view reaches the presenter through
         * its constructor, not through this method.
         */
        @CanIgnoreReturnValue
        public final SettingsActivity injectSettingsActivity(SettingsActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, settingsPresenter());
            return instance;
        }

        /**
         * Order matters: BasePresenter fields first, then setup listeners, then ContactsPresenter
         * fields, then SettingsPresenter fields. Keep it identical to SettingsPresenterFactory.get
         * and SettingsPresenterMembersInjector.injectMembers.
         */
        @CanIgnoreReturnValue
        public final SettingsPresenter injectSettingsPresenter(SettingsPresenter instance) {
            BasePresenter_MembersInjector.injectMContext(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.Application()));
            // When this runs, mContext is the only injected field already set. Every repository
            // field below is still unset.
            BasePresenter_MembersInjector.injectSetupListeners(instance);
            // Each call below builds its own graph. For example, one settingsPresenter()
            // constructs AuthRepository2 three times: here, inside userRepository(), and for
            // mIAuthRepository. It also constructs SystemRepository twice.
            ContactsPresenterMembersInjector.injectAuthRepository(instance, authRepository2());
            ContactsPresenterMembersInjector.injectUserRepository(instance, userRepository());
            ContactsPresenterMembersInjector.injectCacheRepository(instance, cacheRepository());
            ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDao());
            ContactsPresenterMembersInjector.injectSystemRepository(instance, systemRepository());
            SettingsPresenterMembersInjector.injectMIAuthRepository(instance, authRepository2());
            SettingsPresenterMembersInjector.injectMSystemRepository(instance, systemRepository());
            SettingsPresenterMembersInjector.injectMCommonRepository(instance, commonRepository());
            SettingsPresenterMembersInjector.injectMLaunchRepository(instance, dataRepository());
            return instance;
        }

        public DataRepository dataRepository() {
            return new DataRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
        }

        public DiagnoseFlagUtil diagnoseFlagUtil() {
            return new DiagnoseFlagUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public SettingsCache settingsCache() {
            return new SettingsCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public UploadCache uploadCache() {
            return new UploadCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public RechargeSuccessCache rechargeSuccessCache() {
            return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * The view is passed to the constructor. All other dependencies are set afterwards by
         * injectSettingsPresenter.
         */
        public SettingsPresenter settingsPresenter() {
            return injectSettingsPresenter(SettingsPresenterFactory.newInstance(
                    SettingsViewProviderFactory.provideView(settingsViewModule)));
        }

        public MessageCache messageCache() {
            return new MessageCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * Needs both serviceManager and Application at construction. Its cache fields are set only
         * after the factory returns.
         */
        public SystemRepository systemRepository() {
            return injectSystemRepository(SystemRepository_Factory.newInstance(
                    Preconditions.checkNotNullFromComponent(appComponent.serviceManager()),
                    Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }

        public BadgeCache badgeCache() {
            return new BadgeCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public AccountRepository accountRepository() {
            return new AccountRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
        }

        public CacheRepository cacheRepository() {
            return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public UserInfoRepository userInfoRepository() {
            return injectUserInfoRepository(UserInfoRepository_Factory.newInstance(
                    Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public ShareCache shareCache() {
            return new ShareCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ConfigBeanGreenDao configBeanGreenDao() {
            return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public HttpCache httpCache() {
            return new HttpCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public AuthRepository2 authRepository2() {
            return injectAuthRepository2(AuthRepository2_Factory.newInstance(
                    Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public AccountCache accountCache() {
            return new AccountCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ImageCache imageCache() {
            return new ImageCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ListDialogBase listDialogBase() {
            return injectListDialogBase(ListDialogBase_Factory.newInstance(
                    Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }
    }
}
