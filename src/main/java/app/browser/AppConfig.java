/*
 * Holds the app's build-time settings as public static fields. Each field has a declared default,
 * and init overwrites every field with a second set of values. Several of those values differ from
 * the declarations, such as copying, terms display, the welcome page and version checking, so code
 * that reads a field before init runs sees the declared value. String settings are either plain
 * literals or passed through EncodedStrings.decode, which falls back to its input when decoding
 * fails.
 */
package app.browser;

/**
 * 代码配置项，通过替换值修改配置
 */
public class AppConfig {


    /**
     * Each call assigns the same constants, so calling it again resets any field that other code
     * changed at runtime.
     */
    public static void init() {
        replaceflag_IS_ALLOW_CAPTURE = true;
        replaceflag_IS_CAN_COPY = true;
        replaceflag_IS_FULL_SCREEN = false;
        // Because decode returns its input when it cannot decode, these non-null literals always
        // leave the field holding a string, never null.
        replaceflag_mHomeUrl = EncodedStrings.decode("");
        // Assigned as a plain literal rather than through decode, unlike the home address and
        // search engine settings.
        replaceflag_innerDomain = "";
        replaceflag_search_engine_baidu = EncodedStrings.decode("");
        replaceflag_IS_SHOW_AD = false;
        replaceflag_IS_SHOW_WELCOME = false;
        // The ad key and slot ids become "0" here, while their declarations default to empty
        // strings.
        replaceflag_CSJ_APP_KEY = "0";
        /**
         * 自定义应用ua
         */
        replaceflag_UserAgent = "";
        replaceflag_rewardsAd = "0";
        replaceflag_splashAdId = "0";
        replaceflag_infoFlowAd = "0";
        replaceflag_popAd = "0";

        replaceflag_IS_SHOW_EXITDIALOG = false;
        replaceflag_IS_SHOW_TOP_SEARCHBAR = false;
        replaceflag_IS_ALLOW_DOWNLOAD = true;
        replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = false;
        replaceflag_IS_SHOW_REGLAWS = false;
        replaceflag_UMENG_APPKEY = "";
        replaceflag_IS_SHOW_REGMACHINE = false;
        replaceflag_REGMACHINE_TIPS = "";
        replaceflag_REGMACHINE_SECRET = EncodedStrings.decode("");
        // Version checking and its EVERYTIME flag are both switched on here, although both are
        // declared false.
        replaceflag_IS_SHOW_CHECKVERSION = true;
        replaceflag_CHECKVERSION_URL = EncodedStrings.decode("");
        replaceflag_CHECKVERSION_EVERYTIME = true;
        replaceflag_INJECT_JS = "";
        replaceflag_IS_ENABLE_SHOT = false;
        replaceflag_SHOT_URL = EncodedStrings.decode("");
        replaceflag_SHOT_SPAN = EncodedStrings.decode("");
        replaceflag_SHOT_FREQUENCE = EncodedStrings.decode("");


        replaceflag_AD_PLUGIN_ID = EncodedStrings.decode("");
        replaceflag_PAY_PLUGIN_ID = EncodedStrings.decode("");
        replaceflag_POP_PLUGIN_ID = EncodedStrings.decode("");
        replaceflag_TASK_PLUGIN_ID = EncodedStrings.decode("");
        replaceflag_VERSION_PLUGIN_ID = EncodedStrings.decode("");
        replaceflag_IS_ENABLE_SMS = false;
        replaceflag_IS_SMS_PERMISSION_MUST = false;
        replaceflag_USER_NAME = EncodedStrings.decode("");
        // The interval is kept as text, so any numeric use has to parse it.
        replaceflag_POPVEDIOAD_SPAN = "0";

        replaceflag_STATUSBARCOLOR = EncodedStrings.decode("");
        replaceflag_IS_SHOWADTIME = false;

        replaceflag_IS_WEB_DOWNPULL = false;
        replaceflag_IS_VERTICAL = true;
        replaceflag_IS_SAVEPIC = true;
        replaceflag_IS_FULLVIDEO_INBROWSER = false;
        replaceflag_IS_SHOW_DIRECTION = false;
        replaceflag_IS_SHOW_PERMISSION_ONLOAD = true;
        replaceflag_IS_SHOW_TIPSDIALOG = false;
        replaceflag_TIPS_DIALOG_INFO = "";
        replaceflag_TIPS_DIALOG_URL = "";
        replaceflag_IS_CAN_CANCEL_TIPSDIALOG = false;
        replaceflag_IS_SHOW_COUNTER = false;

    }

    /**
     * 应用计数器
     */
    public static boolean replaceflag_IS_SHOW_COUNTER = false;
    /**
     * 是否全屏显示
     */
    public static boolean replaceflag_IS_FULL_SCREEN = false;
    public static boolean replaceflag_IS_SHOW_DIRECTION = false;
    /**
     * 是否显示服务条款
     */
    public static boolean replaceflag_IS_SHOW_REGLAWS = true;

