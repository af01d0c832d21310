package com.evratix.thinksnsplus.modules.q_a.mine.question;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

/**
 * @Describe TA的问答模块
 */

@FragmentScoped
@Component(modules = MyPublishQuestionModule.class ,dependencies = AppComponent.class)
public interface MyPublishQuestionComponent extends InjectComponent<MyPublishQuestionFragment> {
}
