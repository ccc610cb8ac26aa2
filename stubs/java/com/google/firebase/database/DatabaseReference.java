// Stand-in for Firebase Realtime Database (see FirebaseDatabase): a location in the JSON tree.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, Object node) {
        super(database, node, null);
    }
}
