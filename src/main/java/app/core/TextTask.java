/*
 * Background task that builds a short decoded text, writes it into the shared State.input field
 * and returns what that field then holds; the task's parameters are not used.
 */
package app.core;

import android.os.AsyncTask;
import android.widget.EditText;

public class TextTask extends AsyncTask<String, String, String> {
    @Override
    public String doInBackground(String... params) {
        return updateText(params);
    }

    public String updateText(String... params) {
        EditText editText = State.input;
        short key = (short) (SeedState.getSeed() ^ (0x1a38cd0e ^0x1895e078^ 0xfd52f0f3));
        int[] codes = new int["% ".length()];
        CodePointReader reader = new CodePointReader("% ");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[count] = mapper.fromCode((key ^ count) + mapper.toCode(codePoint));
            count++;
        }
        editText.setText(new String(codes, 0, count));
        // The result is read back from the field, not taken from the built string.
        return State.input.getText().toString();
    }
}
