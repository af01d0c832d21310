package com.evratix.thinksnsplus.modules.wallet.integration.mine;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.ContactsPresenterMembersInjector;

import local.AnalyticsHelper;
import local.AuthHelper;
import local.CacheHelper;
import app.cache2.CacheRepository;
import local.CheckHelper;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import local.CirclePostListCache_MembersInjector;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.ContactsDataModule;
import local.ContactsFragment;
import local.DetailHelper;
import local.EventHelper;
import local.EventHelper_Factory;
import local.FilterHelper;
import local.FormHelper;
import local.GuideHelper;
import app.cache2.InfoDraftBeanGreenDao;
import local.ListHelper;
import local.LoginHelper;
import local.MessageHelper;
import local.NetworkHelper;
import local.PaymentHelper;
import prefs.PreferenceHelper;
import app.cache2.RechargeSuccessCache;
import local.StorageHelper;
import local.SyncHelper;
import local.TransferHelper;
import local.UploadHelper;

import app.repository.AuthRepository2;
import app.repository.BillRepository;
import repository.BillRepository_Factory;
import repository.BillRepository_MembersInjector;
import app.repository.CommentRepository_MembersInjector;
import app.repository.ContactsPresenterFactory;
import app.repository.ContactsPresenterInjector;
import app.repository.FollowPresenterFactory;
import app.repository.SearchPresenterFactory;
import app.repository.ServiceManagerProvider;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import repository.SystemRepository_MembersInjector;
import app.repository.UserInfoRepository;
import repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;

import wallet.MineIntegrationPresenter_MembersInjector;

/**
 * Entry point for wiring MineIntegrationActivity. Obtain an instance through builder(); build()
 * needs both the module and the AppComponent to be set.
 */
@DaggerGenerated
public final class DaggerMineIntegrationComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class MineIntegrationComponentImpl implements MineIntegrationComponent {

        public final MineIntegrationComponentImpl self = this;
        public final MineIntegrationModule module;
        public final AppComponent appComponent;

        public MineIntegrationComponentImpl(MineIntegrationModule mineModule,
                AppComponent appComponentParam) {
            module = mineModule;
            appComponent = appComponentParam;
        }

        @CanIgnoreReturnValue
        private EventHelper injectBusinessHelper(EventHelper instance) {
            ContactsFragment.injectFilterHelper(instance,
                    newFilterHelper());
            return instance;
        }

        @CanIgnoreReturnValue
        private CirclePostListCache injectCirclePostListCache(CirclePostListCache instance) {
            // This CirclePostCommentCache is a separate instance from the one injectCoreServices
            // puts into AuthRepository2, even when both belong to the same graph.
            CirclePostListCache_MembersInjector.injectCirclePostCommentCache(instance,
                    newConfigHelper());
            return instance;
        }

