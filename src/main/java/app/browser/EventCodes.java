/*
 * The integer codes tag MessageEvent payloads; for example, CameraActivity sends scanned text with
 * loadUrlCode. The static flags are mutable state shared across the whole process.
 */
package app.browser;

/**
 * 事件代码和全局状态
 */
public class EventCodes {
    public static final int loadUrlCode = 1;
    public static final int popVideoAdCode = 2;
    public static final int checkVerticalCode = 3;
    public static final int VIDEO_SHOW = 4;

    public static boolean isFullVideo = false;
    public static boolean isVertical = false;
    public static boolean sourceMatched = false;
}
