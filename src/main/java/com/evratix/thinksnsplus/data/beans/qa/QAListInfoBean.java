package com.evratix.thinksnsplus.data.beans.qa;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

import com.evratix.thinksnsplus.data.beans.AnswerInfoBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

/**
 * A question with its answers, topics and invited users; row of Q_ALIST_INFO_BEAN.
 */
public class QAListInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long user_id;
    private String subject;
    private String body;
    private int anonymity;
    private double amount;
    private int automaticity;
    private int look;
    private int excellent;
    private int status;
    private int comments_count;
    private int answers_count;
    private int watchers_count;
    private int likes_count;
    private int views_count;
    private String created_at;
    private String updated_at;
    private boolean watched;
    private boolean has_adoption;
    private AnswerInfoBean answer;
    private List<AnswerInfoBean> invitation_answers;
    private List<AnswerInfoBean> adoption_answers;
    private List<QATopicBean> topics;
    private List<UserInfoBean> invitations;
    private UserInfoBean user;
    private AnswerInfoBean my_answer;

    public QAListInfoBean() {
    }

    public QAListInfoBean(Long id, Long user_id, String subject, String body, int anonymity, double amount, int automaticity, int look, int excellent, int status, int comments_count, int answers_count, int watchers_count, int likes_count, int views_count, String created_at, String updated_at, boolean watched, boolean has_adoption, AnswerInfoBean answer, List<AnswerInfoBean> invitation_answers, List<AnswerInfoBean> adoption_answers, List<QATopicBean> topics, List<UserInfoBean> invitations, UserInfoBean user, AnswerInfoBean my_answer) {
        this.id = id;
        this.user_id = user_id;
        this.subject = subject;
        this.body = body;
        this.anonymity = anonymity;
        this.amount = amount;
        this.automaticity = automaticity;
        this.look = look;
        this.excellent = excellent;
        this.status = status;
        this.comments_count = comments_count;
        this.answers_count = answers_count;
        this.watchers_count = watchers_count;
        this.likes_count = likes_count;
        this.views_count = views_count;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.watched = watched;
        this.has_adoption = has_adoption;
        this.answer = answer;
        this.invitation_answers = invitation_answers;
        this.adoption_answers = adoption_answers;
        this.topics = topics;
        this.invitations = invitations;
        this.user = user;
        this.my_answer = my_answer;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getAnonymity() {
        return anonymity;
    }

    public void setAnonymity(int anonymity) {
        this.anonymity = anonymity;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getAutomaticity() {
        return automaticity;
    }

    public void setAutomaticity(int automaticity) {
        this.automaticity = automaticity;
    }

    public int getLook() {
        return look;
    }

    public void setLook(int look) {
        this.look = look;
    }

    public int getExcellent() {
        return excellent;
    }

    public void setExcellent(int excellent) {
        this.excellent = excellent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public int getAnswers_count() {
        return answers_count;
    }

    public void setAnswers_count(int answers_count) {
        this.answers_count = answers_count;
    }

    public int getWatchers_count() {
        return watchers_count;
    }

    public void setWatchers_count(int watchers_count) {
        this.watchers_count = watchers_count;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getViews_count() {
        return views_count;
    }

    public void setViews_count(int views_count) {
        this.views_count = views_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public boolean getWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    public boolean getHas_adoption() {
        return has_adoption;
    }

    public void setHas_adoption(boolean has_adoption) {
        this.has_adoption = has_adoption;
    }

    public AnswerInfoBean getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerInfoBean answer) {
        this.answer = answer;
    }

    public List<AnswerInfoBean> getInvitation_answers() {
        return invitation_answers;
    }

    public void setInvitation_answers(List<AnswerInfoBean> invitation_answers) {
        this.invitation_answers = invitation_answers;
    }

    public List<AnswerInfoBean> getAdoption_answers() {
        return adoption_answers;
    }

    public void setAdoption_answers(List<AnswerInfoBean> adoption_answers) {
        this.adoption_answers = adoption_answers;
    }

    public List<QATopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<QATopicBean> topics) {
        this.topics = topics;
    }

    public List<UserInfoBean> getInvitations() {
        return invitations;
    }

    public void setInvitations(List<UserInfoBean> invitations) {
        this.invitations = invitations;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public AnswerInfoBean getMy_answer() {
        return my_answer;
    }

    public void setMy_answer(AnswerInfoBean my_answer) {
        this.my_answer = my_answer;
    }

    /** Used to resolve relations. */
    private transient com.evratix.thinksnsplus.data.beans.DaoSession daoSession;

    /** Used for active entity operations. */
    private transient com.evratix.thinksnsplus.data.beans.QAListInfoBeanDao myDao;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(com.evratix.thinksnsplus.data.beans.DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getQAListInfoBeanDao() : null;
    }

    /** Stores List<QATopicBean> as its JSON text. */
    public static class TopicConvert implements PropertyConverter<List<QATopicBean>, String> {
        @Override
        public List<QATopicBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, new TypeToken<List<QATopicBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<QATopicBean> entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

}
