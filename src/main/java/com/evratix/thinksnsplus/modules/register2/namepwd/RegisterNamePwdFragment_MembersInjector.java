/*
 * Sets the fragment's mUserInfoRepository field. injectMembers calls the provider once per call
 * and assigns the result through the static injectUserInfoRepository, which other Dagger code can
 * also call directly. The field is assigned directly from this class, so it must not be made
 * private.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import app.repository.UserInfoRepository;

@DaggerGenerated
@QualifierMetadata
public final class RegisterNamePwdFragment_MembersInjector
    implements MembersInjector<RegisterNamePwdFragment> {
  public final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public RegisterNamePwdFragment_MembersInjector(
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  public static  MembersInjector<RegisterNamePwdFragment> create(
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new RegisterNamePwdFragment_MembersInjector(userInfoRepositoryProvider);
  }

  /**
   * The annotation records the fully qualified field this method writes.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.register2.namepwd.RegisterNamePwdFragment.mUserInfoRepository")
  public static void injectUserInfoRepository(RegisterNamePwdFragment instance,
      UserInfoRepository userInfoRepository) {
    instance.mUserInfoRepository = userInfoRepository;
  }

  @Override
  public void injectMembers(RegisterNamePwdFragment instance) {
    injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
  }
}
