/*
 * An empty subclass of Fragment, the screen base with a cancellable scope.
 */
package unnamed;

public class ChangelogHost extends Fragment {
}
