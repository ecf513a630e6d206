// Stand-in for the Hyphenate kefu SDK (not rebuilt): chat accounts and the current login, kept on the device in SharedPreferences; callbacks answer at once on the calling thread.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {

    private static final int INVALID_USER_NAME = 101;
    private static final int INVALID_PASSWORD = 102;
    private static final int USER_AUTHENTICATION_FAILED = 202;
    private static final int USER_ALREADY_EXIST = 203;
    private static final int USER_NOT_FOUND = 204;
    private static final String ACCOUNT = "account_";
    private static final String CURRENT_USER = "current_user";

    private static final ChatClient instance = new ChatClient();

    private final ChatManager chatManager = new ChatManager(this);
    private SharedPreferences prefs;

    public static ChatClient getInstance() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("hd_chat", Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs() {
        if (prefs == null) {
            throw new IllegalStateException("ChatClient.init(Context) was not called");
        }
        return prefs;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public void createAccount(String username, String password, Callback callback) {
        if (TextUtils.isEmpty(username)) {
            callback.onError(INVALID_USER_NAME, "username is empty");
        } else if (TextUtils.isEmpty(password)) {
            callback.onError(INVALID_PASSWORD, "password is empty");
        } else if (prefs().contains(ACCOUNT + username)) {
            callback.onError(USER_ALREADY_EXIST, "user already exist");
        } else {
            prefs().edit().putString(ACCOUNT + username, password).apply();
            callback.onSuccess();
        }
    }

    public void login(String username, String password, Callback callback) {
        if (TextUtils.isEmpty(username)) {
            callback.onError(INVALID_USER_NAME, "username is empty");
            return;
        }
        String stored = prefs().getString(ACCOUNT + username, null);
        if (stored == null) {
            callback.onError(USER_NOT_FOUND, "user not found");
        } else if (!stored.equals(password)) {
            callback.onError(USER_AUTHENTICATION_FAILED, "invalid password");
        } else {
            prefs().edit().putString(CURRENT_USER, username).apply();
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return prefs().contains(CURRENT_USER);
    }

    public String currentUserName() {
        return prefs == null ? null : prefs.getString(CURRENT_USER, null);
    }

    public void logout(boolean unbindToken, Callback callback) {
        prefs().edit().remove(CURRENT_USER).apply();
        chatManager.clear();
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
