package app.device;

import e.l.p;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class FieldUtils {

    public static final ArrayList<Field> getSerializableFields(Class<?> cls) {
        ArrayList<Field> fields = new ArrayList<>();

        Field[] declaredFields = cls.getDeclaredFields();

        fields.addAll(e.a.h.b(declaredFields));

        if (cls.getSuperclass() != null) {
            fields.addAll(getSerializableFields(cls.getSuperclass()));
        }

        ArrayList<Field> result = new ArrayList<>();

        // Skips fields whose name or type name contains "$", and serialVersionUID.
        for (Field it : fields) {
            boolean hasDollar = p.a((CharSequence) it.getName(), (CharSequence) "$", false, 2)
                    | p.a((CharSequence) it.getType().getName(), (CharSequence) "$", false, 2);
            if (!("serialVersionUID".equals(it.getName()) | hasDollar)) {
                result.add(it);
            }
        }
        return result;
    }
}
