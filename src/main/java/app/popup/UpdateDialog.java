/*
 * Update prompt built on MessageDialog. It shows a rocket image, the remotely configured version
 * description rendered as HTML, and an ignore checkbox row toggled through its activated state.
 * Setting title makes show() reveal the title view. OK goes to GoMarketAction. Cancel goes to
 * UpdateCancelAction, which reads ignoreCheckLayout. Both handlers return Unit, so the dialog
 * dismisses after either button.
 */
package app.popup;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.RemoteSettings;
import app.device.ResourceHelper;
import app.group.push.ColorRes;
import app.group.push.Drawables;
import app.group.push.ResourceIds;
import app.group.push.ResourceLayouts;
import app.group.push.ResourceStrings;

public final class UpdateDialog extends MessageDialog {
    public final View rootView;
    public final LinearLayout ignoreCheckLayout;
    public final TextView updateContentView;

    public UpdateDialog(Activity activity) {
        super(activity);
        final View root = LayoutInflater.from(activity).inflate(ResourceLayouts.dialog_update, null);

        ImageView _rocket = root.findViewById(ResourceIds.iv_update_rocket);
        _rocket.setImageDrawable(ResourceHelper.INSTANCE.getDrawable(Drawables.ic_update_rocket, ColorRes.color_dialog_text_default));

        // This variable is reused below for the whole ignore row; here it holds only the check
        // mark's background view.
        View _checkbg = root.findViewById(ResourceIds.v_update_check);
        _checkbg.setBackground(ResourceHelper.INSTANCE.getDrawable(Drawables.drawable_check, -1));

        TextView _ignoreCheckText = root.findViewById(ResourceIds.tv_update_ignore_check);
        _ignoreCheckText.setTextColor(ResourceHelper.INSTANCE.getColor(ColorRes.color_dialog_text_default));
        this.rootView = root;

        _checkbg = this.rootView.findViewById(ResourceIds.ly_update_ignore_check);
        // Clicks anywhere on the row flip its activated state, which UpdateCancelAction reads when
        // the dialog is cancelled.
        _checkbg.setOnClickListener(CheckToggleListener.instance);
        // The layout's ly_update_ignore_check element must be a LinearLayout or this cast throws.
        this.ignoreCheckLayout = (LinearLayout) _checkbg;

        TextView _updateContentText = this.rootView.findViewById(ResourceIds.tv_update_content);
        _updateContentText.setTextColor(ResourceHelper.INSTANCE.getColor(ColorRes.color_dialog_text_default));

        this.updateContentView = _updateContentText;
        // Html.fromHtml turns the description's markup into styled text.
        this.updateContentView.setText(Html.fromHtml(RemoteSettings.INSTANCE.getString("_current_version_description", false)));
        this.title = ResourceHelper.INSTANCE.getString2(ResourceStrings.str_global_new_version);
        this.customView = this.rootView;
        this.setCancelText(ResourceHelper.INSTANCE.getString2(ResourceStrings.str_global_later));
        // Both buttons get new text, so the bottom bar stays visible in show().
        this.setOkText(ResourceHelper.INSTANCE.getString2(ResourceStrings.str_global_update));
        this.confirmHandler = GoMarketAction.instance;
        this.cancelHandler = new UpdateCancelAction(this);
    }
}