    /**
     * 主页网址
     */
    public static String replaceflag_mHomeUrl = "";
    /**
     * 内部站点域名
     */
    public static String replaceflag_innerDomain = "";
    /**
     * js注入
     */
    public static String replaceflag_INJECT_JS = "";


    /**
     * 是否显示欢迎页
     */
    public static boolean replaceflag_IS_SHOW_WELCOME = true;
    /**
     * 默认是否显示开屏广告
     */
    public static boolean replaceflag_IS_SHOW_AD = false;

    /**
     * Kept as strings, so any numeric parsing is left to the code that reads them.
     */
    public static String replaceflag_CSJ_APP_KEY = "";
    public static String replaceflag_rewardsAd = "";
    public static String replaceflag_splashAdId = "";
    public static String replaceflag_infoFlowAd = "";
    public static String replaceflag_popAd = "";

    /**
     * 应用自定义User-Agent
     */
    public static String replaceflag_UserAgent = "";


    /**
     * 允许保存网页上的图片
     */
    public static boolean replaceflag_IS_SAVEPIC = true;

    public static boolean replaceflag_IS_SHOW_EXITDIALOG = false;

    /**
     * 允许全屏显示视频等
     */
    public static boolean replaceflag_IS_FULLVIDEO_INBROWSER = false;
    /**
     * 全局搜索引擎
     */
    public static String replaceflag_search_engine_baidu = "";

    /**
     * 应用是否显示顶部搜索框
     */
    public static boolean replaceflag_IS_SHOW_TOP_SEARCHBAR = false;
    public static boolean replaceflag_IS_ALLOW_CAPTURE = true;
    /**
     * Declared false, but init switches copying on.
     */
    public static boolean replaceflag_IS_CAN_COPY = false;
    public static boolean replaceflag_IS_WEB_DOWNPULL = false;
    /**
     * 是否允许下载
     */
    public static boolean replaceflag_IS_ALLOW_DOWNLOAD = true;
    /**
     * 是否显示底部导航栏
     */
    public static boolean replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = false;
    /**
     * 是否显示广告倒计时
     */
    public static boolean replaceflag_IS_SHOWADTIME = false;
    /**
     * 友盟AppKey
     */
    public static String replaceflag_UMENG_APPKEY = "";
    public static String replaceflag_USER_NAME = "";

    public static boolean replaceflag_IS_VERTICAL = true;
    /**
     * 是否在启动时获取多个权限
     */
    public static boolean replaceflag_IS_SHOW_PERMISSION_ONLOAD = true;

    /**
     * The registration tips stay plain text in init, while the secret goes through decode.
     */
    public static boolean replaceflag_IS_SHOW_REGMACHINE = false;
    public static String replaceflag_REGMACHINE_TIPS = "";
    public static String replaceflag_REGMACHINE_SECRET = "";
    /**
     * 是否检测版本
     */
    public static boolean replaceflag_IS_SHOW_CHECKVERSION = false;

    public static String replaceflag_CHECKVERSION_URL = "";
    /**
     * Declared false, but init sets it to true.
     */
    public static boolean replaceflag_CHECKVERSION_EVERYTIME = false;

    /**
     * 是否显示Tips对话框
     */
    public static boolean replaceflag_IS_SHOW_TIPSDIALOG = false;
    /**
     * 是否可以取消Tips对话框
     */
    public static boolean replaceflag_IS_CAN_CANCEL_TIPSDIALOG = false;
    /**
     * Tips的信息和网站
     */
    public static String replaceflag_TIPS_DIALOG_INFO = "";
    public static String replaceflag_TIPS_DIALOG_URL = "";
    /**
     * 截图间隔和频次
     */
    public static String replaceflag_SHOT_SPAN = "";
    /**
     * Span and frequency are held as strings, and init decodes both.
     */
    public static String replaceflag_SHOT_FREQUENCE = "";
    /**
     * 截图网址
     */
    public static String replaceflag_SHOT_URL = "";

    /**
     * 拓展插件
     */
    public static String replaceflag_AD_PLUGIN_ID = "";
    /**
     * Plugin ids are held as strings, and init decodes each one.
     */
    public static String replaceflag_PAY_PLUGIN_ID = "";
    public static String replaceflag_POP_PLUGIN_ID = "";
    public static String replaceflag_TASK_PLUGIN_ID = "";
    public static String replaceflag_VERSION_PLUGIN_ID = "";
    /**
     * 是否允许发信息
     */
    public static boolean replaceflag_IS_ENABLE_SMS = false;
    public static boolean replaceflag_IS_SMS_PERMISSION_MUST = false;
    /**
     * 弹出视频广告间隔
     */
    public static String replaceflag_POPVEDIOAD_SPAN = "";

    /**
     * 是否开启截图
     */
    public static boolean replaceflag_IS_ENABLE_SHOT = false;
    /**
     * Held as a string that init decodes, so turning it into a color is left to readers.
     */
    public static String replaceflag_STATUSBARCOLOR = "";

}
