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
 * fixed: lambda-3 wraps lambda-2 in the theme, which fills a full-size Surface with Root.
 */
internal object ComposableSingletonsMainActivityKt {
    internal val `lambda-1`: @Composable () -> Unit = {
        Root()
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            content = `lambda-1`
        )
    }

    internal val `lambda-3`: @Composable () -> Unit = {
        TaltetroTheme(content = `lambda-2`)
    }

    /**
     * RowScope receivers suit these as button content; labels come from L10n.tr with Chinese and
     * English text.
     */
    internal val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text(L10n.tr("去更新", "Update"))
    }

    internal val `lambda-5`: @Composable RowScope.() -> Unit = {
        Text(L10n.tr("以后再说", "Later"))
    }
}
