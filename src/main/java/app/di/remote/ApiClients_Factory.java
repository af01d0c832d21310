/*
 * Builds ApiClients objects. The factory holds one provider per ApiClients constructor argument.
 * get() asks every provider for a value and passes all of them to newInstance, which calls the
 * ApiClients constructor. create() builds the factory from the same providers as the constructor.
 * The factory caches nothing, so two calls to get() make two distinct ApiClients and ask each
 * provider twice. Sharing one instance is left to whatever wraps this factory.
 */
package app.di.remote;

import com.evratix.thinksnsplus.comment.CommonCommentClient;
import com.evratix.thinksnsplus.data.source.remote.AccelerationTimerClient;
import com.evratix.thinksnsplus.data.source.remote.ChannelClient;
import com.evratix.thinksnsplus.data.source.remote.ChatInfoClient;
import com.evratix.thinksnsplus.data.source.remote.CircleClient;
import com.evratix.thinksnsplus.data.source.remote.CommonClient;
import com.evratix.thinksnsplus.data.source.remote.DiagnoseClient;
import com.evratix.thinksnsplus.data.source.remote.DynamicClient;
import com.evratix.thinksnsplus.data.source.remote.EasemobClient;
import com.evratix.thinksnsplus.data.source.remote.FollowFansClient;
import com.evratix.thinksnsplus.data.source.remote.InfoMainClient;
import com.evratix.thinksnsplus.data.source.remote.LoginClient;
import com.evratix.thinksnsplus.data.source.remote.MusicClient;
import com.evratix.thinksnsplus.data.source.remote.OrderClient;
import com.evratix.thinksnsplus.data.source.remote.PasswordClient;
import com.evratix.thinksnsplus.data.source.remote.QAClient;
import com.evratix.thinksnsplus.data.source.remote.RankClient;
import com.evratix.thinksnsplus.data.source.remote.RegisterClient;
import com.evratix.thinksnsplus.data.source.remote.TopicClient;
import com.evratix.thinksnsplus.data.source.remote.UserInfoClient;
import com.evratix.thinksnsplus.data.source.remote.WalletClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.network2.ApiService;
import app.network2.SoftwareRepository;

