/*
 * Declares the Dagger component, marked FragmentScoped, that injects AnswerDetailsActivity. It
 * builds its graph from ShareModule and ListDialogBase plus what AppComponent exports, and
 * DaggerAnswerDetailsComponent implements it.
 */
package com.evratix.thinksnsplus.modules.q_a.detail.answer;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.baseproject.impl.share.ShareModule;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(
        modules = {
                ShareModule.class,
                ListDialogBase.class
        },
        dependencies = AppComponent.class
)
interface AnswerDetailsComponent extends InjectComponent<AnswerDetailsActivity> {
}
