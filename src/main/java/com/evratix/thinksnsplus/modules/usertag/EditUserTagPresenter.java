package com.evratix.thinksnsplus.modules.usertag;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.thinksnsplus.data.beans.UserTagBean;

import javax.inject.Inject;

import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import cache.TagCategoryBeanGreenDao;
import cache.UserTagBeanGreenDao;

/**
 * Loads all tags and the user's tags, and adds or removes one of the user's tags on the server,
 * keeping the user's tags (UserTagBeanGreenDao) and the categories (TagCategoryBeanGreenDao) in the local tables.
 */
@FragmentScoped
public class EditUserTagPresenter extends BasePresenter<EditUserTagContract.View> implements EditUserTagContract.Presenter {
    @Inject
    public SystemRepository mSystemRepository;
    @Inject
    public UserInfoRepository mUserInfoRepository;
    @Inject
    public TagCategoryBeanGreenDao mTagCategoryBeanGreenDao;
    @Inject
    public UserTagBeanGreenDao mUserTagBeanGreenDao;

    @Inject
    public EditUserTagPresenter(EditUserTagContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getAllTags() {
        addSubscrebe(mUserInfoRepository.getAllTags()
                .subscribe(categories -> {
                    mTagCategoryBeanGreenDao.saveMultiData(categories);
                    addSubscrebe(mUserInfoRepository.getCurrentUserTags()
                            .subscribe(chosen -> {
                                mUserTagBeanGreenDao.saveMultiData(chosen);
                                mRootView.updateTags(categories, chosen);
                            }, throwable -> mRootView.showSnackErrorMessage(throwable.getMessage())));
                }, throwable -> mRootView.showSnackErrorMessage(throwable.getMessage())));
    }

    @Override
    public void addTag(UserTagBean tag) {
        addSubscrebe(mUserInfoRepository.addTag(tag.getId())
                .subscribe(o -> {
                    tag.setMine_has(true);
                    mUserTagBeanGreenDao.insertOrReplace(tag);
                    mRootView.addTagSuccess(tag);
                }, throwable -> mRootView.showSnackErrorMessage(throwable.getMessage())));
    }

    @Override
    public void deleteTag(UserTagBean tag) {
        addSubscrebe(mUserInfoRepository.deleteTag(tag.getId())
                .subscribe(o -> {
                    tag.setMine_has(false);
                    mUserTagBeanGreenDao.deleteSingleCache(tag);
                    mRootView.deleteTagSuccess(tag);
                }, throwable -> mRootView.showSnackErrorMessage(throwable.getMessage())));
    }
}
