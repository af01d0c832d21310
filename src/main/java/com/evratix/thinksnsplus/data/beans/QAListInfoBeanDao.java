/*
 * Maps QAListInfoBean objects to rows of the QALIST_INFO_BEAN SQLite table for greenDAO's
 * AbstractDao, keyed by a nullable Long stored in column _id. Writes go through the two bindValues
 * methods, which fill 26 one-based statement parameters in column order and turn answers, topics,
 * users and their lists into TEXT through converter objects. Reads go through readKey and the two
 * readEntity methods, which walk the same columns from a zero-based cursor offset and convert that
 * TEXT back into objects. Every method addresses columns by position only, so the order in
 * Properties, createTable, bindValues and readEntity must stay aligned. After an insert the new
 * row id is copied into the entity, and attached entities receive the session given to the
 * two-argument constructor.
 */
package com.evratix.thinksnsplus.data.beans;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evratix.thinksnsplus.data.beans.qa.QAListInfoBean;
import com.evratix.thinksnsplus.data.beans.qa.QATopicBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import converter.AnswerInfoConverter;
import converter.AnswerListConverter;
import converter.UserInfoConverter;
import converter.UserListConverter;

/**
 * DAO for table "QALIST_INFO_BEAN".
 */
public class QAListInfoBeanDao extends AbstractDao<QAListInfoBean, Long> {

    /**
     * Table name for the base class; createTable and dropTable spell the same quoted name in their
     * SQL instead of using this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "QALIST_INFO_BEAN";

    /**
     * Properties of entity QAListInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal: readEntity reads it at offset plus
         * that ordinal, and bindValues binds it at ordinal plus one. For example, Subject has
         * ordinal 2, so it is read at offset + 2 and bound at index 3. Only Id is flagged as the
         * primary key, and it maps to column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Subject = new Property(2, String.class, "subject", false, "SUBJECT");
        public final static Property Body = new Property(3, String.class, "body", false, "BODY");
        /**
         * Properties typed int, double or boolean match NOT NULL columns in createTable and are
         * bound without null checks. The Long and String ones above may hold NULL.
         */
        public final static Property Anonymity = new Property(4, int.class, "anonymity", false, "ANONYMITY");
        public final static Property Amount = new Property(5, double.class, "amount", false, "AMOUNT");
        public final static Property Automaticity = new Property(6, int.class, "automaticity", false, "AUTOMATICITY");
        public final static Property Look = new Property(7, int.class, "look", false, "LOOK");
        public final static Property Excellent = new Property(8, int.class, "excellent", false, "EXCELLENT");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        public final static Property Comments_count = new Property(10, int.class, "comments_count", false, "COMMENTS_COUNT");
        public final static Property Answers_count = new Property(11, int.class, "answers_count", false, "ANSWERS_COUNT");
        public final static Property Watchers_count = new Property(12, int.class, "watchers_count", false, "WATCHERS_COUNT");
        public final static Property Likes_count = new Property(13, int.class, "likes_count", false, "LIKES_COUNT");
        public final static Property Views_count = new Property(14, int.class, "views_count", false, "VIEWS_COUNT");
        public final static Property Created_at = new Property(15, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(16, String.class, "updated_at", false, "UPDATED_AT");
        /**
         * Booleans are kept as INTEGER 1 or 0, so queries on Watched or Has_adoption must compare
         * against those numbers.
         */
        public final static Property Watched = new Property(17, boolean.class, "watched", false, "WATCHED");
        public final static Property Has_adoption = new Property(18, boolean.class, "has_adoption", false, "HAS_ADOPTION");
        /**
         * Ordinals 19 to 25 are declared as String because the column holds the converter's text
         * form, not the object type the entity exposes.
         */
        public final static Property Answer = new Property(19, String.class, "answer", false, "ANSWER");
        public final static Property Invitation_answers = new Property(20, String.class, "invitation_answers", false, "INVITATION_ANSWERS");
        public final static Property Adoption_answers = new Property(21, String.class, "adoption_answers", false, "ADOPTION_ANSWERS");
        public final static Property Topics = new Property(22, String.class, "topics", false, "TOPICS");
        public final static Property Invitations = new Property(23, String.class, "invitations", false, "INVITATIONS");
        public final static Property User = new Property(24, String.class, "user", false, "USER");
        public final static Property My_answer = new Property(25, String.class, "my_answer", false, "MY_ANSWER");
    }

