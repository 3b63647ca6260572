package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model InitConfig (see ImServer): the server's addresses and the SDK's data folder. */
public class InitConfig {
    private String apiAddr;
    private String wsAddr;
    private String dataDir;
    private boolean isLogStandardOutput;

    public InitConfig(String apiAddr, String wsAddr, String dataDir) {
        this.apiAddr = apiAddr;
        this.wsAddr = wsAddr;
        this.dataDir = dataDir;
    }

    public String getApiAddr() { return apiAddr; }
    public String getWsAddr() { return wsAddr; }
    public String getDataDir() { return dataDir; }
    public boolean isLogStandardOutput() { return isLogStandardOutput; }
    public void setLogStandardOutput(boolean isLogStandardOutput) { this.isLogStandardOutput = isLogStandardOutput; }
}
