/*
 * Fills the injectable fields of a ContactsPresenter from seven providers kept since construction.
 * injectMembers asks each provider for a value once per call and passes it to static setters. The
 * context and listener setup go through BasePresenter_MembersInjector. The shared repositories and
 * config DAO go through BasePresenter2_MembersInjector, and the presenter's own field goes through
 * injectMUserInfoRepository. createInjector only wraps the constructor, so both creation paths
 * give the same object.
 */
package contacts.injection;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.modules.findsomeone.contacts.ContactsPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
public final class ContactsPresenterMembersInjector implements MembersInjector<ContactsPresenter> {
  /**
   * Providers are stored, not resolved: nothing is fetched until injectMembers runs, so each
   * injection gets whatever the provider returns at that moment.
   */
  public final Provider<Application> mContextProvider;

  public final Provider<AuthRepository2> mAuthRepositoryProvider;

  public final Provider<UserRepository> mUserRepositoryProvider;

  public final Provider<CacheRepository> mCacheRepositoryProvider;

  public final Provider<ConfigBeanGreenDao> mConfigBeanGreenDaoProvider;

  public final Provider<SystemRepository> mSystemRepositoryProvider;

  public final Provider<UserInfoRepository> mUserInfoRepositoryProvider;

  public ContactsPresenterMembersInjector(
      Provider<Application> mContextProvider, 
      Provider<AuthRepository2> mAuthRepositoryProvider, 
      Provider<UserRepository> mUserRepositoryProvider, 
      Provider<CacheRepository> mCacheRepositoryProvider, 
      Provider<ConfigBeanGreenDao> mConfigBeanGreenDaoProvider, 
      Provider<SystemRepository> mSystemRepositoryProvider, 
      Provider<UserInfoRepository> mUserInfoRepositoryProvider) {  
    this.mContextProvider = mContextProvider;
    this.mAuthRepositoryProvider = mAuthRepositoryProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
    this.mCacheRepositoryProvider = mCacheRepositoryProvider;
    this.mConfigBeanGreenDaoProvider = mConfigBeanGreenDaoProvider;
    this.mSystemRepositoryProvider = mSystemRepositoryProvider;
    this.mUserInfoRepositoryProvider = mUserInfoRepositoryProvider;
  }

  public static MembersInjector<ContactsPresenter> createInjector(
      Provider<Application> mContextProvider, 
      Provider<AuthRepository2> mAuthRepositoryProvider, 
      Provider<UserRepository> mUserRepositoryProvider, 
      Provider<CacheRepository> mCacheRepositoryProvider, 
      Provider<ConfigBeanGreenDao> mConfigBeanGreenDaoProvider, 
      Provider<SystemRepository> mSystemRepositoryProvider, 
      Provider<UserInfoRepository> mUserInfoRepositoryProvider) {
    return new ContactsPresenterMembersInjector(
        mContextProvider, 
        mAuthRepositoryProvider, 
        mUserRepositoryProvider, 
        mCacheRepositoryProvider, 
        mConfigBeanGreenDaoProvider, 
        mSystemRepositoryProvider, 
        mUserInfoRepositoryProvider);
  }

  @Override
  public void injectMembers(ContactsPresenter instance) {
    // The context is injected first and injectSetupListeners second, with no provider value. Setup
    // therefore runs with mContext already assigned but before any repository field below is set.
    BasePresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    // The five inherited repository and DAO fields go through the BasePresenter2 injector, written
    // fully qualified because that class is not imported.
    presenter.BasePresenter2_MembersInjector.injectAuthRepository(instance, mAuthRepositoryProvider.get());
    presenter.BasePresenter2_MembersInjector.injectUserRepository(instance, mUserRepositoryProvider.get());
    presenter.BasePresenter2_MembersInjector.injectCacheRepository(instance, mCacheRepositoryProvider.get());
    presenter.BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, mConfigBeanGreenDaoProvider.get());
    presenter.BasePresenter2_MembersInjector.injectSystemRepository(instance, mSystemRepositoryProvider.get());
    injectMUserInfoRepository(instance, mUserInfoRepositoryProvider.get());
  }

  /**
   * The annotation records the target field. The direct assignment compiles from this package only
   * because ContactsPresenter.mUserInfoRepository is visible outside its own package, so narrowing
   * that field's access breaks this injector.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.findsomeone.contacts.ContactsPresenter.mUserInfoRepository")
  public static void injectMUserInfoRepository(
      ContactsPresenter instance, UserInfoRepository mUserInfoRepository) {
    instance.mUserInfoRepository = mUserInfoRepository;
  }
}
