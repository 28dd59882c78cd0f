/*
 * Reads a list of countries from a raw resource, shows them in a plain list, and returns the
 * tapped entry as a Parcelable extra. The file is read once, in createdViewByBase, on the thread
 * that creates the view.
 */
package com.cyratia.media.ui.country;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.ui.country.bean.CountryInfo;
import com.jp3.xg2.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家或地区（列表来自 res/raw/countries.txt，每行 "名称,+区号"），
 * 选中的 CountryInfo 放在 "key_select_country" 里以 RESULT_OK 返回
 */
public class CountrySelectActivity extends BaseActivity {

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_personal_list;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "选择国家或地区");
        final List<CountryInfo> countries = new ArrayList<>();
        // try-with-resources closes the reader; a read error stops parsing, and the list keeps the
        // lines already parsed.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.countries), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.split(",");
                // Lines that do not split into exactly two comma-separated parts are skipped, so
                // blank lines or names containing a comma are dropped. Example: "Chile,+56" gives
                // name "Chile" and code "+56".
                if (parts.length == 2) {
                    countries.add(new CountryInfo(parts[0].trim(), parts[1].trim()));
                }
            }
        } catch (IOException ignored) {
        }
        ListView listView = findByID(R.id.lv_personal_list);
        // ArrayAdapter shows each item through toString, which is the name and the code separated
        // by two spaces.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, countries));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the same list the adapter shows, because the list is not changed
            // after setup.
            setResult(RESULT_OK, new Intent().putExtra("key_select_country", countries.get(position)));
            finish();
        });
    }
}
