/*
 * Opens uni-app mini programs through the DCloud SDK, either reopening a package already released
 * on the device or asking the server for its latest package first. openUniApp checks tenant and
 * key, then reopens a package opened within the last five minutes, or goes through
 * downloadUpdateUniApp. That method compares the server versionCode with the stored one, downloads
 * a newer .wgt and releases it via releaseWgtToRunPath before opening. Two maps are shared:
 * mUniAppMap keeps each appId's last open time and packageId, and mUniMPCaches keeps opened
 * instances by packageId so events can be sent to them and capsule close can shut them.
 */
package com.welmenia.media.style.uniapp

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.TimeUtils
import com.drake.net.Get
import com.drake.net.utils.scopeNet
import com.welmenia.media.extensions.error
import com.welmenia.media.extensions.md5
import com.welmenia.media.extensions.newGson
import com.welmenia.media.extensions.toast
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.model.UserInfo
import com.welmenia.media.network.SignHelper
import com.welmenia.media.persistence.MMKVAppSettings
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.style.uniapp.model.AppletModel
import com.welmenia.media.style.uniapp.model.BaseUniAppModel
import com.welmenia.media.style.uniapp.model.UniApp
import com.welmenia.media.utils.ManifestUtils
import com.welmenia.media.utils.UserSaved
import com.welmenia.media.utils.download.download
import com.welmenia.media.utils.download.dir.PrivateUniAppFileDir
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.Interface.IUniMP
import io.dcloud.feature.unimp.DCUniMPJSCallback
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration

object UniAppUtils {

    private const val FM_APPLET_KEY = "FM_APPLET_KEY"
    private const val FM_APPLET_SIGN = "FM_APPLET_SIGN"
    private const val FM_APPLET_TIMESTAMP = "FM_APPLET_TIMESTAMP"
    private const val FM_APPLET_VNO = "FM_APPLET_VNO"
    private const val FM_APPLET_VNO_VALUE = "1.0.0"
    private const val FM_PARAM_ID = "appId"
    /**
     * Milliseconds, compared against differences of TimeUtils.getNowMills(); 300000 ms is the
     * five-minute reuse window.
     */
    private const val INTERVAL_TIME = 300000
    private const val TAG = "UniApp"

    // appId 与最近一次打开的时间、packageId，用于判定 5 分钟内是否直接打开
    internal val mUniAppMap = hashMapOf<String, UniApp>()

    // packageId 与已打开的小程序实例
    private val mUniMPCaches = hashMapOf<String, IUniMP>()

    /**
     * The same manifest key is also sent as a header and appended to the signature in
     * downloadUpdateUniApp.
     */
    fun isEnable(): Boolean {
        return ManifestUtils.uniAppKey.isNotEmpty()
    }

    /**
     * block is not run when the tenant or key check fails; on the other paths it runs once the
     * open attempt, download or server reply is handled.
     */
    fun openUniApp(context: Context, appId: String, path: String? = null, block: () -> Unit = {}) {
        if (!GlobalConfig.isOriginTenant()) {
            toast("未启用小程序!")
            return
        }

        if (!isEnable()) {
            toast("未启用小程序!")
            return
        }

        if (mUniAppMap.containsKey(appId)) {
            mUniAppMap[appId]!!.apply {
                // Example: opened at 1,000,000 ms and requested again at 1,200,000 gives 200,000 <
                // 300,000, so it opens directly; at 1,400,000 the gap is 400,000 and the server is
                // queried again.
                if (TimeUtils.getNowMills() - this.lastOpenTime < INTERVAL_TIME) {
                    // 属于 5 分钟内加载过，直接打开
                    openUniAppById(context, this.packageId, path)?.let {
                        // The time is refreshed only when opening succeeds, so after a failed open
                        // the old timestamp expires and the server is queried again.
                        this.lastOpenTime = TimeUtils.getNowMills()
                        mUniAppMap[appId] = this
                    }
                    block()
                } else {
                    // 不属于 5 分钟内加载过，重新下载请求
                    downloadUpdateUniApp(context, appId, block, path)
                }
            }
        } else {
            downloadUpdateUniApp(context, appId, block, path)
        }
    }

