package com.taltetro.app.testing

import com.taltetro.stub.server.BackendServer
import org.conscrypt.Conscrypt
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.security.Security

/**
 * Starts the backend stand-in before Robolectric creates the Application, as a device's servers
 * run before the app does: Config reads `taltetro.server` once, when TaltetroApp first uses it.
 * The server's TLS then runs on Conscrypt, the provider Robolectric puts first for every test.
 */
class BackendFirst : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Security.getProvider("Conscrypt") == null) Security.insertProviderAt(Conscrypt.newProvider(), 1)
        BackendServer.start()
    }
}
