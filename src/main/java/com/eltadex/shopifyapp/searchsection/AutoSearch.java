/*
 * Search screen. After every text change it clears the title list, and for non-empty text it sends
 * a search query through QueryExecutor. The callback stores the results in found and refills
 * titles from them in the same order. Tapping row i opens ProductView with the id of found[i],
 * which relies on titles and found coming from the same list.
 */
package com.eltadex.shopifyapp.searchsection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.eltadex.shopifyapp.R;
import com.eltadex.shopifyapp.maincontainer.MainActivity;
import com.eltadex.shopifyapp.productviewsection.ProductView;

import core.commerce.app.api.ApiClient;
import core.commerce.app.network.QueryExecutor;
import core.commerce.app.queries.StoreQueries;

import java.util.List;

import c.d.a.u;

/** Searches the store as the text changes and lists the titles found; a tap opens that product. */
public class AutoSearch extends MainActivity implements TextWatcher {
    List<u.gd> found;
    ArrayAdapter<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.autosearch, (ViewGroup) findViewById(R.id.MageNative_frame_container), true);
        titles = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView results = (ListView) findViewById(R.id.results);
        results.setAdapter(titles);
        results.setOnItemClickListener((parent, view, index, id) ->
                startActivity(new Intent(this, ProductView.class).putExtra("id", found.get(index).b().c())));
        ((EditText) findViewById(R.id.search)).addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Clearing before the length check means an emptied field shows no rows at once, without
        // waiting for any query.
        titles.clear();
        if (text.length() == 0) return;
        // The cached client is reused, so keystrokes do not build a new storefront client each
        // time.
        QueryExecutor.execute(ApiClient.getClient(this, true).a(StoreQueries.searchQuery(text.toString())), response -> {
            found = response.a().a().a();
            // Cleared again because rows from an earlier keystroke's response may have arrived
            // since the first clear.
            titles.clear();
            for (u.gd item : found) titles.add(item.b().g());
        }, this);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
