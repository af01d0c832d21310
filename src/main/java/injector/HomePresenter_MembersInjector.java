package injector;

import app.network3.DataRepository;

import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.modules.home.HomePresenter;
import com.renvenix.diagnose.utils.TaskExecutor;

import cache.DynamicCommentBeanGreenDao;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import data.ChatGroupService;
import repository.HomeRepository;

/**
 * Sets HomePresenter's own injected fields; the presenter's base fields are set by
 * BasePresenter_MembersInjector and BasePresenter2_MembersInjector.
 */
@QualifierMetadata
@DaggerGenerated
public final class HomePresenter_MembersInjector {

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.HomePresenter.mainRepository")
    public static void injectMainRepository(HomePresenter instance, DynamicCommentBeanGreenDao mainRepository) {
        instance.mainRepository = mainRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.HomePresenter.homeRepository")
    public static void injectHomeRepository(HomePresenter instance, HomeRepository homeRepository) {
        instance.homeRepository = homeRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.HomePresenter.dynamicRepository")
    public static void injectDynamicRepository(HomePresenter instance, BaseDynamicRepository dynamicRepository) {
        instance.dynamicRepository = dynamicRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.HomePresenter.carRepository")
    public static void injectCarRepository(HomePresenter instance, TaskExecutor carRepository) {
        instance.carRepository = carRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.HomePresenter.chatGroupService")
    public static void injectChatGroupService(HomePresenter instance, ChatGroupService chatGroupService) {
        instance.chatGroupService = chatGroupService;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.HomePresenter.apiService")
    public static void injectApiService(HomePresenter instance, DataRepository apiService) {
        instance.apiService = apiService;
    }
}
