// Stand-ins for Play services' ApiException and GoogleApiClient (a sign-in service is not rebuilt
// here).
package com.google.android.gms.common.api

import com.google.android.gms.common.ConnectionResult

/**
 * No Status or status code, unlike Play services.
 */
class ApiException : Exception()

class GoogleApiClient {
    interface OnConnectionFailedListener {
        fun onConnectionFailed(connectionResult: ConnectionResult)
    }
}
