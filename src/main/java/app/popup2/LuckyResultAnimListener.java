/*
 * Applies a lucky-draw result once the wheel stops. It clears the spin flag, then either extends
 * the stored VIP end time by one to three days for prize types 1 and up, or shows an ad or a
 * placeholder for type 0. Finally it swaps the main layout for the result layout with animations.
 * It reaches the popup through the click listener that created it.
 */
package app.popup2;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.device.ResourceHelper;
import app.jsonlog.Logger;
import app.ui.anim.AnimatorEndAdapter;
import app.util.StringHelper;
import com.quamevel.vpn.global.settings.KTSettings;
import com.quamevel.vpn.tm.R;

public final class LuckyResultAnimListener extends AnimatorEndAdapter {
    public final LuckyDrawClickListener owner;
    public final int prizeType;

    public LuckyResultAnimListener(LuckyDrawClickListener luckyDrawClickListener, int prizeType) {
        super();
        this.owner = luckyDrawClickListener;
        this.prizeType = prizeType;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Cleared first, so a new tap is accepted as soon as the spin has ended.
        this.owner.owner.resultShown = false;
        long currentTimeMillis = System.currentTimeMillis();
        // An expired VIP window is reset to start and end now, so a bonus counts from the present.
        // For example, if the window ended yesterday and the prize is three days, the new end is
        // now plus three days.
        if (currentTimeMillis > KTSettings.INSTANCE.getVipEndTime()) {
            KTSettings.INSTANCE.setVipStartTime(currentTimeMillis);
            KTSettings.INSTANCE.setVipEndTime(currentTimeMillis);
        }
        if (this.prizeType != 0) {
            long vipEndTime;
            long bonus;
            // Type 1 adds one day (86,400,000 ms) and type 2 adds two days. Type 3 and any other
            // nonzero value take the default branch with three days.
            switch (this.prizeType) {
                case 1:
                    this.owner.owner.getFlLuckyDrawResult().setVisibility(View.VISIBLE);
                    this.owner.owner.getFlLuckyDrawAd().setVisibility(View.GONE);
                    this.owner.owner.getTvLuckyDrawResult().setText(ResourceHelper.INSTANCE.getString2(R.string.str_lucky_draw_gift1));
                    vipEndTime = KTSettings.INSTANCE.getVipEndTime();
                    bonus = 86400000L;
                    break;
                case 2:
                    this.owner.owner.getFlLuckyDrawResult().setVisibility(View.VISIBLE);
                    this.owner.owner.getFlLuckyDrawAd().setVisibility(View.GONE);
                    this.owner.owner.getTvLuckyDrawResult().setText(ResourceHelper.INSTANCE.getString2(R.string.str_lucky_draw_gift2));
                    vipEndTime = KTSettings.INSTANCE.getVipEndTime();
                    bonus = 172800000L;
                    break;
                default:
                    this.owner.owner.getFlLuckyDrawResult().setVisibility(View.VISIBLE);
                    this.owner.owner.getFlLuckyDrawAd().setVisibility(View.GONE);
                    this.owner.owner.getTvLuckyDrawResult().setText(ResourceHelper.INSTANCE.getString2(R.string.str_lucky_draw_gift3));
                    vipEndTime = KTSettings.INSTANCE.getVipEndTime();
                    bonus = 259200000L;
                    break;
            }
            // An active window is extended from its current end, not from now.
            KTSettings.INSTANCE.setVipEndTime(vipEndTime + bonus);
            // Any winning prize also turns on keeping the connection after the screen goes off.
            KTSettings.INSTANCE.setKeepConnectionAfterScreenOff(true);
        } else {
            // No VIP prize: show the ad, or the placeholder image when no ad is loaded
            this.owner.owner.getFlLuckyDrawResult().setVisibility(View.GONE);
            this.owner.owner.getFlLuckyDrawAd().setVisibility(View.VISIBLE);
            if (this.owner.owner.getAdView().isAdLoaded()) {
                this.owner.owner.getFlLuckyDrawAd().addView(this.owner.owner.getAdView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                this.owner.owner.getFlLuckyDrawAd().addView(this.owner.owner.getPlaceHolder(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        // Integer division by one day's milliseconds logs the whole days left, rounded toward
        // zero.
        Logger.instance.logInfo(StringHelper.create("you have vip time = ").append((KTSettings.INSTANCE.getVipEndTime() - System.currentTimeMillis()) / 86400000L).toString());
        this.owner.owner.getLlMain().setVisibility(View.GONE);
        this.owner.owner.getLlResult().setVisibility(View.VISIBLE);
        // Both visibilities change before the animations start; the main layout gets a7 and the
        // result layout gets a6.
        this.owner.owner.getLlMain().startAnimation(AnimationUtils.loadAnimation(this.owner.owner.activity, R.anim.a7));
        this.owner.owner.getLlResult().startAnimation(AnimationUtils.loadAnimation(this.owner.owner.activity, R.anim.a6));
    }
}
