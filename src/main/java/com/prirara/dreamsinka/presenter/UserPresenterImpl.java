/*
 * Posts the user to the users path and returns at once. mView is read at the call, so a view must
 * be attached first, and retries answer that same view.
 */
package com.prirara.dreamsinka.presenter;

import android.content.Context;

import com.prirara.dreamsinka.base.BasePresenter;
import com.prirara.dreamsinka.model.PostUser;
import com.prirara.dreamsinka.model.StatusUserModel;

public class UserPresenterImpl extends BasePresenter<UserContract.UserContractView> {
    public UserPresenterImpl(Context context) {
        super(context);
    }

    public void requestDataUser(PostUser user) {
        post("users", user, StatusUserModel.class, mView::showData, mView::showErrorConnect);
    }
}
