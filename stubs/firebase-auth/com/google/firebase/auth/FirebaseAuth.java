// Stand-in for Firebase Auth (not the real library): signs in locally from a Google id token and keeps the current user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Reads the claims from the id token's payload; a token that is not a JWT with an email is refused. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            String[] parts = credential.idToken == null ? new String[0] : credential.idToken.split("\\.");
            if (parts.length != 3) throw new IllegalArgumentException("The supplied auth credential is malformed.");
            JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            if (claims.optString("email").isEmpty()) throw new IllegalArgumentException("The id token holds no email.");
            FirebaseUser user = new FirebaseUser(claims);
            currentUser = user;
            AuthResult result = () -> user;
            return Tasks.forResult(result);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
