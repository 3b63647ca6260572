package com.taltetro.app.testing

import com.taltetro.app.TaltetroApp
import com.taltetro.stub.server.BackendServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.conscrypt.Conscrypt
import org.robolectric.RuntimeEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.security.Security

/**
 * Starts the backend stand-in before Robolectric creates the Application, as a device's servers
 * run before the app does: TaltetroApp's start already reaches them through `taltetro.server`.
 * The server's TLS then runs on Conscrypt, the provider Robolectric puts first for every test.
 */
class BackendFirst : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Security.getProvider("Conscrypt") == null) Security.insertProviderAt(Conscrypt.newProvider(), 1)
        BackendServer.start()
        endLastProcess()
    }

    /**
     * The tests share one JVM, where a device would start a new process: the last test's TaltetroApp
     * (still Robolectric's application here) keeps notifying IM's messages from its own scope, through a
     * package manager that the new test is setting up. Its scope ends as the process would.
     */
    @Suppress("DEPRECATION")
    private fun endLastProcess() {
        val last = RuntimeEnvironment.application as? TaltetroApp ?: return
        (TaltetroApp::class.java.getDeclaredField("scope").apply { isAccessible = true }.get(last) as CoroutineScope).cancel()
    }
}
