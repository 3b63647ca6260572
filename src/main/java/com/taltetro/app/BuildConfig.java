package com.taltetro.app;

/**
 * Build metadata for the app.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.messenger.app";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "full";
    public static final int VERSION_CODE = 50;
    public static final String VERSION_NAME = "1.1.0";

    // Server endpoints
    public static final String IM_API = "https://app.messenger.example/api";
    public static final String IM_WS = "wss://app.messenger.example/msg_gateway";
    public static final String CHAT_API = "https://app.messenger.example/chat";
    public static final String BRIDGE_API = "https://app.messenger.example/bridge";
    /**
     * Build-time flag for app-store builds.
     */
    public static final boolean STORE_BUILD = false;

    /**
     * Build-time flag for trusting self-signed certificates.
     */
    public static final boolean TRUST_SELF_SIGNED = false;
}
