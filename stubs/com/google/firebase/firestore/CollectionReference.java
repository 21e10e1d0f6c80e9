// Stand-in for Firestore's CollectionReference: a query that every document of one collection matches.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(String collection) {
        super(collection, null, null, null);
    }
}
