// Stand-in for Realm (io.realm), whose native library no JVM here loads: every object that a
// transaction creates is kept in one serialized file under the app's files dir, so it outlives the
// process and each open instance reads what the others committed.
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Realm {
    private static File filesDir;
    private final File file;
    private final List<RealmObject> created = new ArrayList<>();

    private Realm(File file) {
        this.file = file;
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(new File(filesDir, configuration.fileName));
    }

    /**
     * Empty here, unlike Realm, where a closed instance throws when used.
     */
    public void close() {
    }

    public void beginTransaction() {
        created.clear();
    }

    /**
     * Gives a plain object, not a managed one as Realm does, so only values set before
     * commitTransaction are stored.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getConstructor().newInstance();
            created.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a public no-argument constructor", e);
        }
    }

    public void commitTransaction() {
        List<RealmObject> objects = readAll();
        objects.addAll(created);
        created.clear();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(objects);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    ArrayList<RealmObject> readAll() {
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (ArrayList<RealmObject>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }
}
