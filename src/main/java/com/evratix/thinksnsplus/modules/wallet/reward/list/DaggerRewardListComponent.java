package com.evratix.thinksnsplus.modules.wallet.reward.list;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import app.rewardlist.RewardListPresenter_MembersInjector;

import presenter.ContactsPresenterMembersInjector;

import cache.AuthDependentHelper;
import cache.AuthDependentHelper_Factory;
import cache.AuthDependentHelper_MembersInjector;
import cache.AuthHelper;
import cache.AvatarHelper;
import cache.CacheHelper;
import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import cache.CropHelper;
import cache.FormatHelper;
import cache.ImageHelper;
import cache.LinkHelper;
import cache.LoadingHelper;
import cache.MessageHelper;
import cache.PageHelper;
import cache.PaymentHelper;
import cache.ProtocolHelper;
import cache.RewardHelper;
import cache.SaveHelper;
import cache.SettingHelper;
import cache.ShareHelper;
import cache.SubHelper;
import cache.TimeHelper;
import cache.TrackHelper;
import cache.UserHelper;

import app.repository.AuthRepository2;
import repository.AuthRepository2_Factory;
import app.repository.ContactsPresenterInjector;
import repository.PayRepository;
import repository.PayRepository_Factory;
import repository.PayRepository_MembersInjector;
import repository.RewardRepository;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import repository.SystemRepository_Factory;
import repository.SystemRepository_MembersInjector;
import app.repository.UserRepository;
import repository.UserRepository_Factory;
import repository.UserRepository_MembersInjector;

