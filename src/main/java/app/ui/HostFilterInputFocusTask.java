/*
 * Runnable that, when run, finds the hostname input under the held view, selects all of its text
 * and asks the shared KeyboardUtils instance to show the keyboard for that input.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import app.device.KeyboardUtils;
import com.quamevel.kutogroup.view.KTViewInput;

public final class HostFilterInputFocusTask implements Runnable {
   public final View view;

   public HostFilterInputFocusTask(View view) {
      this.view = view;
   }

   @Override
   public final void run() {
      // Select the whole hostname, then show the keyboard for it.
      EditText input = (KTViewInput)this.view.findViewById(ViewIds.vi_add_hostname);
      KTViewInput sameInput = (KTViewInput)this.view.findViewById(ViewIds.vi_add_hostname);
      // The view must contain a KTViewInput with this id; otherwise the lookup returns null, or
      // the cast fails, and run throws.
      input.setSelection(0, sameInput.getText().length());
      KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
      keyboardUtils.showKeyboard((KTViewInput)this.view.findViewById(ViewIds.vi_add_hostname));
   }
}
