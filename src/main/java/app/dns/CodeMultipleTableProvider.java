package app.dns;

import app.data.RemoteSettings;

import e.a.l;
import e.g.b.j;
import e.l.p;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CodeMultipleTableProvider extends j implements e.g.a.a_2 {

    public static final CodeMultipleTableProvider INSTANCE = new CodeMultipleTableProvider();

    public CodeMultipleTableProvider() {
        super(0);
    }

    /**
     * Builds the bucket list from the "code_multiple" setting.
     */
    @Override
    public Object invoke() {
        CopyOnWriteArrayList<Integer> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
        try {
            String string = RemoteSettings.getString$default(RemoteSettings.INSTANCE, "code_multiple", false, 2);
            List parts;
            if (string == null || (parts = p.a(string, new String[]{","}, false, 0, 6)) == null) {
                parts = l.a;
            }
            Iterator it = parts.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                // Empty pieces are skipped.
                if (str.length() > 0) {
                    // The first piece that is not an int ends the loop, keeping values added
                    // before it.
                    copyOnWriteArrayList.add(Integer.parseInt(str));
                }
            }
        } catch (Exception ignored) {
        }
        // Always returns a list, possibly empty, never null.
        return copyOnWriteArrayList;
    }
}
