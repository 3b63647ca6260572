package com.taltetro.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.viewmodel.compose.viewModel
import com.taltetro.app.call.CallManager
import com.taltetro.app.core.AppState
import com.taltetro.app.core.Credentials
import com.taltetro.app.core.DeepLink
import com.taltetro.app.core.DeepLinks
import com.taltetro.app.core.FcmPush
import com.taltetro.app.core.KeepAliveService
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Session
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.IM
import com.taltetro.app.ui.auth.AuthViewModel
import com.taltetro.app.ui.auth.LoginScreen
import com.taltetro.app.ui.chat.ChatScreen
import com.taltetro.app.ui.chat.ChatViewModel
import com.taltetro.app.ui.common.AddFriendDialog
import com.taltetro.app.ui.common.JoinInviteDialog
import com.taltetro.app.ui.contacts.ContactsScreen
import com.taltetro.app.ui.contacts.ContactsViewModel
import com.taltetro.app.ui.conversations.ConversationsScreen
import com.taltetro.app.ui.conversations.ConversationsViewModel
import com.taltetro.app.ui.moments.MomentsScreen
import com.taltetro.app.ui.moments.MomentsViewModel
import com.taltetro.app.ui.profile.ProfileScreen
import com.taltetro.app.ui.theme.glassBottomBar
import io.openim.android.sdk.models.ConversationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate().
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Deep links from the launch intent are stashed until the UI is ready to use them.
        com.taltetro.app.core.DeepLinks.stash(com.taltetro.app.core.DeepLinks.parse(intent))
        // The theme, then a full-size Surface, then Root.
        setContent(content = MainActivityContent.themedRoot)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later getIntent calls see the newest one.
        setIntent(intent)
        com.taltetro.app.core.DeepLinks.stash(com.taltetro.app.core.DeepLinks.parse(intent))
    }

    override fun onResume() {
        super.onResume()
        // maybeNotify reads this flag to suppress notifications while the activity is visible.
        com.taltetro.app.core.AppState.inForeground = true
        com.taltetro.app.core.Notify.cancelIncomingCall(this) // user is present — dismiss ringing banner
    }

    override fun onPause() {
        super.onPause()
        com.taltetro.app.core.AppState.inForeground = false
    }
}

