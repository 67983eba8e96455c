// Stand-in for ObjectBox's native library on machines where none is served (Linux arm64): Robolectric shadows of
// the native methods that the app's store calls reach, each handing on to MemoryStore. The objectbox-standin
// profile in pom.xml lists them in the tests' Robolectric config; on Linux x86_64 ObjectBox's own library runs.
package stubobjectbox;

import io.objectbox.converter.PropertyConverter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

import static stubobjectbox.MemoryStore.handle;
import static stubobjectbox.MemoryStore.of;
import static stubobjectbox.MemoryStore.release;

public final class ObjectBoxShadows {

    private ObjectBoxShadows() {
    }

    /** No native library to load. */
    @Implements(className = "io.objectbox.internal.NativeLibraryLoader", isInAndroidSdk = false)
    public static class ShadowNativeLibraryLoader {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(className = "io.objectbox.BoxStore", isInAndroidSdk = false)
    public static class ShadowBoxStore {
        @Implementation
        protected static long nativeCreateWithFlatOptions(byte[] options, byte[] model) {
            return handle(new MemoryStore(options, model));
        }

        @Implementation
        protected static void nativeDelete(long store) {
            release(store);
        }

        @Implementation
        protected static int nativeRegisterEntityClass(long store, String entityName, Class<?> entityClass) {
            MemoryStore.Entity entity = MemoryStore.<MemoryStore>of(store).entities.get(entityName);
            entity.type = entityClass;
            return entity.id;
        }

        @Implementation
        @SuppressWarnings("unchecked")
        protected static void nativeRegisterCustomType(long store, int entityId, int propertyId, String propertyName,
                Class<? extends PropertyConverter> converterClass, Class<?> customType) throws ReflectiveOperationException {
            MemoryStore.<MemoryStore>of(store).entity(entityId).property(propertyName).converter =
                    converterClass.getDeclaredConstructor().newInstance();
        }

        @Implementation
        protected static long nativeBeginTx(long store) {
            return handle(MemoryStore.<MemoryStore>of(store).begin(false));
        }

        @Implementation
        protected static long nativeBeginReadTx(long store) {
            return handle(MemoryStore.<MemoryStore>of(store).begin(true));
        }
    }

    @Implements(className = "io.objectbox.Transaction", isInAndroidSdk = false)
    public static class ShadowTransaction {
        @Implementation
        protected long nativeCreateCursor(long tx, String entityName, Class<?> entityClass) {
            MemoryStore.Tx transaction = of(tx);
            return handle(new MemoryStore.Cursor(transaction, transaction.store.entities.get(entityName)));
        }

        /**
         * The commit hands back null where ObjectBox's native library hands back the ids of the
         * entity types the transaction changed, so after a commit through this stub the store is
         * given no changed types to pass on to its data observers.
         */
        @Implementation
        protected int[] nativeCommit(long tx) {
            MemoryStore.<MemoryStore.Tx>of(tx).commit();
            return null;
        }

        @Implementation
        protected void nativeAbort(long tx) {
            MemoryStore.<MemoryStore.Tx>of(tx).abort();
        }

        @Implementation
        protected void nativeDestroy(long tx) {
            MemoryStore.<MemoryStore.Tx>of(tx).abort();
            release(tx);
        }

        @Implementation
        protected void nativeReset(long tx) {
            MemoryStore.<MemoryStore.Tx>of(tx).renew();
        }

        @Implementation
        protected void nativeRenew(long tx) {
            MemoryStore.<MemoryStore.Tx>of(tx).renew();
        }

        @Implementation
        protected void nativeRecycle(long tx) {
            MemoryStore.Tx transaction = of(tx);
            transaction.active = false;
            transaction.recycled = true;
        }

        @Implementation
        protected boolean nativeIsActive(long tx) {
            return MemoryStore.<MemoryStore.Tx>of(tx).active;
        }

