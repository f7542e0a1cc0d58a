/*
 * Builds the list of enabled device buckets from the remote setting "code_multiple". The
 * comma-separated string is split, and each non-empty piece is parsed as an integer into a
 * thread-safe list. DnsManager wraps the singleton in a Lazy, so the setting is read on first use
 * only.
 */
package app.dns;

import app.data.RemoteSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CodeMultipleTableProvider extends Lambda implements Function0 {

    public static final CodeMultipleTableProvider INSTANCE = new CodeMultipleTableProvider();

    public CodeMultipleTableProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        CopyOnWriteArrayList<Integer> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
        try {
            String string = RemoteSettings.INSTANCE.getString("code_multiple", false);
            List parts;
            // A null setting gives an empty list. Split with limit 0 keeps every piece, so "3,,7"
            // yields "3", "", "7", and the empty piece is skipped below.
            if (string == null || (parts = StringsKt.split(string, new String[]{","}, false, 0)) == null) {
                parts = Collections.emptyList();
            }
            Iterator it = parts.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                if (str.length() > 0) {
                    // A non-numeric piece makes parseInt throw, which ends the loop; numbers added
                    // before it stay in the returned list.
                    copyOnWriteArrayList.add(Integer.parseInt(str));
                }
            }
        } catch (Exception ignored) {
        }
        return copyOnWriteArrayList;
    }
}
