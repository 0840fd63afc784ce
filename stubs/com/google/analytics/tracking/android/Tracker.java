/*
 * Stand-in for Google Analytics v2's tracker, an analytics service that is not rebuilt here (it is
 * served by no registry). It keeps every event it is sent, in order, and logs it.
 */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    /** One sent event. */
    public static class Event {
        public final String category, action, label;
        public final Long value;

        Event(String category, String action, String label, Long value) {
            this.category = category;
            this.action = action;
            this.label = label;
            this.value = value;
        }
    }

    public final String trackingId;
    public final List<Event> events = new ArrayList<Event>();
    public boolean startSession;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setStartSession(boolean start) {
        startSession = start;
    }

    public void sendEvent(String category, String action, String label, Long value) {
        events.add(new Event(category, action, label, value));
        System.out.println("ANALYTICS " + trackingId + ": " + category + " / " + action + " / " + label + " / " + value);
    }
}
