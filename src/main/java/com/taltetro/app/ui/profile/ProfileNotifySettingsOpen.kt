/*
 * Click handler that opens the system notification settings page for this app's "messages"
 * channel.
 */
package com.taltetro.app.ui.profile

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast

import androidx.compose.foundation.layout.ColumnScope

class ProfileNotifySettingsOpen(
    private val sectionCard: ColumnScope,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Any failure to build or start the settings activity is caught, and its message is shown
        // in a short toast.
        runCatching {
            val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                // The channel id picks which channel's settings the page shows.
                putExtra(Settings.EXTRA_CHANNEL_ID, "messages")
            }
            context.startActivity(intent)
        }.onFailure {
            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
        }
    }
}
