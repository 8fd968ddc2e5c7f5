/*
 * Posts the page to the videos path and returns at once. The method references read mView at the
 * call, so attachView must come first, and that view gets the answer later.
 */
package com.prirara.dreamsinka.presenter;

import android.content.Context;

import com.prirara.dreamsinka.base.BasePresenter;
import com.prirara.dreamsinka.model.PageHomeMember;
import com.prirara.dreamsinka.model.StatusModel;

public class MainPresenterImpl extends BasePresenter<MainContract.MainView> {
    public MainPresenterImpl(Context context) {
        super(context);
    }

    public void requestDataMember(PageHomeMember page) {
        post("videos", page, StatusModel.class, mView::showData, mView::showErrorConnect);
    }
}
