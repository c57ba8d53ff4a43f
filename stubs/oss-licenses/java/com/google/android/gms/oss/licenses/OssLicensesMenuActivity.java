/*
 * Stand-in for Play services' OssLicensesMenuActivity (play-services-oss-licenses, which Maven
 * Central does not serve). Not Google's code: it lists the app's libraries from the plain text
 * resource res/raw/third_party_licenses that the app ships (blocks separated by a blank line, the
 * first line of each block the library's name, the rest its licence) and shows a library's licence
 * when it is tapped.
 */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends Activity {

    private final List<String> names = new ArrayList<>();
    private final List<String> licences = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licences");
        read();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // A tapped licence shows in a dialog in this stub, whereas Play services' activity opens
        // it in a separate licence activity.
        list.setOnItemClickListener((parent, view, position, id) -> new AlertDialog.Builder(this)
                .setTitle(names.get(position))
                .setMessage(licences.get(position))
                .setPositiveButton(android.R.string.ok, null)
                .show());
        setContentView(list);
    }

    /** Splits the licences text into its libraries; without the resource the list is empty. */
    private void read() {
        // Play services finds each licence by offsets listed in a separate
        // third_party_license_metadata resource; this stub ignores that resource and splits
        // third_party_licenses on blank lines.
        int id = getResources().getIdentifier("third_party_licenses", "raw", getPackageName());
        if (id == 0) return;
        try (InputStream in = getResources().openRawResource(id);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            StringBuilder block = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    add(block);
                } else {
                    block.append(line).append('\n');
                }
            }
            add(block);
        } catch (IOException e) {
            names.clear();
            licences.clear();
        }
    }

    private void add(StringBuilder block) {
        String text = block.toString().trim();
        block.setLength(0);
        if (text.isEmpty()) return;
        int end = text.indexOf('\n');
        names.add(end < 0 ? text : text.substring(0, end));
        licences.add(end < 0 ? "" : text.substring(end + 1).trim());
    }
}
