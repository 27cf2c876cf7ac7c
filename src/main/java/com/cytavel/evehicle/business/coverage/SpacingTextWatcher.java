/*
 * Appends a space when typed text reaches one of the configured lengths and moves the cursor to
 * the end. beforeTextChanged decides whether the change is a single typed character, and
 * afterTextChanged adds the space.
 */
package com.cytavel.evehicle.business.coverage;

import android.text.Editable;
import android.widget.EditText;

public class SpacingTextWatcher extends InputTextWatcher {

    private int[] positions;
    private boolean userTyping;
    private EditText editText;

    public SpacingTextWatcher(EditText editText, int[] positions) {
        this.positions = positions;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (userTyping && editText != null) {
            String str = s.toString();
            if (!str.endsWith(" ")) {
                int len = s.length();
                // With positions {3, 8}, typing a third character turns "138" into "138 ", and
                // typing the eighth turns "138 1234" into "138 1234 ".
                for (int pos : positions) {
                    if (pos == len) {
                        String spaced = str + " ";
                        editText.setText(spaced);
                        editText.setSelection(spaced.length());
                    }
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        // Only a one-character insertion counts as typing, so deletions and pastes never add a
        // space. The setText in afterTextChanged replaces the whole text, so its own callback
        // clears this flag and the watcher does not recurse.
        if (after == 1) {
            userTyping = true;
        } else {
            userTyping = false;
        }

    }
}
