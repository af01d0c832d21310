package personal;

import com.evratix.baseproject.share.SharePolicy;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.modules.home.find.FindPersonalPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.cache2.CirclePostCommentCache;
import app.cache2.QASearchHistoryCache;
import app.repository.SettingsRepository;
import app.repository.UserInfoRepository;
import cache.DynamicBeanGreenDao;
import cache.FeedCache;
import cache.GroupCache;
import cache.DynamicCommentBeanGreenDao;
import cache.InfoTypeCatesBeanGreenDao;

/**
 * Dagger's field injection of FindPersonalPresenter's own members (the personal page's caches,
 * repositories and share policy). Called after BasePresenter_MembersInjector and
 * BasePresenter2_MembersInjector have filled the base presenter's fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class PersonalPresenterMembersInjector {

    private PersonalPresenterMembersInjector() {
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.find.FindPersonalPresenter.dynamicRepository")
    public static void injectDynamicBeanGreenDao(FindPersonalPresenter instance, DynamicBeanGreenDao dynamicRepository) {
        instance.dynamicRepository = dynamicRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.find.FindPersonalPresenter.userRepository")
    public static void injectDynamicCommentBeanGreenDao(FindPersonalPresenter instance, DynamicCommentBeanGreenDao userRepository) {
        instance.userRepository = userRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.find.FindPersonalPresenter.followRepository")
    public static void injectSettingsRepository(FindPersonalPresenter instance, SettingsRepository followRepository) {
        instance.followRepository = followRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.find.FindPersonalPresenter.userInfoRepository")
    public static void injectUserInfoRepository(FindPersonalPresenter instance, UserInfoRepository userInfoRepository) {
        instance.userInfoRepository = userInfoRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.find.FindPersonalPresenter.tagRepository")
    public static void injectInfoTypeCatesBeanGreenDao(FindPersonalPresenter instance, InfoTypeCatesBeanGreenDao tagRepository) {
        instance.tagRepository = tagRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.find.FindPersonalPresenter.messageRepository")
    public static void injectCommentRepository(FindPersonalPresenter instance, CirclePostCommentCache messageRepository) {
        instance.messageRepository = messageRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.find.FindPersonalPresenter.groupRepository")
    public static void injectGroupRepository(FindPersonalPresenter instance, GroupCache groupRepository) {
        instance.groupRepository = groupRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.find.FindPersonalPresenter.commentRepository")
    public static void injectFeedRepository(FindPersonalPresenter instance, FeedCache commentRepository) {
        instance.commentRepository = commentRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.find.FindPersonalPresenter.feedRepository")
    public static void injectSearchRepository(FindPersonalPresenter instance, QASearchHistoryCache feedRepository) {
        instance.feedRepository = feedRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.find.FindPersonalPresenter.baseDynamicRepository")
    public static void injectBaseDynamicRepository(FindPersonalPresenter instance, BaseDynamicRepository baseDynamicRepository) {
        instance.baseDynamicRepository = baseDynamicRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.find.FindPersonalPresenter.sharePolicy")
    public static void injectSharePolicy(FindPersonalPresenter instance, SharePolicy sharePolicy) {
        instance.sharePolicy = sharePolicy;
    }
}
