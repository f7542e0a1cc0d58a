// Stand-in for the VPN core's SortedList helper (the shadowsocks core's SortedList.asIterable): walks
// the items of a SortedList in their order.
package support.util.collection.sorted;

import androidx.recyclerview.widget.SortedList;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() { }

    /** The items of the list as they stand now; later changes to the list don't reach it. */
    public static <T> Iterable<T> iterate(SortedList<T> list) {
        List<T> items = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) items.add(list.get(i));
        return items;
    }
}
