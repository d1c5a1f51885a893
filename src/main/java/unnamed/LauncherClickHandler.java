/*
 * Abstract screen part that FunctionRef with kind 0 calls with a launcher and a flag.
 */
package unnamed;

import dev.jahir.blueprint.data.models.Launcher;

public abstract class LauncherClickHandler extends FragmentHolder {
    public abstract void onLauncherClicked(Launcher launcher, boolean flag);
}
