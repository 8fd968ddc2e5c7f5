/*
 * Shows the account screen and switches it between a sign-in prompt and a profile card, based on
 * the login flag kept in SessionManager. Tapping sign-in launches the Google sign-in intent.
 * onActivityResult passes the returned account to handleSignInResult, which sends a PostUser to
 * the presenter. The presenter's showData callback stores the returned user, sets the flag and
 * redraws. Sign-out and the signed-out branch of updateUI both clear the user fields but keep the
 * device token. The other rows open in-app web pages, a dialog or a toast.
 */
package com.prirara.dreamsinka.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.prirara.dreamsinka.R;
import com.prirara.dreamsinka.Utils.AestheticDialog;
import com.prirara.dreamsinka.Utils.CircleImageView;
import com.prirara.dreamsinka.Utils.SessionManager;
import com.prirara.dreamsinka.base.BaseFragment;
import com.prirara.dreamsinka.model.PostUser;
import com.prirara.dreamsinka.model.StatusUserModel;
import com.prirara.dreamsinka.model.UserModel;
import com.prirara.dreamsinka.presenter.UserContract;
import com.prirara.dreamsinka.presenter.UserPresenterImpl;
import com.thefinestartist.finestwebview.FinestWebView;

public class PersonFragment extends BaseFragment<UserPresenterImpl> implements UserContract.UserContractView,
        View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code for the sign-in launch; onActivityResult only handles results that come back
     * with this code.
     */
    private static final int RC_SIGN_IN = 7;
    SessionManager mSessionManager;
    private ProgressDialog mProgressDialog;
    private GoogleSignInClient mGoogleSignClient;
    private SignInButton btnSignIn;
    private RelativeLayout btnSignOut;
    private RelativeLayout btnRevokeAccess;
    private LinearLayout llProfileLayout, LinearLayout_login;
    private RelativeLayout btn_rate, btn_feedback, btn_setting, btn_policy, btn_moreApp;
    private CircleImageView imgProfilePic;
    private TextView txtName, txtEmail;

    public static Fragment newInstance(String param1) {
        PersonFragment fragment = new PersonFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_person, container, false);
        // Must be created before init, because init ends with updateUI, which reads the session.
        mSessionManager = new SessionManager(getContext());
        init(rootView);
        return rootView;
    }

    private void init(View mView) {


        btn_rate = mView.findViewById(R.id.RelativeLayout_rate);
        btn_feedback = mView.findViewById(R.id.RelativeLayout_feedback);
        btn_setting = mView.findViewById(R.id.RelativeLayout_setting);
        btn_moreApp = mView.findViewById(R.id.RelativeLayout_moreapp);
        btn_policy = mView.findViewById(R.id.RelativeLayout_policy);

        btnSignIn = mView.findViewById(R.id.btn_sign_in);
        btnSignOut = mView.findViewById(R.id.btn_sign_out);
        llProfileLayout = mView.findViewById(R.id.llProfile);
        LinearLayout_login = mView.findViewById(R.id.LinearLayout_login);
        imgProfilePic = mView.findViewById(R.id.imgProfilePic);
        txtName = mView.findViewById(R.id.txtName);
        txtEmail = mView.findViewById(R.id.txtEmail);


        imgProfilePic.setOnClickListener(this);
        btnSignOut.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);

        btn_rate.setOnClickListener(this);
        btn_setting.setOnClickListener(this);
        btn_feedback.setOnClickListener(this);
        btn_policy.setOnClickListener(this);
        btn_moreApp.setOnClickListener(this);


        // Asks for the email on top of default sign-in, so the account in handleSignInResult
        // carries an address to put into PostUser.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignClient = GoogleSignIn.getClient(requireActivity(), gso);
        // Draws the first state from the stored flag, so a user still marked as logged in sees the
        // profile without signing in again.
        updateUI();
    }

    private void signIn() {


        Intent signInIntent = mGoogleSignClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void signOut() {
        // signOut returns a Task that is not awaited; the local session and UI are cleared right
        // away whatever its outcome.
        mGoogleSignClient.signOut();

        // Sign-out keeps the device token slot: the fifth argument is the stored token, so only
        // the user fields are cleared while the token survives for the next sign-in request.
        mSessionManager.update_user(null, null,
                null, null, mSessionManager.getTokenUser());
        mSessionManager.setIsLogin(false);
        updateUI();
    }

    @Override
    protected void initPresenter() {
        // Built with the fragment's context; handleSignInResult sends its PostUser through this
        // presenter.
        mPresenter = new UserPresenterImpl(getContext());
    }

    @Override
    public void showData(StatusUserModel user) {

        // The session stores the user the presenter returns, including its token, rather than the
        // values read from the Google account.
        UserModel mUserModel = user.getUser_Model();

        // The flag is set before updateUI, so the redraw takes the signed-in branch.
        mSessionManager.setIsLogin(true);
        String url_image = mUserModel.getImage_user();
        mSessionManager.update_user(mUserModel.get_id(), mUserModel.getName_user(),
                mUserModel.getEmail_user(), url_image, mUserModel.getToken_user());


        updateUI();
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount mAccount = completedTask.getResult(ApiException.class);
            String name = mAccount.getDisplayName();
            // Accounts without a photo give a null URL, so the literal "person.png" is sent in its
            // place.
            String image = mAccount.getPhotoUrl() == null ? "person.png" : mAccount.getPhotoUrl().toString();
            String uid = mAccount.getId();
            String email = mAccount.getEmail();

            // The session is not marked logged in here; the screen stays on the sign-in prompt
            // until showData runs.
            mPresenter.requestDataUser(new PostUser(uid, name, email, image,
                    mSessionManager.getTokenUser(), "0", "0"));

            Log.d("Login............. ", " " + uid + email);

        } catch (ApiException e) {

        }
    }

    @Override
    public void showErrorConnect(DialogInterface.OnClickListener onRetry) {

    }


    @Override
    public void onClick(View v) {
        // imgProfilePic is registered as a listener but has no case here, so a tap on it does
        // nothing.
        switch (v.getId()) {

            case R.id.btn_sign_in:
                signIn();
                break;
            case R.id.btn_sign_out:
                signOut();
                break;
            case R.id.RelativeLayout_rate:
                // The rate row only shows a dialog with the my_own_message text and the
                // "TOASTER_SUCCESS" style name.
                AestheticDialog.showConnectify(requireActivity(), getString(R.string.my_own_message), "TOASTER_SUCCESS");
                break;
            case R.id.RelativeLayout_feedback:

                // The feedback, more-apps and policy rows each open a fixed page in an in-app web
                // view with its own title.
                new FinestWebView.Builder(getActivity()).titleDefault("Install Game").show("https://apps-one.example/main");
                break;
            case R.id.RelativeLayout_moreapp:

                new FinestWebView.Builder(getActivity()).titleDefault("More").show("https://apps-two.example/main");
                break;
            case R.id.RelativeLayout_policy:

                // The title is the app_bts string followed by " Policy".
                new FinestWebView.Builder(getActivity()).titleDefault(getResources().getString(R.string.app_bts) + " Policy").show("https://privacy.example/main");
                break;
            case R.id.RelativeLayout_setting:
                Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from the Google sign-in intent
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);


        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // On a connection failure the only action is hiding the progress dialog, if it is showing.
        hideProgressDialog();
    }

    private void showProgressDialog() {
        // The dialog is built lazily on first use and reused afterwards; later calls only show it
        // again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // hide() keeps the instance alive, so showProgressDialog can reopen it without
            // building it again.
            mProgressDialog.hide();
        }
    }

    private void updateUI() {//get information user if account google login

        // Only the stored flag decides the branch; the Google client's own signed-in state is not
        // consulted.
        if (mSessionManager.checkIsLogin()) {
            btnSignIn.setVisibility(View.GONE);
            LinearLayout_login.setVisibility(View.GONE);
            btnSignOut.setVisibility(View.VISIBLE);
            llProfileLayout.setVisibility(View.VISIBLE);

            txtName.setText(mSessionManager.getNameUser());
            txtEmail.setText(" @:" + mSessionManager.getEmailUser());

            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.centerCrop().dontAnimate().error(R.drawable.person).priority(Priority.HIGH);
            // Loads the stored image at high priority, with a half-size thumbnail first; if the
            // load fails, the person drawable is shown.
            Glide.with(requireActivity()).load(mSessionManager.getImageUser()).thumbnail(0.5f).apply(requestOptions).into(imgProfilePic);
        } else {
            txtName.setText("");
            txtEmail.setText("");


            LinearLayout_login.setVisibility(View.VISIBLE);
            btnSignIn.setVisibility(View.VISIBLE);
            llProfileLayout.setVisibility(View.GONE);
            btnSignOut.setVisibility(View.GONE);

            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.centerCrop().error(R.drawable.person).dontAnimate().priority(Priority.HIGH);
            Glide.with(requireActivity()).load(R.drawable.person).thumbnail(0.5f).apply(requestOptions).into(imgProfilePic);
            // Rewriting the session here means any redraw while logged out also wipes leftover
            // user fields, while the token survives as the fifth argument.
            mSessionManager.setIsLogin(false);
            mSessionManager.update_user(null, null, null, null, mSessionManager.getTokenUser());

        }


    }


}
