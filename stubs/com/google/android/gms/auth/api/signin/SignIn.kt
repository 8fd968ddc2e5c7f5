// Stand-ins for Google sign-in, a sign-in service that is not rebuilt here: whoever plays the
// sign-in screen's part answers with the account as the result Intent's extra "account"; none
// means that the sign-in was cancelled.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import java.io.Serializable

object GoogleSignIn {
    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient()

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val account = data?.getSerializableExtra("account") as GoogleSignInAccount?
        return Task(account, if (account == null) ApiException() else null)
    }
}

class GoogleSignInClient {
    fun getSignInIntent() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
    /**
     * Does nothing here; the library's signOut clears the signed-in account and returns a Task.
     */
    fun signOut() {}
}

class GoogleSignInOptions {
    class Builder(options: GoogleSignInOptions) {
        fun requestEmail() = this
        fun build() = GoogleSignInOptions()
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}

class GoogleSignInAccount(val id: String?, val displayName: String?, val email: String?, private val photo: String?) :
    Serializable {
    val photoUrl: Uri? get() = photo?.let(Uri::parse)
}
