/*
 * Fills a VideoDetailTikTokActivity's mJumpId field from its "jumpId" parameter by asking each
 * parser registered with TheRouter to resolve it. Every parser returning non-null overwrites the
 * field, so the last successful one wins. Parser exceptions are swallowed, with a stack trace
 * printed only in debug mode.
 */
package com.welmenia.media.video.ui.activity;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class VideoDetailTikTokActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.2";
    public static final String TAG = "Created by routerdev, and APT Version is 1.2.2.";

    /**
     * Does nothing for null or any other type, since instanceof is false there.
     */
    public static void autowiredInject(Object instance) {
        if (instance instanceof VideoDetailTikTokActivity) {
            VideoDetailTikTokActivity activity = (VideoDetailTikTokActivity) instance;
                for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    Object result = parser.parse("java.lang.String", activity, new AutowiredItem("java.lang.String","jumpId",0,"","com.welmenia.media.video.ui.activity.VideoDetailTikTokActivity","mJumpId",false,"No desc."));
                    // A null result leaves the field's current value unchanged.
                    if (result != null) {
                        activity.mJumpId = (java.lang.String) result;
                    }
                } catch(Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                }
        }
    }

}
