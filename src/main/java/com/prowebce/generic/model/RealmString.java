/*
 * A Realm model with one String column and no @PrimaryKey, so its proxy gets -1 as primary key
 * index.
 */
package com.prowebce.generic.model;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class RealmString implements RealmModel {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
