package com.pritatra.newslibrary.ui.edit_source_endpoint;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.SourceEndpoint;
import com.pritatra.newslibrary.ui.edit_source.EditSourceActivity;

/**
 * Lists the endpoints of the {@link Source} at INTENT_SOURCE_POSITION: adds one by title and feed
 * URL, and deletes one on a long press. The screen and its injection are those of
 * {@link EditSourceActivity}.
 */
public class EditSourceEndpointActivity extends EditSourceActivity {

    private Source source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urlEditText.setVisibility(View.VISIBLE);
        getSupportActionBar().setTitle(source.getTitle());
    }

    @Override
    protected void loadItems() {
        source = sourceRepository.getAll().get(getIntent().getIntExtra(Constants.INTENT_SOURCE_POSITION, 0));
        listAdapter.clear();
        for (SourceEndpoint endpoint : source.getEndpoints()) {
            listAdapter.add(endpoint.getTitle() + "\n" + endpoint.getUrl());
        }
    }

    @Override
    public void onClick(View v) {
        String title = titleEditText.getText().toString().trim();
        String url = urlEditText.getText().toString().trim();
        if (isFilled(title) && isFilled(url)) {
            sourceRepository.addEndpoint(source, title, url);
            titleEditText.setText("");
            urlEditText.setText("");
            loadItems();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An endpoint has nothing further to edit
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        sourceRepository.deleteEndpoint(source.getEndpoints().get(position));
        loadItems();
        return true;
    }
}
