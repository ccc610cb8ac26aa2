// Stand-in for Firebase Realtime Database (see FirebaseDatabase): the children of a location,
// ordered as the server orders them and delivered later on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class Query {

    private final FirebaseDatabase database;
    private final Object node;
    private final String orderBy;

    Query(FirebaseDatabase database, Object node, String orderBy) {
        this.database = database;
        this.node = node;
        this.orderBy = orderBy;
    }

    public Query orderByChild(String child) {
        return new Query(database, node, child);
    }

    /**
     * Posts one onChildAdded per child to the main looper, delivered while the listener stays added,
     * in order: children without the ordering child first, then numbers ascending, then the rest;
     * ties by key.
     */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        final JSONObject children = node instanceof JSONObject ? (JSONObject) node : new JSONObject();
        List<String> keys = new ArrayList<String>();
        for (Iterator<String> it = children.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                Object x = orderValue(children.opt(a)), y = orderValue(children.opt(b));
                int order = Integer.compare(kind(x), kind(y));
                if (order == 0 && kind(x) == 1) {
                    order = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                }
                return order != 0 ? order : a.compareTo(b);
            }
        });
        Handler main = new Handler(Looper.getMainLooper());
        String previous = null;
        for (final String key : keys) {
            final String previousKey = previous;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (database.online && database.listeners.contains(listener)) {
                        listener.onChildAdded(new DataSnapshot(children.opt(key)), previousKey);
                    }
                }
            });
            previous = key;
        }
        database.listeners.add(listener);
        return listener;
    }

    /** Stops every further delivery to the listener. */
    public void removeEventListener(ChildEventListener listener) {
        database.listeners.remove(listener);
    }

    private Object orderValue(Object child) {
        return orderBy != null && child instanceof JSONObject ? ((JSONObject) child).opt(orderBy) : null;
    }

    private static int kind(Object value) {
        return value == null ? 0 : value instanceof Number ? 1 : 2;
    }
}
