package com.evratix.thinksnsplus.data.beans;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the community database (schema version {@value #SCHEMA_VERSION}): creates and drops
 * the tables of every DAO that DaoSession holds, and opens sessions over one database.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CommonMetadataBeanDao.createTable(db, ifNotExists);
        AccountBeanDao.createTable(db, ifNotExists);
        AllAdverListBeanDao.createTable(db, ifNotExists);
        AnswerCommentListBeanDao.createTable(db, ifNotExists);
        AnswerDigListBeanDao.createTable(db, ifNotExists);
        AnswerDraftBeanDao.createTable(db, ifNotExists);
        AnswerInfoBeanDao.createTable(db, ifNotExists);
        BackgroundRequestTaskBeanDao.createTable(db, ifNotExists);
        ChannelInfoBeanDao.createTable(db, ifNotExists);
        ChannelSubscripBeanDao.createTable(db, ifNotExists);
        ChatGroupBeanDao.createTable(db, ifNotExists);
        CircleInfoDao.createTable(db, ifNotExists);
        CirclePostCommentBeanDao.createTable(db, ifNotExists);
        CirclePostListBeanDao.createTable(db, ifNotExists);
        CircleTypeBeanDao.createTable(db, ifNotExists);
        CommentedBeanDao.createTable(db, ifNotExists);
        DigRankBeanDao.createTable(db, ifNotExists);
        DigedBeanDao.createTable(db, ifNotExists);
        DynamicBeanDao.createTable(db, ifNotExists);
        DynamicCommentBeanDao.createTable(db, ifNotExists);
        DynamicDetailBeanDao.createTable(db, ifNotExists);
        DynamicDetailBeanV2Dao.createTable(db, ifNotExists);
        DynamicDigListBeanDao.createTable(db, ifNotExists);
        DynamicToolBeanDao.createTable(db, ifNotExists);
        FlushMessagesDao.createTable(db, ifNotExists);
        FollowFansBeanDao.createTable(db, ifNotExists);
        GroupDynamicCommentListBeanDao.createTable(db, ifNotExists);
        GroupDynamicLikeListBeanDao.createTable(db, ifNotExists);
        GroupDynamicListBeanDao.createTable(db, ifNotExists);
        GroupInfoBeanDao.createTable(db, ifNotExists);
        GroupManagerBeanDao.createTable(db, ifNotExists);
        InfoCommentListBeanDao.createTable(db, ifNotExists);
        InfoDigListBeanDao.createTable(db, ifNotExists);
        InfoDraftBeanDao.createTable(db, ifNotExists);
        InfoListBeanDao.createTable(db, ifNotExists);
        InfoListDataBeanDao.createTable(db, ifNotExists);
        InfoRecommendBeanDao.createTable(db, ifNotExists);
        InfoTypeCatesBeanDao.createTable(db, ifNotExists);
        InputVINBeanDao.createTable(db, ifNotExists);
        JpushMessageBeanDao.createTable(db, ifNotExists);
        MusicAlbumDetailsBeanDao.createTable(db, ifNotExists);
        MusicAlbumListBeanDao.createTable(db, ifNotExists);
        MusicCommentListBeanDao.createTable(db, ifNotExists);
        PostDigListBeanDao.createTable(db, ifNotExists);
        PostDraftBeanDao.createTable(db, ifNotExists);
        QAPublishBeanDao.createTable(db, ifNotExists);
        QuestionCommentBeanDao.createTable(db, ifNotExists);
        RankIndexBeanDao.createTable(db, ifNotExists);
        RealAdvertListBeanDao.createTable(db, ifNotExists);
        RechargeSuccessBeanDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        SendDynamicDataBeanV2Dao.createTable(db, ifNotExists);
        SystemConversationBeanDao.createTable(db, ifNotExists);
        TSPNotificationBeanDao.createTable(db, ifNotExists);
        TagCategoryBeanDao.createTable(db, ifNotExists);
        TopDynamicBeanDao.createTable(db, ifNotExists);
        TopicListBeanDao.createTable(db, ifNotExists);
        UserCertificationInfoDao.createTable(db, ifNotExists);
        UserInfoBeanDao.createTable(db, ifNotExists);
        UserTagBeanDao.createTable(db, ifNotExists);
        WalletBeanDao.createTable(db, ifNotExists);
        WithdrawalsListBeanDao.createTable(db, ifNotExists);
        CircleSearchHistoryBeanDao.createTable(db, ifNotExists);
        QAListInfoBeanDao.createTable(db, ifNotExists);
        QASearchHistoryBeanDao.createTable(db, ifNotExists);
        QATopicBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CommonMetadataBeanDao.dropTable(db, ifExists);
        AccountBeanDao.dropTable(db, ifExists);
        AllAdverListBeanDao.dropTable(db, ifExists);
        AnswerCommentListBeanDao.dropTable(db, ifExists);
        AnswerDigListBeanDao.dropTable(db, ifExists);
        AnswerDraftBeanDao.dropTable(db, ifExists);
        AnswerInfoBeanDao.dropTable(db, ifExists);
        BackgroundRequestTaskBeanDao.dropTable(db, ifExists);
        ChannelInfoBeanDao.dropTable(db, ifExists);
        ChannelSubscripBeanDao.dropTable(db, ifExists);
        ChatGroupBeanDao.dropTable(db, ifExists);
        CircleInfoDao.dropTable(db, ifExists);
        CirclePostCommentBeanDao.dropTable(db, ifExists);
        CirclePostListBeanDao.dropTable(db, ifExists);
        CircleTypeBeanDao.dropTable(db, ifExists);
        CommentedBeanDao.dropTable(db, ifExists);
        DigRankBeanDao.dropTable(db, ifExists);
        DigedBeanDao.dropTable(db, ifExists);
        DynamicBeanDao.dropTable(db, ifExists);
        DynamicCommentBeanDao.dropTable(db, ifExists);
        DynamicDetailBeanDao.dropTable(db, ifExists);
        DynamicDetailBeanV2Dao.dropTable(db, ifExists);
        DynamicDigListBeanDao.dropTable(db, ifExists);
        DynamicToolBeanDao.dropTable(db, ifExists);
        FlushMessagesDao.dropTable(db, ifExists);
        FollowFansBeanDao.dropTable(db, ifExists);
        GroupDynamicCommentListBeanDao.dropTable(db, ifExists);
        GroupDynamicLikeListBeanDao.dropTable(db, ifExists);
        GroupDynamicListBeanDao.dropTable(db, ifExists);
        GroupInfoBeanDao.dropTable(db, ifExists);
        GroupManagerBeanDao.dropTable(db, ifExists);
        InfoCommentListBeanDao.dropTable(db, ifExists);
        InfoDigListBeanDao.dropTable(db, ifExists);
        InfoDraftBeanDao.dropTable(db, ifExists);
        InfoListBeanDao.dropTable(db, ifExists);
        InfoListDataBeanDao.dropTable(db, ifExists);
        InfoRecommendBeanDao.dropTable(db, ifExists);
        InfoTypeCatesBeanDao.dropTable(db, ifExists);
        InputVINBeanDao.dropTable(db, ifExists);
        JpushMessageBeanDao.dropTable(db, ifExists);
        MusicAlbumDetailsBeanDao.dropTable(db, ifExists);
        MusicAlbumListBeanDao.dropTable(db, ifExists);
        MusicCommentListBeanDao.dropTable(db, ifExists);
        PostDigListBeanDao.dropTable(db, ifExists);
        PostDraftBeanDao.dropTable(db, ifExists);
        QAPublishBeanDao.dropTable(db, ifExists);
        QuestionCommentBeanDao.dropTable(db, ifExists);
        RankIndexBeanDao.dropTable(db, ifExists);
        RealAdvertListBeanDao.dropTable(db, ifExists);
        RechargeSuccessBeanDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
        SendDynamicDataBeanV2Dao.dropTable(db, ifExists);
        SystemConversationBeanDao.dropTable(db, ifExists);
        TSPNotificationBeanDao.dropTable(db, ifExists);
        TagCategoryBeanDao.dropTable(db, ifExists);
        TopDynamicBeanDao.dropTable(db, ifExists);
        TopicListBeanDao.dropTable(db, ifExists);
        UserCertificationInfoDao.dropTable(db, ifExists);
        UserInfoBeanDao.dropTable(db, ifExists);
        UserTagBeanDao.dropTable(db, ifExists);
        WalletBeanDao.dropTable(db, ifExists);
        WithdrawalsListBeanDao.dropTable(db, ifExists);
        CircleSearchHistoryBeanDao.dropTable(db, ifExists);
        QAListInfoBeanDao.dropTable(db, ifExists);
        QASearchHistoryBeanDao.dropTable(db, ifExists);
        QATopicBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CommonMetadataBeanDao.class);
        registerDaoClass(AccountBeanDao.class);
        registerDaoClass(AllAdverListBeanDao.class);
        registerDaoClass(AnswerCommentListBeanDao.class);
        registerDaoClass(AnswerDigListBeanDao.class);
        registerDaoClass(AnswerDraftBeanDao.class);
        registerDaoClass(AnswerInfoBeanDao.class);
        registerDaoClass(BackgroundRequestTaskBeanDao.class);
        registerDaoClass(ChannelInfoBeanDao.class);
        registerDaoClass(ChannelSubscripBeanDao.class);
        registerDaoClass(ChatGroupBeanDao.class);
        registerDaoClass(CircleInfoDao.class);
        registerDaoClass(CirclePostCommentBeanDao.class);
        registerDaoClass(CirclePostListBeanDao.class);
        registerDaoClass(CircleTypeBeanDao.class);
        registerDaoClass(CommentedBeanDao.class);
        registerDaoClass(DigRankBeanDao.class);
        registerDaoClass(DigedBeanDao.class);
        registerDaoClass(DynamicBeanDao.class);
        registerDaoClass(DynamicCommentBeanDao.class);
        registerDaoClass(DynamicDetailBeanDao.class);
        registerDaoClass(DynamicDetailBeanV2Dao.class);
        registerDaoClass(DynamicDigListBeanDao.class);
        registerDaoClass(DynamicToolBeanDao.class);
        registerDaoClass(FlushMessagesDao.class);
        registerDaoClass(FollowFansBeanDao.class);
        registerDaoClass(GroupDynamicCommentListBeanDao.class);
        registerDaoClass(GroupDynamicLikeListBeanDao.class);
        registerDaoClass(GroupDynamicListBeanDao.class);
        registerDaoClass(GroupInfoBeanDao.class);
        registerDaoClass(GroupManagerBeanDao.class);
        registerDaoClass(InfoCommentListBeanDao.class);
        registerDaoClass(InfoDigListBeanDao.class);
        registerDaoClass(InfoDraftBeanDao.class);
        registerDaoClass(InfoListBeanDao.class);
        registerDaoClass(InfoListDataBeanDao.class);
        registerDaoClass(InfoRecommendBeanDao.class);
        registerDaoClass(InfoTypeCatesBeanDao.class);
        registerDaoClass(InputVINBeanDao.class);
        registerDaoClass(JpushMessageBeanDao.class);
        registerDaoClass(MusicAlbumDetailsBeanDao.class);
        registerDaoClass(MusicAlbumListBeanDao.class);
        registerDaoClass(MusicCommentListBeanDao.class);
        registerDaoClass(PostDigListBeanDao.class);
        registerDaoClass(PostDraftBeanDao.class);
        registerDaoClass(QAPublishBeanDao.class);
        registerDaoClass(QuestionCommentBeanDao.class);
        registerDaoClass(RankIndexBeanDao.class);
        registerDaoClass(RealAdvertListBeanDao.class);
        registerDaoClass(RechargeSuccessBeanDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(SendDynamicDataBeanV2Dao.class);
        registerDaoClass(SystemConversationBeanDao.class);
        registerDaoClass(TSPNotificationBeanDao.class);
        registerDaoClass(TagCategoryBeanDao.class);
        registerDaoClass(TopDynamicBeanDao.class);
        registerDaoClass(TopicListBeanDao.class);
        registerDaoClass(UserCertificationInfoDao.class);
        registerDaoClass(UserInfoBeanDao.class);
        registerDaoClass(UserTagBeanDao.class);
        registerDaoClass(WalletBeanDao.class);
        registerDaoClass(WithdrawalsListBeanDao.class);
        registerDaoClass(CircleSearchHistoryBeanDao.class);
        registerDaoClass(QAListInfoBeanDao.class);
        registerDaoClass(QASearchHistoryBeanDao.class);
        registerDaoClass(QATopicBeanDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
