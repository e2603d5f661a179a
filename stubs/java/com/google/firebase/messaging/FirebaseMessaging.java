/*
 * Stand-in for Firebase Messaging (com.google.firebase.messaging, outside code): push messages by
 * topic. No push service here; the topics subscribed to are kept.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    /** For test code: the topics subscribed to. */
    public Set<String> getTopics() {
        return topics;
    }
}
