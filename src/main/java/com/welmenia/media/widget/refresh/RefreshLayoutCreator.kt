/*
 * Sets classic header and footer as the defaults of every SmartRefreshLayout; being static, they
 * should be set before such layouts are built.
 */
package com.welmenia.media.widget.refresh

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

object RefreshLayoutCreator {
    fun create() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }
}
