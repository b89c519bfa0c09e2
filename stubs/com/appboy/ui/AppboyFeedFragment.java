// Stand-in for the news-feed fragment of the Appboy/Braze UI SDK (not served under com.appboy):
// shows the feed's empty state, as the SDK does when no cards were received.
package com.appboy.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AppboyFeedFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText("We have no updates. Please check again later.");
        return empty;
    }
}