@DaggerGenerated
public final class DaggerRewardListComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing here is cached despite the fragment scope. Every create method returns a new object,
   * and every Application or serviceManager lookup goes back to AppComponent and throws if it
   * returns null.
   */
  public static final class RewardListComponentImpl implements RewardListComponent {
    public final RewardListModule rewardListModule;

    public final AppComponent appComponent;

    public final RewardListComponentImpl rewardListComponentImpl = this;

    public RewardListComponentImpl(RewardListModule rewardListModuleParam,
        AppComponent appComponentParam) {

      this.rewardListModule = rewardListModuleParam;
      this.appComponent = appComponentParam;

    }

    @CanIgnoreReturnValue
    private AuthRepository2 injectServiceFields(AuthRepository2 instance) {
      ContactsPresenterInjector.injectApplication(instance,
          Preconditions.checkNotNullFromComponent(appComponent.Application()));
      ContactsPresenterInjector.injectLoadingHelper(instance, createLoadingHelper());
      ContactsPresenterInjector.injectPageHelper(instance, createPageHelper());
      ContactsPresenterInjector.injectFormatHelper(instance, createFormatHelper());
      ContactsPresenterInjector.injectUserHelper(instance, createUserHelper());
      ContactsPresenterInjector.injectImageHelper(instance, createImageHelper());
      ContactsPresenterInjector.injectCacheHelper(instance, createCacheHelper());
      ContactsPresenterInjector.injectProtocolHelper(instance, createProtocolHelper());
      ContactsPresenterInjector.injectPaymentHelper(instance, createPaymentHelper());
      ContactsPresenterInjector.injectTimeHelper(instance, createTimeHelper());
      ContactsPresenterInjector.injectRewardHelper(instance, createRewardHelper());
      ContactsPresenterInjector.injectSubHelper(instance, createSubHelper());
      ContactsPresenterInjector.injectLinkHelper(instance, createLinkHelper());
      ContactsPresenterInjector.injectCacheRepository(instance, createCacheRepository());
      ContactsPresenterInjector.injectAvatarHelper(instance, createAvatarHelper());
      ContactsPresenterInjector.injectTrackHelper(instance, createTrackHelper());
      ContactsPresenterInjector.injectCropHelper(instance, createCropHelper());
      // The AuthDependentHelper gets its own AuthHelper, separate from the one injected on the
      // next line.
      ContactsPresenterInjector.injectAuthDependentHelper(instance, createAuthDependentHelper());
      ContactsPresenterInjector.injectAuthHelper(instance, createAuthHelper());
      ContactsPresenterInjector.injectSaveHelper(instance, createSaveHelper());
      ContactsPresenterInjector.injectShareHelper(instance, createShareHelper());
      ContactsPresenterInjector.injectMessageHelper(instance, createMessageHelper());
      ContactsPresenterInjector.injectSettingHelper(instance, createSettingHelper());
      return instance;
    }

    @CanIgnoreReturnValue
    private AuthDependentHelper injectAuthDependentHelper(AuthDependentHelper instance) {
      AuthDependentHelper_MembersInjector.injectAuthHelper(instance, createAuthHelper());
      return instance;
    }

    @CanIgnoreReturnValue
    private UserRepository injectUserRepository(UserRepository instance) {
      // Pulls in a full PayRepository, which in turn builds a second AuthRepository2 with its own
      // helper set.
      UserRepository_MembersInjector.injectPayRepository(instance, createPayRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private SystemRepository injectSystemRepository(SystemRepository instance) {
      SystemRepository_MembersInjector.injectCacheRepository(instance, createCacheRepository());
      SystemRepository_MembersInjector.injectTimeHelper(instance, createTimeHelper());
      return instance;
    }

    @CanIgnoreReturnValue
    private PayRepository injectPayRepository(PayRepository instance) {
      // PayRepository depends on AuthRepository2 but not the other way round, so this chain ends
      // here. Making AuthRepository2 need a UserRepository or PayRepository would recurse until
      // the stack overflows.
      PayRepository_MembersInjector.injectCacheRepository(instance, createCacheRepository());
      PayRepository_MembersInjector.injectLoadingHelper(instance, createLoadingHelper());
      PayRepository_MembersInjector.injectAuthRepository2(instance, createAuthRepository2());
      PayRepository_MembersInjector.injectApplication(instance,
          Preconditions.checkNotNullFromComponent(appComponent.Application()));
      PayRepository_MembersInjector.injectSettingsRepository(instance, createSettingsRepository());
      return instance;
    }

    /**
     * Built with the Application, then its AuthHelper is set by field injection.
     */
    public AuthDependentHelper createAuthDependentHelper() {
      return injectAuthDependentHelper(AuthDependentHelper_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    /**
     * The serviceManager goes into the constructor, and the PayRepository is set afterwards.
     */
    public UserRepository createUserRepository() {
      return injectUserRepository(UserRepository_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public PaymentHelper createPaymentHelper() {
      return new PaymentHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ProtocolHelper createProtocolHelper() {
      return new ProtocolHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LoadingHelper createLoadingHelper() {
      return new LoadingHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CacheHelper createCacheHelper() {
      return new CacheHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserHelper createUserHelper() {
      return new UserHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public PageHelper createPageHelper() {
      return new PageHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ImageHelper createImageHelper() {
      return new ImageHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RewardHelper createRewardHelper() {
      return new RewardHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingHelper createSettingHelper() {
      return new SettingHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LinkHelper createLinkHelper() {
      return new LinkHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @Override
    public void inject(RewardListActivity activity) {
      injectRewardListActivity(activity);
    }

    @CanIgnoreReturnValue
    public final RewardListActivity injectRewardListActivity(RewardListActivity activity) {
      // A new presenter is built per inject call, so injecting twice replaces it with an unrelated
      // instance.
      BaseActivity_MembersInjector.injectMPresenter(activity, createRewardListPresenter());
      return activity;
    }

    @CanIgnoreReturnValue
    public final RewardListPresenter injectRewardListPresenter(RewardListPresenter instance) {
      // Same step order as RewardListPresenter_Factory.get(): context, listener setup, shared
      // repositories, then the reward repository.
      BasePresenter_MembersInjector.injectMContext(instance,
          Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      ContactsPresenterMembersInjector.injectAuthRepository(instance, createAuthRepository2());
      ContactsPresenterMembersInjector.injectUserRepository(instance, createUserRepository());
      // One presenter ends up with five separate CacheRepository instances. There is this one, one
      // in each of the two AuthRepository2 objects, one in SystemRepository and one in
      // PayRepository.
      ContactsPresenterMembersInjector.injectCacheRepository(instance, createCacheRepository());
      ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, createConfigBeanGreenDao());
      ContactsPresenterMembersInjector.injectSystemRepository(instance, createSystemRepository());
      RewardListPresenter_MembersInjector.injectMRewardRepository(instance, createRewardRepository());
      return instance;
    }

    public ShareHelper createShareHelper() {
      return new ShareHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public MessageHelper createMessageHelper() {
      return new MessageHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AvatarHelper createAvatarHelper() {
      return new AvatarHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SubHelper createSubHelper() {
      return new SubHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RewardListPresenter createRewardListPresenter() {
      // The view comes from the module via proxyProvideView, which rejects null, so the module's
      // fragment must be set before inject.
      return injectRewardListPresenter(RewardListPresenter_Factory.newInstance(
          RewardListModule_ProvideViewFactory.proxyProvideView(rewardListModule)));
    }

    public TimeHelper createTimeHelper() {
      return new TimeHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SystemRepository createSystemRepository() {
      // Needs both serviceManager and Application from AppComponent. Its cache repository and time
      // helper are set after construction.
      return injectSystemRepository(SystemRepository_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(appComponent.serviceManager()),
          Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public FormatHelper createFormatHelper() {
      return new FormatHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingsRepository createSettingsRepository() {
      return new SettingsRepository(
          Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public CacheRepository createCacheRepository() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public PayRepository createPayRepository() {
      return injectPayRepository(PayRepository_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public CropHelper createCropHelper() {
      return new CropHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ConfigBeanGreenDao createConfigBeanGreenDao() {
      return new ConfigBeanGreenDao(
          Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public TrackHelper createTrackHelper() {
      return new TrackHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AuthRepository2 createAuthRepository2() {
      // Each call builds a new AuthRepository2 and injects 22 fresh objects into it, 23 counting
      // the AuthHelper inside AuthDependentHelper.
      return injectServiceFields(AuthRepository2_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public RewardRepository createRewardRepository() {
      return new RewardRepository(
          Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public SaveHelper createSaveHelper() {
      return new SaveHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AuthHelper createAuthHelper() {
      return new AuthHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }
  }

  /**
   * Both setters are required. Passing null to either throws at once, and build() throws if either
   * was never called.
   */
  public static final class Builder {
    public RewardListModule rewardListModule;

    public AppComponent appComponent;

    public Builder() {
    }

    public Builder rewardListModule(RewardListModule rewardListModule) {
      this.rewardListModule = Preconditions.checkNotNull(rewardListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RewardListComponent build() {
      // Checked when build() runs, so a missing module or AppComponent fails here rather than
      // during injection.
      Preconditions.checkBuilderRequirement(rewardListModule,
              RewardListModule.class);
      Preconditions.checkBuilderRequirement(appComponent,
              AppComponent.class);
      return new RewardListComponentImpl(rewardListModule, appComponent);
    }
  }
}
