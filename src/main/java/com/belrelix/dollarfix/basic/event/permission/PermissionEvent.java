package com.belrelix.dollarfix.basic.event.permission;

import com.belrelix.dollarfix.basic.event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks the main scene for permissions; callback gets whether all were granted. Java, so that
 * permissions reads as String[] to callers that hold Array<String> and to the one that wants
 * Array<String?>.
 */
public class PermissionEvent extends Event {
    public final Function1<? super Boolean, Unit> callback;
    public final String[] permissions;
    public final boolean force;

    public PermissionEvent(Function1<? super Boolean, Unit> callback, String[] permissions, boolean force) {
        this.callback = callback;
        this.permissions = permissions;
        this.force = force;
    }

    public PermissionEvent(Function1<? super Boolean, Unit> callback, String[] permissions) {
        this(callback, permissions, false);
    }
}
