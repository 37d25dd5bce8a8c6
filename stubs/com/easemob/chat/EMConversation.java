/*
 * Stand-in for the Easemob (环信) chat SDK's EMConversation: the text messages between the
 * signed-in chat user and one other user, oldest first, read from the device's store.
 */
package com.easemob.chat;

import java.util.List;

public class EMConversation {

    private final List<EMMessage> messages;

    EMConversation(List<EMMessage> messages) {
        this.messages = messages;
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }
}
