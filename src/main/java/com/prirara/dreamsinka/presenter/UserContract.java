/*
 * What UserPresenterImpl hands its view on the main thread: the users answer, or a listener that
 * posts again.
 */
package com.prirara.dreamsinka.presenter;

import android.content.DialogInterface;

import com.prirara.dreamsinka.model.StatusUserModel;

public interface UserContract {
    interface UserContractView {
        void showData(StatusUserModel user);

        void showErrorConnect(DialogInterface.OnClickListener onRetry);
    }
}