        @Implementation
        protected boolean nativeIsRecycled(long tx) {
            return MemoryStore.<MemoryStore.Tx>of(tx).recycled;
        }

        @Implementation
        protected boolean nativeIsReadOnly(long tx) {
            return MemoryStore.<MemoryStore.Tx>of(tx).readOnly;
        }

        /**
         * Every transaction counts as owned by the calling thread here, whereas ObjectBox's native
         * library checks the thread that created it, so these tests never reach the errors
         * ObjectBox raises when a transaction is used from another thread.
         */
        @Implementation
        protected boolean nativeIsOwnerThread(long tx) {
            return true;
        }
    }

    @Implements(className = "io.objectbox.Cursor", isInAndroidSdk = false)
    public static class ShadowCursor {
        @Implementation
        protected void nativeDestroy(long cursor) {
            release(cursor);
        }

        @Implementation
        protected int nativePropertyId(long cursor, String propertyName) {
            return MemoryStore.<MemoryStore.Cursor>of(cursor).entity.property(propertyName).id;
        }

        @Implementation
        protected long nativeRenew(long cursor) {
            return cursor;
        }

        @Implementation
        protected static Object nativeGetEntity(long cursor, long key) {
            return MemoryStore.<MemoryStore.Cursor>of(cursor).get(key);
        }

        @Implementation
        protected List<Object> nativeGetAllEntities(long cursor) {
            return MemoryStore.<MemoryStore.Cursor>of(cursor).getAll();
        }

        @Implementation
        protected long nativeCount(long cursor, long maxCount) {
            int count = MemoryStore.<MemoryStore.Cursor>of(cursor).rows().size();
            return maxCount > 0 ? Math.min(count, maxCount) : count;
        }

        @Implementation
        protected static boolean nativeDeleteEntity(long cursor, long key) {
            return MemoryStore.<MemoryStore.Cursor>of(cursor).delete(key);
        }

        @Implementation
        protected void nativeDeleteAll(long cursor) {
            MemoryStore.<MemoryStore.Cursor>of(cursor).rows().clear();
        }

        @Implementation
        protected static long collect313311(long cursor, long keyIfComplete, int flags,
                int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
                int idBytes1, byte[] valueBytes1,
                int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
                int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
                int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
            return MemoryStore.<MemoryStore.Cursor>of(cursor).collect(keyIfComplete, flags,
                    idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idBytes1, valueBytes1,
                    idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                    idInt1, (long) valueInt1, idInt2, (long) valueInt2, idInt3, (long) valueInt3,
                    idFloat1, (double) valueFloat1, idDouble1, valueDouble1);
        }

        @Implementation
        protected static long collect430000(long cursor, long keyIfComplete, int flags,
                int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
                int idStr4, String valueStr4, int idBytes1, byte[] valueBytes1, int idBytes2, byte[] valueBytes2,
                int idBytes3, byte[] valueBytes3) {
            return MemoryStore.<MemoryStore.Cursor>of(cursor).collect(keyIfComplete, flags,
                    idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4,
                    idBytes1, valueBytes1, idBytes2, valueBytes2, idBytes3, valueBytes3);
        }

        @Implementation
        protected static long collect400000(long cursor, long keyIfComplete, int flags,
                int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
                int idStr4, String valueStr4) {
            return MemoryStore.<MemoryStore.Cursor>of(cursor).collect(keyIfComplete, flags,
                    idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4);
        }

        @Implementation
        protected static long collect004000(long cursor, long keyIfComplete, int flags,
                int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
                int idLong4, long valueLong4) {
            return MemoryStore.<MemoryStore.Cursor>of(cursor).collect(keyIfComplete, flags,
                    idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idLong4, valueLong4);
        }
    }

    @Implements(className = "io.objectbox.query.QueryBuilder", isInAndroidSdk = false)
    public static class ShadowQueryBuilder {
        @Implementation
        protected long nativeCreate(long store, String entityName) {
            return handle(new MemoryStore.QueryBuilder(MemoryStore.<MemoryStore>of(store).entities.get(entityName)));
        }

