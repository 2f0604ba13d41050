// Stand-in for Hawk 1.x: HawkBuilder; the chosen storage becomes Hawk's store on build() (values are not encrypted).
package com.orhanobut.hawk;

import android.content.Context;

public class HawkBuilder {
    public enum EncryptionMethod {MEDIUM}

    private final Context context;
    private Storage storage;

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * The library returns SQLite-backed storage; here it is SharedPreferences, like the default.
     */
    public static Storage newSqliteStorage(Context context) {
        return new Storage(context);
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        return this;
    }

    public HawkBuilder setStorage(Storage storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        return this;
    }

    public void build() {
        Hawk.storage = storage != null ? storage : new Storage(context);
    }
}
