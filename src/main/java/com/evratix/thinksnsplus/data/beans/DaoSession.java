/*
 * Builds one greenDAO session over a single Database, holding one DAO per stored entity type and
 * one private DaoConfig for each DAO. The constructor works in three phases. First it copies each
 * DAO's config out of the supplied map and gives the copy an identity scope of the requested type.
 * Then it builds each DAO from its config and this session. Last, it registers each DAO under its
 * entity class with the AbstractDaoSession base, so the base's class-keyed methods can find it.
 * Callers use the typed getters or those base methods, and clear() empties every config's identity
 * scope without touching stored rows.
 */
package com.evratix.thinksnsplus.data.beans;

import com.evratix.thinksnsplus.comment.CommonMetadataBean;
import com.evratix.thinksnsplus.data.beans.circle.CircleSearchHistoryBean;
import com.evratix.thinksnsplus.data.beans.qa.QAListInfoBean;
import com.evratix.thinksnsplus.data.beans.qa.QASearchHistoryBean;
import com.evratix.thinksnsplus.data.beans.qa.QATopicBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Every field is final and set once in the constructor, so a session stays bound to the Database,
 * scope type and DAO set it was built with. Working against another database, or with another
 * scope type, takes a new session. Each entity appears in five places in step: a config field, a
 * DAO field, a clone-and-scope pair in the constructor, a registerDao call and a getter, plus a
 * clearIdentityScope call in clear().
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Config fields hold this session's own copies of the per-DAO configs, each carrying the
     * identity scope built for this session. They are kept as fields, not just passed to the DAO
     * constructors, because clear() later needs to reach every scope through them.
     */
    private final DaoConfig commonMetadataBeanDaoConfig;
    /**
     * Like every config field here, this is paired by name with the DAO field of the same stem and
     * is read by nothing else in this class except that DAO's construction and clear().
     */
    private final DaoConfig accountBeanDaoConfig;
    private final DaoConfig allAdverListBeanDaoConfig;
    private final DaoConfig answerCommentListBeanDaoConfig;
    private final DaoConfig answerDigListBeanDaoConfig;
    private final DaoConfig answerDraftBeanDaoConfig;
    private final DaoConfig answerInfoBeanDaoConfig;
    private final DaoConfig backgroundRequestTaskBeanDaoConfig;
    private final DaoConfig channelInfoBeanDaoConfig;
    private final DaoConfig channelSubscripBeanDaoConfig;
    private final DaoConfig chatGroupBeanDaoConfig;
    private final DaoConfig circleInfoDaoConfig;
    private final DaoConfig circlePostCommentBeanDaoConfig;
    private final DaoConfig circlePostListBeanDaoConfig;
    private final DaoConfig circleTypeBeanDaoConfig;
    private final DaoConfig commentedBeanDaoConfig;
    private final DaoConfig digRankBeanDaoConfig;
    private final DaoConfig digedBeanDaoConfig;
    private final DaoConfig dynamicBeanDaoConfig;
    private final DaoConfig dynamicCommentBeanDaoConfig;
    /**
     * The non-V2 detail config and the V2 config that follows are separate objects keyed by
     * separate DAO classes, so their identity scopes and caches never share entries.
     */
    private final DaoConfig dynamicDetailBeanDaoConfig;
    /**
     * Looked up under DynamicDetailBeanV2Dao.class, not under the non-V2 DAO class, so a map
     * missing only this key still fails in the constructor even when the non-V2 entry exists.
     */
    private final DaoConfig dynamicDetailBeanV2DaoConfig;
    private final DaoConfig dynamicDigListBeanDaoConfig;
    private final DaoConfig dynamicToolBeanDaoConfig;
    private final DaoConfig flushMessagesDaoConfig;
    private final DaoConfig followFansBeanDaoConfig;
    private final DaoConfig groupDynamicCommentListBeanDaoConfig;
    private final DaoConfig groupDynamicLikeListBeanDaoConfig;
    private final DaoConfig groupDynamicListBeanDaoConfig;
    private final DaoConfig groupInfoBeanDaoConfig;
    private final DaoConfig groupManagerBeanDaoConfig;
    private final DaoConfig infoCommentListBeanDaoConfig;
    private final DaoConfig infoDigListBeanDaoConfig;
    private final DaoConfig infoDraftBeanDaoConfig;
    private final DaoConfig infoListBeanDaoConfig;
    private final DaoConfig infoListDataBeanDaoConfig;
    private final DaoConfig infoRecommendBeanDaoConfig;
    private final DaoConfig infoTypeCatesBeanDaoConfig;
    /**
     * Odd-cased stems such as this one are used exactly as their DAO classes spell them; the
     * getter and registration below follow the same spelling.
     */
    private final DaoConfig inputVINBeanDaoConfig;
    private final DaoConfig jpushMessageBeanDaoConfig;
    private final DaoConfig musicAlbumDetailsBeanDaoConfig;
    private final DaoConfig musicAlbumListBeanDaoConfig;
    private final DaoConfig musicCommentListBeanDaoConfig;
    private final DaoConfig postDigListBeanDaoConfig;
    private final DaoConfig postDraftBeanDaoConfig;
    private final DaoConfig qAPublishBeanDaoConfig;
    private final DaoConfig questionCommentBeanDaoConfig;
    private final DaoConfig rankIndexBeanDaoConfig;
    private final DaoConfig realAdvertListBeanDaoConfig;
    private final DaoConfig rechargeSuccessBeanDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;
    private final DaoConfig sendDynamicDataBeanV2DaoConfig;
    private final DaoConfig systemConversationBeanDaoConfig;
    private final DaoConfig tSPNotificationBeanDaoConfig;
    private final DaoConfig tagCategoryBeanDaoConfig;
    private final DaoConfig topDynamicBeanDaoConfig;
    private final DaoConfig topicListBeanDaoConfig;
    private final DaoConfig userCertificationInfoDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;
    private final DaoConfig userTagBeanDaoConfig;
    private final DaoConfig walletBeanDaoConfig;
    private final DaoConfig withdrawalsListBeanDaoConfig;
    /**
     * The last four configs belong to entity classes imported from the comment, circle and qa
     * subpackages rather than this package. Apart from the import, they are handled exactly like
     * the rest.
     */
    private final DaoConfig circleSearchHistoryBeanDaoConfig;
    private final DaoConfig qAListInfoBeanDaoConfig;
    private final DaoConfig qASearchHistoryBeanDaoConfig;
    private final DaoConfig qATopicBeanDaoConfig;

    /**
     * DAO fields, each constructed once from the matching config field and this session. Every
     * getter returns the same instance for the session's whole life, so callers can hold on to a
     * DAO rather than fetching it again.
     */
    private final CommonMetadataBeanDao commonMetadataBeanDao;
    private final AccountBeanDao accountBeanDao;
    private final AllAdverListBeanDao allAdverListBeanDao;
    private final AnswerCommentListBeanDao answerCommentListBeanDao;
    private final AnswerDigListBeanDao answerDigListBeanDao;
    private final AnswerDraftBeanDao answerDraftBeanDao;
    private final AnswerInfoBeanDao answerInfoBeanDao;
    private final BackgroundRequestTaskBeanDao backgroundRequestTaskBeanDao;
    private final ChannelInfoBeanDao channelInfoBeanDao;
    private final ChannelSubscripBeanDao channelSubscripBeanDao;
    private final ChatGroupBeanDao chatGroupBeanDao;
    /**
     * Named after its entity class CircleInfo, which has no Bean suffix. The field, getter and
     * registration keep that exact stem, and a new entity should likewise follow its own class
     * name in all five places.
     */
    private final CircleInfoDao circleInfoDao;
    private final CirclePostCommentBeanDao circlePostCommentBeanDao;
    private final CirclePostListBeanDao circlePostListBeanDao;
    private final CircleTypeBeanDao circleTypeBeanDao;
    private final CommentedBeanDao commentedBeanDao;
    private final DigRankBeanDao digRankBeanDao;
    private final DigedBeanDao digedBeanDao;
    private final DynamicBeanDao dynamicBeanDao;
    private final DynamicCommentBeanDao dynamicCommentBeanDao;
    private final DynamicDetailBeanDao dynamicDetailBeanDao;
    /**
     * Shares nothing with dynamicDetailBeanDao; writes through one are not seen in the other's
     * identity scope.
     */
    private final DynamicDetailBeanV2Dao dynamicDetailBeanV2Dao;
    private final DynamicDigListBeanDao dynamicDigListBeanDao;
    private final DynamicToolBeanDao dynamicToolBeanDao;
    private final FlushMessagesDao flushMessagesDao;
    private final FollowFansBeanDao followFansBeanDao;
    private final GroupDynamicCommentListBeanDao groupDynamicCommentListBeanDao;
    private final GroupDynamicLikeListBeanDao groupDynamicLikeListBeanDao;
    private final GroupDynamicListBeanDao groupDynamicListBeanDao;
    private final GroupInfoBeanDao groupInfoBeanDao;
    private final GroupManagerBeanDao groupManagerBeanDao;
    private final InfoCommentListBeanDao infoCommentListBeanDao;
    private final InfoDigListBeanDao infoDigListBeanDao;
    private final InfoDraftBeanDao infoDraftBeanDao;
    private final InfoListBeanDao infoListBeanDao;
    private final InfoListDataBeanDao infoListDataBeanDao;
    private final InfoRecommendBeanDao infoRecommendBeanDao;
    private final InfoTypeCatesBeanDao infoTypeCatesBeanDao;
    private final InputVINBeanDao inputVINBeanDao;
    private final JpushMessageBeanDao jpushMessageBeanDao;
    private final MusicAlbumDetailsBeanDao musicAlbumDetailsBeanDao;
    private final MusicAlbumListBeanDao musicAlbumListBeanDao;
    private final MusicCommentListBeanDao musicCommentListBeanDao;
    private final PostDigListBeanDao postDigListBeanDao;
    private final PostDraftBeanDao postDraftBeanDao;
    private final QAPublishBeanDao qAPublishBeanDao;
    private final QuestionCommentBeanDao questionCommentBeanDao;
    private final RankIndexBeanDao rankIndexBeanDao;
    private final RealAdvertListBeanDao realAdvertListBeanDao;
    private final RechargeSuccessBeanDao rechargeSuccessBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final SendDynamicDataBeanV2Dao sendDynamicDataBeanV2Dao;
    private final SystemConversationBeanDao systemConversationBeanDao;
    private final TSPNotificationBeanDao tSPNotificationBeanDao;
    private final TagCategoryBeanDao tagCategoryBeanDao;
    private final TopDynamicBeanDao topDynamicBeanDao;
    private final TopicListBeanDao topicListBeanDao;
    private final UserCertificationInfoDao userCertificationInfoDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final UserTagBeanDao userTagBeanDao;
    private final WalletBeanDao walletBeanDao;
    private final WithdrawalsListBeanDao withdrawalsListBeanDao;
    /**
     * These four DAOs work on the subpackage entity classes; the registerDao calls key them by
     * those imported classes.
     */
    private final CircleSearchHistoryBeanDao circleSearchHistoryBeanDao;
    private final QAListInfoBeanDao qAListInfoBeanDao;
    private final QASearchHistoryBeanDao qASearchHistoryBeanDao;
    private final QATopicBeanDao qATopicBeanDao;

    /**
     * Takes the database to work on, the identity scope type to apply to every DAO, and a map from
     * DAO class to a template config. Every DAO class named below must be present in the map. The
     * templates are cloned rather than used directly, so this session never changes the map's own
     * configs and other sessions built from the same map get separate caches.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The Java language requires the base constructor to run first. The base keeps the
        // Database for session-wide work such as running a block inside a transaction.
        super(db);

        // Cloning gives this session a config with its own identity scope slot. Using the shared
        // template directly would let two sessions share one cache, so an entity loaded in one
        // would show up as the cached object in the other. If the map has no entry for this DAO
        // class, get returns null and the clone call throws NullPointerException, aborting
        // construction.
        commonMetadataBeanDaoConfig = daoConfigMap.get(CommonMetadataBeanDao.class).clone();
        // With IdentityScopeType.Session the config gets a cache keyed by primary key, so loading
        // the same row twice through this session returns the same Java object. For example, two
        // loads of key 5 give references that compare equal with ==. With IdentityScopeType.None
        // no cache is kept and each load builds a fresh object.
        commonMetadataBeanDaoConfig.initIdentityScope(type);

        // Each config is cloned and scoped in the same two steps as the first one. A failure
        // partway, such as a missing map entry, throws before any DAO exists, so a half-built
        // session is never returned.
        accountBeanDaoConfig = daoConfigMap.get(AccountBeanDao.class).clone();
        accountBeanDaoConfig.initIdentityScope(type);

        allAdverListBeanDaoConfig = daoConfigMap.get(AllAdverListBeanDao.class).clone();
        allAdverListBeanDaoConfig.initIdentityScope(type);

        answerCommentListBeanDaoConfig = daoConfigMap.get(AnswerCommentListBeanDao.class).clone();
        answerCommentListBeanDaoConfig.initIdentityScope(type);

        answerDigListBeanDaoConfig = daoConfigMap.get(AnswerDigListBeanDao.class).clone();
        answerDigListBeanDaoConfig.initIdentityScope(type);

        answerDraftBeanDaoConfig = daoConfigMap.get(AnswerDraftBeanDao.class).clone();
        answerDraftBeanDaoConfig.initIdentityScope(type);

        answerInfoBeanDaoConfig = daoConfigMap.get(AnswerInfoBeanDao.class).clone();
        answerInfoBeanDaoConfig.initIdentityScope(type);

        // Same clone-then-scope pattern. The scope type is shared by all DAOs of the session, so
        // this DAO cannot be given a different caching policy from the others here.
        backgroundRequestTaskBeanDaoConfig = daoConfigMap.get(BackgroundRequestTaskBeanDao.class).clone();
        backgroundRequestTaskBeanDaoConfig.initIdentityScope(type);

        channelInfoBeanDaoConfig = daoConfigMap.get(ChannelInfoBeanDao.class).clone();
        channelInfoBeanDaoConfig.initIdentityScope(type);

        channelSubscripBeanDaoConfig = daoConfigMap.get(ChannelSubscripBeanDao.class).clone();
        channelSubscripBeanDaoConfig.initIdentityScope(type);

        chatGroupBeanDaoConfig = daoConfigMap.get(ChatGroupBeanDao.class).clone();
        chatGroupBeanDaoConfig.initIdentityScope(type);

        circleInfoDaoConfig = daoConfigMap.get(CircleInfoDao.class).clone();
        circleInfoDaoConfig.initIdentityScope(type);

        circlePostCommentBeanDaoConfig = daoConfigMap.get(CirclePostCommentBeanDao.class).clone();
        circlePostCommentBeanDaoConfig.initIdentityScope(type);

        circlePostListBeanDaoConfig = daoConfigMap.get(CirclePostListBeanDao.class).clone();
        circlePostListBeanDaoConfig.initIdentityScope(type);

        circleTypeBeanDaoConfig = daoConfigMap.get(CircleTypeBeanDao.class).clone();
        circleTypeBeanDaoConfig.initIdentityScope(type);

        commentedBeanDaoConfig = daoConfigMap.get(CommentedBeanDao.class).clone();
        commentedBeanDaoConfig.initIdentityScope(type);

        digRankBeanDaoConfig = daoConfigMap.get(DigRankBeanDao.class).clone();
        digRankBeanDaoConfig.initIdentityScope(type);

        digedBeanDaoConfig = daoConfigMap.get(DigedBeanDao.class).clone();
        digedBeanDaoConfig.initIdentityScope(type);

        dynamicBeanDaoConfig = daoConfigMap.get(DynamicBeanDao.class).clone();
        dynamicBeanDaoConfig.initIdentityScope(type);

        dynamicCommentBeanDaoConfig = daoConfigMap.get(DynamicCommentBeanDao.class).clone();
        dynamicCommentBeanDaoConfig.initIdentityScope(type);

        dynamicDetailBeanDaoConfig = daoConfigMap.get(DynamicDetailBeanDao.class).clone();
        dynamicDetailBeanDaoConfig.initIdentityScope(type);

        dynamicDetailBeanV2DaoConfig = daoConfigMap.get(DynamicDetailBeanV2Dao.class).clone();
        dynamicDetailBeanV2DaoConfig.initIdentityScope(type);

        dynamicDigListBeanDaoConfig = daoConfigMap.get(DynamicDigListBeanDao.class).clone();
        dynamicDigListBeanDaoConfig.initIdentityScope(type);

        dynamicToolBeanDaoConfig = daoConfigMap.get(DynamicToolBeanDao.class).clone();
        dynamicToolBeanDaoConfig.initIdentityScope(type);

        // This config's class stem has no Bean suffix either. The map lookup uses
        // FlushMessagesDao.class exactly, so the map must hold that key.
        flushMessagesDaoConfig = daoConfigMap.get(FlushMessagesDao.class).clone();
        flushMessagesDaoConfig.initIdentityScope(type);

        followFansBeanDaoConfig = daoConfigMap.get(FollowFansBeanDao.class).clone();
        followFansBeanDaoConfig.initIdentityScope(type);

        groupDynamicCommentListBeanDaoConfig = daoConfigMap.get(GroupDynamicCommentListBeanDao.class).clone();
        groupDynamicCommentListBeanDaoConfig.initIdentityScope(type);

        groupDynamicLikeListBeanDaoConfig = daoConfigMap.get(GroupDynamicLikeListBeanDao.class).clone();
        groupDynamicLikeListBeanDaoConfig.initIdentityScope(type);

        groupDynamicListBeanDaoConfig = daoConfigMap.get(GroupDynamicListBeanDao.class).clone();
        groupDynamicListBeanDaoConfig.initIdentityScope(type);

        groupInfoBeanDaoConfig = daoConfigMap.get(GroupInfoBeanDao.class).clone();
        groupInfoBeanDaoConfig.initIdentityScope(type);

        groupManagerBeanDaoConfig = daoConfigMap.get(GroupManagerBeanDao.class).clone();
        groupManagerBeanDaoConfig.initIdentityScope(type);

        infoCommentListBeanDaoConfig = daoConfigMap.get(InfoCommentListBeanDao.class).clone();
        infoCommentListBeanDaoConfig.initIdentityScope(type);

        infoDigListBeanDaoConfig = daoConfigMap.get(InfoDigListBeanDao.class).clone();
        infoDigListBeanDaoConfig.initIdentityScope(type);

        infoDraftBeanDaoConfig = daoConfigMap.get(InfoDraftBeanDao.class).clone();
        infoDraftBeanDaoConfig.initIdentityScope(type);

        infoListBeanDaoConfig = daoConfigMap.get(InfoListBeanDao.class).clone();
        infoListBeanDaoConfig.initIdentityScope(type);

        infoListDataBeanDaoConfig = daoConfigMap.get(InfoListDataBeanDao.class).clone();
        infoListDataBeanDaoConfig.initIdentityScope(type);

        infoRecommendBeanDaoConfig = daoConfigMap.get(InfoRecommendBeanDao.class).clone();
        infoRecommendBeanDaoConfig.initIdentityScope(type);

        infoTypeCatesBeanDaoConfig = daoConfigMap.get(InfoTypeCatesBeanDao.class).clone();
        infoTypeCatesBeanDaoConfig.initIdentityScope(type);

        inputVINBeanDaoConfig = daoConfigMap.get(InputVINBeanDao.class).clone();
        inputVINBeanDaoConfig.initIdentityScope(type);

        jpushMessageBeanDaoConfig = daoConfigMap.get(JpushMessageBeanDao.class).clone();
        jpushMessageBeanDaoConfig.initIdentityScope(type);

        musicAlbumDetailsBeanDaoConfig = daoConfigMap.get(MusicAlbumDetailsBeanDao.class).clone();
        musicAlbumDetailsBeanDaoConfig.initIdentityScope(type);

        musicAlbumListBeanDaoConfig = daoConfigMap.get(MusicAlbumListBeanDao.class).clone();
        musicAlbumListBeanDaoConfig.initIdentityScope(type);

        musicCommentListBeanDaoConfig = daoConfigMap.get(MusicCommentListBeanDao.class).clone();
        musicCommentListBeanDaoConfig.initIdentityScope(type);

        postDigListBeanDaoConfig = daoConfigMap.get(PostDigListBeanDao.class).clone();
        postDigListBeanDaoConfig.initIdentityScope(type);

        postDraftBeanDaoConfig = daoConfigMap.get(PostDraftBeanDao.class).clone();
        postDraftBeanDaoConfig.initIdentityScope(type);

        qAPublishBeanDaoConfig = daoConfigMap.get(QAPublishBeanDao.class).clone();
        qAPublishBeanDaoConfig.initIdentityScope(type);

        questionCommentBeanDaoConfig = daoConfigMap.get(QuestionCommentBeanDao.class).clone();
        questionCommentBeanDaoConfig.initIdentityScope(type);

        rankIndexBeanDaoConfig = daoConfigMap.get(RankIndexBeanDao.class).clone();
        rankIndexBeanDaoConfig.initIdentityScope(type);

        realAdvertListBeanDaoConfig = daoConfigMap.get(RealAdvertListBeanDao.class).clone();
        realAdvertListBeanDaoConfig.initIdentityScope(type);

        rechargeSuccessBeanDaoConfig = daoConfigMap.get(RechargeSuccessBeanDao.class).clone();
        rechargeSuccessBeanDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        // The send-data V2 config is cloned and scoped independently, like its detail V2
        // counterpart.
        sendDynamicDataBeanV2DaoConfig = daoConfigMap.get(SendDynamicDataBeanV2Dao.class).clone();
        sendDynamicDataBeanV2DaoConfig.initIdentityScope(type);

        systemConversationBeanDaoConfig = daoConfigMap.get(SystemConversationBeanDao.class).clone();
        systemConversationBeanDaoConfig.initIdentityScope(type);

        tSPNotificationBeanDaoConfig = daoConfigMap.get(TSPNotificationBeanDao.class).clone();
        tSPNotificationBeanDaoConfig.initIdentityScope(type);

        tagCategoryBeanDaoConfig = daoConfigMap.get(TagCategoryBeanDao.class).clone();
        tagCategoryBeanDaoConfig.initIdentityScope(type);

        topDynamicBeanDaoConfig = daoConfigMap.get(TopDynamicBeanDao.class).clone();
        topDynamicBeanDaoConfig.initIdentityScope(type);

        topicListBeanDaoConfig = daoConfigMap.get(TopicListBeanDao.class).clone();
        topicListBeanDaoConfig.initIdentityScope(type);

        userCertificationInfoDaoConfig = daoConfigMap.get(UserCertificationInfoDao.class).clone();
        userCertificationInfoDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        userTagBeanDaoConfig = daoConfigMap.get(UserTagBeanDao.class).clone();
        userTagBeanDaoConfig.initIdentityScope(type);

        walletBeanDaoConfig = daoConfigMap.get(WalletBeanDao.class).clone();
        walletBeanDaoConfig.initIdentityScope(type);

        withdrawalsListBeanDaoConfig = daoConfigMap.get(WithdrawalsListBeanDao.class).clone();
        withdrawalsListBeanDaoConfig.initIdentityScope(type);

        // The imported-entity configs are cloned from the same map, keyed by their DAO classes in
        // this package, so the map must hold these keys too.
        circleSearchHistoryBeanDaoConfig = daoConfigMap.get(CircleSearchHistoryBeanDao.class).clone();
        circleSearchHistoryBeanDaoConfig.initIdentityScope(type);

        qAListInfoBeanDaoConfig = daoConfigMap.get(QAListInfoBeanDao.class).clone();
        qAListInfoBeanDaoConfig.initIdentityScope(type);

        qASearchHistoryBeanDaoConfig = daoConfigMap.get(QASearchHistoryBeanDao.class).clone();
        qASearchHistoryBeanDaoConfig.initIdentityScope(type);

        // Last clone-and-scope step. Every config field is now set and scoped before any DAO is
        // built below.
        qATopicBeanDaoConfig = daoConfigMap.get(QATopicBeanDao.class).clone();
        qATopicBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all scopes exist because a DAO reads its config's identity
        // scope when it is constructed. Moving initIdentityScope after this point would leave the
        // DAO without the cache. Passing this gives each DAO a back reference to the session,
        // which entities with relations use to reach other DAOs.
        commonMetadataBeanDao = new CommonMetadataBeanDao(commonMetadataBeanDaoConfig, this);
        accountBeanDao = new AccountBeanDao(accountBeanDaoConfig, this);
        allAdverListBeanDao = new AllAdverListBeanDao(allAdverListBeanDaoConfig, this);
        answerCommentListBeanDao = new AnswerCommentListBeanDao(answerCommentListBeanDaoConfig, this);
        answerDigListBeanDao = new AnswerDigListBeanDao(answerDigListBeanDaoConfig, this);
        answerDraftBeanDao = new AnswerDraftBeanDao(answerDraftBeanDaoConfig, this);
        answerInfoBeanDao = new AnswerInfoBeanDao(answerInfoBeanDaoConfig, this);
        // Each DAO takes the config field of the same stem. Passing the wrong config would point
        // the DAO at another table's settings, which no check here would catch.
        backgroundRequestTaskBeanDao = new BackgroundRequestTaskBeanDao(backgroundRequestTaskBeanDaoConfig, this);
        channelInfoBeanDao = new ChannelInfoBeanDao(channelInfoBeanDaoConfig, this);
        channelSubscripBeanDao = new ChannelSubscripBeanDao(channelSubscripBeanDaoConfig, this);
        chatGroupBeanDao = new ChatGroupBeanDao(chatGroupBeanDaoConfig, this);
        circleInfoDao = new CircleInfoDao(circleInfoDaoConfig, this);
        circlePostCommentBeanDao = new CirclePostCommentBeanDao(circlePostCommentBeanDaoConfig, this);
        circlePostListBeanDao = new CirclePostListBeanDao(circlePostListBeanDaoConfig, this);
        circleTypeBeanDao = new CircleTypeBeanDao(circleTypeBeanDaoConfig, this);
        commentedBeanDao = new CommentedBeanDao(commentedBeanDaoConfig, this);
        digRankBeanDao = new DigRankBeanDao(digRankBeanDaoConfig, this);
        digedBeanDao = new DigedBeanDao(digedBeanDaoConfig, this);
        dynamicBeanDao = new DynamicBeanDao(dynamicBeanDaoConfig, this);
        dynamicCommentBeanDao = new DynamicCommentBeanDao(dynamicCommentBeanDaoConfig, this);
        dynamicDetailBeanDao = new DynamicDetailBeanDao(dynamicDetailBeanDaoConfig, this);
        dynamicDetailBeanV2Dao = new DynamicDetailBeanV2Dao(dynamicDetailBeanV2DaoConfig, this);
        dynamicDigListBeanDao = new DynamicDigListBeanDao(dynamicDigListBeanDaoConfig, this);
        dynamicToolBeanDao = new DynamicToolBeanDao(dynamicToolBeanDaoConfig, this);
        flushMessagesDao = new FlushMessagesDao(flushMessagesDaoConfig, this);
        followFansBeanDao = new FollowFansBeanDao(followFansBeanDaoConfig, this);
        // Same construction step; these constructors receive nothing but the config and the
        // session.
        groupDynamicCommentListBeanDao = new GroupDynamicCommentListBeanDao(groupDynamicCommentListBeanDaoConfig, this);
        groupDynamicLikeListBeanDao = new GroupDynamicLikeListBeanDao(groupDynamicLikeListBeanDaoConfig, this);
        groupDynamicListBeanDao = new GroupDynamicListBeanDao(groupDynamicListBeanDaoConfig, this);
        groupInfoBeanDao = new GroupInfoBeanDao(groupInfoBeanDaoConfig, this);
        groupManagerBeanDao = new GroupManagerBeanDao(groupManagerBeanDaoConfig, this);
        infoCommentListBeanDao = new InfoCommentListBeanDao(infoCommentListBeanDaoConfig, this);
        infoDigListBeanDao = new InfoDigListBeanDao(infoDigListBeanDaoConfig, this);
        infoDraftBeanDao = new InfoDraftBeanDao(infoDraftBeanDaoConfig, this);
        infoListBeanDao = new InfoListBeanDao(infoListBeanDaoConfig, this);
        infoListDataBeanDao = new InfoListDataBeanDao(infoListDataBeanDaoConfig, this);
        infoRecommendBeanDao = new InfoRecommendBeanDao(infoRecommendBeanDaoConfig, this);
        infoTypeCatesBeanDao = new InfoTypeCatesBeanDao(infoTypeCatesBeanDaoConfig, this);
        inputVINBeanDao = new InputVINBeanDao(inputVINBeanDaoConfig, this);
        jpushMessageBeanDao = new JpushMessageBeanDao(jpushMessageBeanDaoConfig, this);
        musicAlbumDetailsBeanDao = new MusicAlbumDetailsBeanDao(musicAlbumDetailsBeanDaoConfig, this);
        musicAlbumListBeanDao = new MusicAlbumListBeanDao(musicAlbumListBeanDaoConfig, this);
        musicCommentListBeanDao = new MusicCommentListBeanDao(musicCommentListBeanDaoConfig, this);
        postDigListBeanDao = new PostDigListBeanDao(postDigListBeanDaoConfig, this);
        postDraftBeanDao = new PostDraftBeanDao(postDraftBeanDaoConfig, this);
        // The DAO's class name keeps its capital QA prefix while the field starts lower case; the
        // getter restores the class spelling.
        qAPublishBeanDao = new QAPublishBeanDao(qAPublishBeanDaoConfig, this);
        questionCommentBeanDao = new QuestionCommentBeanDao(questionCommentBeanDaoConfig, this);
        rankIndexBeanDao = new RankIndexBeanDao(rankIndexBeanDaoConfig, this);
        realAdvertListBeanDao = new RealAdvertListBeanDao(realAdvertListBeanDaoConfig, this);
        rechargeSuccessBeanDao = new RechargeSuccessBeanDao(rechargeSuccessBeanDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
        sendDynamicDataBeanV2Dao = new SendDynamicDataBeanV2Dao(sendDynamicDataBeanV2DaoConfig, this);
        systemConversationBeanDao = new SystemConversationBeanDao(systemConversationBeanDaoConfig, this);
        tSPNotificationBeanDao = new TSPNotificationBeanDao(tSPNotificationBeanDaoConfig, this);
        tagCategoryBeanDao = new TagCategoryBeanDao(tagCategoryBeanDaoConfig, this);
        topDynamicBeanDao = new TopDynamicBeanDao(topDynamicBeanDaoConfig, this);
        topicListBeanDao = new TopicListBeanDao(topicListBeanDaoConfig, this);
        userCertificationInfoDao = new UserCertificationInfoDao(userCertificationInfoDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);
        userTagBeanDao = new UserTagBeanDao(userTagBeanDaoConfig, this);
        walletBeanDao = new WalletBeanDao(walletBeanDaoConfig, this);
        withdrawalsListBeanDao = new WithdrawalsListBeanDao(withdrawalsListBeanDaoConfig, this);
        // The subpackage-entity DAOs are built last, matching their order among the fields, though
        // any order works as long as every config is ready.
        circleSearchHistoryBeanDao = new CircleSearchHistoryBeanDao(circleSearchHistoryBeanDaoConfig, this);
        qAListInfoBeanDao = new QAListInfoBeanDao(qAListInfoBeanDaoConfig, this);
        qASearchHistoryBeanDao = new QASearchHistoryBeanDao(qASearchHistoryBeanDaoConfig, this);
        // All DAO fields are now set. The final assignments let the compiler confirm each one is
        // written exactly once.
        qATopicBeanDao = new QATopicBeanDao(qATopicBeanDaoConfig, this);

        // registerDao records the entity class to DAO pairing in the base session. The base's
        // generic methods, such as insert, update, delete, load or queryBuilder by entity class,
        // use this map to find the DAO. An entity class left unregistered makes those methods fail
        // at run time, even though its typed getter still works.
        registerDao(CommonMetadataBean.class, commonMetadataBeanDao);
        registerDao(AccountBean.class, accountBeanDao);
        registerDao(AllAdverListBean.class, allAdverListBeanDao);
        registerDao(AnswerCommentListBean.class, answerCommentListBeanDao);
        registerDao(AnswerDigListBean.class, answerDigListBeanDao);
        registerDao(AnswerDraftBean.class, answerDraftBeanDao);
        registerDao(AnswerInfoBean.class, answerInfoBeanDao);
        registerDao(BackgroundRequestTaskBean.class, backgroundRequestTaskBeanDao);
        registerDao(ChannelInfoBean.class, channelInfoBeanDao);
        registerDao(ChannelSubscripBean.class, channelSubscripBeanDao);
        registerDao(ChatGroupBean.class, chatGroupBeanDao);
        // Keyed by CircleInfo.class. The base looks up by the exact runtime class of the entity
        // passed in, so a subclass instance would not match this entry.
        registerDao(CircleInfo.class, circleInfoDao);
        registerDao(CirclePostCommentBean.class, circlePostCommentBeanDao);
        registerDao(CirclePostListBean.class, circlePostListBeanDao);
        registerDao(CircleTypeBean.class, circleTypeBeanDao);
        registerDao(CommentedBean.class, commentedBeanDao);
        registerDao(DigRankBean.class, digRankBeanDao);
        registerDao(DigedBean.class, digedBeanDao);
        registerDao(DynamicBean.class, dynamicBeanDao);
        registerDao(DynamicCommentBean.class, dynamicCommentBeanDao);
        registerDao(DynamicDetailBean.class, dynamicDetailBeanDao);
        // DynamicDetailBeanV2.class gets its own entry, so passing a V2 entity to a generic base
        // method routes it to the V2 DAO and its table, never to the non-V2 one.
        registerDao(DynamicDetailBeanV2.class, dynamicDetailBeanV2Dao);
        registerDao(DynamicDigListBean.class, dynamicDigListBeanDao);
        registerDao(DynamicToolBean.class, dynamicToolBeanDao);
        registerDao(FlushMessages.class, flushMessagesDao);
        registerDao(FollowFansBean.class, followFansBeanDao);
        registerDao(GroupDynamicCommentListBean.class, groupDynamicCommentListBeanDao);
        registerDao(GroupDynamicLikeListBean.class, groupDynamicLikeListBeanDao);
        registerDao(GroupDynamicListBean.class, groupDynamicListBeanDao);
        registerDao(GroupInfoBean.class, groupInfoBeanDao);
        registerDao(GroupManagerBean.class, groupManagerBeanDao);
        registerDao(InfoCommentListBean.class, infoCommentListBeanDao);
        registerDao(InfoDigListBean.class, infoDigListBeanDao);
        registerDao(InfoDraftBean.class, infoDraftBeanDao);
        registerDao(InfoListBean.class, infoListBeanDao);
        registerDao(InfoListDataBean.class, infoListDataBeanDao);
        registerDao(InfoRecommendBean.class, infoRecommendBeanDao);
        registerDao(InfoTypeCatesBean.class, infoTypeCatesBeanDao);
        registerDao(InputVINBean.class, inputVINBeanDao);
        registerDao(JpushMessageBean.class, jpushMessageBeanDao);
        registerDao(MusicAlbumDetailsBean.class, musicAlbumDetailsBeanDao);
        registerDao(MusicAlbumListBean.class, musicAlbumListBeanDao);
        registerDao(MusicCommentListBean.class, musicCommentListBeanDao);
        registerDao(PostDigListBean.class, postDigListBeanDao);
        registerDao(PostDraftBean.class, postDraftBeanDao);
        registerDao(QAPublishBean.class, qAPublishBeanDao);
        registerDao(QuestionCommentBean.class, questionCommentBeanDao);
        registerDao(RankIndexBean.class, rankIndexBeanDao);
        registerDao(RealAdvertListBean.class, realAdvertListBeanDao);
        registerDao(RechargeSuccessBean.class, rechargeSuccessBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(SendDynamicDataBeanV2.class, sendDynamicDataBeanV2Dao);
        registerDao(SystemConversationBean.class, systemConversationBeanDao);
        registerDao(TSPNotificationBean.class, tSPNotificationBeanDao);
        registerDao(TagCategoryBean.class, tagCategoryBeanDao);
        registerDao(TopDynamicBean.class, topDynamicBeanDao);
        registerDao(TopicListBean.class, topicListBeanDao);
        registerDao(UserCertificationInfo.class, userCertificationInfoDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(UserTagBean.class, userTagBeanDao);
        registerDao(WalletBean.class, walletBeanDao);
        registerDao(WithdrawalsListBean.class, withdrawalsListBeanDao);
        // These keys are the imported classes from the circle and qa subpackages;
        // CommonMetadataBean at the top of this block comes from the comment subpackage.
        registerDao(CircleSearchHistoryBean.class, circleSearchHistoryBeanDao);
        registerDao(QAListInfoBean.class, qAListInfoBeanDao);
        registerDao(QASearchHistoryBean.class, qASearchHistoryBeanDao);
        // Last registration; the constructor ends with every DAO both held in a field and
        // reachable by entity class through the base.
        registerDao(QATopicBean.class, qATopicBeanDao);
    }
    
    /**
     * Empties the in-memory identity caches of all configs; database rows are not touched. After
     * this call a load reads the row again and builds a new object, so entities obtained earlier
     * are no longer the cached instance. With identity scope type None there are no cached
     * entities to drop.
     */
    public void clear() {
        // Each config clears only its own scope, so every config field must appear here. One left
        // out would keep serving cached objects after clear(), possibly stale ones.
        commonMetadataBeanDaoConfig.clearIdentityScope();
        accountBeanDaoConfig.clearIdentityScope();
        allAdverListBeanDaoConfig.clearIdentityScope();
        answerCommentListBeanDaoConfig.clearIdentityScope();
        answerDigListBeanDaoConfig.clearIdentityScope();
        answerDraftBeanDaoConfig.clearIdentityScope();
        answerInfoBeanDaoConfig.clearIdentityScope();
        backgroundRequestTaskBeanDaoConfig.clearIdentityScope();
        channelInfoBeanDaoConfig.clearIdentityScope();
        channelSubscripBeanDaoConfig.clearIdentityScope();
        chatGroupBeanDaoConfig.clearIdentityScope();
        circleInfoDaoConfig.clearIdentityScope();
        circlePostCommentBeanDaoConfig.clearIdentityScope();
        circlePostListBeanDaoConfig.clearIdentityScope();
        circleTypeBeanDaoConfig.clearIdentityScope();
        commentedBeanDaoConfig.clearIdentityScope();
        digRankBeanDaoConfig.clearIdentityScope();
        digedBeanDaoConfig.clearIdentityScope();
        dynamicBeanDaoConfig.clearIdentityScope();
        dynamicCommentBeanDaoConfig.clearIdentityScope();
        dynamicDetailBeanDaoConfig.clearIdentityScope();
        // The V2 config is cleared separately from the non-V2 detail config; each keeps its own
        // cache.
        dynamicDetailBeanV2DaoConfig.clearIdentityScope();
        dynamicDigListBeanDaoConfig.clearIdentityScope();
        dynamicToolBeanDaoConfig.clearIdentityScope();
        flushMessagesDaoConfig.clearIdentityScope();
        followFansBeanDaoConfig.clearIdentityScope();
        groupDynamicCommentListBeanDaoConfig.clearIdentityScope();
        groupDynamicLikeListBeanDaoConfig.clearIdentityScope();
        groupDynamicListBeanDaoConfig.clearIdentityScope();
        groupInfoBeanDaoConfig.clearIdentityScope();
        groupManagerBeanDaoConfig.clearIdentityScope();
        infoCommentListBeanDaoConfig.clearIdentityScope();
        infoDigListBeanDaoConfig.clearIdentityScope();
        infoDraftBeanDaoConfig.clearIdentityScope();
        infoListBeanDaoConfig.clearIdentityScope();
        infoListDataBeanDaoConfig.clearIdentityScope();
        infoRecommendBeanDaoConfig.clearIdentityScope();
        infoTypeCatesBeanDaoConfig.clearIdentityScope();
        // Same call, continuing the per-config list in field order.
        inputVINBeanDaoConfig.clearIdentityScope();
        jpushMessageBeanDaoConfig.clearIdentityScope();
        musicAlbumDetailsBeanDaoConfig.clearIdentityScope();
        musicAlbumListBeanDaoConfig.clearIdentityScope();
        musicCommentListBeanDaoConfig.clearIdentityScope();
        postDigListBeanDaoConfig.clearIdentityScope();
        postDraftBeanDaoConfig.clearIdentityScope();
        qAPublishBeanDaoConfig.clearIdentityScope();
        questionCommentBeanDaoConfig.clearIdentityScope();
        rankIndexBeanDaoConfig.clearIdentityScope();
        realAdvertListBeanDaoConfig.clearIdentityScope();
        rechargeSuccessBeanDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
        sendDynamicDataBeanV2DaoConfig.clearIdentityScope();
        systemConversationBeanDaoConfig.clearIdentityScope();
        tSPNotificationBeanDaoConfig.clearIdentityScope();
        tagCategoryBeanDaoConfig.clearIdentityScope();
        topDynamicBeanDaoConfig.clearIdentityScope();
        topicListBeanDaoConfig.clearIdentityScope();
        userCertificationInfoDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
        userTagBeanDaoConfig.clearIdentityScope();
        walletBeanDaoConfig.clearIdentityScope();
        withdrawalsListBeanDaoConfig.clearIdentityScope();
        // The imported-entity configs are cleared too, since their caches belong to this session
        // like all the others.
        circleSearchHistoryBeanDaoConfig.clearIdentityScope();
        qAListInfoBeanDaoConfig.clearIdentityScope();
        qASearchHistoryBeanDaoConfig.clearIdentityScope();
        // Last scope cleared; the method returns with every cache in this session empty and every
        // DAO still usable.
        qATopicBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor, not a new DAO, so all callers share its
     * identity scope and see each other's cached entities.
     */
    public CommonMetadataBeanDao getCommonMetadataBeanDao() {
        return commonMetadataBeanDao;
    }

    public AccountBeanDao getAccountBeanDao() {
        return accountBeanDao;
    }

    public AllAdverListBeanDao getAllAdverListBeanDao() {
        return allAdverListBeanDao;
    }

    public AnswerCommentListBeanDao getAnswerCommentListBeanDao() {
        return answerCommentListBeanDao;
    }

    public AnswerDigListBeanDao getAnswerDigListBeanDao() {
        return answerDigListBeanDao;
    }

    public AnswerDraftBeanDao getAnswerDraftBeanDao() {
        return answerDraftBeanDao;
    }

    public AnswerInfoBeanDao getAnswerInfoBeanDao() {
        return answerInfoBeanDao;
    }

    /**
     * The DAO returned works through this session's Database and cache, like every other getter
     * here.
     */
    public BackgroundRequestTaskBeanDao getBackgroundRequestTaskBeanDao() {
        return backgroundRequestTaskBeanDao;
    }

    public ChannelInfoBeanDao getChannelInfoBeanDao() {
        return channelInfoBeanDao;
    }

    public ChannelSubscripBeanDao getChannelSubscripBeanDao() {
        return channelSubscripBeanDao;
    }

    public ChatGroupBeanDao getChatGroupBeanDao() {
        return chatGroupBeanDao;
    }

    /**
     * Getter name follows the CircleInfo stem without Bean, matching the field and DAO class.
     */
    public CircleInfoDao getCircleInfoDao() {
        return circleInfoDao;
    }

    public CirclePostCommentBeanDao getCirclePostCommentBeanDao() {
        return circlePostCommentBeanDao;
    }

    public CirclePostListBeanDao getCirclePostListBeanDao() {
        return circlePostListBeanDao;
    }

    public CircleTypeBeanDao getCircleTypeBeanDao() {
        return circleTypeBeanDao;
    }

    public CommentedBeanDao getCommentedBeanDao() {
        return commentedBeanDao;
    }

    public DigRankBeanDao getDigRankBeanDao() {
        return digRankBeanDao;
    }

    public DigedBeanDao getDigedBeanDao() {
        return digedBeanDao;
    }

    public DynamicBeanDao getDynamicBeanDao() {
        return dynamicBeanDao;
    }

    public DynamicCommentBeanDao getDynamicCommentBeanDao() {
        return dynamicCommentBeanDao;
    }

    public DynamicDetailBeanDao getDynamicDetailBeanDao() {
        return dynamicDetailBeanDao;
    }

    /**
     * Returns the V2 DAO, which reads and writes a different table and cache from the one returned
     * by getDynamicDetailBeanDao.
     */
    public DynamicDetailBeanV2Dao getDynamicDetailBeanV2Dao() {
        return dynamicDetailBeanV2Dao;
    }

    public DynamicDigListBeanDao getDynamicDigListBeanDao() {
        return dynamicDigListBeanDao;
    }

    public DynamicToolBeanDao getDynamicToolBeanDao() {
        return dynamicToolBeanDao;
    }

    /**
     * Same shared instance as the field; calling this repeatedly never creates another DAO.
     */
    public FlushMessagesDao getFlushMessagesDao() {
        return flushMessagesDao;
    }

    public FollowFansBeanDao getFollowFansBeanDao() {
        return followFansBeanDao;
    }

    public GroupDynamicCommentListBeanDao getGroupDynamicCommentListBeanDao() {
        return groupDynamicCommentListBeanDao;
    }

    public GroupDynamicLikeListBeanDao getGroupDynamicLikeListBeanDao() {
        return groupDynamicLikeListBeanDao;
    }

    public GroupDynamicListBeanDao getGroupDynamicListBeanDao() {
        return groupDynamicListBeanDao;
    }

    public GroupInfoBeanDao getGroupInfoBeanDao() {
        return groupInfoBeanDao;
    }

    public GroupManagerBeanDao getGroupManagerBeanDao() {
        return groupManagerBeanDao;
    }

    public InfoCommentListBeanDao getInfoCommentListBeanDao() {
        return infoCommentListBeanDao;
    }

    public InfoDigListBeanDao getInfoDigListBeanDao() {
        return infoDigListBeanDao;
    }

    public InfoDraftBeanDao getInfoDraftBeanDao() {
        return infoDraftBeanDao;
    }

    public InfoListBeanDao getInfoListBeanDao() {
        return infoListBeanDao;
    }

    public InfoListDataBeanDao getInfoListDataBeanDao() {
        return infoListDataBeanDao;
    }

    public InfoRecommendBeanDao getInfoRecommendBeanDao() {
        return infoRecommendBeanDao;
    }

    public InfoTypeCatesBeanDao getInfoTypeCatesBeanDao() {
        return infoTypeCatesBeanDao;
    }

    public InputVINBeanDao getInputVINBeanDao() {
        return inputVINBeanDao;
    }

    public JpushMessageBeanDao getJpushMessageBeanDao() {
        return jpushMessageBeanDao;
    }

    public MusicAlbumDetailsBeanDao getMusicAlbumDetailsBeanDao() {
        return musicAlbumDetailsBeanDao;
    }

    public MusicAlbumListBeanDao getMusicAlbumListBeanDao() {
        return musicAlbumListBeanDao;
    }

    public MusicCommentListBeanDao getMusicCommentListBeanDao() {
        return musicCommentListBeanDao;
    }

    public PostDigListBeanDao getPostDigListBeanDao() {
        return postDigListBeanDao;
    }

    public PostDraftBeanDao getPostDraftBeanDao() {
        return postDraftBeanDao;
    }

    /**
     * The field starts with a lower-case q, while this getter keeps the class's capital QA
     * spelling.
     */
    public QAPublishBeanDao getQAPublishBeanDao() {
        return qAPublishBeanDao;
    }

    public QuestionCommentBeanDao getQuestionCommentBeanDao() {
        return questionCommentBeanDao;
    }

    public RankIndexBeanDao getRankIndexBeanDao() {
        return rankIndexBeanDao;
    }

    public RealAdvertListBeanDao getRealAdvertListBeanDao() {
        return realAdvertListBeanDao;
    }

    public RechargeSuccessBeanDao getRechargeSuccessBeanDao() {
        return rechargeSuccessBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public SendDynamicDataBeanV2Dao getSendDynamicDataBeanV2Dao() {
        return sendDynamicDataBeanV2Dao;
    }

    public SystemConversationBeanDao getSystemConversationBeanDao() {
        return systemConversationBeanDao;
    }

    /**
     * Same pattern: a lower-case t on the field, and the class spelling in the getter name.
     */
    public TSPNotificationBeanDao getTSPNotificationBeanDao() {
        return tSPNotificationBeanDao;
    }

    public TagCategoryBeanDao getTagCategoryBeanDao() {
        return tagCategoryBeanDao;
    }

    public TopDynamicBeanDao getTopDynamicBeanDao() {
        return topDynamicBeanDao;
    }

    public TopicListBeanDao getTopicListBeanDao() {
        return topicListBeanDao;
    }

    public UserCertificationInfoDao getUserCertificationInfoDao() {
        return userCertificationInfoDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

    public UserTagBeanDao getUserTagBeanDao() {
        return userTagBeanDao;
    }

    public WalletBeanDao getWalletBeanDao() {
        return walletBeanDao;
    }

    public WithdrawalsListBeanDao getWithdrawalsListBeanDao() {
        return withdrawalsListBeanDao;
    }

    /**
     * Returns the DAO for the entity imported from the circle subpackage; its cache is emptied by
     * clear() like the rest.
     */
    public CircleSearchHistoryBeanDao getCircleSearchHistoryBeanDao() {
        return circleSearchHistoryBeanDao;
    }

    /**
     * DAO for the entity imported from the qa subpackage; writes through it go to this session's
     * Database.
     */
    public QAListInfoBeanDao getQAListInfoBeanDao() {
        return qAListInfoBeanDao;
    }

    public QASearchHistoryBeanDao getQASearchHistoryBeanDao() {
        return qASearchHistoryBeanDao;
    }

    /**
     * Last getter. A new entity added to the session needs a matching getter so callers can reach
     * its DAO by type, in addition to the base's class-keyed lookup.
     */
    public QATopicBeanDao getQATopicBeanDao() {
        return qATopicBeanDao;
    }

}
