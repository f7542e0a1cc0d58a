/*
 * Opens the scanning CaptureActivity from the stored activity for a result, then dismisses the
 * promo-code dialog.
 */
package app.popup2;

import android.app.Activity;
import android.content.Intent;

import app.vip.ModeFlags;
import com.zbar.lib.CaptureActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScanStarter extends Lambda implements Function0 {
    public final ScanClickListener owner;

    @Override
    public Object invoke() {
        Activity activity = this.owner.activity;
        Intent intent = new Intent(activity, CaptureActivity.class);
        ModeFlags.getTwo();
        // Request code 2 is what the activity's onActivityResult receives for this scan. The
        // dialog is closed only after the launch.
        activity.startActivityForResult(intent, 2);
        this.owner.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public ScanStarter(ScanClickListener scanClickListener) {
        super(0);
        this.owner = scanClickListener;
    }
}
