// Stand-in for realm-android 2.x-4.x: Sort order of RealmResults.sort.
package io.realm;

public enum Sort {ASCENDING, DESCENDING}
