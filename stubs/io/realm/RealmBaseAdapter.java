// Stand-in for Realm's Android adapters (io.realm): a list adapter over query results.
package io.realm;

import android.widget.BaseAdapter;

public abstract class RealmBaseAdapter<T extends RealmObject> extends BaseAdapter {
    protected RealmResults<T> adapterData;

    public RealmBaseAdapter(RealmResults<T> data) {
        this.adapterData = data;
    }

    @Override
    public int getCount() {
        return adapterData.size();
    }

    @Override
    public T getItem(int position) {
        return adapterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
