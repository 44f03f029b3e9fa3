/*
 * Checks the mediator against an in-memory Realm: opening, table validation, managed rows, storing
 * shared links once, JSON import and depth-limited detached copies. JUnit makes a new instance per
 * test, so each starts with an empty realm and an unsaved user with id 0.
 */
package io.realm;

import static org.junit.Assert.*;

import android.util.JsonReader;

import com.prowebce.generic.model.Order;
import com.prowebce.generic.model.Product;
import com.prowebce.generic.model.User;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;

import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class ProWebCeModulesMediatorTest {
    private final ProWebCeModulesMediator mediator = new ProWebCeModulesMediator();
    private final Realm realm = new Realm(mediator);
    private final User user = new User();

    /**
     * Builds an unmanaged order without a product; reusing one user across orders tests shared
     * links.
     */
    private Order order(long id, User user) {
        Order order = new Order();
        order.setId(id);
        order.setUser(user);
        return order;
    }

    @Test
    public void openingCreatesATableAndSchemaPerClass() {
        assertEquals(Arrays.asList("id", "user", "product"), mediator.getFieldNames(Order.class));
        assertEquals(RealmFieldType.OBJECT, realm.getSchema().get("Order").getFieldType("user"));
        assertEquals("id", realm.getSchema().get("User").getPrimaryKey());
    }

    @Test
    public void validateTableRefusesATableThatDiffers() {
        SharedRealm shared = new SharedRealm();
        assertThrows(RealmMigrationNeededException.class, () -> mediator.validateTable(User.class, shared, false));
        for (String column : new String[] {"x", "id", "name"}) {
            shared.getTable("class_User").addColumn(column);
        }
        // Columns x, id, name put an extra column first: refused without allowExtraColumns,
        // accepted with it, and name is then found at index 2, not 1.
        assertThrows(RealmMigrationNeededException.class, () -> mediator.validateTable(User.class, shared, false));
        assertEquals(2, mediator.validateTable(User.class, shared, true).getColumnIndex("name"));
        shared.getTable("class_Product").addColumn("id");
        // A Product table with only id lacks name, which allowing extra columns does not excuse.
        assertThrows(RealmMigrationNeededException.class, () -> mediator.validateTable(Product.class, shared, true));
    }

    @Test
    public void managedObjectReadsAndWritesItsRow() {
        realm.getTable(User.class).addEmptyRowWithPrimaryKey(7L);
        realm.getTable(Order.class).addEmptyRowWithPrimaryKey(1L);
        Order order = realm.get(Order.class, 0);
        order.setUser(realm.get(User.class, 0));
        order.getUser().setName("seven");
        // Reading through realm.get again shows the link and name were written to rows.
        assertEquals("seven", realm.get(Order.class, 0).getUser().getName());
        assertThrows(RealmException.class, () -> order.setId(2));
    }

    @Test
    public void unknownOrNullClassIsRefused() {
        // An anonymous Order subclass is not a model class, so it is refused.
        assertThrows(RealmException.class, () -> mediator.getTableName(new Order() { }.getClass()));
        assertThrows(NullPointerException.class, () -> mediator.getFieldNames(null));
    }

    @Test
    public void copyOrUpdateStoresLinkedObjectsOnce() {
        Map<RealmModel, RealmObjectProxy> cache = new HashMap<>();
        // The shared cache maps the user to its managed copy, so order 2 links to the same row.
        Order managed = mediator.copyOrUpdate(realm, order(1, user), false, cache);
        mediator.copyOrUpdate(realm, order(2, user), false, cache);
        assertSame(managed, mediator.copyOrUpdate(realm, managed, false, cache));
        user.setName("new");
        // With update, the new name is written into the existing row with id 0, which the first
        // managed order sees.
        mediator.copyOrUpdate(realm, user, true, new HashMap<>());
        assertEquals("new", managed.getUser().getName());
        assertEquals(1, realm.getTable(User.class).size());
        // Without update, copying a user whose id 0 is already stored breaks the primary key.
        assertThrows(RealmPrimaryKeyConstraintException.class, () -> mediator.copyOrUpdate(realm, user, false, new HashMap<>()));
    }

    @Test
    public void insertWritesSharedLinksOnce() {
        mediator.insert(realm, Arrays.<Order>asList());
        mediator.insert(realm, Arrays.asList(order(1, user), order(2, user)));
        assertEquals(2, realm.getTable(Order.class).size());
        assertEquals(1, realm.getTable(User.class).size());
    }

    @Test
    public void insertOrUpdateOverwritesStoredRows() {
        mediator.insert(realm, Arrays.asList(order(1, user), order(2, null)));
        // Order 1 loses its user and order 2 gains one: stored links are overwritten, even with
        // null.
        mediator.insertOrUpdate(realm, Arrays.asList(order(1, null), order(2, user)));
        assertNull(realm.get(Order.class, 0).getUser());
        assertNotNull(realm.get(Order.class, 1).getUser());
    }

    @Test
    public void createOrUpdateUsingJsonObjectKeepsFieldsThatItLacks() throws JSONException {
        Order order = mediator.createOrUpdateUsingJsonObject(Order.class, realm, new JSONObject("{id:1,user:{id:7,name:a},product:{id:3}}"), false);
        // The second JSON lacks product and the user's name; update keeps the stored values and
        // reuses user 7's row.
        mediator.createOrUpdateUsingJsonObject(Order.class, realm, new JSONObject("{id:1,user:{id:7}}"), true);
        assertEquals("a", order.getUser().getName());
        assertEquals(3, order.getProduct().getId());
        assertEquals(1, realm.getTable(User.class).size());
        assertThrows(JSONException.class, () -> mediator.createOrUpdateUsingJsonObject(User.class, realm, new JSONObject("{}"), true));
    }

    @Test
    public void createUsingJsonStreamSkipsNullsAndUnknownNames() throws Exception {
        // Name x with an array value is skipped and a null product stays null.
        Order order = mediator.createUsingJsonStream(Order.class, realm,
            new JsonReader(new StringReader("{\"x\":[1],\"user\":{\"id\":7,\"name\":\"a\"},\"product\":null}")));
        assertEquals("a", order.getUser().getName());
        assertNull(order.getProduct());
    }

    @Test
    public void createDetachedCopyFollowsLinksToMaxDepthOnce() {
        Order first = mediator.copyOrUpdate(realm, order(1, user), false, new HashMap<>());
        // Update is needed here because user id 0 was stored by the first copy.
        Order second = mediator.copyOrUpdate(realm, order(2, user), true, new HashMap<>());
        assertNull(mediator.createDetachedCopy(first, 0, new HashMap<>()).getUser());
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<>();
        Order copy = mediator.createDetachedCopy(first, 1, cache);
        // Copies sharing a cache reuse the detached user made at depth 1.
        assertSame(copy.getUser(), mediator.createDetachedCopy(second, 1, cache).getUser());
        copy.getUser().setName("changed");
        // The stored user keeps a null name, so the copy is detached from the row.
        assertNull(second.getUser().getName());
        // A detached copy cannot itself be passed to createDetachedCopy.
        assertThrows(RealmException.class, () -> mediator.createDetachedCopy(copy, 1, cache));
    }
}
