/*
 * Holds the view given at construction and offers it to the dependency graph as
 * MyPublishQuestionContract.View for the presenter's constructor.
 */
package com.evratix.thinksnsplus.modules.q_a.mine.question;

import dagger.Module;
import dagger.Provides;

@Module
public class MyPublishQuestionModule {

    public MyPublishQuestionContract.View view;

    public MyPublishQuestionModule(MyPublishQuestionContract.View view) {
        this.view = view;
    }

    @Provides
    public MyPublishQuestionContract.View provideView() {
        return view;
    }
}
