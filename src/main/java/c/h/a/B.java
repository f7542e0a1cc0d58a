package c.h.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util.StringHelper;

import java.util.List;

public final class B extends Handler {
    @Override
    public void handleMessage(Message message) {
        // Only codes 3, 8 and 13 are handled; any other throws AssertionError on this looper's
        // thread.
        int what = message.what;
        int index = 0;
        // Code 3 carries one action; 8 and 13 carry lists, handled in list order.
        if (what == 3) {
            a_2 action = (a_2) message.obj;
            // Only logs when the flag is set; the call below runs either way.
            if (action.a.o) {
                V.a("Main", "canceled", action.b.b(), "target got garbage collected");
            }
            D.a(action.a, action.c());
        } else if (what == 8) {
            List list = (List) message.obj;
            int size = list.size();
            while (index < size) {
                ((i) list.get(index)).f.a((i) list.get(index));
                index++;
            }
        } else if (what != 13) {
            StringBuilder builder = StringHelper.newBuilder("Unknown handler message received: ");
            builder.append(message.what);
            throw new AssertionError(builder.toString());
        } else {
            List list2 = (List) message.obj;
            int size2 = list2.size();
            while (index < size2) {
                ((a_2) list2.get(index)).a.b((a_2) list2.get(index));
                index++;
            }
        }
    }

    public B(Looper looper) {
        super(looper);
    }
}
