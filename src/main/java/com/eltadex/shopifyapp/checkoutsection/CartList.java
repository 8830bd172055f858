/*
 * Builds the cart screen once in onCreate. It reads the stored cart JSON through CartManager,
 * turns each entry into a "name - variant x quantity" text row, and adds a ListView with those
 * rows to the frame container from MainActivity's layout.
 */
package com.eltadex.shopifyapp.checkoutsection;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltadex.shopifyapp.R;
import com.eltadex.shopifyapp.maincontainer.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** The cart screen: one row an item, "name - variant x quantity". */
public class CartList extends MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> rows = new ArrayList<>();
        try {
            JSONObject cart = new CartManager(this).getCart();
            // Rows follow the key order of the JSON object. With Android's org.json that is
            // insertion order, so items appear in the order they were first added.
            for (Iterator<String> ids = cart.keys(); ids.hasNext(); ) {
                JSONObject item = cart.getJSONObject(ids.next());
                rows.add(item.getString("name") + " - " + item.getString("variant") + " x " + item.getInt("quantity"));
            }
        } catch (JSONException e) {
            // A malformed entry ends the loop there, and the rows gathered before it are still
            // shown.
            e.printStackTrace();
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        ((ViewGroup) findViewById(R.id.MageNative_frame_container)).addView(list);
    }
}
