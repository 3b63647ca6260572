package com.taltetro.app.ui.moments

import kotlinx.coroutines.CoroutineScope

// Effect block that loads the next page.
internal fun loadMoreEffect(vm: MomentsViewModel): suspend CoroutineScope.() -> Unit = {
    vm.loadMore()
}
