/*
 * Bottom-anchored dialog that spans the full display width. Subclasses or callers fill in title,
 * body or a custom view, and these are applied only in show(). Button text is applied at once
 * through setOkText and setCancelText. Button clicks run confirmHandler or cancelHandler. Any
 * result other than Boolean.TRUE then dismisses the dialog through dismissAction, which every
 * handler defaults to.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.ResourceHelper;
import app.group.push.ColorRes;
import app.group.push.Drawables;
import app.group.push.ResourceIds;
import app.group.push.ResourceLayouts;
import app.group.push.ResourceStrings;
import app.group.push.ResourceStyles;
import app.support.KtApi;

import com.quamevel.kutogroup.view.KTViewScroll;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

@SuppressLint("InflateParams")
public class MessageDialog extends Dialog {
    public String title;
    public String okText;
    public String cancelText;

    public String body;
    public View customView;
    public boolean showDivider;

    /**
     * Optional; it receives every window focus change.
     */
    public Function1<? super Boolean, Unit> focusListener;
    public Function1<? super MessageDialog, ?> dismissHandler;
    /**
     * Return Boolean.TRUE to keep the dialog open after the click; any other value, null included,
     * dismisses it.
     */
    public Function1<? super MessageDialog, ?> confirmHandler;
    public Function1<? super MessageDialog, ?> cancelHandler;

    public final Activity activity;
    public final Function1<MessageDialog, Object> dismissAction = new DismissAction(this);


    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reads the field once so that a null check and the call see the same listener.
        Function1<? super Boolean, Unit> l = focusListener;
        if (l != null) {
            l.invoke(hasFocus);
        }
    }

    /**
     * Passing null hides the cancel button and attaches no listener. A non-null value, even an
     * empty string, shows it and attaches a fresh listener on each call.
     */
    public final void setCancelText(String text) {
        cancelText = text;
        TextView tv = findViewById(ResourceIds.tv_dialog_cancel);
        tv.setText(text);
        tv.setVisibility(text == null ? (View.GONE) : (View.VISIBLE));
        if (text != null) {
            tv.setOnClickListener(new CancelClickListener(this));
        }
    }

    /**
     * Same rules as setCancelText, for the OK button. Assigning okText directly only affects the
     * bottom-bar check in show() and does not update the view.
     */
    public final void setOkText(String text) {
        okText = text;
        TextView tv = findViewById(ResourceIds.tv_dialog_ok);
        tv.setText(text);
        tv.setVisibility(text == null ? (View.GONE) : (View.VISIBLE));
        if (text != null) {
            tv.setOnClickListener(new ConfirmClickListener(this));
        }
    }

    public MessageDialog(Activity activity) {
        super(activity, ResourceStyles.KTDialogStyle);
        this.activity = activity;
        // All handlers start as the dismissing action, so a plain dialog closes on either button.
        this.cancelHandler = this.confirmHandler = this.dismissHandler = this.dismissAction;

        final View contentView = LayoutInflater.from(this.activity).inflate(ResourceLayouts.dialog_main, null);
        // Must come before the findViewById calls below, which search this content.
        setContentView(contentView);

        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Width comes from the application context's display metrics, so the dialog spans the full
        // screen width.
        params.width = KtApi.companion.getContext().getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(ResourceStyles.KTDialogAnim);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        // The default button texts make both buttons visible with listeners attached; subclasses
        // override them afterwards.
        this.setOkText(ResourceHelper.INSTANCE.getString2(ResourceStrings.str_global_ok));
        this.setCancelText(ResourceHelper.INSTANCE.getString2(ResourceStrings.str_global_cancel));

        TextView textView = (TextView) findViewById(ResourceIds.tv_dialog_center);
        textView.setText(null);
        TextView tv = (TextView) findViewById(ResourceIds.tv_dialog_center);
        tv.setVisibility(View.GONE);

        LinearLayout lyDialogRoot = (LinearLayout) findViewById(ResourceIds.ly_dialog_root);
        lyDialogRoot.setBackground(ResourceHelper.INSTANCE.getDrawable(Drawables.drawable_dialog_bg, -1));

        View titleDivider = findViewById(ResourceIds.v_dialog_title_divider);
        titleDivider.setBackground(ResourceHelper.INSTANCE.getDrawable(ColorRes.color_divider_color, -1));

        textView = (TextView) findViewById(ResourceIds.tv_dialog_title);
        textView.setTextColor(ResourceHelper.INSTANCE.getColor(ColorRes.color_dialog_text_default));
        textView = (TextView) findViewById(ResourceIds.tv_dialog_center);
        textView.setTextColor(ResourceHelper.INSTANCE.getColor(ColorRes.color_dialog_text_default));
        textView = (TextView) findViewById(ResourceIds.tv_dialog_cancel);
        textView.setTextColor(ResourceHelper.INSTANCE.getColor(ColorRes.color_dialog_text_default));
        TextView dialogBody = (TextView) findViewById(ResourceIds.tv_dialog_body);
        // Only the body view is null-checked; the other views are assumed to exist in the layout.
        if (dialogBody != null) {
            dialogBody.setTextColor(ResourceHelper.INSTANCE.getColor(ColorRes.color_dialog_text_default));
        }
        textView = (TextView) findViewById(ResourceIds.tv_dialog_ok);
        // The OK button uses the light text color; the other texts use the default color.
        textView.setTextColor(ResourceHelper.INSTANCE.getColor(ColorRes.color_dialog_text_light));

    }

    @Override
    public void show() {
        // Without a title, the title view and divider keep their layout state. The divider is
        // changed only when a title is set and showDivider is true.
        String title = this.title;
        if (title != null) {
            if (showDivider) {
                View divider = findViewById(ResourceIds.v_dialog_title_divider);
                divider.setVisibility(View.VISIBLE);
            }

            TextView titleView = findViewById(ResourceIds.tv_dialog_title);
            titleView.setVisibility(View.VISIBLE);
            titleView = findViewById(ResourceIds.tv_dialog_title);
            titleView.setText(title);
        }

        // The bottom bar is hidden only when neither button has text
        CharSequence text = this.okText;
        boolean hasText;
        if (text != null) {
            hasText = text.length() != 0;
        } else {
            hasText = false;
        }

        // An empty string counts as no text, so the bar stays visible if either button has
        // non-empty text.
        if (!hasText) {
            text = cancelText;
            if (text != null) {
                hasText = text.length() != 0;
            } else {
                hasText = false;
            }

            if (!hasText) {
                LinearLayout bottomBar = (LinearLayout) findViewById(ResourceIds.ly_dialog_bottom_bar);
                bottomBar.setVisibility(View.GONE);
            }
        }

        // A custom view takes precedence over body. With neither, the container is hidden.
        if (customView != null) {
            KTViewScroll container = findViewById(ResourceIds.fl_custom_container);
            // Clearing first keeps repeated show() calls from stacking copies of the custom view.
            container.removeAllViews();
            container = findViewById(ResourceIds.fl_custom_container);
            container.addView(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (body != null) {
            TextView bodyView = findViewById(ResourceIds.tv_dialog_body);
            bodyView.setText(body);
        } else {
            KTViewScroll container = findViewById(ResourceIds.fl_custom_container);
            container.setVisibility(View.GONE);
        }

        // Runs last so that all view changes are in place before the window appears.
        super.show();
    }
}
