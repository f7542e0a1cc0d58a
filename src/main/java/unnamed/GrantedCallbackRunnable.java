/*
 * Adapts a PermissionCallback into a Runnable that invokes its onGranted function when run.
 */
package unnamed;

import app.data.PermissionCallback;

import kotlin.jvm.functions.Function0;

/**
 * Tags 0 and 1 act the same: they invoke onGranted if it is set, and a null callback is skipped.
 * Any other tag throws.
 */
public final class GrantedCallbackRunnable implements Runnable {
  public final int tag;
  public final Object target;

  @Override
  public final void run() {
    int t = this.tag;
    if (t != 0) {
      if (t == 1) {
        // The untyped target is cast on every run, so a target that is not a PermissionCallback
        // fails here with ClassCastException.
        Function0<?> onGranted = ((PermissionCallback)this.target).onGranted;
        if (onGranted != null) {
          onGranted.invoke();
        }
        return;
      } 
      // Throwing null raises a NullPointerException.
      throw null;
    } 
    Function0<?> onGranted = ((PermissionCallback)this.target).onGranted;
    if (onGranted != null) {
      onGranted.invoke();
    }
  }

  public GrantedCallbackRunnable(int tag, Object target) {
    this.tag = tag;
    this.target = target;
  }
}
