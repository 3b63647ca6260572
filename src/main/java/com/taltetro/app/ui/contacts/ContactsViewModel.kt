package com.taltetro.app.ui.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltetro.app.core.L10n
import com.taltetro.app.data.ChatApi
import com.taltetro.app.im.IM
import io.openim.android.sdk.models.FriendApplicationInfo
import io.openim.android.sdk.models.UserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 通讯录数据：好友列表、收到的好友申请、按关键字搜索用户。
 * Each action has one body, taking a user ID; the forms taking a row object hand its ID on.
 */
class ContactsViewModel(
    val myUserID: String,
    val chatToken: String,
) : ViewModel() {

    private val chatApi = ChatApi()

    private val _friends = MutableStateFlow<List<UserInfo>>(emptyList())
    val friends: StateFlow<List<UserInfo>> = _friends

    private val _applications = MutableStateFlow<List<FriendApplicationInfo>>(emptyList())
    val applications: StateFlow<List<FriendApplicationInfo>> = _applications

    private val _searchResults = MutableStateFlow<List<ChatApi.FoundUser>>(emptyList())
    val searchResults: StateFlow<List<ChatApi.FoundUser>> = _searchResults

    private val _toast = MutableStateFlow<String?>(null)
    val toast: StateFlow<String?> = _toast

    init {
        refresh()
        // Any friend or request change, made here or by the other side, reloads both lists.
        viewModelScope.launch { IM.friendEvents.collect { refresh() } }
    }

    fun refresh() {
        viewModelScope.launch {
            runCatching { IM.friendList() }
                .onSuccess { _friends.value = it }
                .onFailure { _toast.value = L10n.t("getFriendsFail") }
            // Only requests still waiting for an answer are listed; handled ones drop out.
            runCatching { IM.friendApplications() }
                .onSuccess { list -> _applications.value = list.filter { it.handleResult == 0 } }
                .onFailure { _toast.value = L10n.t("getApplicationsFail") }
        }
    }

    fun clearToast() { _toast.value = null }

    /** Searches the chat gateway; a user found twice is listed once. */
    fun search(keyword: String) {
        viewModelScope.launch {
            runCatching { chatApi.searchUsers(chatToken, keyword) }
                .onSuccess { found -> _searchResults.value = found.distinctBy { it.userID } }
                .onFailure { _toast.value = L10n.t("searchFail") }
        }
    }

    fun sendFriendRequest(userID: String) {
        viewModelScope.launch {
            runCatching { IM.addFriend(userID, L10n.tr("通过搜索添加", "Added via search")) }
                .onSuccess { _toast.value = L10n.tr("好友申请已发送", "Friend request sent") }
                .onFailure { _toast.value = L10n.t("sendApplicationFail") }
        }
    }
    fun addFriend(u: ChatApi.FoundUser) = sendFriendRequest(u.userID)

    fun accept(userID: String) {
        viewModelScope.launch {
            runCatching { IM.acceptFriend(userID) }
                .onSuccess { refresh() }
                .onFailure { _toast.value = L10n.t("acceptFail") }
        }
    }
    fun accept(a: FriendApplicationInfo) = accept(a.fromUserID)

    fun refuse(userID: String) {
        viewModelScope.launch {
            runCatching { IM.refuseFriend(userID) }
                .onSuccess { refresh() }
                .onFailure { _toast.value = L10n.t("refuseFail") }
        }
    }
    fun reject(a: FriendApplicationInfo) = refuse(a.fromUserID)

    fun deleteFriend(userID: String) {
        viewModelScope.launch {
            runCatching { IM.deleteFriend(userID) }
                .onSuccess { refresh() }
                .onFailure { _toast.value = L10n.t("deleteFail") }
        }
    }
    fun deleteFriend(f: UserInfo) = deleteFriend(f.userID)
}