@Composable
fun Root() {
    val ctx = LocalContext.current
    val authVm: AuthViewModel = viewModel()
    val authState by authVm.state.collectAsState()
    val credState = remember { mutableStateOf<Credentials?>(null) }
    var cred by credState
    val scope = rememberCoroutineScope()

    val doLogout: () -> Unit = {
        scope.launch {
            // Stops the keep-alive service and signs IM out; with the stored session cleared, a
            // later tryAutoLogin finds nothing to restore.
            performLogout(ctx, authVm, credState)
        }
    }

    // Restore a previous session on launch.
    LaunchedEffect(Unit) { authVm.tryAutoLogin() }

    // Watch the IM connection: once it reports a kick or a bad token, drop back to the login screen for re-entry.
    LaunchedEffect(cred?.userID) {
        if (cred == null) return@LaunchedEffect
        IM.connState.collect(ConnStateLogoutCollector(doLogout))
    }

    LaunchedEffect(authState.loggedIn) {
        // Setting cred to null also cancels the token watcher and the heartbeat, which are keyed
        // on cred?.userID.
        if (!authState.loggedIn) { cred = null; return@LaunchedEffect }
        // Credentials come from the stored Session, not from authState. If nothing is stored, cred
        // stays null and the login screen remains even though loggedIn is true.
        val c = Session(ctx).load() ?: return@LaunchedEffect
        cred = c
        AppState.myUserID = c.userID
        CallManager.bind(ctx, c.userID, c.imToken)
        KeepAliveService.start(ctx)
        FcmPush.register(ctx, c.userID, c.imToken)
        // Warm friend, group and conversation caches in the background.
        scope.launch {
            // Each warm-up call is wrapped separately, so one failure does not skip the rest. The
            // results are discarded, and group info is fetched one group at a time.
            runCatching { IM.friendList() }
            // A failed group list becomes an empty list, and the per-group loop then does nothing.
            val g = runCatching { IM.joinedGroups() }.getOrNull().orEmpty()
            g.forEach { runCatching { IM.groupsInfo(listOf(it.groupID)) } }
            runCatching { IM.unreadCount() }
            runCatching { IM.conversations() }
        }
    }

    // Presence heartbeat: while logged in, re-mark ourselves online every 60s.
    LaunchedEffect(cred?.userID) {
        val c = cred ?: return@LaunchedEffect
        com.taltetro.app.data.BridgeApi().let { api ->
            while (true) {
                // A failed beat is ignored and retried after the delay. The loop ends only when
                // cred's userID changes and this effect is cancelled.
                runCatching { api.presenceBeat(c.imToken, c.userID) }
                kotlinx.coroutines.delay(60_000)
            }
        }
    }

    val c = cred
    // Both checks are needed because loggedIn turns true before the effect above has loaded cred.
    // Until then the login screen stays up and c is never null below.
    if (!authState.loggedIn || c == null) {
        LoginScreen(
            authState,
            onLogin = { id, pw -> authVm.login(id, pw) },
            onRegisterEmail = { em, code, pw, nick -> authVm.registerEmail(em, code, pw, nick) },
            onResetPassword = { em, code, pw -> authVm.resetPassword(em, code, pw) },
            onSendCode = { em, scene -> authVm.sendCode(em, scene) },
            onModeSwitch = { authVm.clearTransient() },
        )
        return
    }

    // TalteTro deep link: taltetro://join/<code> or taltetro://adduser/<id>.
    var deep by remember { mutableStateOf<DeepLink?>(null) }
    // Conversation to open in MainFlow once a deep link has resolved it.
    val pendingOpenConvState = remember { mutableStateOf<ConversationInfo?>(null) }
    var pendingOpenConv by pendingOpenConvState
    // This effect sits after the login return, so a link from launch is consumed only once someone
    // is signed in.
    LaunchedEffect(c.userID) { deep = DeepLinks.consume() }

    // Update check: offer a newer version if the server reports one.
    val updateInfoState = remember { mutableStateOf<Triple<String, String, String>?>(null) }
    var updateInfo by updateInfoState
    LaunchedEffect(Unit) {
        runCatching {
            // Any failure, whether network or malformed JSON, is swallowed by runCatching, so no
            // dialog is shown.
            val body = withContext(Dispatchers.IO) { fetchUpdateJson() }
            val j = JSONObject(body)
            // optInt gives 0 when the field is missing, so no update is offered.
            if (j.optInt("versionCode") > BuildConfig.VERSION_CODE) {
                updateInfo = Triple(j.optString("version"), j.optString("url"), j.optString("notes"))
            }
        }
    }
    updateInfo?.let { (v, url, notes) ->
        AlertDialog(
            onDismissRequest = DismissUpdateInfo(updateInfoState),
            confirmButton = {
                TextButton(onClick = OpenUpdateUrl(updateInfoState, ctx, url),
                    content = MainActivityContent.updateLabel)
            },
            dismissButton = {
                TextButton(onClick = DismissUpdateInfo(updateInfoState),
                    content = MainActivityContent.laterLabel)
            },
            title = { Text(L10n.tr("发现新版本 $v", "New version $v available")) },
            text = { Text(if (notes.isBlank()) L10n.tr("体验优化与问题修复。", "Improvements and bug fixes.") else notes) },
        )
    }

    // Poll for deep links arriving while we're already running (tap a link in another app).
    LaunchedEffect(Unit) {
        while (true) {
            // A new link is taken only when no dialog is showing. A second link waits in
            // DeepLinks.pending until the current one is dismissed, then appears within about 400
            // ms.
            delay(400)
            val p = DeepLinks.pending
            if (p != null && deep == null) { DeepLinks.pending = null; deep = p }
        }
    }

    // Observe the call overlay state and whether the call is minimized.
    val callState by CallManager.call.collectAsState()
    var minimized by remember { mutableStateOf(false) }
    // Keyed on whether a call exists, so when a call ends minimized resets and the next call opens
    // full-screen.
    LaunchedEffect(callState == null) { if (callState == null) minimized = false }
    Column(Modifier.fillMaxSize()) {
        // Call-minimize bar at top, only when a call is active-minimized.
        if (callState != null && minimized &&
            (callState!!.status == com.taltetro.app.call.CallStatus.ACTIVE ||
                callState!!.dir == com.taltetro.app.call.CallDir.OUT)) {
            com.taltetro.app.call.CallMinimizedBar(callState!!, { minimized = false }, EndCallAction)
        }
        Box(Modifier.weight(1f).fillMaxSize()) {
            MainFlow(c, onLogout = doLogout, externalOpen = pendingOpenConv, onExternalOpenConsumed = { pendingOpenConv = null })
            deep?.let { d ->
                when (d) {
                    is DeepLink.Join -> JoinInviteDialog(d.code, c.imToken, c.userID,
                        { gid -> deep = null; scope.launch { loadPendingConversation(gid, pendingOpenConvState) } },
                        { deep = null })
                    is DeepLink.AddUser -> AddFriendDialog(d.userID, { deep = null })
                }
            }
            // Call overlay (incoming ring / outgoing ringing / in-call / ended).
            callState?.let { st ->
                com.taltetro.app.call.CallOverlay(st, acceptCallAction, EndCallAction, minimized, { minimized = true })
            }
        }
    }
}

