package com.evratix.common.mvp.i;

/**
 * What every MVP screen offers its presenter: the presenter hands itself in through setPresenter,
 * then reports through messages and the loading indicator.
 */
public interface IBaseView<P> {
    void setPresenter(P presenter);

    void showMessage(String message);

    void showSnackSuccessMessage(String message);

    void showSnackErrorMessage(String message);

    void showSnackLoadingMessage(String message);

    void showCenterLoading(String message);

    void hideCenterLoading();
}
