package com.taltetro.app.ui.common

import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

/// 通知引导：告诉用户怎样让消息与来电通知正常送达。登录后自动弹一次（NotifyGuide），「我」页可再次打开。
@Composable
fun NotifyGuideDialog(onDismiss: () -> Unit) {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(L10n.tr("开启通知", "Turn on notifications", "開啟通知")) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(L10n.tr("为了及时收到消息和来电：", "To get messages and calls on time:", "為了及時收到訊息和來電："),
                    style = MaterialTheme.typography.bodyMedium)
                Text(L10n.tr("1. 在系统设置里允许本应用的通知，并打开「消息」和「来电」通道。",
                    "1. Allow this app's notifications in system settings, with the Messages and Incoming calls channels on.",
                    "1. 在系統設定中允許本應用程式的通知，並開啟「訊息」和「來電」通道。"),
                    color = EColors.inkSoft, style = MaterialTheme.typography.bodySmall)
                Text(L10n.tr("2. 在电池设置里允许本应用后台运行（不受电池优化限制）。",
                    "2. Let the app run in the background in battery settings (no battery optimisation).",
                    "2. 在電池設定中允許本應用程式在背景執行（不受電池最佳化限制）。"),
                    color = EColors.inkSoft, style = MaterialTheme.typography.bodySmall)
            }
        },
        confirmButton = {
            // Opening the settings screen can fail on some devices; the error is shown as a toast.
            Button(onClick = {
                runCatching {
                    context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }.onFailure { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
                onDismiss()
            }) { Text(L10n.tr("去设置", "Open settings", "前往設定")) }
        },
        dismissButton = {
            OutlinedButton(onClick = onDismiss) { Text(L10n.tr("知道了", "Got it", "知道了")) }
        },
        shape = RoundedCornerShape(16.dp)
    )
}
