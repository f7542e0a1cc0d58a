/*
 * Rating prompt built on MessageDialog. It shows a happy-face image and a label formatted with the
 * number of whole days since the app was first opened. The confirm and cancel buttons go to the
 * RatingDialogCallback OK and CANCEL handlers. The dialog cannot be closed by back or by touching
 * outside it.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.AppPrefs;
import app.device.ResourceHelper;
import app.group.push.ColorRes;
import app.group.push.Drawables;
import app.group.push.ResourceIds;
import app.group.push.ResourceLayouts;
import app.group.push.ResourceStrings;
import unnamed.RatingDialogCallback;

public final class FiveStarDialog extends MessageDialog {
    public final View contentView;
    public final TextView labelView;

    public FiveStarDialog(Context context) {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        super((Activity) context);
        this.contentView = LayoutInflater.from(context).inflate(ResourceLayouts.dialog_five_star, null);

        ImageView faceView = contentView.findViewById(ResourceIds.iv_five_star_face);
        faceView.setImageDrawable(ResourceHelper.INSTANCE.getDrawable(Drawables.ic_face_happy, ColorRes.color_dialog_text_default));

        TextView label = this.contentView.findViewById(ResourceIds.tv_five_star_label);
        label.setTextColor(ResourceHelper.INSTANCE.getColor(ColorRes.color_dialog_text_default));
        this.labelView = label;

        // Only stored here; show() places it in the custom container.
        this.customView = this.contentView;
        // Replaces the cancel text set by the base constructor. The OK button keeps str_global_ok.
        this.setCancelText(ResourceHelper.INSTANCE.getString2(ResourceStrings.str_global_later));
        label = this.labelView;
        int textId = ResourceStrings.str_global_five_star;
        Object[] formatArgs = new Object[1];
        long now = System.currentTimeMillis();
        long firstOpenTime = AppPrefs.instance.getFirstOpenTime();
        // Days since the first open
        formatArgs[0] = (now - firstOpenTime) / 86400000L;
        label.setText(ResourceHelper.INSTANCE.getStringFormatted(textId, formatArgs));
        // Whether a click leaves the dialog open depends on these handlers returning Boolean.TRUE.
        this.confirmHandler = RatingDialogCallback.OK;
        this.cancelHandler = RatingDialogCallback.CANCEL;
        this.setCancelable(false);
    }

}
