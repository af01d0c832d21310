/*
 * Injects an AnswerDigListPresenter's dependencies into its fields after the presenter has been
 * constructed. The constructor only stores one provider per dependency. Each injectMembers call
 * then pulls a value from every provider and writes it into the presenter. The context and the
 * five base repositories go through the shared BasePresenter and BasePresenter2 injectors first,
 * then the four fields specific to this presenter go through the static helpers at the end.
 * Providers are matched by position and type, not by field name: dataManager supplies the
 * AuthRepository2, imageRepository the UserRepository, settingsRepository the CacheRepository,
 * deviceRepository the ConfigBeanGreenDao and chatRepository the SystemRepository.
 */
package app.injection;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.modules.q_a.detail.answer.dig_list.AnswerDigListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import presenter.BasePresenter2_MembersInjector;

import app.cache2.AnswerInfoListBeanGreenDao;
import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.FollowFansBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.BaseQARepository;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
public final class AnswerDigListPresenterInjector implements MembersInjector<AnswerDigListPresenter> {
  public final Provider<Application> application;

  /**
   * Holds the AuthRepository2 provider despite its name; it is passed to injectAuthRepository.
   */
  public final Provider<AuthRepository2> dataManager;

  public final Provider<UserRepository> imageRepository;

  public final Provider<CacheRepository> settingsRepository;

  public final Provider<ConfigBeanGreenDao> deviceRepository;

  public final Provider<SystemRepository> chatRepository;

  public final Provider<FollowFansBeanGreenDao> followFansBeanGreenDao;

  public final Provider<AnswerInfoListBeanGreenDao> answerInfoListBeanGreenDao;

  public final Provider<UserInfoRepository> userInfoRepository;

  public final Provider<BaseQARepository> baseQARepository;

  /**
   * Stores the providers without calling get(), so no dependency is resolved until injectMembers
   * runs. Argument order must follow the field order, because several neighbouring parameters
   * differ only in type.
   */
  public AnswerDigListPresenterInjector(
      Provider<Application> application,
      Provider<AuthRepository2> dataManager,
      Provider<UserRepository> imageRepository,
      Provider<CacheRepository> settingsRepository,
      Provider<ConfigBeanGreenDao> deviceRepository,
      Provider<SystemRepository> chatRepository,
      Provider<FollowFansBeanGreenDao> followFansBeanGreenDao,
      Provider<AnswerInfoListBeanGreenDao> answerInfoListBeanGreenDao,
      Provider<UserInfoRepository> userInfoRepository,
      Provider<BaseQARepository> baseQARepository) {
    this.application = application;
    this.dataManager = dataManager;
    this.imageRepository = imageRepository;
    this.settingsRepository = settingsRepository;
    this.deviceRepository = deviceRepository;
    this.chatRepository = chatRepository;
    this.followFansBeanGreenDao = followFansBeanGreenDao;
    this.answerInfoListBeanGreenDao = answerInfoListBeanGreenDao;
    this.userInfoRepository = userInfoRepository;
    this.baseQARepository = baseQARepository;
  }

  /**
   * Static factory that is equivalent to the constructor but returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<AnswerDigListPresenter> create(
      Provider<Application> application,
      Provider<AuthRepository2> dataManager,
      Provider<UserRepository> imageRepository,
      Provider<CacheRepository> settingsRepository,
      Provider<ConfigBeanGreenDao> deviceRepository,
      Provider<SystemRepository> chatRepository,
      Provider<FollowFansBeanGreenDao> followFansBeanGreenDao,
      Provider<AnswerInfoListBeanGreenDao> answerInfoListBeanGreenDao,
      Provider<UserInfoRepository> userInfoRepository,
      Provider<BaseQARepository> baseQARepository) {
    return new AnswerDigListPresenterInjector(application, dataManager, imageRepository, settingsRepository, deviceRepository, chatRepository, followFansBeanGreenDao, answerInfoListBeanGreenDao, userInfoRepository, baseQARepository);
  }

  @Override
  public void injectMembers(AnswerDigListPresenter instance) {
    // The context is written first, and injectSetupListeners is called right after it, before any
    // repository field is written by this method.
    BasePresenter_MembersInjector.injectMContext(instance, application.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    // Each get() is called once per injection, so whether two presenters share an instance depends
    // on how each provider is bound.
    BasePresenter2_MembersInjector.injectAuthRepository(instance, dataManager.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, imageRepository.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, settingsRepository.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, deviceRepository.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, chatRepository.get());
    // From here on, the presenter's own fields are written through the static helpers below rather
    // than through the base class injectors.
    injectMFollowFansBeanGreenDao(instance, followFansBeanGreenDao.get());
    injectMAnswerInfoListBeanGreenDao(instance, answerInfoListBeanGreenDao.get());
    injectMUserInfoRepository(instance, userInfoRepository.get());
    injectMBaseQARepository(instance, baseQARepository.get());
  }

  /**
   * Writes the field directly, overwriting any earlier value. A null argument is stored as is, and
   * the annotation records the exact field targeted.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.q_a.detail.answer.dig_list.AnswerDigListPresenter.mFollowFansBeanGreenDao")
  public static void injectMFollowFansBeanGreenDao(AnswerDigListPresenter instance,
      FollowFansBeanGreenDao mFollowFansBeanGreenDao) {
    instance.mFollowFansBeanGreenDao = mFollowFansBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.q_a.detail.answer.dig_list.AnswerDigListPresenter.mAnswerInfoListBeanGreenDao")
  public static void injectMAnswerInfoListBeanGreenDao(AnswerDigListPresenter instance,
      AnswerInfoListBeanGreenDao mAnswerInfoListBeanGreenDao) {
    instance.mAnswerInfoListBeanGreenDao = mAnswerInfoListBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.q_a.detail.answer.dig_list.AnswerDigListPresenter.mUserInfoRepository")
  public static void injectMUserInfoRepository(AnswerDigListPresenter instance,
      UserInfoRepository mUserInfoRepository) {
    instance.mUserInfoRepository = mUserInfoRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.q_a.detail.answer.dig_list.AnswerDigListPresenter.mBaseQARepository")
  public static void injectMBaseQARepository(AnswerDigListPresenter instance,
      BaseQARepository mBaseQARepository) {
    instance.mBaseQARepository = mBaseQARepository;
  }
}
