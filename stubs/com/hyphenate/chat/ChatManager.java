// Stand-in for the Hyphenate kefu SDK (not rebuilt): conversations and sending; a sent message is kept in its conversation, and no agent or server ever answers.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {

    public interface MessageListener {
        void onMessage(List<Message> msgs);

        void onCmdMessage(List<Message> msgs);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    public interface AgentInputListener {
        void onInputState(String input);
    }

    private final ChatClient client;
    private final Map<String, Conversation> conversations = new HashMap<>();
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();

    ChatManager(ChatClient client) {
        this.client = client;
    }

    public synchronized Conversation getConversation(String username) {
        if (username == null) {
            return null;
        }
        Conversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new Conversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    synchronized void clear() {
        conversations.clear();
    }

    /**
     * The real SDK tells the server which chat is on screen; there is no server here.
     */
    public void bindChatUI(String toChatUsername) {
    }

    public void unBind() {
    }

    /**
     * Agent typing states come from the server, so none arrives.
     */
    public void addAgentInputListener(AgentInputListener listener) {
    }

    public void removeAgentInputListener(AgentInputListener listener) {
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Adds the message to its conversation; it counts as sent while an account is logged in, and
     * as failed otherwise.
     */
    public void sendMessage(Message message) {
        Conversation conversation = getConversation(message.getTo());
        if (conversation == null) {
            return;
        }
        message.setStatus(Message.Status.INPROGRESS);
        conversation.appendMessage(message);
        boolean sent = client.isLoggedInBefore();
        message.setStatus(sent ? Message.Status.SUCCESS : Message.Status.FAIL);
        for (MessageListener listener : messageListeners) {
            if (sent) {
                listener.onMessageSent();
            } else {
                listener.onMessageStatusUpdate();
            }
        }
    }

    public void reSendMessage(Message message) {
        sendMessage(message);
    }
}
