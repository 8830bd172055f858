package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the support Fragment under its shrunk name, with the shrunk members the app calls. */
public class k_2 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public Bundle i() {
        return getArguments();
    }

    public FragmentActivity d() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        M();
    }

    public void M() {
        super.onDestroyView();
    }
}
