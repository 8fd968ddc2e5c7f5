package com.prirara.dreamsinka.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Fragment that makes its presenter before the view is made and hands itself on to it, so that the
 * presenter's results reach the fragment.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P mPresenter;

    protected abstract void initPresenter();

    /**
     * attachView is called on a raw BasePresenter, hence the suppressed unchecked warning.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter must set mPresenter, or attachView below throws a NullPointerException.
        initPresenter();
        mPresenter.attachView(this);
    }
}
