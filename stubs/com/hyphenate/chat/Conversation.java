// Stand-in for the Hyphenate kefu SDK (not rebuilt): the messages with one peer, held in memory for the life of the process.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final List<Message> messages = new ArrayList<>();

    synchronized void appendMessage(Message message) {
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }

    /**
     * Every message here was written on this device, so none is unread.
     */
    public void markAllMessagesAsRead() {
    }

    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /**
     * The store is this conversation's memory and all of it is loaded already, so there is never an
     * older page to add.
     */
    public List<Message> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        return new ArrayList<>();
    }
}
