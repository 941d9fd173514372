package app.core;

/** A message to write, read from a scanned code: its recipients, subject and body. */
public final class EmailPayload extends BaseRecord {
    public final String[] tos;
    public final String[] ccs;
    public final String[] bccs;
    public final String subject;
    public final String body;

    public EmailPayload(String[] tos, String[] ccs, String[] bccs, String subject, String body) {
        super(Delimiters.EMAIL_ADDRESS);
        this.tos = tos;
        this.ccs = ccs;
        this.bccs = bccs;
        this.subject = subject;
        this.body = body;
    }

    @Override
    public String getDisplayText() {
        StringBuilder result = new StringBuilder(30);
        appendTo(tos, result);
        appendTo(ccs, result);
        appendTo(bccs, result);
        appendTo(subject, result);
        appendTo(body, result);
        return result.toString();
    }
}
