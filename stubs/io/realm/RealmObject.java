// Stand-in for realm-android 2.x-4.x: RealmObject; a stored (managed) object knows its table and key.
package io.realm;

import java.util.Map;

public abstract class RealmObject {
    transient Map<Object, RealmObject> realm$table;
    transient Object realm$key;

    public final void deleteFromRealm() {
        if (realm$table != null) realm$table.remove(realm$key);
        realm$table = null;
    }
}
