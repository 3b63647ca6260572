package com.taltetro.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.TaltetroTheme

/**
 * Lambdas are held in vals so each composable body is built once and reused; the nesting order is
 * fixed: themedRoot wraps rootSurface in the theme, which fills a full-size Surface with Root.
 */
internal object MainActivityContent {
    internal val root: @Composable () -> Unit = {
        Root()
    }

    internal val rootSurface: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            content = root
        )
    }

    internal val themedRoot: @Composable () -> Unit = {
        TaltetroTheme(content = rootSurface)
    }

    /**
     * RowScope receivers suit these as button content; labels come from L10n.tr with Chinese and
     * English text.
     */
    internal val updateLabel: @Composable RowScope.() -> Unit = {
        Text(L10n.tr("去更新", "Update"))
    }

    internal val laterLabel: @Composable RowScope.() -> Unit = {
        Text(L10n.tr("以后再说", "Later"))
    }
}