/**
 * ScopeMetadata only records the Singleton scope of ApiClients as metadata, and no caching code
 * here acts on it.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ApiClients_Factory implements Factory<ApiClients> {
    /**
     * There are 23 providers, one for each ApiClients constructor parameter and in the same order.
     * They are stored by reference and not called until get().
     */
    public final Provider<CommonClient> commonClientProvider;
    public final Provider<LoginClient> loginClientProvider;
    public final Provider<RegisterClient> registerClientProvider;
    public final Provider<PasswordClient> passwordClientProvider;
    public final Provider<UserInfoClient> userInfoClientProvider;
    public final Provider<ChatInfoClient> chatInfoClientProvider;
    public final Provider<MusicClient> musicClientProvider;
    public final Provider<InfoMainClient> infoMainClientProvider;
    public final Provider<FollowFansClient> followFansClientProvider;
    public final Provider<DynamicClient> dynamicClientProvider;
    public final Provider<ChannelClient> channelClientProvider;
    public final Provider<WalletClient> walletClientProvider;
    public final Provider<QAClient> qaClientProvider;
    public final Provider<CommonCommentClient> commonCommentClientProvider;
    public final Provider<RankClient> rankClientProvider;
    public final Provider<CircleClient> circleClientProvider;
    public final Provider<EasemobClient> easemobClientProvider;
    public final Provider<TopicClient> topicClientProvider;
    public final Provider<DiagnoseClient> diagnoseClientProvider;
    public final Provider<OrderClient> orderClientProvider;
    public final Provider<ApiService> sessionStoreProvider;
    public final Provider<SoftwareRepository> configStoreProvider;
    public final Provider<AccelerationTimerClient> accelerationTimerClientProvider;

    /**
     * The constructor only stores the providers, with no null checks. A null provider fails only
     * when get() tries to use it.
     */
    public ApiClients_Factory(Provider<CommonClient> commonClientProvider, Provider<LoginClient> loginClientProvider, Provider<RegisterClient> registerClientProvider, Provider<PasswordClient> passwordClientProvider, Provider<UserInfoClient> userInfoClientProvider, Provider<ChatInfoClient> chatInfoClientProvider, Provider<MusicClient> musicClientProvider, Provider<InfoMainClient> infoMainClientProvider, Provider<FollowFansClient> followFansClientProvider, Provider<DynamicClient> dynamicClientProvider, Provider<ChannelClient> channelClientProvider, Provider<WalletClient> walletClientProvider, Provider<QAClient> qaClientProvider, Provider<CommonCommentClient> commonCommentClientProvider, Provider<RankClient> rankClientProvider, Provider<CircleClient> circleClientProvider, Provider<EasemobClient> easemobClientProvider, Provider<TopicClient> topicClientProvider, Provider<DiagnoseClient> diagnoseClientProvider, Provider<OrderClient> orderClientProvider, Provider<ApiService> sessionStoreProvider, Provider<SoftwareRepository> configStoreProvider, Provider<AccelerationTimerClient> accelerationTimerClientProvider) {
        this.commonClientProvider = commonClientProvider;
        this.loginClientProvider = loginClientProvider;
        this.registerClientProvider = registerClientProvider;
        this.passwordClientProvider = passwordClientProvider;
        this.userInfoClientProvider = userInfoClientProvider;
        this.chatInfoClientProvider = chatInfoClientProvider;
        this.musicClientProvider = musicClientProvider;
        this.infoMainClientProvider = infoMainClientProvider;
        this.followFansClientProvider = followFansClientProvider;
        this.dynamicClientProvider = dynamicClientProvider;
        this.channelClientProvider = channelClientProvider;
        this.walletClientProvider = walletClientProvider;
        this.qaClientProvider = qaClientProvider;
        this.commonCommentClientProvider = commonCommentClientProvider;
        this.rankClientProvider = rankClientProvider;
        this.circleClientProvider = circleClientProvider;
        this.easemobClientProvider = easemobClientProvider;
        this.topicClientProvider = topicClientProvider;
        this.diagnoseClientProvider = diagnoseClientProvider;
        this.orderClientProvider = orderClientProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.configStoreProvider = configStoreProvider;
        this.accelerationTimerClientProvider = accelerationTimerClientProvider;
    }

    @Override
    public ApiClients get() {
        // Java evaluates arguments left to right, so the providers run in this order, commonClient
        // first and accelerationTimerClient last. If one throws, the earlier ones have already run
        // and no ApiClients is created.
        return newInstance(
                commonClientProvider.get(), 
                loginClientProvider.get(), 
                registerClientProvider.get(), 
                passwordClientProvider.get(), 
                userInfoClientProvider.get(), 
                chatInfoClientProvider.get(), 
                musicClientProvider.get(), 
                infoMainClientProvider.get(), 
                followFansClientProvider.get(), 
                dynamicClientProvider.get(), 
                channelClientProvider.get(), 
                walletClientProvider.get(), 
                qaClientProvider.get(), 
                commonCommentClientProvider.get(), 
                rankClientProvider.get(), 
                circleClientProvider.get(), 
                easemobClientProvider.get(), 
                topicClientProvider.get(), 
                diagnoseClientProvider.get(), 
                orderClientProvider.get(), 
                sessionStoreProvider.get(), 
                configStoreProvider.get(), 
                accelerationTimerClientProvider.get());
    }

    /**
     * This is equivalent to calling the constructor and gives a static way to obtain the factory.
     */
    public static ApiClients_Factory create(Provider<CommonClient> commonClientProvider, Provider<LoginClient> loginClientProvider, Provider<RegisterClient> registerClientProvider, Provider<PasswordClient> passwordClientProvider, Provider<UserInfoClient> userInfoClientProvider, Provider<ChatInfoClient> chatInfoClientProvider, Provider<MusicClient> musicClientProvider, Provider<InfoMainClient> infoMainClientProvider, Provider<FollowFansClient> followFansClientProvider, Provider<DynamicClient> dynamicClientProvider, Provider<ChannelClient> channelClientProvider, Provider<WalletClient> walletClientProvider, Provider<QAClient> qaClientProvider, Provider<CommonCommentClient> commonCommentClientProvider, Provider<RankClient> rankClientProvider, Provider<CircleClient> circleClientProvider, Provider<EasemobClient> easemobClientProvider, Provider<TopicClient> topicClientProvider, Provider<DiagnoseClient> diagnoseClientProvider, Provider<OrderClient> orderClientProvider, Provider<ApiService> sessionStoreProvider, Provider<SoftwareRepository> configStoreProvider, Provider<AccelerationTimerClient> accelerationTimerClientProvider) {
        return new ApiClients_Factory(commonClientProvider, loginClientProvider, registerClientProvider, passwordClientProvider, userInfoClientProvider, chatInfoClientProvider, musicClientProvider, infoMainClientProvider, followFansClientProvider, dynamicClientProvider, channelClientProvider, walletClientProvider, qaClientProvider, commonCommentClientProvider, rankClientProvider, circleClientProvider, easemobClientProvider, topicClientProvider, diagnoseClientProvider, orderClientProvider, sessionStoreProvider, configStoreProvider, accelerationTimerClientProvider);
    }

    /**
     * Builds an ApiClients from ready values without any providers. Its parameters must stay in
     * the same order as the ApiClients constructor's, because it passes them on positionally.
     */
    public static ApiClients newInstance(CommonClient commonClient, LoginClient loginClient, RegisterClient registerClient, PasswordClient passwordClient, UserInfoClient userInfoClient, ChatInfoClient chatInfoClient, MusicClient musicClient, InfoMainClient infoMainClient, FollowFansClient followFansClient, DynamicClient dynamicClient, ChannelClient channelClient, WalletClient walletClient, QAClient qaClient, CommonCommentClient commonCommentClient, RankClient rankClient, CircleClient circleClient, EasemobClient easemobClient, TopicClient topicClient, DiagnoseClient diagnoseClient, OrderClient orderClient, ApiService sessionStore, SoftwareRepository configStore, AccelerationTimerClient accelerationTimerClient) {
        return new ApiClients(commonClient, loginClient, registerClient, passwordClient, userInfoClient, chatInfoClient, musicClient, infoMainClient, followFansClient, dynamicClient, channelClient, walletClient, qaClient, commonCommentClient, rankClient, circleClient, easemobClient, topicClient, diagnoseClient, orderClient, sessionStore, configStore, accelerationTimerClient);
    }
}
