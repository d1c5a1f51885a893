package unnamed;

/** The store client's update listener for a billing helper. */
public final class QueryArgs {
    public final BillingHelper helper;
    public final byte kind;

    public QueryArgs(BillingHelper helper, byte kind) {
        this.helper = helper;
        this.kind = kind;
    }
}
