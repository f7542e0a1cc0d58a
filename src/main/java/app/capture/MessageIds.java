/*
 * Each code is copied from the ViewIds field of the same name, so whoever sends a message and the
 * handler that receives it agree on the what value by using these constants.
 */
package app.capture;

import app.ui.ViewIds;

/**
 * The message codes of the scanner's handlers (CaptureHandler, DecodeHandler), the old build's id
 * numbers of the same names.
 */
public final class MessageIds {
    public static final int auto_focus = ViewIds.auto_focus;
    public static final int restart_preview = ViewIds.restart_preview;
    public static final int decode = ViewIds.decode;
    public static final int decode_succeeded = ViewIds.decode_succeeded;
    public static final int decode_failed = ViewIds.decode_failed;
    public static final int quit = ViewIds.quit;
}
