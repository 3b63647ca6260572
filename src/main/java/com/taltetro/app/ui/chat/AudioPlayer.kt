package com.taltetro.app.ui.chat

import android.media.MediaPlayer
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 語音播放的單例播放器。
 *
 * 用 currentID 識別正在播的是哪一個項目，UI 端比對 currentID 即可決定顯示暫停 icon 還是播放 icon。
 */
internal object AudioPlayer {
    private var player: MediaPlayer? = null

    /** 目前正在播（或暫停中）的 id；null 代表沒有播放或最近 stop。 */
    val currentID = MutableStateFlow<String?>(null)

    /** 是否正在播放（false = 已 pause 或已停止）。 */
    val playing = MutableStateFlow(false)

    /**
     * 若 [id] 與目前播的相同 → toggle 暫停/繼續並回傳 true；
     * 沒有播放器或 id 不同 → 回傳 false。切換失敗時 stop() 回到乾淨狀態。
     */
    fun togglePause(id: String): Boolean {
        val cur = player ?: return false
        if (currentID.value != id) return false
        runCatching {
            if (cur.isPlaying) {
                cur.pause()
                playing.value = false
            } else {
                cur.start()
                playing.value = true
            }
        }.onFailure { stop() }
        return true
    }

    /**
     * 停掉舊的，以 [id] 開始播放本機 [file]。若 MediaPlayer 建構或 prepare 拋錯，
     * 先 stop() 回到乾淨狀態再把例外往上拋。
     */
    fun start(id: String, file: File) {
        stop()
        try {
            val p = MediaPlayer().also { player = it }
            p.setDataSource(file.absolutePath)
            p.prepare()
            p.start()
            // On completion the player is released and the state is reset, so currentID and
            // playing go back to idle.
            p.setOnCompletionListener { stop() }
            currentID.value = id
            playing.value = true
        } catch (t: Throwable) {
            // Releases a half-built player and clears the state before rethrowing, so a failed
            // start leaves nothing playing.
            stop()
            throw t
        }
    }

    /** 播放本機 [file]：同一個檔案 → toggle 暫停/繼續；否則重新開始播放。 */
    fun play(file: File) {
        // The "file:" prefix plus absolute path makes the same file always map to the same id, so
        // a second tap toggles pause.
        val id = "file:" + file.absolutePath
        if (!togglePause(id)) {
            start(id, file)
        }
    }

    /** 拖曳跳轉，0f~1f。沒有播放器 → no-op。 */
    fun seekTo(fraction: Float) {
        val p = player ?: return
        runCatching {
            // Fraction is clamped first; for example 0.5 of a 30000 ms track seeks to 15000 ms.
            p.seekTo((p.duration * fraction.coerceIn(0f, 1f)).toInt())
        }
    }

    /** 目前在播的定位（ms）；沒播 / 出錯 → 0。 */
    fun positionMs(): Int = runCatching { player?.currentPosition ?: 0 }.getOrDefault(0)

    /** 目前在播的音訊總長（ms）；沒播 / 出錯 → 0。 */
    fun durationMs(): Int = runCatching { player?.duration ?: 0 }.getOrDefault(0)

    /** 釋放資源並重設狀態。 */
    fun stop() {
        // release may throw on a broken player; the state is still reset below.
        runCatching { player?.release() }
        player = null
        currentID.value = null
        playing.value = false
    }
}
