/*
 * Base Application that sets up the app's shared libraries once per process and also serves as
 * Coil's image loader factory and the picture selector's app provider. The init block runs at
 * construction, before onCreate. onCreate then initialises the libraries in a fixed order and, on
 * API levels above M, registers a default-network callback last. That callback shows a toast when
 * the network is lost, but only while the app is in the foreground in the main process.
 */
package com.welmenia.media.base

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.app.IApp
import com.luck.picture.lib.app.PictureAppMaster
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.welmenia.media.basiclib.R
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.jsbridge.webkit.DWebView
import com.welmenia.media.network.Spider
import com.welmenia.media.update.UpdateManager
import com.welmenia.media.utils.FontScaleUtils
import com.welmenia.media.utils.LanguageHelper
import com.welmenia.media.utils.PlayerManager
import com.welmenia.media.widget.refresh.RefreshLayoutCreator
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import com.therouter.theRouterUseAutoInit
import jonathanfinerty.once.Once
import me.jessyan.autosize.AutoSize
import org.jaaksi.rxcache.RxCache

abstract class BaseApplication : Application(), ImageLoaderFactory, IApp {

    init {
        // Runs while the object is constructed, so this happens before anything in onCreate,
        // including Utils.init.
        RefreshLayoutCreator.create()
    }

    // 网络断开时提示
    private val callback = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            // Requiring both conditions means a background app or a secondary process never shows
            // the toast.
            if (AppUtils.isAppForeground() && ProcessUtils.isMainProcess()) {
                R.string.empty_network_message_1.toText().toast()
            }
        }
    } else null

    override fun onCreate() {
        super.onCreate()
        //工具类初始化
        Utils.init(this)
        //缓存初始化
        CacheDiskStaticUtils.setDefaultCacheDiskUtils(CacheDiskUtils.getInstance("baseCache"))
        //日志打印工具
        LogUtils.getConfig()
            .setLogSwitch(AppUtils.isAppDebug())
            .setConsoleSwitch(AppUtils.isAppDebug())
            .setGlobalTag("SCTV")
        //Toast初始化
        Toaster.init(this)
        //注册监听每个Activity的生命周期
        registerActivityLifecycleCallbacks(GlobalActivityLifecycleCallback())
        //路由初始化
        theRouterUseAutoInit = false
        // isDebug is set before TheRouter.init so the setting is already in place when init runs.
        if (AppUtils.isAppDebug()) {
            TheRouter.isDebug = true
        }
        TheRouter.init(applicationContext)
        //图片
        PictureAppMaster.getInstance().app = this
        //播放组件初始化
        PlayerManager.setup()
        //事件总线
        LiveEventBus.config()
            .setContext(this)
            .autoClear(true)
            .enableLogger(true)
            .lifecycleObserverAlwaysActive(true)
        //奔溃日志组件
        CrashUtils.init()
        //初始化MMKV
        MMKV.initialize(this)
        //初始化Once
        Once.initialise(this)
        //初始化Spider
        Spider.initNet(this)
        //初始化软更新
        UpdateManager.init(this)
        //多语言初始化
        LanguageHelper.setDefaultLanguage()
        //屏幕适配
        AutoSize.initCompatMultiProcess(this)
        // Runs right after the multi-process compat call, so AutoSize is set up in every process.
        AutoSize.checkAndInit(this)
        FontScaleUtils.setNotFollowSysFontScale()//不扩大字体
        FontScaleUtils.setDefaultFontScale()//正常字体
        //初始化RxCache
        RxCache.initialize(this)
        // Only the main process builds the throwaway DWebView; any exception is printed and
        // swallowed so the rest of startup still runs.
        if (ProcessUtils.isMainProcess()) {
            try {
                DWebView(this).destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Same API check as the callback's creation, so callback is non-null here; the let still
        // skips a null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            callback?.let { getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(it) }
        }
    }

    /**
     * Coil calls this to build its image loader. From API 28 (P), GIFs are decoded with the
     * platform ImageDecoder; on older versions GifDecoder is used. SVG decoding is added on every
     * version.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this).components {
            // GIFs
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
            //SVGs
            add(SvgDecoder.Factory())
        }.build()
    }

    override fun getAppContext(): Context {
        return this
    }

    /**
     * No custom engine is supplied to the picture library.
     */
    override fun getPictureSelectorEngine(): PictureSelectorEngine? {
        return null
    }

}
