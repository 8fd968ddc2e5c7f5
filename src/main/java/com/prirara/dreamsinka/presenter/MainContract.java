/*
 * What MainPresenterImpl hands its view on the main thread: the videos answer, or a retry
 * listener.
 */
package com.prirara.dreamsinka.presenter;

import android.content.DialogInterface;

import com.prirara.dreamsinka.model.StatusModel;

public interface MainContract {
    interface MainView {
        void showData(StatusModel model);

        void showErrorConnect(DialogInterface.OnClickListener listener);
    }
}
