package com.evratix.thinksnsplus.modules.usertag;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.TagCategoryBean;
import com.evratix.thinksnsplus.data.beans.UserTagBean;

import java.util.List;

/**
 * The user-tag editor: every tag in its categories, the user's chosen ones above.
 */
public interface EditUserTagContract {
    interface View extends IBaseView<Presenter> {
        /** All categories, and the tags the user has. */
        void updateTags(List<TagCategoryBean> categories, List<UserTagBean> chosen);

        void addTagSuccess(UserTagBean tag);

        void deleteTagSuccess(UserTagBean tag);
    }

    interface Presenter extends IBasePresenter {
        void getAllTags();

        void addTag(UserTagBean tag);

        void deleteTag(UserTagBean tag);
    }
}
