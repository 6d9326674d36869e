/*
 * Wraps a Realm opened with the default configuration when the store is built. saveRecord copies a
 * record into Realm within one transaction and shows a toast. getHistory returns every stored
 * record as a live RealmResults tied to this Realm instance. The owner calls close when it is
 * done, and after that the results are no longer usable.
 */
package com.talbetix.calculatorplus.helper;

import android.content.Context;
import android.widget.Toast;

import com.talbetix.calculatorplus.model.MeasurementRecord;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

public class HistoryStore {
    private Context context;
    private Realm realm;

    public HistoryStore(Context context) {
        this.context = context;
        Realm.init(context);
        this.realm = Realm.getInstance(new RealmConfiguration.Builder().build());
    }

    public void close() {
        this.realm.close();
    }

    public void saveRecord(MeasurementRecord record) {
        this.realm.beginTransaction();
        // createObject returns a new managed object, and the six fields are copied onto it one by
        // one, so the argument itself is not stored.
        MeasurementRecord copy = this.realm.createObject(MeasurementRecord.class);
        copy.setTimestamp(record.getTimestamp());
        copy.setScore(record.getScore());
        copy.setLabel(record.getLabel());
        copy.setWeight(record.getWeight());
        copy.setHeight(record.getHeight());
        copy.setWaist(record.getWaist());
        this.realm.commitTransaction();
        Toast.makeText(this.context, "Saved to history", Toast.LENGTH_SHORT).show();
    }

    public RealmResults<MeasurementRecord> getHistory() {
        return this.realm.where(MeasurementRecord.class).findAll();
    }
}
