/*
 * Creates a stream by passing client.wrapStream a StreamCallback bound to this transformer and the
 * client.
 */
package app.core;

public final class ApiStreamTransformer implements ProviderCodec
{
	@Override
	public final ResultFuture2<ErrorResult3> createStream(ApiClient client)
	{
		return client.wrapStream(new StreamCallback(this, client));
	}
}
