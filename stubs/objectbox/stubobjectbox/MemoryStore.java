// Stand-in for ObjectBox's native library, which is served for Linux x86_64 only. On other machines (Linux arm64)
// the tests run ObjectBox's own Java API over this in-memory store: ObjectBoxShadows replaces the native methods
// under Robolectric, and the objectbox-standin profile in pom.xml turns them on. It keeps rows per store directory
// for as long as the JVM lives, and does what the app asks of the store: put, get, remove and count in
// transactions that commit or roll back, and queries with the conditions and orders that the app builds.
package stubobjectbox;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.model.FlatStoreOptions;
import io.objectbox.model.Model;
import io.objectbox.model.ModelEntity;
import io.objectbox.model.ModelProperty;
import io.objectbox.model.PropertyFlags;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

final class MemoryStore {

    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong();
    private static final Map<String, Db> DBS = new ConcurrentHashMap<>();

    static long handle(Object object) {
        long handle = NEXT_HANDLE.incrementAndGet();
        HANDLES.put(handle, object);
        return handle;
    }

    @SuppressWarnings("unchecked")
    static <T> T of(long handle) {
        return (T) HANDLES.get(handle);
    }

    static void release(long handle) {
        HANDLES.remove(handle);
    }

    /** The rows of one store directory: entity name -> id -> property id -> value. Rows are replaced, never changed. */
    static final class Data {
        final Map<String, TreeMap<Long, Map<Integer, Object>>> tables = new HashMap<>();
        final Map<String, Long> lastIds = new HashMap<>();

        TreeMap<Long, Map<Integer, Object>> table(String entity) {
            return tables.computeIfAbsent(entity, name -> new TreeMap<>());
        }

        Data copy() {
            Data copy = new Data();
            tables.forEach((name, rows) -> copy.tables.put(name, new TreeMap<>(rows)));
            copy.lastIds.putAll(lastIds);
            return copy;
        }
    }

    static final class Db {
        volatile Data committed = new Data();
        /** One write transaction at a time, as in ObjectBox. */
        final Semaphore writer = new Semaphore(1);
    }

    static final class Property {
        final int id;
        final String name;
        final boolean isId;
        PropertyConverter<Object, Object> converter;

        Property(ModelProperty property) {
            id = (int) property.id().id();
            name = property.name();
            isId = (property.flags() & PropertyFlags.ID) != 0;
        }
    }

    static final class Entity {
        final String name;
        final int id;
        final Map<Integer, Property> properties = new LinkedHashMap<>();
        Property idProperty;
        Class<?> type;

        Entity(ModelEntity entity) {
            name = entity.name();
            id = (int) entity.id().id();
            for (int i = 0; i < entity.propertiesLength(); i++) {
                Property property = new Property(entity.properties(i));
                properties.put(property.id, property);
                if (property.isId) idProperty = property;
            }
        }

        Property property(String name) {
            for (Property property : properties.values()) if (property.name.equals(name)) return property;
            return null;
        }
    }

    final Db db;
    final Map<String, Entity> entities = new HashMap<>();

    MemoryStore(byte[] options, byte[] model) {
        db = DBS.computeIfAbsent(FlatStoreOptions.getRootAsFlatStoreOptions(ByteBuffer.wrap(options)).directoryPath(),
                directory -> new Db());
        Model parsed = Model.getRootAsModel(ByteBuffer.wrap(model));
        for (int i = 0; i < parsed.entitiesLength(); i++) {
            Entity entity = new Entity(parsed.entities(i));
            entities.put(entity.name, entity);
        }
    }

    Entity entity(int id) {
        for (Entity entity : entities.values()) if (entity.id == id) return entity;
        throw new IllegalArgumentException("No entity " + id);
    }

    Tx begin(boolean readOnly) {
        if (!readOnly) db.writer.acquireUninterruptibly();
        return new Tx(this, readOnly);
    }

    static final class Tx {
        final MemoryStore store;
        final boolean readOnly;
        Data data;
        boolean active = true;
        boolean recycled;

        Tx(MemoryStore store, boolean readOnly) {
            this.store = store;
            this.readOnly = readOnly;
            data = readOnly ? store.db.committed : store.db.committed.copy();
        }

        void commit() {
            if (!readOnly && active) {
                store.db.committed = data;
                store.db.writer.release();
            }
            active = false;
        }

        void abort() {
            if (!readOnly && active) store.db.writer.release();
            active = false;
        }

        /** A read transaction sees what was committed when it began or was last renewed. */
        void renew() {
            data = store.db.committed;
            active = true;
            recycled = false;
        }
    }

    /** One row as queries see it: the id property reads the row's key. */
    static final class Row {
        final long id;
        final Map<Integer, Object> values;

        Row(long id, Map<Integer, Object> values) {
            this.id = id;
            this.values = values;
        }

        Object get(Entity entity, int propertyId) {
            return entity.idProperty != null && entity.idProperty.id == propertyId ? (Object) id : values.get(propertyId);
        }
    }

    static final class Cursor {
        final Tx tx;
        final Entity entity;
        private Map<Integer, Object> pending;
        private long pendingId;

        Cursor(Tx tx, Entity entity) {
            this.tx = tx;
            this.entity = entity;
        }

        TreeMap<Long, Map<Integer, Object>> rows() {
            return tx.data.table(entity.name);
        }