    /**
     * 打开已缓存的小程序
     * @return 打开的小程序实例，出错时为 null
     */
    private fun openUniAppById(context: Context, packageId: String, path: String? = null): IUniMP? {
        error("openUniAppById packageId=$packageId, path=$path", tag = TAG)
        try {
            val opts = UniMPOpenConfiguration()
            // 暗黑模式适配
            opts.extraData["darkmode"] = "auto"
            path?.apply {
                opts.path = this
            }
            // The instance is cached by packageId, replacing any earlier one, so sendUniMPEvent
            // and the capsule close callback can reach it.
            val iUniMP = DCUniMPSDK.getInstance().openUniMP(context, packageId, opts)
            mUniMPCaches[packageId] = iUniMP
            return iUniMP
        } catch (e: Exception) {
            e.printStackTrace()
            toast("打开小程序出错！")
        }
        return null
    }

    fun setMenuActionSheetItemsClickCallBack(fragmentActivity: FragmentActivity) {
        if (!GlobalConfig.isOriginTenant()) {
            return
        }
        DCUniMPSDK.getInstance().setDefMenuButtonClickCallBack { packageId, sheetItemId ->
            error("MenuButtonClick packageId=$packageId, sheetItemId=$sheetItemId", tag = TAG)
            // The callback returns true only for the sheet item id "gy".
            sheetItemId == "gy"
        }
    }

    fun receiveUniMPMessage(fragmentActivity: FragmentActivity, block: (DCUniMPJSCallback) -> Unit = {}) {
        if (!GlobalConfig.isOriginTenant()) {
            return
        }
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack { packageId, event, data, callback ->
            error("onUniMPEventReceive packageId" + packageId + " event=" + event + " data=" + data, tag = TAG)
            // Only the SCGetUserInfo event is answered; every other event is just logged.
            if (event == UniMPMessage.SCGetUserInfo.name) {
                if (UserSaved.isLogin()) {
                    // 已经登录，回传用户信息
                    UserSaved.getUserInfo()?.also {
                        // The stored user is sent back as UserInfo JSON; if the login flag is set
                        // but no user info is stored, null is sent instead.
                        callback.invoke(newGson.toJson(it, UserInfo::class.java))
                    } ?: also {
                        callback.invoke(null)
                    }
                } else {
                    // 拉起登录
                    fragmentActivity.withLogin {
                        // The callback is not answered here; it is handed to block after login so
                        // the caller can reply to the mini program.
                        block(callback)
                    }
                }
            }
        }
    }

    // 向已打开的小程序发送事件
    fun sendUniMPEvent(packageId: String, event: String, data: Any) {
        if (!GlobalConfig.isOriginTenant()) {
            return
        }
        // Does nothing if the package was never opened in this process or was removed after a
        // capsule close.
        mUniMPCaches[packageId]?.sendUniMPEvent(event, data)
    }

    /**
     * 全局监听胶囊按钮的关闭点击事件
     */
    fun setCapsuleCloseButtonClickCallBack() {
        DCUniMPSDK.getInstance().setCapsuleCloseButtonClickCallBack { packageId ->
            error("setCapsuleCloseButtonClickCallBack packageId=$packageId", tag = TAG)
            if (mUniMPCaches.containsKey(packageId)) {
                mUniMPCaches[packageId]?.let {
                    // Only running instances are closed and removed; a cached instance that is not
                    // running stays in the map.
                    if (it.isRuning) {
                        it.closeUniMP()
                        mUniMPCaches.remove(packageId)
                    }
                }
            }
        }
    }

    /**
     * 响应 startActivityForUniMPTask 事件
     * @param packageId
     */
    fun startActivityForUniMPTask(packageId: String) {
        DCUniMPSDK.getInstance().startActivityForUniMPTask(packageId, Intent())
    }


