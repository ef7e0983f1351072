/*
 * A process-wide singleton holding one shared GameWindowManager and the mutable public fields for
 * the advert id and the logged-in user, which stay null until set.
 */
package com.welnevia;

import com.welnevia.model.BambooUserInfo;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();
    private final GameWindowManager gameWindowManager = new GameWindowManager();
    public String mAdvertId;
    public BambooUserInfo bambooUserInfo;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public GameWindowManager getGameWindowManager() {
        return gameWindowManager;
    }
}
