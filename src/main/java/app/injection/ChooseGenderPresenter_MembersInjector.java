package app.injection;

import com.evratix.thinksnsplus.modules.register.gender.ChooseGenderPresenter;

import app.cache2.CacheRepository;
import app.repository.AuthRepository2;
import app.repository.UserInfoRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/** Sets ChooseGenderPresenter's own @Inject fields (its base class's go through BasePresenter2_MembersInjector). */
@DaggerGenerated
@QualifierMetadata
public final class ChooseGenderPresenter_MembersInjector {

  private ChooseGenderPresenter_MembersInjector() {
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.register.gender.ChooseGenderPresenter.commonRepository")
  public static void injectCommonRepository(ChooseGenderPresenter instance, AuthRepository2 commonRepository) {
    instance.commonRepository = commonRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.register.gender.ChooseGenderPresenter.userInfoRepository")
  public static void injectUserInfoRepository(ChooseGenderPresenter instance, UserInfoRepository userInfoRepository) {
    instance.userInfoRepository = userInfoRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.register.gender.ChooseGenderPresenter.userInfoBeanGreenDao")
  public static void injectUserInfoBeanGreenDao(ChooseGenderPresenter instance, CacheRepository userInfoBeanGreenDao) {
    instance.userInfoBeanGreenDao = userInfoBeanGreenDao;
  }
}
