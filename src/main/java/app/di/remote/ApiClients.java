/*
 * Collects 23 remote clients and stores into one object, so a caller can reach any of them through
 * a getter instead of injecting each one. The constructor receives every client at once and
 * assigns it to a matching field. Each getter returns its field as it stands. The object is built
 * by ApiClients_Factory, whose argument order follows this constructor.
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

import javax.inject.Inject;
import javax.inject.Singleton;

import app.network2.ApiService;
import app.network2.SoftwareRepository;

@Singleton
public class ApiClients {

    /**
     * The fields are public and not final, so code can replace them after construction, and the
     * getters then return the replacement.
     */
    public SoftwareRepository configStore;
    public CommonClient commonClient;
    public LoginClient loginClient;
    public RegisterClient registerClient;
    public PasswordClient passwordClient;
    public UserInfoClient userInfoClient;
    public ChatInfoClient chatInfoClient;
    public MusicClient musicClient;
    public InfoMainClient infoMainClient;
    public FollowFansClient followFansClient;
    public DynamicClient dynamicClient;
    public ChannelClient channelClient;
    public WalletClient walletClient;
    public QAClient qaClient;
    public CommonCommentClient commonCommentClient;
    public RankClient rankClient;
    public CircleClient circleClient;
    public EasemobClient easemobClient;
    public TopicClient topicClient;
    public OrderClient orderClient;
    public DiagnoseClient diagnoseClient;
    /**
     * ApiService is kept under the name sessionStore, and SoftwareRepository above under
     * configStore. The names are used as they stand.
     */
    public ApiService sessionStore;
    public AccelerationTimerClient accelerationTimerClient;

    /**
     * The parameter order here is the order ApiClients_Factory.newInstance passes values in. All
     * 23 types differ, so a reordering that is not mirrored there fails to compile rather than
     * mixing clients up.
     */
    @Inject
    public ApiClients(
            CommonClient commonClient,
            LoginClient loginClient,
            RegisterClient registerClient,
            PasswordClient passwordClient,
            UserInfoClient userInfoClient,
            ChatInfoClient chatInfoClient,
            MusicClient musicClient,
            InfoMainClient infoMainClient,
            FollowFansClient followFansClient,
            DynamicClient dynamicClient,
            ChannelClient channelClient,
            WalletClient walletClient,
            QAClient qaClient,
            CommonCommentClient commonCommentClient,
            RankClient rankClient,
            CircleClient circleClient,
            EasemobClient easemobClient,
            TopicClient topicClient,
            DiagnoseClient diagnoseClient,
            OrderClient orderClient,
            ApiService sessionStore,
            SoftwareRepository configStore,
            AccelerationTimerClient accelerationTimerClient
    ) {
        // The assignment order does not follow the parameter order, which is harmless because each
        // field is set from the parameter of the same name. None of the values are null-checked,
        // so a null argument makes its getter return null.
        this.commonClient = commonClient;
        this.loginClient = loginClient;
        this.qaClient = qaClient;
        this.registerClient = registerClient;
        this.userInfoClient = userInfoClient;
        this.chatInfoClient = chatInfoClient;
        this.passwordClient = passwordClient;
        this.musicClient = musicClient;
        this.infoMainClient = infoMainClient;
        this.followFansClient = followFansClient;
        this.dynamicClient = dynamicClient;
        this.channelClient = channelClient;
        this.commonCommentClient = commonCommentClient;
        this.walletClient = walletClient;
        this.rankClient = rankClient;
        this.circleClient = circleClient;
        this.easemobClient = easemobClient;
        this.topicClient = topicClient;
        this.diagnoseClient = diagnoseClient;
        this.orderClient = orderClient;
        this.sessionStore = sessionStore;
        this.configStore = configStore;
        this.accelerationTimerClient = accelerationTimerClient;
    }

    /**
     * Each getter returns its field directly, creating nothing and checking nothing.
     */
    public AccelerationTimerClient getAccelerationTimerClient() {
        return accelerationTimerClient;
    }

    public ChannelClient getChannelClient() {
        return channelClient;
    }

    public ChatInfoClient getChatInfoClient() {
        return chatInfoClient;
    }

    public CircleClient getCircleClient() {
        return circleClient;
    }

    public CommonClient getCommonClient() {
        return commonClient;
    }

    public CommonCommentClient getCommonCommentClient() {
        return commonCommentClient;
    }

    public DiagnoseClient getDiagnoseClient() {
        return diagnoseClient;
    }

    public DynamicClient getDynamicClient() {
        return dynamicClient;
    }

    public EasemobClient getEasemobClient() {
        return easemobClient;
    }

    public FollowFansClient getFollowFansClient() {
        return followFansClient;
    }

    public InfoMainClient getInfoMainClient() {
        return infoMainClient;
    }

    /**
     * This returns the ApiService held as sessionStore.
     */
    public ApiService getSessionStore() {
        return sessionStore;
    }

    /**
     * This returns the SoftwareRepository held as configStore.
     */
    public SoftwareRepository getConfigStore() {
        return configStore;
    }

    public LoginClient getLoginClient() {
        return loginClient;
    }

    public MusicClient getMusicClient() {
        return musicClient;
    }

    public OrderClient getOrderClient() {
        return orderClient;
    }

    public PasswordClient getPasswordClient() {
        return passwordClient;
    }

    public QAClient getQaClient() {
        return qaClient;
    }

    public RankClient getRankClient() {
        return rankClient;
    }

    public RegisterClient getRegisterClient() {
        return registerClient;
    }

    public TopicClient getTopicClient() {
        return topicClient;
    }

    public UserInfoClient getUserInfoClient() {
        return userInfoClient;
    }

    /**
     * This returns walletClient, the last of the 23 clients exposed through getters.
     */
    public WalletClient getWalletClient() {
        return walletClient;
    }
}
