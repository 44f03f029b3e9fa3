/*
 * A Realm model of a product: the long id is its primary key, so two stored products cannot share
 * an id, and name becomes a STRING column.
 */
package com.prowebce.generic.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Product implements RealmModel {
    @PrimaryKey
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
