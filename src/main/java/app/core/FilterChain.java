package app.core;

/** The group of a device's filter, flag and status settings; its queries build their calls on the factory that it holds. */
public class FilterChain {
    public final ServiceCallFactory source;

    public final FilterQuery filters;

    public final FlagQuery flags;

    public final StatusQueries status;

    public FilterChain(ServiceCallFactory source) {
        this.source = source;
        this.filters = new FilterQuery(this);
        this.flags = new FlagQuery(this);
        this.status = new StatusQueries(this);
    }

    public static ServiceCallFactory of(FilterChain chain) {
        return chain.source;
    }

    public static ServiceCallFactory storeOf(FilterChain chain) {
        return chain.source;
    }
}
