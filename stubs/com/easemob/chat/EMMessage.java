/*
 * Stand-in for the Easemob (环信) chat SDK's EMMessage: one text message between two chat users,
 * as kept on the device by the stand-in EMChatManager.
 */
package com.easemob.chat;

public class EMMessage {

    private String from;
    private final String to;
    private final String text;
    private long msgTime;

    EMMessage(String from, String to, String text, long msgTime) {
        this.from = from;
        this.to = to;
        this.text = text;
        this.msgTime = msgTime;
    }

    /**
     * A text message to the chat user toUser; the sender and the time are set when
     * EMChatManager.sendMessage sends it.
     */
    public static EMMessage createTxtSendMessage(String text, String toUser) {
        return new EMMessage(null, toUser, text, 0);
    }

    void setSent(String from, long msgTime) {
        this.from = from;
        this.msgTime = msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
