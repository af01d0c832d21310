package com.evratix.thinksnsplus.modules.q_a.detail.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.common.mvp.i.IBasePresenter;

import web.WebFragment;

/**
 * The details of an answer (the "question-answers" links of adverts and web pages): the answer
 * document of the community API, api/v2/question-answers/{id}, shown in a WebFragment.
 */
public class AnswerDetailsActivity extends TSActivity<IBasePresenter, WebFragment> {
    public static final String BUNDLE_ANSWER_ID = "bundle_answer_id";

    public static void startAnswerDetails(Context context, long id) {
        Intent intent = new Intent(context, AnswerDetailsActivity.class);
        intent.putExtra(BUNDLE_ANSWER_ID, id);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected WebFragment getFragment() {
        long id = getIntent().getLongExtra(BUNDLE_ANSWER_ID, 0);
        Bundle bundle = new Bundle();
        bundle.putString("web_url", ApiConfig.APP_DOMAIN + ApiConfig.APP_PATH_GET_ANSWER_DETAIL.replace("{answer_id}", String.valueOf(id)));
        bundle.putString("web_title", "");
        return WebFragment.newInstance(bundle);
    }

    @Override
    protected void componentInject() {
    }
}
