// Stand-in for Firebase Realtime Database (see FirebaseDatabase): one child's JSON value.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** Maps a JSON object onto the public int, String and List fields; missing ones keep their defaults. */
    public <T> T getValue(Class<T> valueType) {
        // A bare string or number gives null in this stub, unlike Firebase, which converts it to
        // the requested class.
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject json = (JSONObject) value;
        try {
            T result = valueType.getDeclaredConstructor().newInstance();
            for (Field field : valueType.getFields()) {
                String name = field.getName();
                if (json.isNull(name)) {
                    continue;
                }
                if (field.getType() == int.class) {
                    field.setInt(result, json.getInt(name));
                } else if (field.getType() == String.class) {
                    field.set(result, json.getString(name));
                } else if (field.getType() == List.class) {
                    JSONArray array = json.getJSONArray(name);
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.getString(i));
                    }
                    field.set(result, list);
                }
            }
            return result;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalStateException("Cannot map the value to " + valueType.getName(), e);
        }
    }
}
