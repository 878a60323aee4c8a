package com.pritatra.newslibrary.ui.edit_source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.common.IntentFactory;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the {@link Source}s: adds one by title, deletes one on a long press, and opens a tapped
 * one to edit its endpoints.
 */
public class EditSourceActivity extends AppCompactBaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /* Repositories */
    @Inject
    protected SourceRepository sourceRepository;

    /* Items */
    private List<Source> sources;

    /* Views */
    protected EditText titleEditText;
    protected EditText urlEditText;
    protected ArrayAdapter<String> listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_source);
        ((CoreApplication) getApplication()).getApplicationComponent().inject(this);
        setToolbar(getString(R.string.action_edit_sources));

        titleEditText = (EditText) findViewById(R.id.edit_title);
        urlEditText = (EditText) findViewById(R.id.edit_url);
        urlEditText.setVisibility(View.GONE);
        findViewById(R.id.button_add).setOnClickListener(this);

        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = (ListView) findViewById(R.id.edit_list);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        loadItems();
    }

    /**
     * Reads the listed items again from the repository.
     */
    protected void loadItems() {
        sources = sourceRepository.getAll();
        listAdapter.clear();
        for (Source source : sources) {
            listAdapter.add(source.getTitle());
        }
    }

    /**
     * @return whether the field is filled in; if not, the user is told.
     */
    protected boolean isFilled(String field) {
        if (field.isEmpty()) {
            Toast.makeText(this, R.string.empty_field, Toast.LENGTH_SHORT).show();
        }
        return !field.isEmpty();
    }

    @Override
    public void onClick(View v) {
        String title = titleEditText.getText().toString().trim();
        if (isFilled(title)) {
            sourceRepository.addSource(title);
            titleEditText.setText("");
            loadItems();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivityForResult(IntentFactory.getEditSourceEndpointActivityIntent(this, position),
                Constants.EDITSOURCEENDPOINTACTIVITY_REQUEST_CODE);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        sourceRepository.deleteSource(sources.get(position));
        loadItems();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.EDITSOURCEENDPOINTACTIVITY_REQUEST_CODE) {
            loadItems();
        }
    }
}
