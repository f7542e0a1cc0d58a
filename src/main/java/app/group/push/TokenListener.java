package app.group.push;

import app.jsonlog.Logger;

import c.f.b.a.j.c_2;
import c.f.b.a.j.h;
import c.f.d.e.Z;
import c.f.d.e.a_2;

import e.g.b.i;

public final class TokenListener<TResult> implements c_2<a_2> {
    public static final TokenListener instance = new TokenListener<>();

    @Override
    public final void a(h<a_2> task) {
        if (task == null) {
            i.a("task");
            throw null;
        } else if (!task.d()) {
            Logger logger = Logger.INSTANCE;
            StringBuilder message = new StringBuilder("firebase getInstanceId failed, msg=");
            message.append(task.a());
            String msg = message.toString();
            if (msg != null) {
                logger.writeLine(logger.callerLocation(2), msg);
            } else {
                i.a("msg");
                throw null;
            }
        } else {
            a_2 result = task.b();
            // A null result is logged as "token=null" and does not throw.
            Logger.INSTANCE.logInfo("firebase token=" + (result != null ? ((Z) result).a : null));
        }
    }
}
