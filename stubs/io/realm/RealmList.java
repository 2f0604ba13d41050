// Stand-in for realm-android 2.x-4.x: RealmList, a plain list; copyToRealmOrUpdate copies its elements into the store.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
