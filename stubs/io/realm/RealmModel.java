// Stand-in for Realm's RealmModel (see README): the marker of a model class.
package io.realm;

public interface RealmModel {
}
