/*
 * A Realm model of an order with a long primary key and links to a User and a Product, stored as
 * OBJECT columns since both carry @RealmClass.
 */
package com.prowebce.generic.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Order implements RealmModel {
    /**
     * Column indexes follow field order: id 0, user 1, product 2.
     */
    @PrimaryKey
    private long id;
    private User user;
    private Product product;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
