/* Stand-in for the OpenIM Android SDK's message manager: message calls of one client on ImServer. */
package io.openim.android.sdk.manager

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.enums.ViewType
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.AdvancedMessage
import io.openim.android.sdk.models.CustomElem
import io.openim.android.sdk.models.FileElem
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.OfflinePushInfo
import io.openim.android.sdk.models.PictureElem
import io.openim.android.sdk.models.PictureInfo
import io.openim.android.sdk.models.QuoteElem
import io.openim.android.sdk.models.SearchResult
import io.openim.android.sdk.models.SoundElem
import io.openim.android.sdk.models.TextElem
import io.openim.android.sdk.models.VideoElem
import io.openim.android.sdk.server.ImServer
import java.io.File

class MessageManager internal constructor(private val client: OpenIMClient) {
    fun setAdvancedMsgListener(listener: OnAdvanceMsgListener) { client.msgListener = listener }

    fun createTextMessage(text: String): Message = create(101).apply { textElem = TextElem().apply { content = text } }

    fun createCustomMessage(data: String, extension: String, description: String): Message = create(110).apply {
        customElem = CustomElem().apply { this.data = data; this.extension = extension; this.description = description }
    }

    fun createImageMessageFromFullPath(path: String): Message = create(102).apply {
        pictureElem = PictureElem().apply { sourcePath = path; sourcePicture = PictureInfo().apply { size = File(path).length(); type = File(path).extension } }
    }

    fun createSoundMessageFromFullPath(path: String, duration: Long): Message = create(103).apply {
        soundElem = SoundElem().apply { soundPath = path; dataSize = File(path).length(); this.duration = duration }
    }

    fun createVideoMessageFromFullPath(path: String, videoType: String, duration: Long, snapshotPath: String): Message = create(104).apply {
        videoElem = VideoElem().apply {
            videoPath = path; this.videoType = videoType; videoSize = File(path).length(); this.duration = duration; this.snapshotPath = snapshotPath
        }
    }

    fun createFileMessageFromFullPath(path: String, fileName: String): Message = create(105).apply {
        fileElem = FileElem().apply { filePath = path; this.fileName = fileName; fileSize = File(path).length() }
    }

    /** The same content as [message], to be sent anew. */
    fun createForwardMessage(message: Message): Message = create(message.contentType).apply {
        textElem = message.textElem; customElem = message.customElem; quoteElem = message.quoteElem; pictureElem = message.pictureElem
        soundElem = message.soundElem; videoElem = message.videoElem; fileElem = message.fileElem
    }

    fun createQuoteMessage(text: String, message: Message): Message = create(114).apply {
        quoteElem = QuoteElem().apply { this.text = text; quoteMessage = message }
    }

    private fun create(contentType: Int) = ImServer.newMessage(client.loginUserID, contentType)

    /** Sends to [recvID] or into [groupID] (the other is null or empty); the push info is not used here. */
    fun sendMessage(callback: OnMsgSendCallback, message: Message, recvID: String?, groupID: String?, offlinePushInfo: OfflinePushInfo?) =
        ImServer.post {
            val sent = try {
                if (client.loginStatus != 3) throw ImServer.ImError(ImServer.ERR_NOT_LOGGED_IN, "not logged in")
                ImServer.send(client, message, recvID, groupID) { callback.onProgress(it) }
            } catch (e: Exception) {
                return@post callback.onError(ImServer.codeOf(e), e.message)
            }
            callback.onSuccess(sent)
        }

    /**
     * viewType is ignored in this stub, so History and Search read the same page, unlike the
     * OpenIM SDK, which passes it on to choose the message view.
     */
    fun getAdvancedHistoryMessageList(callback: OnBase<AdvancedMessage>, conversationID: String, startMsg: Message?, count: Int, viewType: ViewType) =
        client.call(callback) { ImServer.history(it, conversationID, startMsg, count) }

    fun markConversationMessageAsRead(conversationID: String, callback: OnBase<String>) =
        client.call(callback) { ImServer.markRead(it, conversationID); "" }

    fun revokeMessageV2(callback: OnBase<String>, conversationID: String, clientMsgID: String) =
        client.call(callback) { ImServer.revoke(it, conversationID, clientMsgID); "" }

    fun deleteMessageFromLocalAndSvr(conversationID: String, clientMsgID: String, callback: OnBase<String>) =
        client.call(callback) { ImServer.deleteMessage(it, conversationID, clientMsgID); "" }

    /** keywordListMatchType 1 wants every keyword, 0 any; times in seconds (see ImServer.search). */
    fun searchLocalMessages(
        callback: OnBase<SearchResult>, conversationID: String, keywordList: List<String>, keywordListMatchType: Int,
        senderUserIDList: List<String>, messageTypeList: List<Int>, searchTimePosition: Int, searchTimePeriod: Int,
        pageIndex: Int, count: Int,
    ) = client.call(callback) {
        ImServer.search(it, conversationID, keywordList, keywordListMatchType == 1, senderUserIDList, messageTypeList,
            searchTimePosition, searchTimePeriod, pageIndex, count)
    }
}
