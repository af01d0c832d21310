/*
 * Presenter for the option screen. All of its behaviour comes from BasePresenter2, and
 * PresenterFactory injects its repositories after this constructor.
 */
package com.evratix.thinksnsplus.modules.register2.option;

import com.evratix.baseproject.dagger.scope.FragmentScoped;

import presenter.BasePresenter2;

import javax.inject.Inject;

@FragmentScoped
public class RegisterOptionPresenter extends BasePresenter2<RegisterOptionContract.View> implements RegisterOptionContract.Presenter {

    @Inject
    public RegisterOptionPresenter(RegisterOptionContract.View rootView) {
        super(rootView);
    }
}