        @Implementation
        protected void nativeDestroy(long builder) {
            release(builder);
        }

        @Implementation
        protected long nativeBuild(long builder) {
            return handle(new MemoryStore.Query(of(builder)));
        }

        @Implementation
        protected void nativeOrder(long builder, int propertyId, int flags) {
            MemoryStore.<MemoryStore.QueryBuilder>of(builder).orders.add(new int[]{propertyId, flags});
        }

        @Implementation
        protected long nativeEqual(long builder, int propertyId, long value) {
            return MemoryStore.<MemoryStore.QueryBuilder>of(builder).add(propertyId,
                    stored -> stored instanceof Long && (Long) stored == value);
        }

        @Implementation
        protected long nativeLess(long builder, int propertyId, long value, boolean withEqual) {
            return MemoryStore.<MemoryStore.QueryBuilder>of(builder).add(propertyId,
                    stored -> stored instanceof Long && ((Long) stored < value || withEqual && (Long) stored == value));
        }

        @Implementation
        protected long nativeIn(long builder, int propertyId, long[] values, boolean negate) {
            return MemoryStore.<MemoryStore.QueryBuilder>of(builder).add(propertyId, stored -> {
                boolean in = false;
                for (long value : values) in |= stored instanceof Long && (Long) stored == value;
                return in != negate;
            });
        }

        @Implementation
        protected long nativeEqual(long builder, int propertyId, String value, boolean caseSensitive) {
            return MemoryStore.<MemoryStore.QueryBuilder>of(builder).add(propertyId,
                    stored -> MemoryStore.sameString(stored, value, caseSensitive));
        }

        @Implementation
        protected long nativeNotEqual(long builder, int propertyId, String value, boolean caseSensitive) {
            return MemoryStore.<MemoryStore.QueryBuilder>of(builder).add(propertyId,
                    stored -> !MemoryStore.sameString(stored, value, caseSensitive));
        }
    }

    @Implements(className = "io.objectbox.query.Query", isInAndroidSdk = false)
    public static class ShadowQuery {
        @Implementation
        protected void nativeDestroy(long query) {
            release(query);
        }

        @Implementation
        protected List<Object> nativeFind(long query, long cursor, long offset, long limit) {
            return MemoryStore.<MemoryStore.Query>of(query).find(of(cursor), offset, limit);
        }

        @Implementation
        protected Object nativeFindFirst(long query, long cursor) {
            List<Object> first = MemoryStore.<MemoryStore.Query>of(query).find(of(cursor), 0, 1);
            return first.isEmpty() ? null : first.get(0);
        }

        @Implementation
        protected long nativeCount(long query, long cursor) {
            return MemoryStore.<MemoryStore.Query>of(query).rows(of(cursor)).size();
        }

        @Implementation
        protected long nativeRemove(long query, long cursor) {
            return MemoryStore.<MemoryStore.Query>of(query).remove(of(cursor));
        }
    }

    @Implements(className = "io.objectbox.query.PropertyQuery", isInAndroidSdk = false)
    public static class ShadowPropertyQuery {
        @Implementation
        protected String[] nativeFindStrings(long query, long cursor, int propertyId, boolean distinct,
                boolean distinctNoCase, boolean enableNull, String nullValue) {
            MemoryStore.Query parsed = of(query);
            List<String> values = new java.util.ArrayList<>();
            for (MemoryStore.Row row : parsed.rows(of(cursor))) {
                Object value = row.get(parsed.entity, propertyId);
                if (value == null && !enableNull) continue;
                String string = value == null ? nullValue : (String) value;
                boolean seen = distinct && values.stream().anyMatch(
                        other -> distinctNoCase ? other.equalsIgnoreCase(string) : other.equals(string));
                if (!seen) values.add(string);
            }
            return values.toArray(new String[0]);
        }
    }
}
