// Stand-in for the ThinkIM client SDK (not served by any registry): the application that the
// client was started with.
package com.evtavo.thinkim.core.im.base;

import android.app.Application;

public class AppHelper {
    static Application app;

    public static Application getInstance() {
        return app;
    }

    public static void setInstance(Application application) {
        app = application;
    }
}
