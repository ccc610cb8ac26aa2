// Stand-in for Firebase Authentication, a sign-in service that no reachable registry serves.
// Anonymous sign-in always succeeds at once; it holds no user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    public static FirebaseAuth getInstance() {
        return new FirebaseAuth();
    }

    public Task<AuthResult> signInAnonymously() {
        return Tasks.forResult(new AuthResult() {});
    }

    public void signOut() {
    }
}
