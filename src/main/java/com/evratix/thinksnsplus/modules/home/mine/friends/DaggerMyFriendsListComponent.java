package com.evratix.thinksnsplus.modules.home.mine.friends;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import presenter.BasePresenter2_MembersInjector;

/**
 * Builds the friends list's presenter and hands it to MyFriendsListActivity; the repositories and
 * the user API's client come from the AppComponent.
 */
@DaggerGenerated
public final class DaggerMyFriendsListComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public MyFriendsListModule myFriendsListModule;
    public AppComponent appComponent;

    public Builder myFriendsListModule(MyFriendsListModule myFriendsListModule) {
      this.myFriendsListModule = Preconditions.checkNotNull(myFriendsListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MyFriendsListComponent build() {
      Preconditions.checkBuilderRequirement(myFriendsListModule, MyFriendsListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MyFriendsListComponentImpl(myFriendsListModule, appComponent);
    }
  }

  public static final class MyFriendsListComponentImpl implements MyFriendsListComponent {
    public final MyFriendsListModule myFriendsListModule;
    public final AppComponent appComponent;

    public MyFriendsListComponentImpl(MyFriendsListModule myFriendsListModule, AppComponent appComponent) {
      this.myFriendsListModule = myFriendsListModule;
      this.appComponent = appComponent;
    }

    @Override
    public void inject(MyFriendsListActivity activity) {
      injectActivity(activity);
    }

    @CanIgnoreReturnValue
    public final MyFriendsListActivity injectActivity(MyFriendsListActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, myFriendsListPresenter());
      return instance;
    }

    public MyFriendsListPresenter myFriendsListPresenter() {
      MyFriendsListPresenter instance = new MyFriendsListPresenter(Preconditions.checkNotNullFromProvides(myFriendsListModule.provideView()));
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      BasePresenter2_MembersInjector.injectAuthRepository(instance, appComponent.getAuthRepository2());
      BasePresenter2_MembersInjector.injectUserRepository(instance, appComponent.getUserRepository());
      BasePresenter2_MembersInjector.injectCacheRepository(instance, appComponent.getCacheRepository());
      BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, appComponent.getConfigBeanGreenDao());
      BasePresenter2_MembersInjector.injectSystemRepository(instance, appComponent.getSystemRepository());
      instance.mFollowFansClient = Preconditions.checkNotNullFromComponent(appComponent.serviceManager()).getFollowFansClient();
      return instance;
    }
  }
}
