// Stand-in for Firestore's Query: a collection narrowed by equality conditions, answered from the data file
// that FirebaseFirestore.DATA_FILE_PROPERTY names.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    private final String collection;
    private final Query narrowed;
    private final String field;
    private final Object value;

    Query(String collection, Query narrowed, String field, Object value) {
        this.collection = collection;
        this.narrowed = narrowed;
        this.field = field;
        this.value = value;
    }

    public Query whereEqualTo(String field, Object value) {
        return new Query(collection, this, field, value);
    }

    /** Reads the collection from the data file; a file that can't be read fails the task. */
    public Task<QuerySnapshot> get() {
        try {
            // Unlike Firestore, which answers asynchronously from its server or cache, this
            // returns an already completed task. Documents come in the JSON file's key order
            // rather than sorted by document ID.
            String path = System.getProperty(FirebaseFirestore.DATA_FILE_PROPERTY, FirebaseFirestore.SAMPLE_DATA_FILE);
            JSONObject database = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            JSONObject documents = database.has(collection) ? database.getJSONObject(collection) : new JSONObject();
            List<QueryDocumentSnapshot> matching = new ArrayList<>();
            for (Iterator<String> ids = documents.keys(); ids.hasNext(); ) {
                String id = ids.next();
                Map<String, Object> data = toMap(documents.getJSONObject(id));
                if (matches(data)) {
                    matching.add(new QueryDocumentSnapshot(id, data));
                }
            }
            return Tasks.forResult(new QuerySnapshot(matching));
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }

    private boolean matches(Map<String, Object> data) {
        return narrowed == null
                || (value != null && value.equals(data.get(field)) && narrowed.matches(data));
    }

    /** JSON arrays become ArrayLists, which are serializable. */
    private static Map<String, Object> toMap(JSONObject document) throws JSONException {
        Map<String, Object> data = new LinkedHashMap<>();
        for (Iterator<String> keys = document.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = document.get(key);
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.get(i));
                }
                value = list;
            }
            data.put(key, value);
        }
        return data;
    }
}