@Composable
private fun MainFlow(me: Credentials, onLogout: () -> Unit, externalOpen: ConversationInfo? = null, onExternalOpenConsumed: () -> Unit = MainFlowEmptyAction) {
    val tabState = remember { mutableIntStateOf(0) }
    var tab by tabState
    val momentsDotState = remember { mutableStateOf(false) }
    var momentsDot by momentsDotState
    val ctxMf = LocalContext.current
    val navScope = rememberCoroutineScope()
    val convVm: ConversationsViewModel = viewModel()
    // Keyed by the signed-in user, so each account gets its own instances after a logout and
    // login. Later changes to the same user's tokens do not rebuild these ViewModels.
    val contactsVm: ContactsViewModel = viewModel(key = "contacts:" + me.userID, factory = factoryOf { ContactsViewModel(me.userID, me.chatToken) })
    val momentsVm: MomentsViewModel = viewModel(key = "moments:" + me.userID, factory = factoryOf { MomentsViewModel(me.userID, me.imToken) })

    // Moments red dot: poll the latest post timestamp against the last seen one.
    LaunchedEffect(me.userID) {
        val api = BridgeApi()
        val prefs = ctxMf.getSharedPreferences("taltetro", 0)
        while (true) {
            runCatching {
                // The first post is taken as the newest. An empty feed gives 0, and 0 is never
                // greater than the stored value, so no dot appears.
                val latest = api.momentsFeed(me.imToken, me.userID).posts.firstOrNull()?.createdAt ?: 0L
                // While Moments is open, the latest timestamp is stored as seen. A zero is never
                // stored, so an empty feed cannot reset it. Example: seen 1000 and latest 1200 on
                // tab 0 shows the dot; the next poll on tab 2 stores 1200.
                if (tab == 2) { if (latest > 0) prefs.edit().putLong("moments_seen", latest).apply(); momentsDot = false }
                else momentsDot = latest > prefs.getLong("moments_seen", 0L)
            }
            delay(60_000)
        }
    }
    // The dot clears as soon as the tab is opened, and the feed is refreshed to show what it
    // announced. The seen timestamp is only saved by the next poll that finds tab 2 still open.
    LaunchedEffect(tab) { if (tab == 2) { if (momentsDot) momentsVm.refresh(); momentsDot = false } }
    val openConvState = remember { mutableStateOf<ConversationInfo?>(null) }
    var openConv by openConvState
    var askJoinCode by remember { mutableStateOf(false) }
    // Open a conversation handed in from outside (e.g. a group joined via deep link).
    LaunchedEffect(externalOpen?.conversationID) {
        // The consumed callback sets pendingOpenConv back to null. That restarts this effect with
        // a null key, and it returns at once.
        val c = externalOpen ?: return@LaunchedEffect
        openConv = c; tab = 0; onExternalOpenConsumed()
    }

    // Request mic/camera + notification permission on entry (for calls + message alerts).
    val permLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermLauncherResult)
    val notifyPerm = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), NotifPermResult)
    LaunchedEffect(Unit) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices are not
        // asked.
        if (android.os.Build.VERSION.SDK_INT >= 33) notifyPerm.launch(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    // Notification-permission guide, shown when an automatic prompt is pending.
    var showNotifyGuide by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { if (com.taltetro.app.core.NotifyGuide.autoPromptPending(ctxMf)) showNotifyGuide = true }
    if (showNotifyGuide) com.taltetro.app.ui.common.NotifyGuideDialog { showNotifyGuide = false }

    openConv?.let { conv ->
        val isSingle = conv.conversationType == 1
        // Remember which conversation is open; cleared when the chat is disposed.
        DisposableEffect(conv.conversationID) {
            // The DisposableEffect is keyed on the conversation ID. Switching chats directly
            // clears the old ID and then sets the new one.
            com.taltetro.app.core.AppState.currentConversationID = conv.conversationID
            ClearConversationOnDispose()
        }
        // Keying by conversationID gives each conversation its own ChatViewModel. Without a key,
        // viewModel() would hand back the first conversation's instance for every later chat.
        val vm: ChatViewModel = viewModel(key = conv.conversationID, factory = factoryOf {
            ChatViewModel(
                ctxMf.applicationContext as android.app.Application, conv.conversationID,
                peerUserID = if (isSingle) conv.userID else null,
                groupID = if (!isSingle) conv.groupID else null,
                myUserID = me.userID, imToken = me.imToken,
            )
        })
        ChatScreen(
            vm = vm, title = conv.showName ?: "", myUserID = me.userID,
            imToken = me.imToken, friendUserID = if (isSingle) conv.userID else null, isSingle = isSingle,
            onBack = { openConv = null; convVm.refresh() },
            onCall = { video ->   // 1:1 call entry: request audio (+camera if video) first.
                permLauncher.launch(if (video)
                        arrayOf(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
                    else arrayOf(android.Manifest.permission.RECORD_AUDIO))
                conv.userID?.let { com.taltetro.app.call.CallManager.startCall(it, conv.showName ?: "", if (video) "video" else "audio") }
            },
            isGroup = !isSingle,
            onGroupCall = { video ->   // group call: same permission flow, group room signaling.
                permLauncher.launch(if (video)
                        arrayOf(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
                    else arrayOf(android.Manifest.permission.RECORD_AUDIO))
                conv.groupID?.let { gid ->
                    com.taltetro.app.call.CallManager.startGroupCall(gid, conv.showName ?: com.taltetro.app.core.L10n.tr("群通话", "Group call"), if (video) "video" else "audio")
                }
            },
            // Restore the per-conversation draft.
            initialDraft = conv.draftText ?: "",
            onOpenPerson = { uid -> navScope.launch { openConversationUserId(uid, openConvState) } },
        )
        // Returning here keeps the tab bar off screen while a chat is open.
        return
    }
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.weight(1f)) {
            when (tab) {
                0 -> ConversationsScreen(convVm, me, onOpen = { openConv = it })
                1 -> ContactsScreen(contactsVm, onChat = { f -> navScope.launch { openConversationFriend(f, openConvState) } },
                    // The "join group" row hands in "__join_group__" instead of a user: ask for the invite code.
                    onOpenUser = { uid -> if (uid == "__join_group__") askJoinCode = true
                        else navScope.launch { openConversationByUid(uid, openConvState) } },
                    onCreateGroup = { nm, ids, isChannel -> navScope.launch { createGroupAndOpen(nm, me, ids, isChannel, openConvState) } },
                    myUserID = me.userID, imToken = me.imToken)
                2 -> MomentsScreen(momentsVm)
                else -> ProfileScreen(me.userID, me.imToken, onLogout)
            }
        }
        // A typed invite code takes the way of a join link, so Root's join dialog shows the group
        // and opens it once joined.
        if (askJoinCode) JoinCodeDialog({ askJoinCode = false }) { code -> askJoinCode = false; DeepLinks.stash(DeepLink.Join(code)) }
        // Passing lang to the tab icons and labels makes them read this state, so they recompose
        // when the language changes.
        val lang = com.taltetro.app.core.L10n.langFlow.collectAsState()   // recompose on lang toggle
        // Frosted bottom tab bar: glassBottomBar on the NavigationBar.
        NavigationBar(containerColor = androidx.compose.ui.graphics.Color.Transparent, tonalElevation = 0.dp, modifier = Modifier.glassBottomBar()) {
            NavigationBarItem(selected = tab == 0, onClick = SelectTab0(tabState),
                icon = { ChatsTabIcon(lang) }, label = { ChatsTabLabel(lang) })
            NavigationBarItem(selected = tab == 1, onClick = SelectTab1(tabState),
                icon = { ContactsTabIcon(lang) }, label = { ContactsTabLabel(lang) })
            NavigationBarItem(selected = tab == 2, onClick = SelectTab2(tabState),
                icon = { MomentsTab(momentsDotState, lang) }, label = { MomentsTabLabel(lang) })
            NavigationBarItem(selected = tab == 3, onClick = SelectTab3(tabState),
                icon = { MeTabIcon(lang) }, label = { MeTabLabel(lang) })
        }
    }
}

