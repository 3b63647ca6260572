/*
 * No-argument callback that calls vm.loadMore each time it is invoked.
 */
package com.taltetro.app.ui.moments

internal class LoadMoreRetry(private val vm: MomentsViewModel) : () -> Unit {
    override fun invoke() {
        vm.loadMore()
    }
}
