// Stand-in for the ThinkIM client SDK (not served by any registry): the IM client. It keeps one
// WebSocket session with the IM server (the address in the system property `standin.im`, which
// the IM stand-in server sets; without it there is no server to reach and a login fails), signed
// in as "tc_<user id>" with the app's session token. It hands on what the server sends (messages,
// app notices, a sign-in elsewhere) to the chat listeners on the main thread, keeps the
// conversations (chatManager) and notifies (notifier). Java, so that callers can read chatManager
// and notifier both as properties and as getters.
package com.evtavo.thinkim.core.im;

import android.app.Application;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.blankj.utilcode.util.SPUtils;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.evtavo.thinkim.core.im.base.AppHelper;
import com.evtavo.thinkim.core.im.bean.ThinkIMUser;
import com.evtavo.thinkim.core.im.chat.ChatManager;
import com.evtavo.thinkim.core.im.chat.ThinkOptions;
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage;
import com.evtavo.thinkim.core.im.listener.LoginCallback;
import com.evtavo.thinkim.core.im.listener.ThinkMessageListener;
import com.evtavo.thinkim.core.im.listener.ThinkNotificationListener;
import com.evtavo.thinkim.core.im.listener.ThinkSettingsProvider;
import com.evtavo.thinkim.core.im.manager.ThinkUserManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class ThinkClient {
    private static final ThinkClient instance = new ThinkClient();

    private Application app;
    private ThinkOptions options;
    private ThinkSettingsProvider settingsProvider;
    private ThinkNotificationListener notificationListener;
    private final List<ThinkMessageListener> chatListeners = new CopyOnWriteArrayList<>();
    private final ChatManager chatManager = new ChatManager(this);
    private final Notifier notifier = new Notifier();
    private OkHttpClient http;
    private Handler main;
    private WebSocket socket;
    private boolean login;
    private ThinkIMUser currentIMUser;

    public static ThinkClient getInstance() {
        return instance;
    }

    public void init(Application app) {
        init(app, new ThinkOptions());
    }

    /** Starts the client for [app]: no session, no conversations, no chat listeners yet. */
    public void init(Application app, ThinkOptions options) {
        logout();
        chatListeners.clear();
        this.app = app;
        AppHelper.setInstance(app);
        this.options = options;
        // the client logs through XLog, which it sets up
        XLog.init(options.isLogEnable() ? LogLevel.ALL : LogLevel.NONE);
    }

    public void setSettingsProvider(ThinkSettingsProvider provider) {
        settingsProvider = provider;
    }

    public void setNotificationListener(ThinkNotificationListener listener) {
        notificationListener = listener;
    }

    public void addChatListener(ThinkMessageListener listener) {
        chatListeners.add(listener);
    }

    public boolean isLogin() {
        return login;
    }

    /** The signed-in user, or null. */
    public ThinkIMUser getCurrentIMUser() {
        return currentIMUser;
    }

    /** The signed-in user's IM id, "tc_<user id>", or null. */
    public String getImId() {
        return currentIMUser == null ? null : "tc_" + currentIMUser.getUid();
    }

    public int getUnreadMessageCount() {
        return chatManager.getUnreadMessageCount();
    }

    /**
     * Signs in as the app's user [uid] with the app's session token; [callback] hears on the main
     * thread: onSuccess, or onFail with the server's code (401: the session is not valid) or -1
     * when the server cannot be reached.
     */
    public void login(String uid, String name, String avatar, LoginCallback callback) {
        close();
        String url = System.getProperty("standin.im");
        if (url == null || url.isEmpty()) {
            main().post(() -> callback.onFail("no IM server", -1));
            return;
        }
        currentIMUser = new ThinkIMUser(uid, name, avatar);
        ThinkUserManager.INSTANCE.setUser(uid, name, avatar);
        JSONObject frame = new JSONObject();
        try {
            frame.put("cmd", "login").put("uid", "tc_" + uid).put("token", SPUtils.getInstance().getString("access_token"))
                    .put("name", name).put("avatar", avatar);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        socket = http().newWebSocket(new Request.Builder().url(url).build(), new Session(frame, callback));
    }

    /** Ends the session and forgets the user and the conversations. */
    public void logout() {
        close();
        chatManager.clear();
        currentIMUser = null;
    }

    public ChatManager getChatManager() {
        return chatManager;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /** Sends a frame to the server; false while not signed in. */
    public boolean send(JSONObject frame) {
        return login && socket != null && socket.send(frame.toString());
    }

    private void close() {
        WebSocket open = socket;
        socket = null;
        login = false;
        if (open != null) open.close(1000, "logout");
        chatManager.failPending();
    }

    private Handler main() {
        if (main == null) main = new Handler(Looper.getMainLooper());
        return main;
    }

    private OkHttpClient http() {
        if (http == null) http = new OkHttpClient();
        return http;
    }

    /** A frame from the server, on the main thread. */
    private void handle(Session session, String text) throws JSONException {
        JSONObject frame = new JSONObject(text);
        switch (frame.optString("cmd")) {
            case "login":
                session.answered = true;
                if (frame.optInt("code") == 0) {
                    login = true;
                    chatManager.load(frame.optJSONArray("conversations"));
                    session.callback.onSuccess();
                    for (ThinkMessageListener listener : chatListeners) {
                        listener.onTryLoginSuccess();
                        listener.onConversationUpdate();
                    }
                } else {
                    close();
                    session.callback.onFail(frame.optString("msg"), frame.optInt("code"));
                }
                break;
            case "ack":
                chatManager.onAck(frame.getJSONObject("msg"));
                for (ThinkMessageListener listener : chatListeners) listener.onConversationUpdate();
                break;
            case "msg":
                ThinkRawMessage message = chatManager.onReceived(frame.getJSONObject("msg"));
                for (ThinkMessageListener listener : chatListeners) listener.onMessageReceived(message);
                break;
            case "notify":
                for (ThinkMessageListener listener : chatListeners) listener.onImAppNotify(frame.optString("json"));
                break;
            case "conflict":
                logout();
                for (ThinkMessageListener listener : chatListeners) listener.onLoginConflict();
                break;
            default:
                break;
        }
    }

    /** One connection to the server: signs in when open, then hands the frames to the main thread. */
    private class Session extends WebSocketListener {
        final JSONObject loginFrame;
        final LoginCallback callback;
        boolean answered;

        Session(JSONObject loginFrame, LoginCallback callback) {
            this.loginFrame = loginFrame;
            this.callback = callback;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            webSocket.send(loginFrame.toString());
            main().post(() -> {
                if (webSocket != socket) return;
                for (ThinkMessageListener listener : chatListeners) listener.onConnected(webSocket, response);
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            main().post(() -> {
                if (webSocket != socket) return;
                try {
                    handle(this, text);
                } catch (JSONException e) {
                    XLog.e("IM frame not understood: " + text);
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            main().post(() -> {
                if (webSocket != socket) return;
                for (ThinkMessageListener listener : chatListeners) listener.onClosing(code, reason);
            });
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            main().post(() -> {
                if (webSocket != socket) return;
                close();
                for (ThinkMessageListener listener : chatListeners) listener.onDisconnected(code, reason);
            });
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            main().post(() -> {
                if (webSocket != socket) return;
                close();
                if (!answered) {
                    answered = true;
                    callback.onFail(String.valueOf(t.getMessage()), -1);
                }
                for (ThinkMessageListener listener : chatListeners) listener.onError(t, response);
            });
        }
    }

    public class Notifier {
        private boolean allowed() {
            return settingsProvider == null || settingsProvider.isMsgNotifyAllowed();
        }

        /** Hands a message to the notification listener, unless the user turned notices off. */
        public void notify(ThinkRawMessage message) {
            if (notificationListener != null && allowed()) {
                notificationListener.onNotify(message);
            }
        }

        /** A short vibration and the device's notification tone, unless the user turned notices off. */
        public void vibrateAndPlayTone(ThinkRawMessage message) {
            if (app == null || !allowed()) return;
            Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
            }
            Ringtone tone = RingtoneManager.getRingtone(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (tone != null) tone.play();
        }
    }
}
