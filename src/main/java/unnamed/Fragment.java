package unnamed;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** The base of the screens; its scope is cancelled when it is destroyed. */
public class Fragment extends Activity {
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    @Override
    protected void onDestroy() {
        // Cancels every coroutine launched in scope, so none outlives the screen.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }
}
