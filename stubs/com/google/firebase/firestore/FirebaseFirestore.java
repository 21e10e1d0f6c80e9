// Stand-in for the Firestore client (com.google.firebase.firestore), which no registry here serves, and for its server:
// the server's data is one JSON file, {collection: {document id: {field: value}}}, read on each get().
package com.google.firebase.firestore;

public class FirebaseFirestore {

    /** System property naming the JSON file that holds the server's data. */
    public static final String DATA_FILE_PROPERTY = "firestore.data";
    static final String SAMPLE_DATA_FILE = "stubs/firestore-sample.json";

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
