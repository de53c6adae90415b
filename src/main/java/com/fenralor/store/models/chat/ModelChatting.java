/*
 * Holds one chat message in public fields that callers set directly or through either constructor.
 */
package com.fenralor.store.models.chat;

public class ModelChatting {

    public String message;
    public String date;
    public boolean seen;
    public String time;
    public String sender_id;
    public String sender_name;

    public ModelChatting() {
    }

    /**
     * Fills only message and sender_id; the other fields keep their defaults.
     */
    public ModelChatting(String message, String from) {
        this.message = message;
        sender_id = from;
    }
}
