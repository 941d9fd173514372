/*
 * Checks typed date text on every edit. Each change cancels any queued message task, clears the
 * view and reports null to the subclass, then parses the text with the given DateFormat. A date
 * that passes both the unit check and the range check goes to onTimeChanged at once. A date
 * outside the range, or text that fails to parse, queues a message task on the view about one
 * second later, so typing again within that second cancels it. Subclasses supply onTimeChanged and
 * may override onAfterUpdate, which runs after either message task sets its text.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * A {@link TextWatcherBase} that parses the entered date, checks it against a range
 * and shows a delayed message when the input is not accepted.
 */
public abstract class DateTextWatcher extends TextWatcherBase {

    public static final int DELAY_MS = 1000;
    public final String errorFormat;
    public final DateInputView view;


    public final DateFormat format;
    public final DateRange validator;
    public final Runnable clearTask;

    /**
     * Holds the most recent out-of-range task so the next edit can take it off the view's queue.
     * It stays null until the first out-of-range date.
     */
    public Runnable pending;

    /**
     * Creates a new watcher for a text input field.
     *
     * @param msg       The text shown in the message for unparsable input.
     * @param format    The date format to parse the input.
     * @param view      The {@link DateInputView} that shows the messages.
     * @param validator The validator to ensure the date is valid.
     */
    public DateTextWatcher(String msg, DateFormat format, DateInputView view,
                           DateRange validator) {
        this.format = format;
        this.view = view;
        this.validator = validator;
        // The format string for out-of-range dates is read once from resources and later filled
        // with the rejected date.
        errorFormat = view.getContext().getString(StateStringIds.PLACEHOLDER);
        // Built once per watcher and reused for every parse failure. It shows a title, the
        // caller's message and the current time in the same DateFormat, which serves as an example
        // of accepted input.
        clearTask = () -> {
            DateInputView tv = DateTextWatcher.this.view;
            DateFormat df = DateTextWatcher.this.format;
            Context ctx = tv.getContext();
            String title = ctx.getString(StateStringIds.TITLE);
            String cleared = String.format(ctx.getString(StateStringIds.CLEARED_FORMAT), escapeSpaces(msg));
            String now = String.format(ctx.getString(StateStringIds.NOW_FORMAT),
                    escapeSpaces(df.format(new Date(CalendarProvider.now().getTimeInMillis()))));
            StringBuilder builder = new StringBuilder().append(title);
            // The separator placed between the three parts is derived per code point from two keys
            // taken from KeyProviderB.
            short key = (short) (KeyProviderB.getKey() ^ 0xffffb4b4);
            short key2 = (short) (KeyProviderB.getKey() ^ 0xffffae45);
            int[] decoded = new int["_".length()];
            CodePointIterator iterator = new CodePointIterator("_");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                decoded[index] = codec.fromValue(codec.toValue(codePoint) - (index * key2 ^ key));
                index++;
            }
            String separator = new String(decoded, 0, index);
            tv.setText(builder.append(separator).append(cleared).append(separator).append(now).toString());
            onAfterUpdate();
        };
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both queued tasks are removed first so that a message due from older input never appears
        // over newer text. onTimeChanged(null) tells the subclass there is no valid time until
        // this text parses and passes the checks.
        view.removeCallbacks(clearTask);
        view.removeCallbacks(pending);
        view.setText(null);
        onTimeChanged(null);

        // Empty input leaves the view cleared and queues no message.
        if (TextUtils.isEmpty(s)) {
            return;
        }

        try {
            Date d = format.parse(s.toString());
            view.setText(null);
            long time = d.getTime();
            // Both checks must pass. A date inside the range but rejected by the unit still takes
            // the delayed-message path.
            if (validator.getUnit().isAllowed(time) && validator.containsTime(time)) {
                onTimeChanged(d.getTime());
            } else {
                // Replaces any earlier pending task; the previous one was already removed above.
                pending = createUpdateTask(time);
                postDelayedUpdate(view, pending);
            }
        } catch (ParseException ex) {
            // Unparsable text reuses the shared clearTask instead of building a new runnable.
            postDelayedUpdate(view, clearTask);
        }
    }

    /**
     * The task captures the rejected time and shows it in the errorFormat text when it runs.
     */
    private Runnable createUpdateTask(final long time) {

        return () -> {
            String date = DateRangeFormatter.getSmartDateDefault(time);
            view.setText(String.format(errorFormat, escapeSpaces(date)));
            onAfterUpdate();
        };
    }

    /**
     * Non-breaking spaces keep a formatted date from wrapping across lines in the view.
     */
    private String escapeSpaces(String date) {
        return date.replace(' ', '\u00A0');
    }

    public abstract void onTimeChanged(Long timestamp);

    public void onAfterUpdate() {
    }

    public void postDelayedUpdate(View view, Runnable runnable) {
        // Subclasses can override this to change how, or whether, message tasks are delayed.
        view.postDelayed(runnable, 1000L);
    }
}
