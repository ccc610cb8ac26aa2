// Stand-in for Firebase Realtime Database, the game's server, which no reachable registry serves.
// It holds the database itself: the JSON tree, in the shape of a Realtime Database export, read
// from the file that the system property firebase.database names (an empty database when unset).
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {

    private final JSONObject root;
    boolean online = true;
    final List<ChildEventListener> listeners = new ArrayList<ChildEventListener>();

    private FirebaseDatabase(JSONObject root) {
        this.root = root;
    }

    public static FirebaseDatabase getInstance() {
        String path = System.getProperty("firebase.database");
        try {
            return new FirebaseDatabase(path == null ? new JSONObject()
                    : new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the database file " + path, e);
        }
    }

    public DatabaseReference getReference(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        }
        return new DatabaseReference(this, node);
    }

    /** Stops every further delivery to the listeners of this database. */
    public void goOffline() {
        online = false;
    }
}
