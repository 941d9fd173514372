/*
 * Checked exception that carries an error response. Its message joins the response's status code,
 * a decoded separator and the status message, and the getters read straight from that response.
 */
package app.core;

public class ApiException extends Exception {

    @Deprecated public final ErrorResult3 response;

    public ApiException(ErrorResult3 response) {
        super(buildMessage(response));
        this.response = response;
    }

    /**
     * Builds the message from the status code, then the decoded text, then the status message. A
     * null status message becomes empty text, so the word null never appears in the message.
     */
    private static String buildMessage(ErrorResult3 response) {
        int statusCode = response.getStatusCode();
        String statusMessage = response.getStatusMessage() != null ? response.getStatusMessage() : "";
        short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x75b9);
        short step = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4a5f);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[count] = mapper.fromCode((count * step ^ key) + mapper.toCode(codePoint));
            count++;
        }
        return "" + statusCode + new String(codes, 0, count) + statusMessage;
    }

    /**
     * Returns the full error response, including its message.
     */
    public ErrorResult3 getResponse() {
        return response;
    }

    public int getStatusCode() {
        return response.getStatusCode();
    }

    @Deprecated
    public String getStatusMessage() {
        return response.getStatusMessage();
    }
}
