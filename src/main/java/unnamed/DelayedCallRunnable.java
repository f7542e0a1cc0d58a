/*
 * Runnable that reports a permission denial: tags 0 and 1 both call onDenied on the target with
 * the argument cast to String, and any other tag throws NullPointerException.
 */
package unnamed;

import app.permission.PermissionManager;

public final class DelayedCallRunnable implements Runnable {
  public final int tag;
  public final Object target;
  public final Object argument;

  @Override
  public final void run() {
    int t = this.tag;
    if (t != 0) {
      if (t == 1) {
        ((PermissionManager.PermissionAction)this.target).onDenied((String)this.argument);
        return;
      }
      throw null;
    } 
    ((PermissionManager.PermissionAction)this.target).onDenied((String)this.argument);
  }

  public DelayedCallRunnable(int tag, Object target, Object argument) {
    this.tag = tag;
    this.target = target;
    this.argument = argument;
  }
}
