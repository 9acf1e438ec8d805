// Stand-in for Firebase Auth (not the real library): the signed-in user, built from the Google id token's claims.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FirebaseUser {
    private final JSONObject claims;

    FirebaseUser(JSONObject claims) {
        this.claims = claims;
    }

    public String getUid() {
        return claims.optString("sub", claims.optString("email"));
    }

    public String getEmail() {
        return claims.optString("email", null);
    }

    public String getDisplayName() {
        return claims.optString("name", null);
    }

    public Uri getPhotoUrl() {
        String picture = claims.optString("picture", "");
        return picture.isEmpty() ? null : Uri.parse(picture);
    }

    /** A JWT-shaped ID token for this user (issuer, subject, email, name, picture; unsigned). */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        try {
            // Unlike Firebase, which returns a server-issued signed token, this stub builds the
            // token locally with no signature and ignores forceRefresh.
            JSONObject payload = new JSONObject(claims.toString())
                    .put("iss", "firebase-auth-standin")
                    .put("sub", getUid())
                    .put("iat", System.currentTimeMillis() / 1000);
            Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
            String token = enc.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + enc.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".unsigned";
            return Tasks.forResult(new GetTokenResult(token));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