    /**
     * 更新并打开 wgt
     */
    private fun downloadUpdateUniApp(context: Context, appId: String, block: () -> Unit = {}, path: String?) {
        // Any exception from the request or its parsing ends in catch, which only shows a toast
        // and does not run block.
        scopeNet {
            val url = GlobalConfig.uniAppBaseUrl + "api/latestPackage"
            val model = Get<BaseUniAppModel<AppletModel>>(url) {
                // One timestamp is used for both the header and the signature map, so the two
                // always match.
                val timestamp = TimeUtils.getNowMills().toString()
                addHeader(FM_APPLET_KEY, ManifestUtils.uniAppKey)
                addHeader(FM_APPLET_VNO, FM_APPLET_VNO_VALUE)
                addHeader(FM_APPLET_TIMESTAMP, timestamp)
                val map = mapOf(
                    FM_APPLET_VNO to FM_APPLET_VNO_VALUE,
                    "FM_APPLET_#" to "#",
                    FM_APPLET_TIMESTAMP to timestamp
                )
                // The signature is the string from handleUniAppParamToSign(map) followed by the
                // uni-app key, hashed with md5.
                addHeader(FM_APPLET_SIGN, SignHelper.handleUniAppParamToSign(map).plus(ManifestUtils.uniAppKey).md5())
                param(FM_PARAM_ID, appId)
            }.await()

            // 是否需要更新
            val oldVersionCode = MMKVAppSettings.getUniAppVersionCode(appId)
            val data = model.data
            if (model.status == 0 && data != null) {
                // Example: stored version 3 and server version 4 starts a download; server version
                // 3 opens the already released package.
                if (data.versionCode > oldVersionCode) {
                    // 下载小程序
                    if (data.url.isNullOrEmpty()) {
                        toast("更新小程序地址出错！")
                    } else {
                        // The file is named by packageId, so each package has one .wgt file in the
                        // private uni-app directory.
                        val fileName = "${data.packageId}.wgt"
                        download(this, data.url, PrivateUniAppFileDir, fileName) {
                            onComplete { file ->
                                block()
                                // block runs before the release, whose result arrives later in its
                                // own callback.
                                releaseWgtToRunPath(context, appId, data, file.path, path)
                            }
                            onError {
                                block()
                                toast("下载小程序出错，请重试")
                            }
                        }
                    }
                } else {
                    // 不需要更新
                    block()
                    // 已下载的，直接打开
                    openUniAppById(context, data.packageId, path)?.also {
                        // Recording the open time lets the next openUniApp call within five
                        // minutes skip the server request.
                        mUniAppMap[appId] = UniApp(appId, TimeUtils.getNowMills(), data.packageId)
                    }
                }
            } else {
                block()
                // A non-zero status or missing data shows the server's message.
                toast(model.message)
            }
        }.catch {
            toast("更新小程序出错！")
        }
    }

    /**
     * 将 .wgt 资源文件释放到运行路径
     * @param context
     * @param appId
     * @param appletModel
     * @param uniAppPath
     */
    private fun releaseWgtToRunPath(context: Context, appId: String, appletModel: AppletModel, uniAppPath: String, path: String?) {
        val conf = UniMPReleaseConfiguration()
        conf.wgtPath = uniAppPath
        conf.password = null //无需密码可传null
        // The version code is saved only when the result code is 1, so after a failed release the
        // stored version stays old and the next request downloads the package again.
        DCUniMPSDK.getInstance().releaseWgtToRunPath(appletModel.packageId, conf) { i, o ->
            error("releaseWgtToRunPath appId=$appId, uniAppPath=$uniAppPath code=$i", tag = TAG)
            if (i == 1) {
                MMKVAppSettings.saveUniAppVersionCode(appId, appletModel.versionCode)

                openUniAppById(context, appletModel.packageId, path)?.also {
                    // The appId is recorded for the five-minute reuse only when opening succeeds.
                    mUniAppMap[appId] = UniApp(appId, TimeUtils.getNowMills(), appletModel.packageId)
                }
            } else {
                toast("wgt出错！")
            }
        }
    }
}
