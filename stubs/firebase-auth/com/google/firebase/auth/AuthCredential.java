// Stand-in for Firebase Auth (not the real library): a sign-in credential, here the Google id token it wraps.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
