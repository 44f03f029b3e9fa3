/*
 * Routes each per-model storage operation, such as table setup, schema and validation lookups,
 * object creation, copying, insertion and JSON import, to the matching static methods of the proxy
 * class for one of four model classes: Order, Product, RealmString or User. Every method first
 * settles on a model class, tests it by exact equality against those four in a fixed order, and
 * forwards to that proxy; any other class ends in the exception built by
 * getMissingProxyClassException. The only state held here is the unmodifiable set of model
 * classes, filled once when the class loads. newInstance also fills the BaseRealm object context
 * before building a proxy and clears it afterwards.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@io.realm.annotations.RealmModule
class ProWebCeModulesMediator extends RealmProxyMediator {
    /**
     * Exactly four model classes make up this module; the set is built once in the static block
     * below and is then read-only.
     */
    private static final java.util.Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        java.util.Set<Class<? extends RealmModel>> modelClasses = new java.util.HashSet<Class<? extends RealmModel>>();
        modelClasses.add(com.prowebce.generic.model.Order.class);
        modelClasses.add(com.prowebce.generic.model.Product.class);
        modelClasses.add(com.prowebce.generic.model.RealmString.class);
        modelClasses.add(com.prowebce.generic.model.User.class);
        // Wrapping the set as unmodifiable means callers of getModelClasses cannot add or remove
        // model classes at runtime.
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Table createTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm) {
        // checkClass runs before any dispatch, so the proxy's initTable is reached only after that
        // call returns normally.
        checkClass(clazz);

        // Matching uses equals on the exact Class object, so a subclass of a model class matches
        // none of the branches and falls through to the missing-proxy exception.
        if (clazz.equals(com.prowebce.generic.model.Order.class)) {
            return OrderRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
            return ProductRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
            return RealmStringRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
            return UserRealmProxy.initTable(sharedRealm);
        } else {
            // Reached for any class outside the four listed, including null-free classes that
            // passed checkClass but have no branch here.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        // Same dispatch pattern as createTable; the proxy adds its model's definition to the given
        // schema and returns it.
        checkClass(clazz);

        if (clazz.equals(com.prowebce.generic.model.Order.class)) {
            return OrderRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
            return ProductRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
            return RealmStringRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
            return UserRealmProxy.createRealmObjectSchema(realmSchema);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        // allowExtraColumns is passed through unchanged, so each proxy decides how to treat
        // columns beyond those it declares.
        checkClass(clazz);

        if (clazz.equals(com.prowebce.generic.model.Order.class)) {
            return OrderRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
            return ProductRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
            return RealmStringRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
            return UserRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        // Each proxy returns its own field-name list; nothing is merged or cached here.
        checkClass(clazz);

        if (clazz.equals(com.prowebce.generic.model.Order.class)) {
            return OrderRealmProxy.getFieldNames();
        } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
            return ProductRealmProxy.getFieldNames();
        } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
            return RealmStringRealmProxy.getFieldNames();
        } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
            return UserRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        // Returns the storage table name that the matched proxy reports for its model class.
        checkClass(clazz);

        if (clazz.equals(com.prowebce.generic.model.Order.class)) {
            return OrderRealmProxy.getTableName();
        } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
            return ProductRealmProxy.getTableName();
        } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
            return RealmStringRealmProxy.getTableName();
        } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
            return UserRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, java.util.List<String> excludeFields) {
        // The context is taken before the try block, so the finally clause below can always clear
        // the same object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and before the proxy constructor runs, so
            // everything the constructor reads from it (realm, row, column info, default-value
            // flag, excluded fields) is already in place.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(com.prowebce.generic.model.Order.class)) {
                // clazz.cast checks at runtime that the new proxy is an instance of the requested
                // type E before it is returned.
                return clazz.cast(new OrderRealmProxy());
            } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
                return clazz.cast(new ProductRealmProxy());
            } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
                return clazz.cast(new RealmStringRealmProxy());
            } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
                return clazz.cast(new UserRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally empties the context even when checkClass, a proxy constructor or
            // the missing-proxy branch throws, so values from one call never remain for the next.
            objectContext.clear();
        }
    }

    @Override
    public java.util.Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared unmodifiable set itself rather than a copy.
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, java.util.Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy object stands in for its model class, so its direct superclass is used as the
        // model class; a plain model object uses its own class. For example, a proxy object whose
        // superclass is Order resolves to Order.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.prowebce.generic.model.Order.class)) {
            // The update flag and cache go to the proxy unchanged; the returned object is checked
            // against E by clazz.cast.
            return clazz.cast(OrderRealmProxy.copyOrUpdate(realm, (com.prowebce.generic.model.Order) obj, update, cache));
        } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
            return clazz.cast(ProductRealmProxy.copyOrUpdate(realm, (com.prowebce.generic.model.Product) obj, update, cache));
        } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.copyOrUpdate(realm, (com.prowebce.generic.model.RealmString) obj, update, cache));
        } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
            return clazz.cast(UserRealmProxy.copyOrUpdate(realm, (com.prowebce.generic.model.User) obj, update, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, RealmModel object, java.util.Map<RealmModel, Long> cache) {
        // Resolves the model class the same way as copyOrUpdate; unlike the class-based methods,
        // insert calls no checkClass, so an unknown class fails only at the final else.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(com.prowebce.generic.model.Order.class)) {
            // The caller's cache map is handed to the proxy as is, so repeated inserts with the
            // same map share its entries.
            OrderRealmProxy.insert(realm, (com.prowebce.generic.model.Order) object, cache);
        } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
            ProductRealmProxy.insert(realm, (com.prowebce.generic.model.Product) object, cache);
        } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
            RealmStringRealmProxy.insert(realm, (com.prowebce.generic.model.RealmString) object, cache);
        } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
            UserRealmProxy.insert(realm, (com.prowebce.generic.model.User) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        java.util.Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache sized to the collection is made per call and shared by the single-object
        // insert and the batch insert below.
        java.util.Map<RealmModel, Long> cache = new java.util.HashMap<RealmModel, Long>(objects.size());

        // An empty collection skips everything: nothing is inserted and no class check or
        // exception happens.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element is inserted on its own because it was already taken from the
            // iterator while finding the class.
            if (clazz.equals(com.prowebce.generic.model.Order.class)) {
                OrderRealmProxy.insert(realm, (com.prowebce.generic.model.Order) object, cache);
            } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
                ProductRealmProxy.insert(realm, (com.prowebce.generic.model.Product) object, cache);
            } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
                RealmStringRealmProxy.insert(realm, (com.prowebce.generic.model.RealmString) object, cache);
            } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
                UserRealmProxy.insert(realm, (com.prowebce.generic.model.User) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Worked case: for three User objects, the first goes to UserRealmProxy.insert with
            // the single object, and the iterator, now at the second element, is handed to
            // UserRealmProxy.insert to handle the remaining two.
            if (iterator.hasNext()) {
                if (clazz.equals(com.prowebce.generic.model.Order.class)) {
                    OrderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
                    ProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
                    RealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
                    UserRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, java.util.Map<RealmModel, Long> cache) {
        // Resolves the model class exactly as insert does; the proxy then inserts the object or
        // updates the stored one, using the caller's cache.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.prowebce.generic.model.Order.class)) {
            OrderRealmProxy.insertOrUpdate(realm, (com.prowebce.generic.model.Order) obj, cache);
        } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
            ProductRealmProxy.insertOrUpdate(realm, (com.prowebce.generic.model.Product) obj, cache);
        } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
            RealmStringRealmProxy.insertOrUpdate(realm, (com.prowebce.generic.model.RealmString) obj, cache);
        } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
            UserRealmProxy.insertOrUpdate(realm, (com.prowebce.generic.model.User) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        java.util.Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A fresh cache sized to the collection is shared by the first-element call and the
        // iterator call, as in insert.
        java.util.Map<RealmModel, Long> cache = new java.util.HashMap<RealmModel, Long>(objects.size());

        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(com.prowebce.generic.model.Order.class)) {
                OrderRealmProxy.insertOrUpdate(realm, (com.prowebce.generic.model.Order) object, cache);
            } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
                ProductRealmProxy.insertOrUpdate(realm, (com.prowebce.generic.model.Product) object, cache);
            } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
                RealmStringRealmProxy.insertOrUpdate(realm, (com.prowebce.generic.model.RealmString) object, cache);
            } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
                UserRealmProxy.insertOrUpdate(realm, (com.prowebce.generic.model.User) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, because the first element has already been
            // handled above.
            if (iterator.hasNext()) {
                if (clazz.equals(com.prowebce.generic.model.Order.class)) {
                    OrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
                    ProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
                    RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
                    UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Routing is by the requested class, not by the JSON content; update is passed to the
        // proxy, which builds or updates the object from the JSONObject.
        checkClass(clazz);

        if (clazz.equals(com.prowebce.generic.model.Order.class)) {
            return clazz.cast(OrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
            return clazz.cast(ProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
            return clazz.cast(UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The reader is handed to the proxy at its current position, so the caller must position
        // it at the object to read.
        checkClass(clazz);

        if (clazz.equals(com.prowebce.generic.model.Order.class)) {
            return clazz.cast(OrderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
            return clazz.cast(ProductRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
            return clazz.cast(UserRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Takes the superclass without the proxy check used elsewhere, so realmObject must be a
        // proxy object; a plain model object would resolve to its own parent class and match no
        // branch.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.prowebce.generic.model.Order.class)) {
            // Copying starts at depth 0 and passes maxDepth on, leaving the proxy to decide how
            // deep related objects are copied; the cache is shared across that whole copy.
            return clazz.cast(OrderRealmProxy.createDetachedCopy((com.prowebce.generic.model.Order) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.prowebce.generic.model.Product.class)) {
            return clazz.cast(ProductRealmProxy.createDetachedCopy((com.prowebce.generic.model.Product) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.prowebce.generic.model.RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createDetachedCopy((com.prowebce.generic.model.RealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.prowebce.generic.model.User.class)) {
            return clazz.cast(UserRealmProxy.createDetachedCopy((com.prowebce.generic.model.User) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        // Always returns true, whatever the model class or realm.
        return true;
    }
}