        /** One collect call of a put: pairs of property id (0: slot unused) and value. The last call stores the row. */
        long collect(long id, int flags, Object... pairs) {
            if ((flags & 1) != 0 || pending == null) {
                pending = new HashMap<>();
                pendingId = 0;
            }
            if (id != 0) pendingId = id;
            for (int i = 0; i < pairs.length; i += 2) {
                int propertyId = (Integer) pairs[i];
                if (propertyId != 0) pending.put(propertyId, pairs[i + 1]);
            }
            if ((flags & 2) == 0) return 0;
            if (tx.readOnly) throw new IllegalStateException("Put in a read transaction");
            long lastId = tx.data.lastIds.getOrDefault(entity.name, 0L);
            // A nonzero id is stored under that key even when it is beyond the last id, and it
            // then raises the last id. ObjectBox instead rejects an id beyond the ones it has
            // handed out, unless the id property is marked assignable.
            long key = pendingId != 0 ? pendingId : lastId + 1;
            tx.data.lastIds.put(entity.name, Math.max(lastId, key));
            rows().put(key, pending);
            pending = null;
            return key;
        }

        Object get(long key) {
            Map<Integer, Object> values = rows().get(key);
            return values == null ? null : build(new Row(key, values));
        }

        List<Object> getAll() {
            List<Object> all = new ArrayList<>();
            rows().forEach((key, values) -> all.add(build(new Row(key, values))));
            return all;
        }

        boolean delete(long key) {
            if (tx.readOnly) throw new IllegalStateException("Remove in a read transaction");
            return rows().remove(key) != null;
        }

        /** A new entity object with the row's values: its no-argument constructor if it has one, then the fields. */
        Object build(Row row) {
            try {
                Object object = newInstance(entity.type);
                for (Property property : entity.properties.values()) {
                    Object value = row.get(entity, property.id);
                    if (value == null) continue;
                    if (property.converter != null) value = property.converter.convertToEntityProperty(value);
                    Field field = field(entity.type, property.name);
                    field.set(object, coerce(value, field.getType()));
                }
                return object;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build " + entity.name, e);
            }
        }
    }

    private static Object newInstance(Class<?> type) throws ReflectiveOperationException {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (constructor.getParameterCount() == 0) {
                constructor.setAccessible(true);
                return constructor.newInstance();
            }
        }
        // Without one ObjectBox fills every property, so the fields set below make the whole object.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    private static Object coerce(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number number = (Number) value;
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == short.class || type == Short.class) return number.shortValue();
        if (type == byte.class || type == Byte.class) return number.byteValue();
        if (type == boolean.class || type == Boolean.class) return number.longValue() != 0;
        if (type == char.class || type == Character.class) return (char) number.intValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        if (type == Date.class) return new Date(number.longValue());
        return value;
    }

    /** A query builder: conditions by handle (all of them must hold) and orders (property id, flags). */
    static final class QueryBuilder {
        final Entity entity;
        final Map<Long, Predicate<Row>> conditions = new LinkedHashMap<>();
        final List<int[]> orders = new ArrayList<>();
        private long nextCondition;

        QueryBuilder(Entity entity) {
            this.entity = entity;
        }

        long add(int propertyId, Predicate<Object> test) {
            conditions.put(++nextCondition, row -> test.test(row.get(entity, propertyId)));
            return nextCondition;
        }
    }

    static final class Query {
        final Entity entity;
        final List<Predicate<Row>> conditions;
        final List<int[]> orders;

        Query(QueryBuilder builder) {
            entity = builder.entity;
            conditions = new ArrayList<>(builder.conditions.values());
            orders = new ArrayList<>(builder.orders);
        }

        /** The matching rows in id order, then sorted by the orders in turn. */
        List<Row> rows(Cursor cursor) {
            List<Row> rows = new ArrayList<>();
            cursor.rows().forEach((key, values) -> {
                Row row = new Row(key, values);
                if (conditions.stream().allMatch(condition -> condition.test(row))) rows.add(row);
            });
            Comparator<Row> comparator = null;
            for (int[] order : orders) {
                Comparator<Row> next = order(order[0], order[1]);
                comparator = comparator == null ? next : comparator.thenComparing(next);
            }
            if (comparator != null) rows.sort(comparator);
            return rows;
        }

        private Comparator<Row> order(int propertyId, int flags) {
            // Only the descending (1), case-sensitive (2) and nulls-last (8) bits are read.
            // ObjectBox's unsigned (4) and nulls-as-zero (16) order flags are ignored here, so
            // with them long values still sort as signed, and nulls still sort before or after
            // every other value instead of as zero.
            boolean descending = (flags & 1) != 0, caseSensitive = (flags & 2) != 0, nullsLast = (flags & 8) != 0;
            Comparator<Object> values = (a, b) -> compare(a, b, caseSensitive);
            if (descending) values = values.reversed();
            Comparator<Object> withNulls = nullsLast ? Comparator.nullsLast(values) : Comparator.nullsFirst(values);
            return (a, b) -> withNulls.compare(a.get(entity, propertyId), b.get(entity, propertyId));
        }

        List<Object> find(Cursor cursor, long offset, long limit) {
            List<Object> found = new ArrayList<>();
            List<Row> rows = rows(cursor);
            for (int i = (int) Math.min(offset, rows.size()); i < rows.size() && (limit == 0 || found.size() < limit); i++) {
                found.add(cursor.build(rows.get(i)));
            }
            return found;
        }

        long remove(Cursor cursor) {
            List<Row> rows = rows(cursor);
            for (Row row : rows) cursor.delete(row.id);
            return rows.size();
        }
    }

    static int compare(Object a, Object b, boolean caseSensitive) {
        if (a instanceof String && b instanceof String) {
            return caseSensitive ? ((String) a).compareTo((String) b) : ((String) a).compareToIgnoreCase((String) b);
        }
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        throw new IllegalArgumentException("Cannot compare " + a + " with " + b);
    }

    static boolean sameString(Object value, String expected, boolean caseSensitive) {
        return value instanceof String && (caseSensitive ? value.equals(expected) : ((String) value).equalsIgnoreCase(expected));
    }
}
