// Stand-in for the Hyphenate kefu SDK (not rebuilt): a chat message made on this device (text or a local image).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Message {

    public enum Type {TXT, IMAGE}

    public enum Status {CREATE, INPROGRESS, SUCCESS, FAIL}

    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private final String from;
    private final String to;
    private final Type type;
    private final String body;
    private final List<Object> contents = new ArrayList<>();
    private Status status = Status.CREATE;

    private Message(Type type, String body, String to) {
        this.type = type;
        this.body = body;
        this.to = to;
        this.from = ChatClient.getInstance().currentUserName();
    }

    public static Message createTxtSendMessage(String content, String to) {
        return new Message(Type.TXT, content, to);
    }

    public static Message createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        return new Message(Type.IMAGE, filePath, to);
    }

    public void addContent(Object content) {
        contents.add(content);
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Type getType() {
        return type;
    }

    /**
     * The text of a text message, the local file path of an image message.
     */
    public String getBody() {
        return body;
    }

    public Status getStatus() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }
}
