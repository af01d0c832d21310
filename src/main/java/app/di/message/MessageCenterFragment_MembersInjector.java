/*
 * Sets three fields of a MessageCenterFragment from providers. injectMembers takes one value from
 * each provider, in the order presenter, user-info repository, then cache repository. It hands
 * each value to a static setter that writes the fragment field directly. create() does the same as
 * the constructor, and the static setters can also be called on their own to set a single field.
 */
package app.di.message;

import com.evratix.thinksnsplus.modules.home.message.MessageCenterFragment;
import com.evratix.thinksnsplus.modules.home.message.MessagePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import app.cache2.CacheRepository;

import app.repository.UserInfoRepository;

@DaggerGenerated
@QualifierMetadata
public final class MessageCenterFragment_MembersInjector implements MembersInjector<MessageCenterFragment> {
    /**
     * The providers are held by reference, and each is asked for a value on every injectMembers
     * call. Whether two fragments share an instance therefore depends on each provider's own
     * scope.
     */
    public final Provider<MessagePresenter> presenterProvider;
    public final Provider<UserInfoRepository> userInfoRepositoryProvider;
    public final Provider<CacheRepository> userInfoBeanDaoProvider;

    public MessageCenterFragment_MembersInjector(
            Provider<MessagePresenter> presenterProvider,
            Provider<UserInfoRepository> userInfoRepositoryProvider,
            Provider<CacheRepository> userInfoBeanDaoProvider) {
        this.presenterProvider = presenterProvider;
        this.userInfoRepositoryProvider = userInfoRepositoryProvider;
        this.userInfoBeanDaoProvider = userInfoBeanDaoProvider;
    }

    @Override
    public void injectMembers(MessageCenterFragment instance) {
        // If a provider throws, the fields assigned before it stay set and the later ones stay
        // untouched.
        injectMessagePresenter(instance, presenterProvider.get());
        injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
        injectUserInfoBeanDao(instance, userInfoBeanDaoProvider.get());
    }

    public static MembersInjector<MessageCenterFragment> create(
            Provider<MessagePresenter> presenterProvider,
            Provider<UserInfoRepository> userInfoRepositoryProvider,
            Provider<CacheRepository> userInfoBeanDaoProvider) {
        return new MessageCenterFragment_MembersInjector(
                presenterProvider, userInfoRepositoryProvider, userInfoBeanDaoProvider);
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.message.MessageCenterFragment.mMessagePresenter")
    public static void injectMessagePresenter(
            MessageCenterFragment instance, MessagePresenter messagePresenter) {
        instance.presenter = messagePresenter;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.message.MessageCenterFragment.mUserInfoRepository")
    public static void injectUserInfoRepository(
            MessageCenterFragment instance, UserInfoRepository userInfoRepository) {
        instance.userInfoRepository = userInfoRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.message.MessageCenterFragment.mUserInfoBeanGreenDao")
    public static void injectUserInfoBeanDao(
            MessageCenterFragment instance, CacheRepository userInfoBeanDao) {
        // The provider is named userInfoBeanDaoProvider and typed CacheRepository, and its value
        // lands in the field userInfoBeanGreenDao.
        instance.userInfoBeanGreenDao = userInfoBeanDao;
    }
}
