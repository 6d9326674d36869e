// Stand-in for Realm (io.realm): the default configuration names the store's file.
package io.realm;

public class RealmConfiguration {
    final String fileName;

    private RealmConfiguration(String fileName) {
        this.fileName = fileName;
    }

    public static class Builder {

        public RealmConfiguration build() {
            return new RealmConfiguration("default.realm");
        }
    }
}
