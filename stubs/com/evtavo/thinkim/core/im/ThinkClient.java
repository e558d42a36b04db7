// Stand-in for the ThinkIM client SDK (not served by any registry): keeps its settings and
// listeners; there is no IM server yet, so it never connects and a login reports that. Java, so
// that callers can read chatManager and notifier both as properties and as getters.
package com.evtavo.thinkim.core.im;

import android.app.Application;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.evtavo.thinkim.core.im.base.AppHelper;
import com.evtavo.thinkim.core.im.bean.UpdateUserBean;
import com.evtavo.thinkim.core.im.chat.ThinkOptions;
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage;
import com.evtavo.thinkim.core.im.listener.LoginCallback;
import com.evtavo.thinkim.core.im.listener.ThinkMessageListener;
import com.evtavo.thinkim.core.im.listener.ThinkNotificationListener;
import com.evtavo.thinkim.core.im.listener.ThinkSettingsProvider;

import java.util.ArrayList;
import java.util.List;

public class ThinkClient {
    private static final ThinkClient instance = new ThinkClient();

    private Application app;
    private ThinkOptions options;
    private ThinkSettingsProvider settingsProvider;
    private ThinkNotificationListener notificationListener;
    private final List<ThinkMessageListener> chatListeners = new ArrayList<>();
    private final ChatManager chatManager = new ChatManager();
    private final Notifier notifier = new Notifier();

    public static ThinkClient getInstance() {
        return instance;
    }

    public void init(Application app) {
        init(app, new ThinkOptions());
    }

    public void init(Application app, ThinkOptions options) {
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
        return false;
    }

    public void login(String uid, String name, String avatar, LoginCallback callback) {
        callback.onFail("IM server not connected", -1);
    }

    public void logout() {
    }

    public ChatManager getChatManager() {
        return chatManager;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public static class ChatManager {
        /** Nothing to send to while not connected. */
        public boolean sendUpdateUserMessage(UpdateUserBean bean) {
            return false;
        }
    }

    public class Notifier {
        public void notify(ThinkRawMessage message) {
            if (notificationListener != null
                    && (settingsProvider == null || settingsProvider.isMsgNotifyAllowed())) {
                notificationListener.onNotify(message);
            }
        }

        public void vibrateAndPlayTone(ThinkRawMessage message) {
        }
    }
}
