// Stand-in for realm-android 2.x-4.x: Realm, an in-memory object store per configuration name, fields read
// and written by reflection; objects are keyed by their @PrimaryKey field.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Realm {
    private static final Map<String, Map<Class<?>, Map<Object, RealmObject>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private final Map<Class<?>, Map<Object, RealmObject>> tables;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            tables = STORES.computeIfAbsent(configuration.name, k -> new HashMap<>());
        }
    }

    public static void init(Context context) {
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm(defaultConfiguration);
    }

    /**
     * A no-op, as is commitTransaction, so writes need no open transaction here, whereas Realm
     * throws IllegalStateException for a write outside one.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /**
     * If execute throws, the writes already made stay stored; Realm instead cancels the
     * transaction and rethrows.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        // The query runs over a copy of the table taken now, so later writes don't reach it or its
        // results, unlike Realm's live results.
        return new RealmQuery<>(new ArrayList<>((java.util.Collection<E>) table(clazz).values()));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        E object = newInstance(clazz);
        write(primaryKey(clazz), object, primaryKeyValue);
        // An object already stored under the same key is silently replaced, where Realm's
        // createObject throws on a duplicate primary key.
        return store(object, primaryKeyValue);
    }

    /** Copies the object (and the objects it links) into the store, replacing the stored one with the same key. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Class<E> clazz = (Class<E>) object.getClass();
        if (object.realm$table != null && object.realm$table == table(clazz)) return object;
        Object key = read(primaryKey(clazz), object);
        E target = (E) table(clazz).get(key);
        if (target == null) target = newInstance(clazz);
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                Object v = read(f, object);
                if (v instanceof RealmObject) v = copyToRealmOrUpdate((RealmObject) v);
                if (v instanceof RealmList) {
                    RealmList<Object> copy = new RealmList<>();
                    for (Object o : (RealmList<?>) v) copy.add(o instanceof RealmObject ? copyToRealmOrUpdate((RealmObject) o) : o);
                    v = copy;
                }
                write(f, target, v);
            }
        }
        return store(target, key);
    }

    private <E extends RealmObject> E store(E object, Object key) {
        Map<Object, RealmObject> table = table(object.getClass());
        table.put(key, object);
        object.realm$table = table;
        object.realm$key = key;
        return object;
    }

    private Map<Object, RealmObject> table(Class<?> clazz) {
        synchronized (tables) {
            return tables.computeIfAbsent(clazz, k -> new LinkedHashMap<>());
        }
    }

    static Object value(Object object, String fieldName) {
        try {
            return read(object.getClass().getField(fieldName), object);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key.");
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(Field f, Object object) {
        try {
            f.setAccessible(true);
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object object, Object value) {
        try {
            f.setAccessible(true);
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
