/*
 * No-argument callback bound to one image URL, asking the view model to remove it.
 */
package com.taltetro.app.ui.moments

internal class RemoveImageAction(
    private val vm: MomentsViewModel,
    private val url: String
) : () -> Unit {
    override fun invoke() { vm.removeImage(url) }
}
