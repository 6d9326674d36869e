/*
 * Lists the saved measurement records. onCreate opens a HistoryStore, and onCreateView passes the
 * RealmResults from getHistory to a HistoryAdapter that fills the ListView. onDestroy closes the
 * store. Because the store is opened in onCreate and closed in onDestroy, it lives through every
 * view this fragment creates.
 */
package com.talbetix.calculatorplus.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talbetix.calculatorplus.R;
import com.talbetix.calculatorplus.adapter.HistoryAdapter;
import com.talbetix.calculatorplus.helper.HistoryStore;
import com.talbetix.calculatorplus.model.MeasurementRecord;

import io.realm.RealmResults;

public class HistoryFragment extends Fragment {
    private HistoryStore repository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        repository = new HistoryStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_history, container, false);

        ListView historyList = (ListView) fragment.findViewById(R.id.historyList);

        // Queried again each time the view is created, so a recreated view shows the current
        // records.
        RealmResults<MeasurementRecord> history = repository.getHistory();
        // The adapter gets both the inflater and the activity along with the results; the last
        // argument is handed to HistoryAdapter unchanged.
        HistoryAdapter adapter = new HistoryAdapter(inflater, getActivity(), history, true);
        historyList.setAdapter(adapter);

        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closed only after the fragment itself is destroyed, not when its view goes away.
        repository.close();
    }
}
