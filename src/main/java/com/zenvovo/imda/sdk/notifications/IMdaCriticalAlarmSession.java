/*
 * Declares a session handle that exposes a UUID and a close operation.
 */
package com.zenvovo.imda.sdk.notifications;

import java.util.UUID;

public interface IMdaCriticalAlarmSession {
    UUID getUuid();

    void close();
}
