// Stand-ins for Google sign-in's button and Play services' ConnectionResult (a sign-in service is
// not rebuilt here).
package com.google.android.gms.common

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class ConnectionResult

class SignInButton(context: Context, attrs: AttributeSet?) : Button(context, attrs) {
    init {
        text = "Sign in"
    }
}