        /**
         * Fills an AuthRepository2 with the Application and twenty-two helpers, each newly built
         * from the Application. None of these helpers is shared with any other AuthRepository2.
         */
        @CanIgnoreReturnValue
        private AuthRepository2 injectCoreServices(AuthRepository2 instance) {
            ContactsPresenterInjector.injectApplication(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.Application()));
            ContactsPresenterInjector.injectStorageHelper(instance, newStorageHelper());
            ContactsPresenterInjector.injectLoginHelper(instance, newLoginHelper());
            ContactsPresenterInjector.injectTransferHelper(instance, newTransferHelper());
            ContactsPresenterInjector.injectUploadHelper(instance, newUploadHelper());
            ContactsPresenterInjector.injectSyncHelper(instance, newSyncHelper());
            ContactsPresenterInjector.injectAuthHelper(instance, newAuthHelper());
            ContactsPresenterInjector.injectPreferenceHelper(instance, newPreferenceHelper());
            ContactsPresenterInjector.injectCacheHelper(instance, newCacheHelper());
            ContactsPresenterInjector.injectPaymentHelper(instance, newPaymentHelper());
            ContactsPresenterInjector.injectNetworkHelper(instance, newNetworkHelper());
            ContactsPresenterInjector.injectRechargeSuccessCache(instance, newSortHelper());
            ContactsPresenterInjector.injectAnalyticsHelper(instance, newAnalyticsHelper());
            ContactsPresenterInjector.injectCacheRepository(instance, newRecordHelper());
            ContactsPresenterInjector.injectFormHelper(instance, newFormHelper());
            ContactsPresenterInjector.injectMessageHelper(instance, newMessageHelper());
            ContactsPresenterInjector.injectCheckHelper(instance, newCheckHelper());
            ContactsPresenterInjector.injectCirclePostListCache(instance, newSettingsHelper());
            ContactsPresenterInjector.injectCirclePostCommentCache(instance, newConfigHelper());
            ContactsPresenterInjector.injectGuideHelper(instance, newGuideHelper());
            ContactsPresenterInjector.injectDetailHelper(instance, newDetailHelper());
            ContactsPresenterInjector.injectListHelper(instance, newListHelper());
            ContactsPresenterInjector.injectInfoDraftBeanGreenDao(instance, newLogHelper());
            return instance;
        }

        /**
         * Each UserInfoRepository gets its own AuthRepository2 through provideManager(). As a
         * result, every newPageHelper() call also builds a full AuthRepository2 with all its
         * helpers.
         */
        @CanIgnoreReturnValue
        private UserInfoRepository injectDataHelper(UserInfoRepository instance) {
            UserInfoRepository_MembersInjector.injectCacheRepository(instance, newRecordHelper());
            UserInfoRepository_MembersInjector.injectStorageHelper(instance, newStorageHelper());
            UserInfoRepository_MembersInjector.injectAuthRepository2(instance,
                    provideManager());
            UserInfoRepository_MembersInjector.injectApplication(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.Application()));
            UserInfoRepository_MembersInjector.injectSettingsRepository(instance, newTokenHelper());
            return instance;
        }

        @CanIgnoreReturnValue
        private UserRepository injectNetworkHelper(UserRepository instance) {
            CommentRepository_MembersInjector.injectUserInfoRepository(instance, newPageHelper());
            return instance;
        }

        @CanIgnoreReturnValue
        private BillRepository injectRepository(BillRepository instance) {
            BillRepository_MembersInjector.injectUserInfoRepository(instance, newPageHelper());
            return instance;
        }

        @CanIgnoreReturnValue
        private SystemRepository injectSettings(SystemRepository instance) {
            SystemRepository_MembersInjector.injectCacheRepository(instance, newRecordHelper());
            SystemRepository_MembersInjector.injectPaymentHelper(instance, newPaymentHelper());
            return instance;
        }

        /**
         * Calling inject twice replaces the activity's presenter with a second, separately built
         * one.
         */
        @Override
        public void inject(MineIntegrationActivity activity) {
            injectMineActivity(activity);
        }

        @CanIgnoreReturnValue
        public final MineIntegrationActivity injectMineActivity(MineIntegrationActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance,
                    providePresenter());
            return instance;
        }

        /**
         * The Application context is set first, and listener setup runs while the repository
         * fields are still empty. Building one presenter creates four AuthRepository2 objects: one
         * here, plus one inside each of the three UserInfoRepository objects that come from
         * newSerialHelper(), newPageHelper() and provideApi().
         */
        @CanIgnoreReturnValue
        public final MineIntegrationPresenter injectPresenter(MineIntegrationPresenter instance) {
            BasePresenter_MembersInjector.injectMContext(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.Application()));
            BasePresenter_MembersInjector.injectSetupListeners(instance);
            ContactsPresenterMembersInjector.injectAuthRepository(instance,
                    provideManager());
            ContactsPresenterMembersInjector.injectUserRepository(instance, newSerialHelper());
            ContactsPresenterMembersInjector.injectCacheRepository(instance, newRecordHelper());
            ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, newReportHelper());
            ContactsPresenterMembersInjector.injectSystemRepository(instance, newIntegrationHelper());
            MineIntegrationPresenter_MembersInjector.injectUserInfoRepository(instance,
                    newPageHelper());
            MineIntegrationPresenter_MembersInjector.injectBillRepository(instance,
                    provideApi());
            MineIntegrationPresenter_MembersInjector.injectEventHelper(instance,
                    newEventHelper());
            return instance;
        }

        public AnalyticsHelper newAnalyticsHelper() {
            return new AnalyticsHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public FilterHelper newFilterHelper() {
            return new FilterHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public FormHelper newFormHelper() {
            return new FormHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public UserRepository newSerialHelper() {
            // A UserRepository built on the AppComponent's service manager, then given its own
            // UserInfoRepository.
            return injectNetworkHelper(ServiceManagerProvider.newInstance(Preconditions
                    .checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public CacheHelper newCacheHelper() {
            return new CacheHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public EventHelper newEventHelper() {
            return injectBusinessHelper(EventHelper_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }

        public LoginHelper newLoginHelper() {
            return new LoginHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public AuthHelper newAuthHelper() {
            return new AuthHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public UploadHelper newUploadHelper() {
            return new UploadHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public SyncHelper newSyncHelper() {
            return new SyncHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public GuideHelper newGuideHelper() {
            return new GuideHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DetailHelper newDetailHelper() {
            return new DetailHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ListHelper newListHelper() {
            return new ListHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public PreferenceHelper newPreferenceHelper() {
            return new PreferenceHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public InfoDraftBeanGreenDao newLogHelper() {
            return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public PaymentHelper newPaymentHelper() {
            return new PaymentHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CirclePostListCache newSettingsHelper() {
            return injectCirclePostListCache(ContactsDataModule.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }

        public NetworkHelper newNetworkHelper() {
            return new NetworkHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public SystemRepository newIntegrationHelper() {
            // SystemRepository needs both the service manager and the Application. A null from
            // either throws before the repository is created.
            return injectSettings(FollowPresenterFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()),
                            Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }

        public TransferHelper newTransferHelper() {
            return new TransferHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public UserInfoRepository newPageHelper() {
            return injectDataHelper(SearchPresenterFactory.newInstance(Preconditions
                    .checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public BillRepository provideApi() {
            // A BillRepository over the service manager, then given its own UserInfoRepository,
            // and with it yet another AuthRepository2.
            return injectRepository(BillRepository_Factory.newInstance(Preconditions
                    .checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public SettingsRepository newTokenHelper() {
            return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
        }

        public CacheRepository newRecordHelper() {
            return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public RechargeSuccessCache newSortHelper() {
            return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CheckHelper newCheckHelper() {
            return new CheckHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public StorageHelper newStorageHelper() {
            return new StorageHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ConfigBeanGreenDao newReportHelper() {
            return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public MessageHelper newMessageHelper() {
            return new MessageHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CirclePostCommentCache newConfigHelper() {
            return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public AuthRepository2 provideManager() {
            // Each call yields a new AuthRepository2 carrying a new set of helpers; see
            // injectCoreServices.
            return injectCoreServices(ContactsPresenterFactory.newInstance(Preconditions
                    .checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public MineIntegrationPresenter providePresenter() {
            // The view comes from the module and is null-checked, the presenter is built around
            // it, and only then are its members injected.
            return injectPresenter(MinePresenterFactory.newPresenter(MineViewFactory.provideView(module)));
        }
    }

    public static final class Builder {
        public MineIntegrationModule module;

        public AppComponent appComponent;

        public Builder() {
        }

        /**
         * Fails with IllegalStateException if module or appComponent was never set.
         */
        public MineIntegrationComponent build() {
            Preconditions.checkBuilderRequirement(module, MineIntegrationModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MineIntegrationComponentImpl(module, appComponent);
        }

        public Builder appComponent(AppComponent component) {
            // Null is rejected here at once with NullPointerException, rather than surfacing later
            // in build().
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Follows the same null rule as appComponent(). Calling either setter again overwrites the
         * earlier value.
         */
        public Builder module(MineIntegrationModule module1) {
            module = Preconditions.checkNotNull(module1);
            return this;
        }
    }
}
