/*
 * Stores each order of the JSON array in the file named by the first argument through the
 * mediator, then prints every stored order with its user's and product's names and one sorted
 * "table: n rows" line per model class.
 */
package io.realm;

import com.prowebce.generic.model.Order;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;

// Plays Realm's part: stores the orders of a JSON file and prints them back through the mediator.
public class OrdersExample {
    public static void main(String[] args) throws Exception {
        ProWebCeModulesMediator mediator = new ProWebCeModulesMediator();
        Realm realm = new Realm(mediator);
        JSONArray orders = new JSONArray(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        for (int i = 0; i < orders.length(); i++) {
            // With update on, an order or user whose id is already stored overwrites its row
            // instead of breaking the primary key.
            mediator.createOrUpdateUsingJsonObject(Order.class, realm, orders.getJSONObject(i), true);
        }
        for (long row = 0; row < realm.getTable(Order.class).size(); row++) {
            Order order = realm.get(Order.class, row);
            System.out.println("order " + order.getId() + ": " + order.getUser().getName() + ", " + order.getProduct().getName());
        }
        mediator.getModelClasses().stream().map(clazz -> mediator.getTableName(clazz) + ": " + realm.getTable(clazz).size() + " rows")
            .sorted().forEach(System.out::println);
    }
}
