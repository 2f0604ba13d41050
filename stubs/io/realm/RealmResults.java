// Stand-in for realm-android 2.x-4.x: RealmResults, the stored objects a query found, in a plain list.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    RealmResults(Collection<E> rows) {
        super(rows);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> byField = Comparator.comparing(e -> (Comparable) Realm.value(e, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        RealmResults<E> sorted = new RealmResults<>(this);
        sorted.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        return sorted;
    }

    /**
     * Needs no transaction here, unlike Realm, which throws IllegalStateException outside one.
     */
    public boolean deleteAllFromRealm() {
        for (E e : this) e.deleteFromRealm();
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
