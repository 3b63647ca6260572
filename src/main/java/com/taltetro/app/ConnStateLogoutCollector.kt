package com.taltetro.app

import com.taltetro.app.im.ConnState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts to terminal connection states: KICKED or TOKEN_EXPIRED → force logout.
 */
internal class ConnStateLogoutCollector(
    private val doLogout: () -> Unit,
) : FlowCollector<ConnState> {
    override suspend fun emit(value: ConnState) {
        when (value) {
            // Only these two states trigger logout; every other state, including repeated
            // emissions, is ignored here.
            ConnState.KICKED, ConnState.TOKEN_EXPIRED -> doLogout()
            else -> Unit
        }
    }
}