/** ViewModel factory built from a constructor lambda. */
private inline fun <T : androidx.lifecycle.ViewModel> factoryOf(crossinline create: () -> T) =
    object : androidx.lifecycle.ViewModelProvider.Factory {
        // modelClass is ignored, and whatever the lambda builds is returned. The type the caller
        // declares must match that lambda's type.
        @Suppress("UNCHECKED_CAST")
        override fun <V : androidx.lifecycle.ViewModel> create(modelClass: Class<V>): V = create() as V
    }

/** Asks for a group invite code (the contacts row "Join group (invite code)"). */
@Composable
private fun JoinCodeDialog(onDismiss: () -> Unit, onCode: (String) -> Unit) {
    var code by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onCode(code.trim()) }, enabled = code.isNotBlank()) { Text(L10n.tr("加入", "Join")) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(L10n.tr("取消", "Cancel")) } },
        title = { Text(L10n.tr("加入群(邀请码)", "Join group (invite code)")) },
        text = { OutlinedTextField(code, { code = it }, singleLine = true, label = { Text(L10n.tr("邀请码", "Invite code", "邀請碼")) }) },
    )
}

/** The state accessors that the tab and dialog pieces call. */
internal fun mainFlowLang(lang: State<String>): String = lang.value
internal fun momentsDotShown(momentsDot: MutableState<Boolean>): Boolean = momentsDot.value
internal fun setMainFlowTab(tab: MutableIntState, index: Int) { tab.intValue = index }
internal fun setRootUpdateInfo(updateInfo: MutableState<Triple<String, String, String>?>, value: Triple<String, String, String>?) {
    updateInfo.value = value
}
