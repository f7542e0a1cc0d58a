/*
 * Turns a Base64 promo string into a device hash, an expiry time and a day count, then redeems it
 * against stored settings. decode must fill the fields before redeem runs. redeem turns down a
 * code already in the used list, one bound to another device, or one past its expiry. Each refusal
 * is logged and returns false. On success it appends the code to the used list and lengthens the
 * VIP period.
 */
package app.model;

import android.provider.Settings;

import app.device.EncryptUtils;
import app.jsonlog.Logger;
import app.support.KtApi;

import com.quamevel.vpn.global.settings.KTSettings;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class PromoCode {
  public String code = "";
  public int deviceHash;
  public long expiryTime;
  public int days;

  public static final PromoCode decode(String code) {
    byte[] res;
    PromoCode pc = new PromoCode();
    EncryptUtils ec = EncryptUtils.INSTANCE;
    {
      byte[] b = ec.decodeBase64(code);
      byte[] key = null;
      res = ec.decrypt(b, null);
    }

    pc.code = code;
    // 16 bytes: four 4-byte fields (unused, device hash, expiry in seconds, days)
    if (res.length == 16) {
      ByteBuffer.wrap(Arrays.copyOfRange(res, 0, 4)).getInt();
      pc.deviceHash = ByteBuffer.wrap(Arrays.copyOfRange(res, 4, 8)).getInt();
      // The seconds are widened to long before multiplying, so the result cannot overflow int. For
      // example, 3,000,000 s becomes 3,000,000,000 ms, which is above int's 2,147,483,647.
      pc.expiryTime = ((long)ByteBuffer.wrap(Arrays.copyOfRange(res, 8, 12)).getInt()) * 1000L;
      pc.days = ByteBuffer.wrap(Arrays.copyOfRange(res, 12, 16)).getInt();
    }

    return pc;
  }


  public final boolean redeem() {
    boolean res = false;
    String msg = null;
    String[] array = KTSettings.INSTANCE.getUsedPromoCodes();
    String[] array1 = null;
    int osb2 = 0;
    if (array != null && Arrays.asList(array).contains(this.code)) {
      msg = "promo code isUsed yet";
    }
    if (msg != null) {
      Logger.instance.logInfo("KTPromoCode", msg);
      return res;
    }

    int dev = this.deviceHash;
    String androidId = Settings.Secure.getString(KtApi.Companion.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(androidId, "Settings.System.getStrin\u2026   \"android_id\"\n        )");

    // The stored hash is compared with the absolute value of the ANDROID_ID string's hashCode, so
    // the encoder must apply the same transform. The expiry is checked only when the device
    // matches.
    if(dev != Math.abs(androidId.hashCode())) {
      msg = "not the same device";
    } else {
      if (this.expiryTime < System.currentTimeMillis()) {
        msg = "promo code is expired";
      }
    }
    if (msg != null) {
      Logger.instance.logInfo("KTPromoCode", msg);
      return res;
    }
    array1 = KTSettings.INSTANCE.getUsedPromoCodes();
    if (array1 != null) {
      osb2 = array1.length;
    }
    // Builds an array one longer than the used list and puts this code last. With 2 used codes,
    // codes[0] and codes[1] are copied and codes[2] is this code. A null list gives a one-element
    // array.
    int num = osb2 + 1;
    String[] codes = new String[num];

    for (int i = 0; i < num; ++i) {
      codes[i] = i < osb2 ?
              array1[i]:
              this.code;
    }

    KTSettings.INSTANCE.setUsedPromoCodes(codes);
    // An active period is extended from its current end, and otherwise a new one starts now. Each
    // day adds 86,400,000 ms, so 30 days adds 2,592,000,000 ms; days is widened to long first.
    if (KTSettings.INSTANCE.getVipEndTime() > System.currentTimeMillis()) {
      KTSettings.INSTANCE.setVipEndTime(KTSettings.INSTANCE.getVipEndTime() + ((long)this.days) * 86400000L);
    } else {
      KTSettings.INSTANCE.setVipStartTime(System.currentTimeMillis());
      KTSettings.INSTANCE.setVipEndTime(System.currentTimeMillis() + ((long)this.days) * 86400000L);
    }
    return true;
  }
}
