/*
 * Assembles the dependency graph that gives MyFindPersonalPageActivity its FindPersonalPresenter.
 * The Builder collects the page module, the share module and the AppComponent, and build() hands
 * them to MyFindPersonalPagerComponentImpl. On inject, providePresenter passes the presenter
 * factory one supplier per dependency. Most suppliers forward to AppComponent getters, and several
 * construct caches or DAOs around application(). All three builder setters must be called before
 * build(), in any order.
 */
package com.evratix.thinksnsplus.modules.home.find;

import android.app.Application;

import com.evratix.baseproject.impl.share.ShareModule;
import com.evratix.baseproject.impl.share.ShareModule_ProvideSharePolicyFactory;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import app.cache2.CirclePostCommentCache;
import app.cache2.QASearchHistoryCache;
import app.di.remote.ApiClients;
import cache.DynamicBeanGreenDao;
import cache.FeedCache;
import cache.GroupCache;
import cache.DynamicCommentBeanGreenDao;
import cache.InfoTypeCatesBeanGreenDao;

import repository.BaseDynamicRepositoryFactory;
import repository.BaseDynamicRepositoryMembersInjector;

@DaggerGenerated
public final class DaggerMyFindPersonalPagerComponent {

    /**
     * Each call returns an empty builder, and none of its fields are set until the matching setter
     * runs.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public MyFindPersonalPageModule pagerModule;
        public AppComponent appComponent;
        public ShareModule shareModule;

        /**
         * checkNotNull rejects a null module here, at set time, rather than later in build().
         */
        public Builder shareModule(ShareModule shareModule) {
            this.shareModule = Preconditions.checkNotNull(shareModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws if any of the three parts was never set. A builder
         * missing only appComponent fails on that check and never reaches the Impl constructor.
         */
        public MyFindPersonalPagerComponent build() {
            Preconditions.checkBuilderRequirement(pagerModule, MyFindPersonalPageModule.class);
            Preconditions.checkBuilderRequirement(shareModule, ShareModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MyFindPersonalPagerComponentImpl(pagerModule, shareModule, appComponent);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module wraps the view that providePresenter later reads through
         * MyFindPersonalPageModule_ProvideViewFactory.
         */
        public Builder pagerModule(MyFindPersonalPageModule pagerModule) {
            this.pagerModule = Preconditions.checkNotNull(pagerModule);
            return this;
        }
    }

    /**
     * All fields are fixed at construction. Nothing below memoizes, so each inject builds a new
     * presenter with new repositories and caches.
     */
    public static final class MyFindPersonalPagerComponentImpl
            implements MyFindPersonalPagerComponent {
        public final AppComponent appComponent;
        public final MyFindPersonalPagerComponentImpl self;
        public final MyFindPersonalPageModule pagerModule;
        public final ShareModule shareModule;

        public MyFindPersonalPagerComponentImpl(MyFindPersonalPageModule pagerModule,
                ShareModule shareModule, AppComponent appComponent) {
            this.self = this;
            this.pagerModule = pagerModule;
            this.appComponent = appComponent;
            this.shareModule = shareModule;
        }

        @Override
        public void inject(MyFindPersonalPageActivity activity) {
            injectActivity(activity);
        }

        @com.google.errorprone.annotations.CanIgnoreReturnValue
        public final MyFindPersonalPageActivity injectActivity(
                MyFindPersonalPageActivity instance) {
            // Writes the freshly built presenter into the activity's presenter field through the
            // base activity's members injector. The instance is returned only so callers can
            // chain, which is why the return value may be ignored.
            BaseActivity_MembersInjector.injectMPresenter(instance, providePresenter());
            return instance;
        }

        /**
         * The view comes from pagerModule, which is the fragment given to the module at build
         * time; the share policy is the only dependency drawn from shareModule.
         */
        public FindPersonalPresenter providePresenter() {
            // The argument order must match the parameter order of
            // FindPersonalPresenter_Factory.create, since several suppliers have the same shape.
            // The trailing get() produces the presenter at once instead of keeping the factory.
            return FindPersonalPresenter_Factory.create(
                    () -> MyFindPersonalPageModule_ProvideViewFactory.provideView(pagerModule),
                    this::application,
                    appComponent::getAuthRepository2,
                    appComponent::getUserRepository,
                    appComponent::getCacheRepository,
                    appComponent::getConfigBeanGreenDao,
                    appComponent::getSystemRepository,
                    () -> new DynamicBeanGreenDao(application()),
                    () -> new DynamicCommentBeanGreenDao(application()),
                    appComponent::getSettingsRepository,
                    appComponent::getUserInfoRepository,
                    () -> new InfoTypeCatesBeanGreenDao(application()),
                    () -> new CirclePostCommentCache(application()),
                    () -> new GroupCache(application()),
                    () -> new FeedCache(application()),
                    () -> new QASearchHistoryCache(application()),
                    this::baseDynamicRepository,
                    () -> ShareModule_ProvideSharePolicyFactory.provideSharePolicy(shareModule)).get();
        }

        public Application application() {
            // checkNotNullFromComponent throws if AppComponent returns a null Application, so
            // every cache built from it gets a non-null context.
            return Preconditions.checkNotNullFromComponent(appComponent.Application());
        }

        public ApiClients serviceManager() {
            return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
        }

        public BaseDynamicRepository baseDynamicRepository() {
            // The repository is constructed with the API clients first, and its Application is
            // injected into a field afterwards. A caller therefore never receives an instance that
            // lacks either one.
            BaseDynamicRepository instance = BaseDynamicRepositoryFactory.newInstance(serviceManager());
            BaseDynamicRepositoryMembersInjector.injectApplication(instance, application());
            return instance;
        }
    }
}
