package com.evratix.thinksnsplus.modules.q_a;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.thinksnsplus.data.beans.qa.QAListInfoBean;
import com.evratix.thinksnsplus.data.beans.qa.QATopicBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service of the Q&A screen (QA_Fragment): the question list and the topics. Paths are
 * relative to the Retrofit base URL (ApiConfig.APP_DOMAIN).
 */
public interface QAClient {

    /** The questions of one list ("new", "hot", ...), limit at a time after offset. */
    @GET(ApiConfig.APP_PATH_GET_QUESTIONS_LSIT)
    Observable<List<QAListInfoBean>> getQuestionList(@Query("type") String type, @Query("offset") int offset, @Query("limit") int limit);

    @GET(ApiConfig.APP_PATH_GET_ALL_TOPIC)
    Observable<List<QATopicBean>> getAllTopic();
}
