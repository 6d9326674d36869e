// Stand-in for Realm (io.realm): the base of the stored model classes, whose fields are serialized.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
