// Stand-in for the app store's billing client: it answers at once, unpaid, with the products a test gave it (none by default).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ClientWrapper {
    public final QueryArgs listener;
    public final List<String> products = new ArrayList<>();

    public ClientWrapper(QueryArgs listener) {
        this.listener = listener;
    }

    public void queryAsync(ResultCallback callback, QueryParams params) {
        ArrayList<String> found = new ArrayList<>(products);
        found.retainAll(params.getIds());
        callback.onResult(new QueryResult(0, found));
    }
}
