/*
 * Keeps per-session test data in a static map keyed by session id, so every instance of the cache
 * sees the same sessions. The setters create a session on demand and then fill one field each, in
 * any order, and isSessionComplete reports whether all of them have been filled. The map is
 * created by the first startSession call. hasSession and removeSession cope with the map not
 * existing yet, but getSession, isSessionComplete and the setters read it directly, so
 * startSession must have run at least once before them.
 */
package app.test.cache;

import android.text.TextUtils;

import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestToTake;

import java.util.HashMap;

public class TestSessionCache {
    /**
     * Static and shared across instances; null until the first startSession.
     */
    static HashMap<String, SessionData> sessions;

    public void startSession(String sessionId) {
        if (sessions == null) {
            sessions = new HashMap<>();
        }
        // Replaces any existing entry for the id with an empty SessionData, dropping fields set
        // earlier.
        sessions.put(sessionId, new SessionData());
    }

    /**
     * A null or empty id reports false, as does a map that was never created.
     */
    public boolean hasSession(String sessionId) {
        return sessions != null &&
                !TextUtils.isEmpty(sessionId) &&
                sessions.containsKey(sessionId);
    }

    public SessionData getSession(String sessionId) {
        // Returns null for an id with no session.
        return sessions.get(sessionId);
    }

    public boolean isSessionComplete(String sessionId) {
        // The session must exist; for an unknown id get returns null and the call throws
        // NullPointerException.
        return sessions.get(sessionId).isComplete();
    }

    public void removeSession(String sessionId) {
        if (sessions == null) return;
        sessions.remove(sessionId);
    }

    public void setSessionName(String sessionId, String name) {
        // Creating the missing session first lets callers set fields without calling startSession
        // for that id.
        if (sessions.get(sessionId) == null) {
            startSession(sessionId);
        }
        sessions.get(sessionId).name = name;
    }

    public void setCallback(String sessionId, callbacks.Callback<Boolean, Test> callback) {
        if (sessions.get(sessionId) == null) {
            startSession(sessionId);
        }
        sessions.get(sessionId).callback = callback;
    }

    public void setResponses(String sessionId, HashMap<String, TestResponse> responses) {
        if (sessions.get(sessionId) == null) {
            startSession(sessionId);
        }
        sessions.get(sessionId).responses = responses;
    }

    public void setTest(String sessionId, Test test) {
        if (sessions.get(sessionId) == null) {
            startSession(sessionId);
        }
        sessions.get(sessionId).test = test;
    }

    public void setAnswers(String sessionId, HashMap<String, TestAnswer> answers) {
        if (sessions.get(sessionId) == null) {
            startSession(sessionId);
        }
        sessions.get(sessionId).answers = answers;
    }

    public void setTestToTake(String sessionId, TestToTake testToTake) {
        if (sessions.get(sessionId) == null) {
            startSession(sessionId);
        }
        sessions.get(sessionId).testToTake = testToTake;
    }

    /**
     * Inner class holding one session's pieces; its fields are written only by the outer cache's
     * setters.
     */
    public class SessionData {
        private HashMap<String, TestResponse> responses;
        private TestToTake testToTake;
        private Test test;
        private HashMap<String, TestAnswer> answers;
        private String name;
        private callbacks.Callback<Boolean, Test> callback;

        /**
         * True only when all six fields are non-null; an empty map still counts as set.
         */
        public boolean isComplete() {
            return responses != null
                    && testToTake != null
                    && test != null
                    && answers != null
                    && name != null
                    && callback != null;
        }

        public String getName() {
            return name;
        }

        public callbacks.Callback<Boolean, Test> getCallback() {
            return callback;
        }

        public Test getTest() {
            return test;
        }

        public HashMap<String, TestAnswer> getAnswers() {
            return answers;
        }

        public HashMap<String, TestResponse> getResponses() {
            return responses;
        }

        public TestToTake getTestToTake() {
            return testToTake;
        }
    }

}
