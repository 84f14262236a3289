// Stand-in for the Aviary SDK's photo editor com.aviary.android.feather.sdk.FeatherActivity (served
// by no registry; a whole editor is not rebuilt). It makes no edit: it gives back the chosen
// picture unchanged as its output file, copying the bytes of the input Uri (content:, file: or a
// plain path) to the "output" path, and finishes with RESULT_OK and that output path as data;
// if the picture cannot be read or written it finishes with RESULT_CANCELED. Format, quality and
// size extras are not applied. It shows nothing.
package com.aviary.android.feather.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FeatherActivity extends Activity {

    static final String EXTRA_OUTPUT = "output";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getData();
        String output = getIntent().getStringExtra(EXTRA_OUTPUT);
        try {
            // read all first: the output may be the input file itself
            byte[] picture = read(input);
            OutputStream out = new FileOutputStream(output);
            try {
                out.write(picture);
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().setData(Uri.parse(output)));
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private byte[] read(Uri input) throws IOException {
        InputStream in = input.getScheme() == null
                ? new FileInputStream(input.getPath())
                : getContentResolver().openInputStream(input);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
