package unnamed;

import androidx.recyclerview.widget.SortedList;

import app.rules.config.model.ItemModel;
import app.rules.config.settings.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin no-argument function that builds a fresh, empty SortedList of ItemModel on every invoke.
 * AppSettings.Defaults.INSTANCE is its callback.
 */
public final class PurchaseSupplier extends Lambda implements Function0 {
  /**
   * MONTHLY and YEARLY differ only in type, and both types produce identical lists; any other type
   * throws NullPointerException.
   */
  public static final PurchaseSupplier MONTHLY = new PurchaseSupplier(0);

  public static final PurchaseSupplier YEARLY = new PurchaseSupplier(1);

  public final int type;

  public PurchaseSupplier(int type) {
    // The arity passed to Lambda is 0, matching Function0.
    super(0);
    this.type = type;
  }

  @Override
  public final Object invoke() {
    int t = this.type;
    if (t != 0) {
      if (t != 1) {
        throw null;
      } return new SortedList(ItemModel.class, AppSettings.Defaults.INSTANCE);
    } 
    return new SortedList(ItemModel.class, AppSettings.Defaults.INSTANCE);
  }
}
