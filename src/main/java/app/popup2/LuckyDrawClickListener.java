/*
 * Spins the lucky-draw wheel when tapped. It spends one stored chance, refreshes the label,
 * reloads the ad, and picks a prize from remotely set weights. It then plays a three-part rotation
 * whose end passes the prize to LuckyResultAnimListener. The owner's resultShown flag stays true
 * from the tap until that listener clears it, so taps during a spin only log a message.
 */
package app.popup2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import app.data.RemoteSettings;
import app.device.ResourceHelper;
import app.jsonlog.Logger;
import app.support.KtApi;
import app.support.delegates.ViewIdDelegate;
import app.util.StringHelper;
import com.quamevel.vpn.global.bean.KTLuckGift;
import com.quamevel.vpn.global.settings.KTSettings;
import com.quamevel.vpn.tm.R;
import kotlin.reflect.KProperty;

public final class LuckyDrawClickListener implements View.OnClickListener {
    public final LuckyDrawPopup owner;

    @Override
    public final void onClick(View view) {
        if (!this.owner.resultShown) {
            int luckyDrawChanceCount = KTSettings.INSTANCE.getLuckyDrawChanceCount();
            // With no chances left, a toast shows the count and nothing is spent.
            if (luckyDrawChanceCount <= 0) {
                Toast.makeText(KtApi.Companion.getContext(), ResourceHelper.INSTANCE.getStringFormatted(R.string.str_lucky_draw_label, new Object[]{String.valueOf(KTSettings.INSTANCE.getLuckyDrawChanceCount())}), Toast.LENGTH_SHORT).show();
                return;
            }
            KTSettings.INSTANCE.setLuckyDrawChanceCount(luckyDrawChanceCount - 1);
            LuckyDrawPopup luckyDrawPopup = this.owner;
            // The remaining count is wrapped in a red font tag and rendered as HTML into the
            // label.
            luckyDrawPopup.getTvLuckyDrawLabel().setText(Html.fromHtml(ResourceHelper.INSTANCE.getStringFormatted(R.string.str_lucky_draw_label, new Object[]{StringHelper.create("<font color=\"#FF0000\">").append(KTSettings.INSTANCE.getLuckyDrawChanceCount()).append("</font>").toString()})));
            // The ad frame is cleared and an ad load starts now, so the load can run during the
            // spin before the result panel checks whether an ad is loaded.
            this.owner.getFlLuckyDrawAd().removeAllViews();
            this.owner.getAdView().loadAds();
            this.owner.resultShown = true;
            int prizeType = 0;
            double roll = Math.random() * 100.0d;
            // The luck_gift_1 weights out of 100 pick the prize: g0 none, g1 to g3 one to three
            // VIP days.
            KTLuckGift gift = RemoteSettings.INSTANCE.getValue("luck_gift_1", KTLuckGift.class, false);
            double bound = 0;
            // The weights are added one by one, and prizeType counts each bound that is passed.
            // With g0 50, g1 30 and g2 15, a roll of 90 passes 50 and 80, stops under 95, and
            // gives 2. A roll at or above g0+g1+g2 leaves prizeType at 3.
            for (int weight : new int[]{gift.getG0(), gift.getG1(), gift.getG2()}) {
                bound += weight;
                if (roll < bound) {
                    break;
                }
                prizeType++;
            }
            Logger.instance.logInfo("rand, num=" + roll + ", index=" + prizeType);
            // Reducing the start angle to below 360 keeps each spin at about three turns, however
            // far earlier spins went.
            float rotation = this.owner.getFlLuckyDrawMain().getRotation() % ((float) 360);
            // The offset lies in [0, 0.25), which adds up to a quarter turn.
            double random = Math.random() * 0.25f;
            Logger.instance.logInfo("rotation offset=" + random);
            // The wheel turns about three full rounds in four quarters: speed up, two steady quarters, slow down
            float step = (float) (((((double) 3) + random) * ((double) 360) - ((double) rotation)) / 4);
            ObjectAnimator accelerateAnimator = ObjectAnimator.ofFloat(this.owner.getFlLuckyDrawMain(), "rotation", new float[]{rotation, rotation + step});
            accelerateAnimator.setInterpolator(new AccelerateInterpolator());
            accelerateAnimator.setDuration(1000);
            ObjectAnimator linearAnimator = ObjectAnimator.ofFloat(this.owner.getFlLuckyDrawMain(), "rotation", new float[]{rotation + step, (3.0f * step) + rotation});
            linearAnimator.setInterpolator(new LinearInterpolator());
            linearAnimator.setDuration(1000);
            ObjectAnimator decelerateAnimator = ObjectAnimator.ofFloat(this.owner.getFlLuckyDrawMain(), "rotation", new float[]{(step * 3.0f) + rotation, rotation + (step * 4.0f)});
            decelerateAnimator.setInterpolator(new DecelerateInterpolator());
            decelerateAnimator.setDuration(1000);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(accelerateAnimator, linearAnimator, decelerateAnimator);
            animatorSet.addListener(new LuckyResultAnimListener(this, prizeType));
            animatorSet.start();
            return;
        }
        Logger.instance.logInfo("lucky draw anim is running");
    }

    public LuckyDrawClickListener(LuckyDrawPopup luckyDrawPopup) {
        this.owner = luckyDrawPopup;
    }
}
