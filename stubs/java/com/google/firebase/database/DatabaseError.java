// Stand-in for Firebase Realtime Database (see FirebaseDatabase): the stand-in never fails a query.
package com.google.firebase.database;

public class DatabaseError {
}