    /**
     * One converter instance per converted column; convertToDatabaseValue produces the TEXT
     * written by bindValues, and convertToEntityProperty rebuilds the object in readEntity. Answer
     * and my_answer share a converter class but not an instance.
     */
    private final AnswerInfoConverter answerConverter = new AnswerInfoConverter();
    private final AnswerListConverter invitation_answersConverter = new AnswerListConverter();
    private final AnswerListConverter adoption_answersConverter = new AnswerListConverter();
    private final QAListInfoBean.TopicConvert topicsConverter = new QAListInfoBean.TopicConvert();
    private final UserListConverter invitationsConverter = new UserListConverter();
    private final UserInfoConverter userConverter = new UserInfoConverter();
    private final AnswerInfoConverter my_answerConverter = new AnswerInfoConverter();

    /**
     * Session passed to entities in attachEntity; it stays null when the one-argument constructor
     * is used, so attached entities then receive null.
     */
    private DaoSession daoSession;


    public QAListInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public QAListInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS
        // \"QALIST_INFO_BEAN\"", so running it on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY and so aliases SQLite's rowid. An insert with _id left
        // NULL gets a new rowid, which updateKeyAfterInsert then writes back to the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"QALIST_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: user_id
                "\"SUBJECT\" TEXT," + // 2: subject
                "\"BODY\" TEXT," + // 3: body
                "\"ANONYMITY\" INTEGER NOT NULL ," + // 4: anonymity
                "\"AMOUNT\" REAL NOT NULL ," + // 5: amount
                "\"AUTOMATICITY\" INTEGER NOT NULL ," + // 6: automaticity
                "\"LOOK\" INTEGER NOT NULL ," + // 7: look
                "\"EXCELLENT\" INTEGER NOT NULL ," + // 8: excellent
                "\"STATUS\" INTEGER NOT NULL ," + // 9: status
                "\"COMMENTS_COUNT\" INTEGER NOT NULL ," + // 10: comments_count
                "\"ANSWERS_COUNT\" INTEGER NOT NULL ," + // 11: answers_count
                "\"WATCHERS_COUNT\" INTEGER NOT NULL ," + // 12: watchers_count
                "\"LIKES_COUNT\" INTEGER NOT NULL ," + // 13: likes_count
                "\"VIEWS_COUNT\" INTEGER NOT NULL ," + // 14: views_count
                "\"CREATED_AT\" TEXT," + // 15: created_at
                "\"UPDATED_AT\" TEXT," + // 16: updated_at
                "\"WATCHED\" INTEGER NOT NULL ," + // 17: watched
                "\"HAS_ADOPTION\" INTEGER NOT NULL ," + // 18: has_adoption
                "\"ANSWER\" TEXT," + // 19: answer
                "\"INVITATION_ANSWERS\" TEXT," + // 20: invitation_answers
                "\"ADOPTION_ANSWERS\" TEXT," + // 21: adoption_answers
                "\"TOPICS\" TEXT," + // 22: topics
                "\"INVITATIONS\" TEXT," + // 23: invitations
                "\"USER\" TEXT," + // 24: user
                "\"MY_ANSWER\" TEXT);"); // 25: my_answer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QALIST_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, QAListInfoBean entity) {
        // A reused statement keeps bindings from its previous entity. Clearing them first makes
        // every parameter skipped below for a null field bind as NULL instead of the old value.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert stores NULL in _id and SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(4, body);
        }
        // Primitive getters cannot return null, so these parameters are always bound, matching the
        // NOT NULL columns; int values are widened to long for bindLong.
        stmt.bindLong(5, entity.getAnonymity());
        stmt.bindDouble(6, entity.getAmount());
        stmt.bindLong(7, entity.getAutomaticity());
        stmt.bindLong(8, entity.getLook());
        stmt.bindLong(9, entity.getExcellent());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getComments_count());
        stmt.bindLong(12, entity.getAnswers_count());
        stmt.bindLong(13, entity.getWatchers_count());
        stmt.bindLong(14, entity.getLikes_count());
        stmt.bindLong(15, entity.getViews_count());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(16, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(17, updated_at);
        }
        // true is stored as 1 and false as 0; readEntity reads any nonzero value back as true.
        stmt.bindLong(18, entity.getWatched() ? 1L: 0L);
        stmt.bindLong(19, entity.getHas_adoption() ? 1L: 0L);
 
        // Object-valued fields are turned into String by their converter only when non-null. A
        // null field leaves the parameter unbound, the column becomes NULL, and readEntity then
        // returns null without calling the converter.
        AnswerInfoBean answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(20, answerConverter.convertToDatabaseValue(answer));
        }
 
        List<AnswerInfoBean> invitation_answers = entity.getInvitation_answers();
        if (invitation_answers != null) {
            stmt.bindString(21, invitation_answersConverter.convertToDatabaseValue(invitation_answers));
        }
 
        List<AnswerInfoBean> adoption_answers = entity.getAdoption_answers();
        if (adoption_answers != null) {
            stmt.bindString(22, adoption_answersConverter.convertToDatabaseValue(adoption_answers));
        }
 
        List<QATopicBean> topics = entity.getTopics();
        if (topics != null) {
            stmt.bindString(23, topicsConverter.convertToDatabaseValue(topics));
        }
 
        List<UserInfoBean> invitations = entity.getInvitations();
        if (invitations != null) {
            stmt.bindString(24, invitationsConverter.convertToDatabaseValue(invitations));
        }
 
        UserInfoBean user = entity.getUser();
        if (user != null) {
            stmt.bindString(25, userConverter.convertToDatabaseValue(user));
        }
 
        AnswerInfoBean my_answer = entity.getMy_answer();
        if (my_answer != null) {
            // Index 26 is the last parameter and matches cursor offset + 25 (MY_ANSWER) in
            // readEntity.
            stmt.bindString(26, my_answerConverter.convertToDatabaseValue(my_answer));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the base
     * class may use either, so both must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, QAListInfoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(4, body);
        }
        stmt.bindLong(5, entity.getAnonymity());
        stmt.bindDouble(6, entity.getAmount());
        stmt.bindLong(7, entity.getAutomaticity());
        stmt.bindLong(8, entity.getLook());
        stmt.bindLong(9, entity.getExcellent());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getComments_count());
        stmt.bindLong(12, entity.getAnswers_count());
        stmt.bindLong(13, entity.getWatchers_count());
        stmt.bindLong(14, entity.getLikes_count());
        stmt.bindLong(15, entity.getViews_count());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(16, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(17, updated_at);
        }
        stmt.bindLong(18, entity.getWatched() ? 1L: 0L);
        stmt.bindLong(19, entity.getHas_adoption() ? 1L: 0L);
 
        AnswerInfoBean answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(20, answerConverter.convertToDatabaseValue(answer));
        }
 
        List<AnswerInfoBean> invitation_answers = entity.getInvitation_answers();
        if (invitation_answers != null) {
            stmt.bindString(21, invitation_answersConverter.convertToDatabaseValue(invitation_answers));
        }
 
        List<AnswerInfoBean> adoption_answers = entity.getAdoption_answers();
        if (adoption_answers != null) {
            stmt.bindString(22, adoption_answersConverter.convertToDatabaseValue(adoption_answers));
        }
 
        List<QATopicBean> topics = entity.getTopics();
        if (topics != null) {
            stmt.bindString(23, topicsConverter.convertToDatabaseValue(topics));
        }
 
        List<UserInfoBean> invitations = entity.getInvitations();
        if (invitations != null) {
            stmt.bindString(24, invitationsConverter.convertToDatabaseValue(invitations));
        }
 
        UserInfoBean user = entity.getUser();
        if (user != null) {
            stmt.bindString(25, userConverter.convertToDatabaseValue(user));
        }
 
        AnswerInfoBean my_answer = entity.getMy_answer();
        if (my_answer != null) {
            stmt.bindString(26, my_answerConverter.convertToDatabaseValue(my_answer));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null when it holds NULL rather
        // than getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QAListInfoBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, so the same code works when
        // the row starts with other columns. Values go to the constructor in ordinal order 0 to
        // 25, and a reordered constructor would silently swap fields.
        QAListInfoBean entity = new QAListInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subject
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // body
            cursor.getInt(offset + 4), // anonymity
            cursor.getDouble(offset + 5), // amount
            cursor.getInt(offset + 6), // automaticity
            cursor.getInt(offset + 7), // look
            cursor.getInt(offset + 8), // excellent
            cursor.getInt(offset + 9), // status
            cursor.getInt(offset + 10), // comments_count
            cursor.getInt(offset + 11), // answers_count
            cursor.getInt(offset + 12), // watchers_count
            cursor.getInt(offset + 13), // likes_count
            cursor.getInt(offset + 14), // views_count
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // created_at
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // updated_at
            cursor.getShort(offset + 17) != 0, // watched
            cursor.getShort(offset + 18) != 0, // has_adoption
            cursor.isNull(offset + 19) ? null : answerConverter.convertToEntityProperty(cursor.getString(offset + 19)), // answer
            cursor.isNull(offset + 20) ? null : (List) invitation_answersConverter.convertToEntityProperty(cursor.getString(offset + 20)), // invitation_answers
            cursor.isNull(offset + 21) ? null : (List) adoption_answersConverter.convertToEntityProperty(cursor.getString(offset + 21)), // adoption_answers
            cursor.isNull(offset + 22) ? null : (List) topicsConverter.convertToEntityProperty(cursor.getString(offset + 22)), // topics
            cursor.isNull(offset + 23) ? null : (List) invitationsConverter.convertToEntityProperty(cursor.getString(offset + 23)), // invitations
            cursor.isNull(offset + 24) ? null : userConverter.convertToEntityProperty(cursor.getString(offset + 24)), // user
            cursor.isNull(offset + 25) ? null : my_answerConverter.convertToEntityProperty(cursor.getString(offset + 25)) // my_answer
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QAListInfoBean entity, int offset) {
        // Refills an existing instance in place at the same offsets, overwriting every field,
        // including id, with the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBody(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnonymity(cursor.getInt(offset + 4));
        entity.setAmount(cursor.getDouble(offset + 5));
        entity.setAutomaticity(cursor.getInt(offset + 6));
        entity.setLook(cursor.getInt(offset + 7));
        entity.setExcellent(cursor.getInt(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setComments_count(cursor.getInt(offset + 10));
        entity.setAnswers_count(cursor.getInt(offset + 11));
        entity.setWatchers_count(cursor.getInt(offset + 12));
        entity.setLikes_count(cursor.getInt(offset + 13));
        entity.setViews_count(cursor.getInt(offset + 14));
        entity.setCreated_at(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUpdated_at(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Same nonzero-is-true rule as the constructor path, so both read paths agree on booleans.
        entity.setWatched(cursor.getShort(offset + 17) != 0);
        entity.setHas_adoption(cursor.getShort(offset + 18) != 0);
        entity.setAnswer(cursor.isNull(offset + 19) ? null : answerConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setInvitation_answers(cursor.isNull(offset + 20) ? null : (List) invitation_answersConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setAdoption_answers(cursor.isNull(offset + 21) ? null : (List) adoption_answersConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setTopics(cursor.isNull(offset + 22) ? null : (List) topicsConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setInvitations(cursor.isNull(offset + 23) ? null : (List) invitationsConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setUser(cursor.isNull(offset + 24) ? null : userConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        entity.setMy_answer(cursor.isNull(offset + 25) ? null : my_answerConverter.convertToEntityProperty(cursor.getString(offset + 25)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(QAListInfoBean entity, long rowId) {
        // rowId is the value SQLite returned for the insert; because _id aliases rowid it is the
        // row's key, and it is stored on the entity and returned as that key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QAListInfoBean entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QAListInfoBean entity) {
        // Unlike getKey, a null entity throws NullPointerException here. An entity counts as
        // having a key only once id is set, whether by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final void attachEntity(QAListInfoBean entity) {
        // The base class attaches the entity first; the session is handed over afterwards through
        // __setDaoSession and is null if this DAO was built without one.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
}
