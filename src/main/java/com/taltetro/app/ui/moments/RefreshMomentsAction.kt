package com.taltetro.app.ui.moments

/** 强制刷新朋友圈列表。 */
internal fun refreshMomentsAction(vm: MomentsViewModel): () -> Unit = { vm.refresh(true) }
